/*
 * Binds WebActivity's X5WebView field to the view with id local_web_view, using the window's decor
 * view when no root is given, and sets the field to null in unbind. A second unbind throws
 * IllegalStateException because target has already been cleared.
 */
package com.dalsaren.loveaz.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;
import com.ycbjie.webviewlib.view.X5WebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.mLocalWebView = Utils.findRequiredViewAsType(source, R.id.local_web_view, "field 'mLocalWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocalWebView = null;
  }
}
