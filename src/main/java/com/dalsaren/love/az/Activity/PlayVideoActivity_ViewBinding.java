/*
 * Fills PlayVideoActivity's two bound views, the GL preview surface and the FaceUnity panel, from
 * the activity's decor view or a given root. Lookups fail if either ID is missing or has the wrong
 * type. unbind clears both fields and may be called once; a second call throws
 * IllegalStateException.
 */
package com.dalsaren.love.az.Activity;

import android.opengl.GLSurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;
import com.faceunity.name.ui.FaceUnityView;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayVideoActivity_ViewBinding(PlayVideoActivity target, View source) {
    this.target = target;

    target.mPreView = Utils.findRequiredViewAsType(source, R.id.pre_view, "field 'mPreView'", GLSurfaceView.class);
    target.faceUnityView = Utils.findRequiredViewAsType(source, R.id.faceUnityView, "field 'faceUnityView'", FaceUnityView.class);
  }

  @Override
  public void unbind() {
    PlayVideoActivity target = this.target;
    // target is nulled on the first unbind, and that null is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreView = null;
    target.faceUnityView = null;
  }
}
