/*
 * Binds the circle_img TextView of an answer-card cell into AnswerCardAdapter.ViewHolder.tvName
 * when ButterKnife.bind runs in the holder, and clears it again on unbind.
 */
package com.velmedex.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.project.R;

public class AnswerCardAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AnswerCardAdapter.ViewHolder target;

    @UiThread
    public AnswerCardAdapter$ViewHolder_ViewBinding(AnswerCardAdapter.ViewHolder target, View source) {
        this.target = target;
        // Throws if the source view has no circle_img child or that child is not a TextView.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.circle_img, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerCardAdapter.ViewHolder target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvName = null;
    }
}
