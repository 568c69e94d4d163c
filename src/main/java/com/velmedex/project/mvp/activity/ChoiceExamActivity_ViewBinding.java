/*
 * Connects a ChoiceExamActivity's view fields to views found by id, and routes taps on the back
 * icon and the right-hand title text to the activity's onViewClicked(View). Both constructors fail
 * at once if any required view is missing or has the wrong type. unbind clears every field and
 * detaches both listeners, and it must be called only once.
 */
package com.velmedex.project.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.project.R;

public class ChoiceExamActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private ChoiceExamActivity target;

  /**
   * The two clickable views are stored separately so their listeners can be removed after the
   * target reference is gone.
   */
  private View layoutTitleBarBackIvView;

  private View layoutTitleBarRightTvView;

  @UiThread
  public ChoiceExamActivity_ViewBinding(ChoiceExamActivity target) {
    // Binding from the decor view requires the activity's layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceExamActivity_ViewBinding(final ChoiceExamActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised if this required view is absent, naming
    // the field and method that depend on it.
    view = Utils.findRequiredView(source, R.id.layout_title_bar_back_iv, "field 'layoutTitleBarBackIv' and method 'onViewClicked'");
    target.layoutTitleBarBackIv = Utils.castView(view, R.id.layout_title_bar_back_iv, "field 'layoutTitleBarBackIv'", ImageView.class);
    layoutTitleBarBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the activity's switch can tell the back icon from the
        // save text by id.
        target.onViewClicked(v);
      }
    });
    target.layoutTitleBarTitleTv = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_title_tv, "field 'layoutTitleBarTitleTv'", TextView.class);
    target.examlist = Utils.findRequiredViewAsType(source, R.id.examlist, "field 'examlist'", ListView.class);
    // The same local variable is reused for the second clickable view, and its reference is saved
    // below before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.layout_title_bar_right_tv, "field 'layoutTitleBarRightTv' and method 'onViewClicked'");
    target.layoutTitleBarRightTv = Utils.castView(view, R.id.layout_title_bar_right_tv, "field 'layoutTitleBarRightTv'", TextView.class);
    layoutTitleBarRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTopLy = Utils.findRequiredViewAsType(source, R.id.title_top_ly, "field 'titleTopLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceExamActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitleBarBackIv = null;
    target.layoutTitleBarTitleTv = null;
    target.examlist = null;
    target.layoutTitleBarRightTv = null;
    target.titleTopLy = null;

    // Listeners are removed only after the target fields are nulled, using the references saved
    // during construction.
    layoutTitleBarBackIvView.setOnClickListener(null);
    layoutTitleBarBackIvView = null;
    layoutTitleBarRightTvView.setOnClickListener(null);
    layoutTitleBarRightTvView = null;
  }
}
