/*
 * Binds DWebActivity's single X5WebView field to the view with id webView and clears it on unbind.
 */
package com.dalsaren.loveaz.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.loveaz.R;
import com.ycbjie.webviewlib.view.X5WebView;

public class DWebActivity_ViewBinding implements Unbinder {
  private DWebActivity target;

  /**
   * Searches the decor view, so the activity's layout must already be set.
   */
  @UiThread
  public DWebActivity_ViewBinding(DWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DWebActivity_ViewBinding(DWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DWebActivity target = this.target;
    // A second unbind fails here because target is cleared before the field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
