// Stand-in for the com.bigkoo:convenientbanner library, which no registry serves: only the members this app calls.
package com.bigkoo.convenientbanner.holder;

/**
 * Factory of page holders; ConvenientBanner calls {@link #createHolder()} once per page it builds.
 * The type argument is the app's concrete holder class (e.g. a Holder implementation).
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
