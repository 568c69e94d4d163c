package com.velmedex.project.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.project.R;

/**
 * Binds MainActivity's views to its fields and sends clicks on the three bottom tabs to
 * onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131230901;

  private View view2131231006;

  private View view2131230987;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the views are looked up from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.fragmentHome = Utils.findRequiredViewAsType(source, R.id.fragment_home, "field 'fragmentHome'", RelativeLayout.class);
    target.homeBtnBarIv = Utils.findRequiredViewAsType(source, R.id.home_btn_bar_iv, "field 'homeBtnBarIv'", ImageView.class);
    target.homeBtnBarTv = Utils.findRequiredViewAsType(source, R.id.home_btn_bar_tv, "field 'homeBtnBarTv'", TextView.class);
    // Required lookups throw if the id is missing from the layout, so a layout without one of
    // these views fails here at bind time.
    view = Utils.findRequiredView(source, R.id.home_btn_bar_ll, "field 'homeBtnBarLl' and method 'onViewClicked'");
    target.homeBtnBarLl = Utils.castView(view, R.id.home_btn_bar_ll, "field 'homeBtnBarLl'", LinearLayout.class);
    view2131230901 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.needBtnBarIv = Utils.findRequiredViewAsType(source, R.id.need_btn_bar_iv, "field 'needBtnBarIv'", ImageView.class);
    target.needBtnBarTv = Utils.findRequiredViewAsType(source, R.id.need_btn_bar_tv, "field 'needBtnBarTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.need_btn_bar_ll, "field 'needBtnBarLl' and method 'onViewClicked'");
    target.needBtnBarLl = Utils.castView(view, R.id.need_btn_bar_ll, "field 'needBtnBarLl'", LinearLayout.class);
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myBtnBarIv = Utils.findRequiredViewAsType(source, R.id.my_btn_bar_iv, "field 'myBtnBarIv'", ImageView.class);
    target.myBtnBarTv = Utils.findRequiredViewAsType(source, R.id.my_btn_bar_tv, "field 'myBtnBarTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_btn_bar_ll, "field 'myBtnBarLl' and method 'onViewClicked'");
    target.myBtnBarLl = Utils.castView(view, R.id.my_btn_bar_ll, "field 'myBtnBarLl'", LinearLayout.class);
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // unbind can run only once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentHome = null;
    target.homeBtnBarIv = null;
    target.homeBtnBarTv = null;
    target.homeBtnBarLl = null;
    target.needBtnBarIv = null;
    target.needBtnBarTv = null;
    target.needBtnBarLl = null;
    target.myBtnBarIv = null;
    target.myBtnBarTv = null;
    target.myBtnBarLl = null;

    // Listeners are removed as well as the fields, so the views no longer hold a reference back to
    // the activity.
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
  }
}
