/*
 * Binds an ExpositionFragment to the view tree passed in as source: each required view is looked
 * up by id, cast to its field type and stored in the fragment. The left tab, the right tab and the
 * analysis button each get a debounced listener that passes the tapped view to onViewClicked,
 * which then picks its branch by id. unbind reverses this by nulling every field and detaching
 * those three listeners, and it throws if called twice.
 */
package com.velmedex.project.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.project.R;
import com.velmedex.project.commonview.MyListView;

public class ExpositionFragment_ViewBinding implements Unbinder {
  private ExpositionFragment target;

  /**
   * The three click views are kept here because unbind clears the fragment's fields before it
   * removes listeners, so it cannot reach them through the target.
   */
  private View leftView;

  private View rightView;

  private View analysisView;

  @UiThread
  public ExpositionFragment_ViewBinding(final ExpositionFragment target, View source) {
    // The target is captured as final for the listeners, so they keep calling the fragment even
    // after this.target is cleared; only unbind detaching them stops that.
    this.target = target;

    View view;
    // A missing id throws with a message naming both the field and onViewClicked, rather than
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.expostion_left, "field 'expostionLeft' and method 'onViewClicked'");
    target.expostionLeft = Utils.castView(view, R.id.expostion_left, "field 'expostionLeft'", TextView.class);
    leftView = view;
    // Debouncing ignores further clicks until the current one has been handled and clicks are
    // re-enabled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.expostion_right, "field 'expostionRight' and method 'onViewClicked'");
    target.expostionRight = Utils.castView(view, R.id.expostion_right, "field 'expostionRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.expostionTitle = Utils.findRequiredViewAsType(source, R.id.expostion_title, "field 'expostionTitle'", TextView.class);
    target.expostionMinTitle = Utils.findRequiredViewAsType(source, R.id.expostion_min_title, "field 'expostionMinTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.expostion_analysis, "field 'expostionAnalysis' and method 'onViewClicked'");
    target.expostionAnalysis = Utils.castView(view, R.id.expostion_analysis, "field 'expostionAnalysis'", TextView.class);
    analysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.expostionAnalysisTv = Utils.findRequiredViewAsType(source, R.id.expostion_analysis_tv, "field 'expostionAnalysisTv'", TextView.class);
    target.expostionLeftLy = Utils.findRequiredViewAsType(source, R.id.expostion_left_ly, "field 'expostionLeftLy'", LinearLayout.class);
    target.expostionListView = Utils.findRequiredViewAsType(source, R.id.expostion_listView, "field 'expostionListView'", RecyclerView.class);
    target.expostionMaterial = Utils.findRequiredViewAsType(source, R.id.expostion_material, "field 'expostionMaterial'", TextView.class);
    target.expostionRightLy = Utils.findRequiredViewAsType(source, R.id.expostion_right_ly, "field 'expostionRightLy'", LinearLayout.class);
    target.expostionMaterialImg = Utils.findRequiredViewAsType(source, R.id.expostion_material_img, "field 'expostionMaterialImg'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpositionFragment target = this.target;
    // Clearing target right after this check makes a second call fail here instead of nulling
    // fields and listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expostionLeft = null;
    target.expostionRight = null;
    target.expostionTitle = null;
    target.expostionMinTitle = null;
    target.expostionAnalysis = null;
    target.expostionAnalysisTv = null;
    target.expostionLeftLy = null;
    target.expostionListView = null;
    target.expostionMaterial = null;
    target.expostionRightLy = null;
    target.expostionMaterialImg = null;

    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    analysisView.setOnClickListener(null);
    analysisView = null;
  }
}
