/*
 * Connects a ChapterContactActivity's view fields to views looked up by id, and gives the back
 * icon a click handler that calls the activity's no-argument onViewClicked. The one-argument
 * constructor searches the activity's decor view, while the two-argument one accepts any root
 * view. Either fails at once if a required id is missing or has the wrong type. unbind clears the
 * same fields and detaches the listener, and it may run only once for each binding.
 */
package com.velmedex.project.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.project.R;

public class ChapterContactActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which marks this binding as
   * used up.
   */
  private ChapterContactActivity target;

  /**
   * Kept apart from the target's field so that unbind can still remove the listener after the
   * target reference has been dropped.
   */
  private View layoutTitleBarBackIvView;

  @UiThread
  public ChapterContactActivity_ViewBinding(ChapterContactActivity target) {
    // The decor view must already hold the activity's content, because every lookup below is
    // required and would fail on an empty tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterContactActivity_ViewBinding(final ChapterContactActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_title_bar_back_iv, "field 'layoutTitleBarBackIv' and method 'onViewClicked'");
    target.layoutTitleBarBackIv = Utils.castView(view, R.id.layout_title_bar_back_iv, "field 'layoutTitleBarBackIv'", ImageView.class);
    layoutTitleBarBackIvView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one burst of taps
    // leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.layoutTitleBarTitleTv = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_title_tv, "field 'layoutTitleBarTitleTv'", TextView.class);
    target.layoutTitleBarRightIv = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_right_iv, "field 'layoutTitleBarRightIv'", ImageView.class);
    target.layoutTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_right_tv, "field 'layoutTitleBarRightTv'", TextView.class);
    target.chapterLiatView = Utils.findRequiredViewAsType(source, R.id.chapter_liatView, "field 'chapterLiatView'", RecyclerView.class);
    target.titleTopLy = Utils.findRequiredViewAsType(source, R.id.title_top_ly, "field 'titleTopLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterContactActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing, so the caller must make sure
    // it runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitleBarBackIv = null;
    target.layoutTitleBarTitleTv = null;
    target.layoutTitleBarRightIv = null;
    target.layoutTitleBarRightTv = null;
    target.chapterLiatView = null;
    target.titleTopLy = null;

    // Clearing the listener removes the view's link back to the target activity through the
    // anonymous handler.
    layoutTitleBarBackIvView.setOnClickListener(null);
    layoutTitleBarBackIvView = null;
  }
}
