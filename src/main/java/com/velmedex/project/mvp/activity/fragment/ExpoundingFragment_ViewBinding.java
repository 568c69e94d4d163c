/*
 * Connects an ExpoundingFragment to the views of its layout and later disconnects it. The
 * constructor looks up each required view in source by id, casts it and stores it in the matching
 * target field; a missing view or a wrong type makes the lookup throw, naming the field. The
 * currentDate view also gets a debouncing click listener that calls target.onViewClicked. unbind
 * must follow the constructor exactly once: it nulls every bound field and removes that listener.
 */
package com.velmedex.project.mvp.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.project.R;
import com.velmedex.project.commonview.MyGridView;
import com.velmedex.project.commonview.MyListView;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class ExpoundingFragment_ViewBinding implements Unbinder {
  private ExpoundingFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the same view.
   */
  private View currentDateView;

  @UiThread
  public ExpoundingFragment_ViewBinding(final ExpoundingFragment target, View source) {
    this.target = target;

    View view;
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.exlist = Utils.findRequiredViewAsType(source, R.id.exlist, "field 'exlist'", MyListView.class);
    target.homeDay1 = Utils.findRequiredViewAsType(source, R.id.home_day1, "field 'homeDay1'", TextView.class);
    target.homeDay2 = Utils.findRequiredViewAsType(source, R.id.home_day2, "field 'homeDay2'", TextView.class);
    target.homeDay3 = Utils.findRequiredViewAsType(source, R.id.home_day3, "field 'homeDay3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.currentDate, "field 'currentDate' and method 'onViewClicked'");
    target.currentDate = Utils.castView(view, R.id.currentDate, "field 'currentDate'", LinearLayout.class);
    currentDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpoundingFragment target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.exlist = null;
    target.homeDay1 = null;
    target.homeDay2 = null;
    target.homeDay3 = null;
    target.currentDate = null;
    target.gridview = null;

    currentDateView.setOnClickListener(null);
    currentDateView = null;
  }
}
