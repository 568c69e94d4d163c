// Stand-in for the com.bigkoo:convenientbanner library, which no registry serves: only the members this app calls.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds and binds the view of one banner page. ConvenientBanner asks a fresh holder for each page it
 * creates: first {@link #createView(Context)}, then {@link #UpdateUI(Context, int, Object)} with the
 * page's real (not looped) position and its data item.
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
