/*
 * ButterKnife view binding for PracticeHistoryTwoFragment. The constructor looks up five views by
 * id in source and casts them into the fragment's fields. It also routes clicks on the two tab
 * views to onViewClicked through DebouncingOnClickListener. unbind nulls those fields and removes
 * the click listeners.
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

public class PracticeHistoryTwoFragment_ViewBinding implements Unbinder {
  /**
   * Not null between construction and unbind, and unbind uses a null here to reject a second call.
   */
  private PracticeHistoryTwoFragment target;

  /**
   * Kept so that unbind can remove the click listeners set in the constructor.
   */
  private View historyLeftView;
  private View historyRightView;

  @UiThread
  public PracticeHistoryTwoFragment_ViewBinding(final PracticeHistoryTwoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if source has no view with this id.
    view = Utils.findRequiredView(source, R.id.history_left, "field 'historyLeft' and method 'onViewClicked'");
    target.historyLeft = Utils.castView(view, R.id.history_left, "field 'historyLeft'", TextView.class);
    historyLeftView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // on a tab reaches onViewClicked once.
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
    PracticeHistoryTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
