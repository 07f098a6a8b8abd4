/*
 * Binds the video_player view into FullVideoActivity's mVideoPlayer field and clears it again on
 * unbind.
 */
package com.dalsaren.love.az.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;
import com.yc.video.player.VideoPlayer;

public class FullVideoActivity_ViewBinding implements Unbinder {
  private FullVideoActivity target;

  public FullVideoActivity_ViewBinding(FullVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FullVideoActivity_ViewBinding(FullVideoActivity target, View source) {
    this.target = target;

    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", VideoPlayer.class);
  }

  @Override
  public void unbind() {
    FullVideoActivity target = this.target;
    // A second unbind finds the target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
  }
}
