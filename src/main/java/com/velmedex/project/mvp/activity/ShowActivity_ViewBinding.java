/*
 * Looks up the sticky-header grid with id sgv and assigns it to ShowActivity.gv, searching the
 * decor view unless another root is given; unbind clears that field and throws if it is called
 * twice.
 */
package com.velmedex.project.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.project.R;
import com.velmedex.project.commonview.StickyGridHeadersGridView;

public class ShowActivity_ViewBinding implements Unbinder {
  private ShowActivity target;

  @UiThread
  public ShowActivity_ViewBinding(ShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowActivity_ViewBinding(ShowActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks sgv or if that view is not a StickyGridHeadersGridView.
    target.gv = Utils.findRequiredViewAsType(source, R.id.sgv, "field 'gv'", StickyGridHeadersGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
  }
}
