/*
 * Wires an ExpositionCardActivity to its layout: the constructor looks up each required view by
 * id, stores it in the activity's fields and gives the back image a debounced click listener that
 * calls the activity's onViewClicked. unbind later nulls those fields and detaches the listener,
 * and may run only once per instance.
 */
package com.velmedex.project.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.project.R;

public class ExpositionCardActivity_ViewBinding implements Unbinder {
  private ExpositionCardActivity target;

  /**
   * Keeps the back image view so unbind can still remove its click listener after the activity's
   * own field has been cleared.
   */
  private View backView;

  @UiThread
  public ExpositionCardActivity_ViewBinding(ExpositionCardActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpositionCardActivity_ViewBinding(final ExpositionCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent,
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.layout_title_bar_back_iv, "field 'layoutTitleBarBackIv' and method 'onViewClicked'");
    target.layoutTitleBarBackIv = Utils.castView(view, R.id.layout_title_bar_back_iv, "field 'layoutTitleBarBackIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.layoutTitleBarTitleTv = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_title_tv, "field 'layoutTitleBarTitleTv'", TextView.class);
    target.layoutTitleBarRightIv = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_right_iv, "field 'layoutTitleBarRightIv'", ImageView.class);
    target.layoutTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_right_tv, "field 'layoutTitleBarRightTv'", TextView.class);
    target.expositionCardTitel = Utils.findRequiredViewAsType(source, R.id.exposition_card_titel, "field 'expositionCardTitel'", TextView.class);
    target.expositionCardGrid = Utils.findRequiredViewAsType(source, R.id.exposition_card_grid, "field 'expositionCardGrid'", GridView.class);
    target.titleTopLy = Utils.findRequiredViewAsType(source, R.id.title_top_ly, "field 'titleTopLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpositionCardActivity target = this.target;
    // Guards against a second unbind; the target reference is cleared right after, so any later
    // call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitleBarBackIv = null;
    target.layoutTitleBarTitleTv = null;
    target.layoutTitleBarRightIv = null;
    target.layoutTitleBarRightTv = null;
    target.expositionCardTitel = null;
    target.expositionCardGrid = null;
    target.titleTopLy = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
