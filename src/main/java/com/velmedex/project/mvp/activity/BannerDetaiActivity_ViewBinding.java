/*
 * Connects a BannerDetaiActivity to its views. The constructor looks up each id in the source
 * view, stores the views in the activity's fields, and routes taps on the back icon and the title
 * text to the activity's onViewClicked. unbind() reverses this by clearing those fields and both
 * click listeners, and it can run only once per binding.
 */
package com.velmedex.project.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.project.R;

public class BannerDetaiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private BannerDetaiActivity target;

  private View layoutTitleBarBackIvView;

  private View layoutTitleBarTitleTvView;

  @UiThread
  public BannerDetaiActivity_ViewBinding(BannerDetaiActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerDetaiActivity_ViewBinding(final BannerDetaiActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout; the message names the field and method that need it.
    view = Utils.findRequiredView(source, R.id.layout_title_bar_back_iv, "field 'layoutTitleBarBackIv' and method 'onViewClicked'");
    target.layoutTitleBarBackIv = Utils.castView(view, R.id.layout_title_bar_back_iv, "field 'layoutTitleBarBackIv'", ImageView.class);
    layoutTitleBarBackIvView = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_title_bar_title_tv, "field 'layoutTitleBarTitleTv' and method 'onViewClicked'");
    target.layoutTitleBarTitleTv = Utils.castView(view, R.id.layout_title_bar_title_tv, "field 'layoutTitleBarTitleTv'", TextView.class);
    layoutTitleBarTitleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The web view and progress bar get no listener, so unbind() only clears their fields.
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.myProgress, "field 'bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerDetaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitleBarBackIv = null;
    target.layoutTitleBarTitleTv = null;
    target.wv = null;
    target.bar = null;

    layoutTitleBarBackIvView.setOnClickListener(null);
    layoutTitleBarBackIvView = null;
    layoutTitleBarTitleTvView.setOnClickListener(null);
    layoutTitleBarTitleTvView = null;
  }
}
