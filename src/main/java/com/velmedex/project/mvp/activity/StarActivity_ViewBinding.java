/*
 * Assigns StarActivity's starlogo and titleTopLy image views from the decor view or a given root,
 * and unbind clears both fields and throws on a second call.
 */
package com.velmedex.project.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.project.R;

public class StarActivity_ViewBinding implements Unbinder {
  private StarActivity target;

  @UiThread
  public StarActivity_ViewBinding(StarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarActivity_ViewBinding(StarActivity target, View source) {
    this.target = target;

    target.starlogo = Utils.findRequiredViewAsType(source, R.id.starlogo, "field 'starlogo'", ImageView.class);
    // titleTopLy is cast to ImageView here, so the title_top_ly view in this activity's layout
    // must be an ImageView or the lookup throws.
    target.titleTopLy = Utils.findRequiredViewAsType(source, R.id.title_top_ly, "field 'titleTopLy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starlogo = null;
    target.titleTopLy = null;
  }
}
