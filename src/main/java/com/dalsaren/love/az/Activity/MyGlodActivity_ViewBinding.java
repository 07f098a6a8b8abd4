/*
 * Binds MyGlodActivity's six view fields from a source view and clears them on unbind. A second
 * unbind throws IllegalStateException.
 */
package com.dalsaren.love.az.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;

public class MyGlodActivity_ViewBinding implements Unbinder {
  private MyGlodActivity target;

  /**
   * Searches the window's decor view, so the activity_myglod layout must already be set on the
   * activity.
   */
  public MyGlodActivity_ViewBinding(MyGlodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGlodActivity_ViewBinding(MyGlodActivity target, View source) {
    this.target = target;

    // The title field is filled from the shared tv_title_base id, not from an id named after the
    // field.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_base, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.tv_glod = Utils.findRequiredViewAsType(source, R.id.tv_glod, "field 'tv_glod'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
  }

  @Override
  public void unbind() {
    MyGlodActivity target = this.target;
    // The target is copied and cleared first so that a repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.right = null;
    target.tv_glod = null;
    target.recyclerView = null;
    target.tv_pay = null;
  }
}
