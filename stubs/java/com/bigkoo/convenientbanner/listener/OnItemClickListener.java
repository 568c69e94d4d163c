// Stand-in for the com.bigkoo:convenientbanner library, which no registry serves: only the members this app calls.
package com.bigkoo.convenientbanner.listener;

/** Told when a banner page is clicked; position is the index into the list given to setPages. */
public interface OnItemClickListener {

    void onItemClick(int position);
}
