/*
 * Binds the fragment's empty-layout, list and refresh-layout fields to their views in the inflated
 * layout when constructed, and sets all three back to null on unbind. Unbind may be called only
 * once. Afterwards the fragment's request callbacks find historyRefreshLy null and skip their view
 * updates.
 */
package com.velmedex.project.mvp.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.project.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ErrorExerciseLeftFragment_ViewBinding implements Unbinder {
  private ErrorExerciseLeftFragment target;

  @UiThread
  public ErrorExerciseLeftFragment_ViewBinding(ErrorExerciseLeftFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with the id, or if the view has another type,
    // so the layout must contain all three.
    target.myCollectionLy = Utils.findRequiredViewAsType(source, R.id.my_collection_ly, "field 'myCollectionLy'", LinearLayout.class);
    target.myCollectionListView = Utils.findRequiredViewAsType(source, R.id.my_collection_listView, "field 'myCollectionListView'", SwipeMenuRecyclerView.class);
    target.historyRefreshLy = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'historyRefreshLy'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorExerciseLeftFragment target = this.target;
    // A second unbind fails here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCollectionLy = null;
    target.myCollectionListView = null;
    target.historyRefreshLy = null;
  }
}
