/*
 * Connects SquareFragment's RecyclerView and SwipeRefreshLayout fields to the views with those ids
 * in the inflated layout when the binder is built, and clears them again in unbind. A second
 * unbind throws.
 */
package com.dalsaren.love.az.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;

public class SquareFragment_ViewBinding implements Unbinder {
  private SquareFragment target;

  @UiThread
  public SquareFragment_ViewBinding(SquareFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong class, so layout changes
    // must keep both ids and their types.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call reaches the IllegalStateException
    // check.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
