/*
 * Binds ExamResultsActivity's view fields to views found by id under a root view, and routes
 * clicks on the back icon and both tabs to onViewClicked. unbind undoes all of this. The
 * one-argument constructor uses the window's decor view as the root. Each required lookup throws
 * if the id is missing or the view has another type, and the description string names the field
 * and method in that message. The clickable views are also kept in fields here so unbind can
 * remove their listeners after the target's fields are cleared.
 */
package com.velmedex.project.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.project.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ExamResultsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws instead of running twice.
   */
  private ExamResultsActivity target;

  private View backIvView;

  private View resultLeftView;

  private View resultRightView;

  @UiThread
  public ExamResultsActivity_ViewBinding(ExamResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamResultsActivity_ViewBinding(final ExamResultsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_title_bar_back_iv, "field 'layoutTitleBarBackIv' and method 'onViewClicked'");
    target.layoutTitleBarBackIv = Utils.castView(view, R.id.layout_title_bar_back_iv, "field 'layoutTitleBarBackIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores further clicks until it has reset itself on the main thread.
    // A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looks up and casts in one call. It is used for views that only need a field and take no
    // click handler.
    target.layoutTitleBarTitleTv = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_title_tv, "field 'layoutTitleBarTitleTv'", TextView.class);
    target.layoutTitleBarRightIv = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_right_iv, "field 'layoutTitleBarRightIv'", ImageView.class);
    target.layoutTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_right_tv, "field 'layoutTitleBarRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.result_left, "field 'resultLeft' and method 'onViewClicked'");
    target.resultLeft = Utils.castView(view, R.id.result_left, "field 'resultLeft'", TextView.class);
    resultLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.result_right, "field 'resultRight' and method 'onViewClicked'");
    target.resultRight = Utils.castView(view, R.id.result_right, "field 'resultRight'", TextView.class);
    resultRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.resultListView = Utils.findRequiredViewAsType(source, R.id.result_listView, "field 'resultListView'", SwipeMenuRecyclerView.class);
    target.historyRefreshLy = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'historyRefreshLy'", SwipeRefreshLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.titleTopLy = Utils.findRequiredViewAsType(source, R.id.title_top_ly, "field 'titleTopLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamResultsActivity target = this.target;
    // Unbinding twice is treated as a caller error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitleBarBackIv = null;
    target.layoutTitleBarTitleTv = null;
    target.layoutTitleBarRightIv = null;
    target.layoutTitleBarRightTv = null;
    target.resultLeft = null;
    target.resultRight = null;
    target.resultListView = null;
    target.historyRefreshLy = null;
    target.number = null;
    target.rate = null;
    target.titleTopLy = null;

    // Listeners are removed from the kept views, because the target's fields are already null at
    // this point.
    backIvView.setOnClickListener(null);
    backIvView = null;
    resultLeftView.setOnClickListener(null);
    resultLeftView = null;
    resultRightView.setOnClickListener(null);
    resultRightView = null;
  }
}
