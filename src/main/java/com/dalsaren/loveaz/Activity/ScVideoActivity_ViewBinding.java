/*
 * Butter Knife view binding for ScVideoActivity: it finds the recyclerview and refreshlayout views
 * under the given root, stores them in the activity's recyclerView and refreshLayout fields, and
 * unbind sets both back to null.
 */
package com.dalsaren.loveaz.Activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;

public class ScVideoActivity_ViewBinding implements Unbinder {
  private ScVideoActivity target;

  @UiThread
  public ScVideoActivity_ViewBinding(ScVideoActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScVideoActivity_ViewBinding(ScVideoActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ScVideoActivity target = this.target;
    // A second unbind throws IllegalStateException, since the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
