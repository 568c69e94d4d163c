/*
 * Connects an EeeorExerciseActivity's view fields to views looked up by id. Taps on the back icon
 * and on the two tab labels are all routed to the activity's single onViewClicked(View), which
 * branches on the view's id. Every lookup is required, so a missing id or wrong view type fails at
 * construction instead of later. unbind nulls each field, removes the three listeners using the
 * view references saved here, and refuses to run twice.
 */
package com.velmedex.project.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.project.R;

public class EeeorExerciseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value is how a repeated unbind is detected.
   */
  private EeeorExerciseActivity target;

  /**
   * The three clickable views are kept in their own fields so their listeners can be removed after
   * the target reference is gone.
   */
  private View layoutTitleBarBackIvView;

  private View myCollectionLeftView;

  private View myCollectionRightView;

  @UiThread
  public EeeorExerciseActivity_ViewBinding(EeeorExerciseActivity target) {
    // Requires the activity's content view to be in place, because the decor view is searched for
    // every required id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EeeorExerciseActivity_ViewBinding(final EeeorExerciseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used wherever a listener is needed, so both the raw view
    // and the typed field are available.
    view = Utils.findRequiredView(source, R.id.layout_title_bar_back_iv, "field 'layoutTitleBarBackIv' and method 'onViewClicked'");
    target.layoutTitleBarBackIv = Utils.castView(view, R.id.layout_title_bar_back_iv, "field 'layoutTitleBarBackIv'", ImageView.class);
    layoutTitleBarBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are fetched and cast in one step.
    target.layoutTitleBarTitleTv = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_title_tv, "field 'layoutTitleBarTitleTv'", TextView.class);
    target.layoutTitleBarRightIv = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_right_iv, "field 'layoutTitleBarRightIv'", ImageView.class);
    target.layoutTitleBarRightTv = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_right_tv, "field 'layoutTitleBarRightTv'", TextView.class);
    // The same local variable is reassigned for each clickable view, so the saved field reference
    // is what unbind relies on.
    view = Utils.findRequiredView(source, R.id.my_collection_left, "field 'myCollectionLeft' and method 'onViewClicked'");
    target.myCollectionLeft = Utils.castView(view, R.id.my_collection_left, "field 'myCollectionLeft'", TextView.class);
    myCollectionLeftView = view;
    // Each tab label gets its own debouncing listener, but all of them pass the clicked view to
    // the same activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collection_right, "field 'myCollectionRight' and method 'onViewClicked'");
    target.myCollectionRight = Utils.castView(view, R.id.my_collection_right, "field 'myCollectionRight'", TextView.class);
    myCollectionRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fragment container is bound here so the activity can use its id for fragment
    // transactions.
    target.collectFragment = Utils.findRequiredViewAsType(source, R.id.collect_fragment, "field 'collectFragment'", FrameLayout.class);
    target.titleTopLy = Utils.findRequiredViewAsType(source, R.id.title_top_ly, "field 'titleTopLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EeeorExerciseActivity target = this.target;
    // A second call throws instead of doing nothing, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitleBarBackIv = null;
    target.layoutTitleBarTitleTv = null;
    target.layoutTitleBarRightIv = null;
    target.layoutTitleBarRightTv = null;
    target.myCollectionLeft = null;
    target.myCollectionRight = null;
    target.collectFragment = null;
    target.titleTopLy = null;

    // Listeners are detached after the fields are nulled, so the views no longer reach the
    // activity through the handlers.
    layoutTitleBarBackIvView.setOnClickListener(null);
    layoutTitleBarBackIvView = null;
    myCollectionLeftView.setOnClickListener(null);
    myCollectionLeftView = null;
    myCollectionRightView.setOnClickListener(null);
    myCollectionRightView = null;
  }
}
