/*
 * Binds and releases the single TextView of an ExpositionAdapter.ViewHolder: the constructor looks
 * up R.id.expostion_item_text in the row view and stores it in the holder, and unbind clears that
 * field again.
 */
package com.velmedex.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.project.R;

public class ExpositionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpositionAdapter.ViewHolder target;

  @UiThread
  public ExpositionAdapter$ViewHolder_ViewBinding(ExpositionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.expostionItemText = Utils.findRequiredViewAsType(source, R.id.expostion_item_text, "field 'expostionItemText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpositionAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expostionItemText = null;
  }
}
