/*
 * Binds the four views of a collected-question row (title, clear icon, clickable row layout and
 * content) into CollectAdapter.ViewHolder when ButterKnife.bind runs in the holder's constructor,
 * and nulls them on unbind.
 */
package com.velmedex.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.project.R;

public class CollectAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CollectAdapter.ViewHolder target;

    @UiThread
    public CollectAdapter$ViewHolder_ViewBinding(CollectAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the inflated row lacks the id or the view found there has another
        // type, so the layout and these ids must match.
        target.myCollectTitle = Utils.findRequiredViewAsType(source, R.id.my_collect_title, "field 'myCollectTitle'",
                TextView.class);
        target.myCollectClear = Utils.findRequiredViewAsType(source, R.id.my_collect_clear, "field 'myCollectClear'",
                ImageView.class);
        target.myCollectItemLy = Utils.findRequiredViewAsType(source, R.id.my_collect_item_ly,
                "field 'myCollectItemLy'", LinearLayout.class);
        target.myCollectContent = Utils.findRequiredViewAsType(source, R.id.my_collect_content,
                "field 'myCollectContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectAdapter.ViewHolder target = this.target;
        // target is nulled by the first call, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fields drops the holder's references to the row's views once it is unbound.
        target.myCollectTitle = null;
        target.myCollectClear = null;
        target.myCollectItemLy = null;
        target.myCollectContent = null;
    }
}
