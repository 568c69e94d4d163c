/*
 * Binds the six views of a HistoryAdapter.ViewHolder: the constructor finds each view by its id in
 * the row and casts it to the field's type, and unbind clears all six fields and the target
 * reference.
 */
package com.velmedex.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.project.R;
import com.velmedex.project.commonview.CircleProgressView;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.ViewHolder target;

  @UiThread
  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout lacking any of these ids fails here with an
    // exception naming the field instead of leaving it null.
    target.historyItemTitle = Utils.findRequiredViewAsType(source, R.id.history_item_title, "field 'historyItemTitle'", TextView.class);
    target.historyItemTime = Utils.findRequiredViewAsType(source, R.id.history_item_time, "field 'historyItemTime'", TextView.class);
    target.history_time = Utils.findRequiredViewAsType(source, R.id.history_time, "field 'history_time'", TextView.class);
    target.historyItemNum = Utils.findRequiredViewAsType(source, R.id.history_item_num, "field 'historyItemNum'", TextView.class);
    target.historyItemLy = Utils.findRequiredViewAsType(source, R.id.history_item_ly, "field 'historyItemLy'", LinearLayout.class);
    target.historyItemProgress = Utils.findRequiredViewAsType(source, R.id.history_item_progress, "field 'historyItemProgress'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: after the first unbind it is null and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyItemTitle = null;
    target.historyItemTime = null;
    target.history_time = null;
    target.historyItemNum = null;
    target.historyItemLy = null;
    target.historyItemProgress = null;
  }
}
