/*
 * Binds the fragment's one swipe-menu list field to its view in the inflated layout when
 * constructed, and sets that field back to null on unbind; unbind may run only once.
 */
package com.velmedex.project.mvp.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.project.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AdministrarAptitudeTestFragment_ViewBinding implements Unbinder {
  private AdministrarAptitudeTestFragment target;

  @UiThread
  public AdministrarAptitudeTestFragment_ViewBinding(AdministrarAptitudeTestFragment target,
      View source) {
    this.target = target;

    // The lookup throws if the layout has no view with this id, or if that view is not a
    // SwipeMenuRecyclerView.
    target.homeLiatView = Utils.findRequiredViewAsType(source, R.id.home_liatView, "field 'homeLiatView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdministrarAptitudeTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeLiatView = null;
  }
}
