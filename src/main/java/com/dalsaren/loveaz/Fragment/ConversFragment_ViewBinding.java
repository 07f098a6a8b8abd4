/*
 * Butter Knife binding that fills ConversFragment's recyclerview and refreshLayout fields from the
 * inflated view and clears them in unbind.
 */
package com.dalsaren.loveaz.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.loveaz.R;

public class ConversFragment_ViewBinding implements Unbinder {
  private ConversFragment target;

  public ConversFragment_ViewBinding(ConversFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or has another view type, so a wrong
    // layout fails at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ConversFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
