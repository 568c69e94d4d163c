/*
 * Binds the title, clear icon, clickable row layout and content views of a row into
 * Error_item_adapter.ViewHolder when ButterKnife.bind runs in the holder's constructor, and nulls
 * them on unbind.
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

public class Error_item_adapter$ViewHolder_ViewBinding implements Unbinder {
    private Error_item_adapter.ViewHolder target;

    @UiThread
    public Error_item_adapter$ViewHolder_ViewBinding(Error_item_adapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the inflated row lacks the id or the view found there has another
        // type. The holder attaches click listeners right after binding, so these fields must be
        // filled first.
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
        Error_item_adapter.ViewHolder target = this.target;
        if (target == null) {
            // target is nulled by the first call, so a second unbind throws.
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
