/*
 * Connects MyCollectInfoActivity's fields to views found under a root view. It routes clicks on
 * the back icon and the see-analysis view to onViewClicked. Every other field is looked up and
 * type-checked only. Each required lookup throws if the id is absent from the layout or the view's
 * type does not match. unbind clears all the fields, then detaches the two listeners through the
 * views it kept.
 */
package com.velmedex.project.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.project.R;

public class MyCollectInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null. A null value means the bindings are
   * cleared.
   */
  private MyCollectInfoActivity target;

  /**
   * Back icon view, kept so unbind can detach its listener.
   */
  private View layoutTitleBarBackIvView;

  /**
   * See-analysis view, kept so unbind can detach its listener.
   */
  private View collectInfoSeeAnalysisView;

  @UiThread
  public MyCollectInfoActivity_ViewBinding(MyCollectInfoActivity target) {
    // Searches from the window's decor view, which contains the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectInfoActivity_ViewBinding(final MyCollectInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used instead of findRequiredViewAsType because the untyped view is also
    // needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.layout_title_bar_back_iv, "field 'layoutTitleBarBackIv' and method 'onViewClicked'");
    target.layoutTitleBarBackIv = Utils.castView(view, R.id.layout_title_bar_back_iv, "field 'layoutTitleBarBackIv'", ImageView.class);
    layoutTitleBarBackIvView = view;
    // The debouncing listener ignores rapid repeat taps before passing the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTitleBarTitleTv = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_title_tv, "field 'layoutTitleBarTitleTv'", TextView.class);
    target.layoutTitleBarRightIv = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_right_iv, "field 'layoutTitleBarRightIv'", ImageView.class);
    target.layoutTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_right_tv, "field 'layoutTitleBarRightTv'", TextView.class);
    target.collectTopTitleLeft = Utils.findRequiredViewAsType(source, R.id.collect_top_title_left, "field 'collectTopTitleLeft'", TextView.class);
    target.collectTopTitleRight = Utils.findRequiredViewAsType(source, R.id.collect_top_title_right, "field 'collectTopTitleRight'", TextView.class);
    target.collectInfoContent = Utils.findRequiredViewAsType(source, R.id.collect_info_content, "field 'collectInfoContent'", TextView.class);
    target.collectInfoTitle = Utils.findRequiredViewAsType(source, R.id.collect_info_title, "field 'collectInfoTitle'", TextView.class);
    // Passing RadioGroup.class makes the lookup fail if the view with this id is of a different
    // type.
    target.collectInfoRadioGroup = Utils.findRequiredViewAsType(source, R.id.collect_info_radioGroup, "field 'collectInfoRadioGroup'", RadioGroup.class);
    // The see-analysis view gets both a field and a click listener, like the back icon.
    view = Utils.findRequiredView(source, R.id.collect_info_see_analysis, "field 'collectInfoSeeAnalysis' and method 'onViewClicked'");
    target.collectInfoSeeAnalysis = Utils.castView(view, R.id.collect_info_see_analysis, "field 'collectInfoSeeAnalysis'", TextView.class);
    collectInfoSeeAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These answer, statistics and analysis views are only looked up, with no listener attached.
    target.collectInfoAnswer = Utils.findRequiredViewAsType(source, R.id.collect_info_answer, "field 'collectInfoAnswer'", TextView.class);
    target.collectInfoStatistics = Utils.findRequiredViewAsType(source, R.id.collect_info_statistics, "field 'collectInfoStatistics'", TextView.class);
    target.collectInfoAnalysis = Utils.findRequiredViewAsType(source, R.id.collect_info_analysis, "field 'collectInfoAnalysis'", TextView.class);
    target.collectInfoAnalysisLy = Utils.findRequiredViewAsType(source, R.id.collect_info_analysis_ly, "field 'collectInfoAnalysisLy'", LinearLayout.class);
    target.titleTopLy = Utils.findRequiredViewAsType(source, R.id.title_top_ly, "field 'titleTopLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectInfoActivity target = this.target;
    // Calling unbind twice throws here instead of detaching listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call is rejected even if a later step
    // fails.
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.layoutTitleBarBackIv = null;
    target.layoutTitleBarTitleTv = null;
    target.layoutTitleBarRightIv = null;
    target.layoutTitleBarRightTv = null;
    target.collectTopTitleLeft = null;
    target.collectTopTitleRight = null;
    target.collectInfoContent = null;
    target.collectInfoTitle = null;
    target.collectInfoRadioGroup = null;
    target.collectInfoSeeAnalysis = null;
    target.collectInfoAnswer = null;
    target.collectInfoStatistics = null;
    target.collectInfoAnalysis = null;
    target.collectInfoAnalysisLy = null;
    target.titleTopLy = null;

    // Detaching the listeners removes the anonymous classes that reference target.
    layoutTitleBarBackIvView.setOnClickListener(null);
    layoutTitleBarBackIvView = null;
    collectInfoSeeAnalysisView.setOnClickListener(null);
    collectInfoSeeAnalysisView = null;
  }
}
