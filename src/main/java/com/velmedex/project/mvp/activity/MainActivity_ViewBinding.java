/*
 * Connects MainActivity's @BindView fields and tab click handler to the views of its layout, and
 * undoes that in unbind. The constructor looks up each view by id in the source view, casts it to
 * the field's type and assigns it. It also gives the three tab containers a click listener that
 * calls target.onViewClicked. Those three container views are kept in fields so unbind can remove
 * their listeners.
 */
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View homeBtnBarLlView;

  private View needBtnBarLlView;

  private View myBtnBarLlView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no source given, the activity's window decor view is searched, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error that names the field when the id is missing or
    // the view has a different type.
    target.fragmentHome = Utils.findRequiredViewAsType(source, R.id.fragment_home, "field 'fragmentHome'", RelativeLayout.class);
    target.homeBtnBarIv = Utils.findRequiredViewAsType(source, R.id.home_btn_bar_iv, "field 'homeBtnBarIv'", ImageView.class);
    target.homeBtnBarTv = Utils.findRequiredViewAsType(source, R.id.home_btn_bar_tv, "field 'homeBtnBarTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_btn_bar_ll, "field 'homeBtnBarLl' and method 'onViewClicked'");
    target.homeBtnBarLl = Utils.castView(view, R.id.home_btn_bar_ll, "field 'homeBtnBarLl'", LinearLayout.class);
    // Kept so that unbind can remove this listener later.
    homeBtnBarLlView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.needBtnBarIv = Utils.findRequiredViewAsType(source, R.id.need_btn_bar_iv, "field 'needBtnBarIv'", ImageView.class);
    target.needBtnBarTv = Utils.findRequiredViewAsType(source, R.id.need_btn_bar_tv, "field 'needBtnBarTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.need_btn_bar_ll, "field 'needBtnBarLl' and method 'onViewClicked'");
    target.needBtnBarLl = Utils.castView(view, R.id.need_btn_bar_ll, "field 'needBtnBarLl'", LinearLayout.class);
    needBtnBarLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myBtnBarIv = Utils.findRequiredViewAsType(source, R.id.my_btn_bar_iv, "field 'myBtnBarIv'", ImageView.class);
    target.myBtnBarTv = Utils.findRequiredViewAsType(source, R.id.my_btn_bar_tv, "field 'myBtnBarTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_btn_bar_ll, "field 'myBtnBarLl' and method 'onViewClicked'");
    target.myBtnBarLl = Utils.castView(view, R.id.my_btn_bar_ll, "field 'myBtnBarLl'", LinearLayout.class);
    myBtnBarLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field to null so the activity no longer refers to these views.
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

    // Each click listener refers to the activity, so it is removed before the stored view is
    // dropped.
    homeBtnBarLlView.setOnClickListener(null);
    homeBtnBarLlView = null;
    needBtnBarLlView.setOnClickListener(null);
    needBtnBarLlView = null;
    myBtnBarLlView.setOnClickListener(null);
    myBtnBarLlView = null;
  }
}
