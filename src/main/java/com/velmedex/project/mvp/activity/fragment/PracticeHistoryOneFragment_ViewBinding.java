/*
 * Connects the fragment's view fields and its tab click handler to the views in a given layout,
 * and undoes that on unbind. The constructor looks up each id in source, casts it to the field's
 * type, and routes clicks on both tab views to onViewClicked. unbind nulls the fields and removes
 * the listeners, and the fragment relies on those null fields to ignore late network replies.
 */
package com.velmedex.project.mvp.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.project.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PracticeHistoryOneFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the binding as already released.
   */
  private PracticeHistoryOneFragment target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View historyLeftView;
  private View historyRightView;

  @UiThread
  public PracticeHistoryOneFragment_ViewBinding(final PracticeHistoryOneFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.history_left, "field 'historyLeft' and method 'onViewClicked'");
    target.historyLeft = Utils.castView(view, R.id.history_left, "field 'historyLeft'", TextView.class);
    historyLeftView = view;
    // Both tab views call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_right, "field 'historyRight' and method 'onViewClicked'");
    target.historyRight = Utils.castView(view, R.id.history_right, "field 'historyRight'", TextView.class);
    historyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.historyNullLy = Utils.findRequiredViewAsType(source, R.id.history_null_ly, "field 'historyNullLy'", LinearLayout.class);
    target.historyListView = Utils.findRequiredViewAsType(source, R.id.history_listView, "field 'historyListView'", SwipeMenuRecyclerView.class);
    target.historyRefreshLy = Utils.findRequiredViewAsType(source, R.id.history_refresh_ly, "field 'historyRefreshLy'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeHistoryOneFragment target = this.target;
    // A second call to unbind throws; the fragment calls it once per onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    target.historyLeft = null;
    target.historyRight = null;
    target.historyNullLy = null;
    target.historyListView = null;
    target.historyRefreshLy = null;

    historyLeftView.setOnClickListener(null);
    historyLeftView = null;
    historyRightView.setOnClickListener(null);
    historyRightView = null;
  }
}
