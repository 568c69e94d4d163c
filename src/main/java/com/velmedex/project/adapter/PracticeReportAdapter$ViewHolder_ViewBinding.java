/*
 * Binds PracticeReportAdapter.ViewHolder's tvName to the view with id R.id.circle_img and clears
 * it on unbind; the lookup is required, so a view without that id fails at binding.
 */
package com.velmedex.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.project.R;

public class PracticeReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PracticeReportAdapter.ViewHolder target;

  @UiThread
  public PracticeReportAdapter$ViewHolder_ViewBinding(PracticeReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.circle_img, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeReportAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
