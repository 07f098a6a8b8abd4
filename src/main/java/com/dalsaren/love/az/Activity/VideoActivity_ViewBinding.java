/*
 * Connects VideoActivity's widget fields to the views in its layout and releases them again. The
 * one-argument constructor passes the activity's window decor view as the search root to the
 * two-argument constructor. That constructor looks up each view by resource id, casts it to the
 * field's type and stores it on the activity, so a missing or mismatched view fails at
 * construction time. unbind() nulls every field the constructor set, and a second call throws.
 */
package com.dalsaren.love.az.Activity;

import android.opengl.GLSurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;
import com.dalsaren.love.az.VIew.MyRecyclerView;
import com.faceunity.name.ui.FaceUnityView;
import com.opensource.svgaplayer.SVGAImageView;
import com.shehuan.niv.NiceImageView;
import com.yc.video.player.VideoPlayer;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null on unbind, which is how a repeated unbind is
   * detected.
   */
  private VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // The decor view is the window's top-level view, so it contains every id in the content view.
    // The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view that contains all the ids below, not only the decor view.
   */
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw IllegalStateException when the id is absent, using the
    // quoted description to name the field. The AsType variant also casts, so a layout widget of
    // another class fails here instead of at first use.
    target.playclose = Utils.findRequiredViewAsType(source, R.id.playclose, "field 'playclose'", TextView.class);
    target.pre_viewrl = Utils.findRequiredViewAsType(source, R.id.pre_viewrl, "field 'pre_viewrl'", RelativeLayout.class);
    // The field name does not match the id here: the id is pre_view and the field is mPreView, so
    // search the layout for pre_view.
    target.mPreView = Utils.findRequiredViewAsType(source, R.id.pre_view, "field 'mPreView'", GLSurfaceView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", RelativeLayout.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", VideoPlayer.class);
    target.iv_avatars = Utils.findRequiredViewAsType(source, R.id.iv_avatars, "field 'iv_avatars'", ImageView.class);
    target.mPlayView = Utils.findRequiredViewAsType(source, R.id.playview, "field 'mPlayView'", TextureView.class);
    target.tfview = Utils.findRequiredViewAsType(source, R.id.tfview, "field 'tfview'", RelativeLayout.class);
    target.svga = Utils.findRequiredViewAsType(source, R.id.svga, "field 'svga'", SVGAImageView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ConstraintLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", NiceImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.colsecm = Utils.findRequiredViewAsType(source, R.id.colsecm, "field 'colsecm'", TextView.class);
    target.videobg = Utils.findRequiredViewAsType(source, R.id.videobg, "field 'videobg'", ConstraintLayout.class);
    target.videoavatar = Utils.findRequiredViewAsType(source, R.id.videoavatar, "field 'videoavatar'", NiceImageView.class);
    target.videonickname = Utils.findRequiredViewAsType(source, R.id.videonickname, "field 'videonickname'", TextView.class);
    target.videocancel = Utils.findRequiredViewAsType(source, R.id.videocancel, "field 'videocancel'", ImageView.class);
    target.num_txt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'num_txt'", TextView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", ImageView.class);
    target.cancelicon = Utils.findRequiredViewAsType(source, R.id.cancelicon, "field 'cancelicon'", ImageView.class);
    target.on_the_phone = Utils.findRequiredViewAsType(source, R.id.on_the_phone, "field 'on_the_phone'", ConstraintLayout.class);
    target.videotime = Utils.findRequiredViewAsType(source, R.id.videotime, "field 'videotime'", TextView.class);
    target.videocamera = Utils.findRequiredViewAsType(source, R.id.videocamera, "field 'videocamera'", ImageView.class);
    target.rotatingcamera = Utils.findRequiredViewAsType(source, R.id.rotatingcamera, "field 'rotatingcamera'", ImageView.class);
    target.beauty = Utils.findRequiredViewAsType(source, R.id.beauty, "field 'beauty'", ImageView.class);
    target.faceUnityView = Utils.findRequiredViewAsType(source, R.id.faceUnityView, "field 'faceUnityView'", FaceUnityView.class);
    target.gift = Utils.findRequiredViewAsType(source, R.id.gift, "field 'gift'", ImageView.class);
    // The id is recyclerview but the field is mesgrv. The view must be a MyRecyclerView (or
    // subclass), or the cast in this lookup fails.
    target.mesgrv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mesgrv'", MyRecyclerView.class);
    target.videomesg = Utils.findRequiredViewAsType(source, R.id.videomesg, "field 'videomesg'", ImageView.class);
    target.videoingnickname = Utils.findRequiredViewAsType(source, R.id.videoingnickname, "field 'videoingnickname'", TextView.class);
    // The id is price but the field is tv_price. The error message names the field, not the id.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.price, "field 'tv_price'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_supei = Utils.findRequiredViewAsType(source, R.id.ll_supei, "field 'll_supei'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be cleared before the fields are nulled through the local
    // reference.
    VideoActivity target = this.target;
    // Unbinding twice is rejected rather than ignored, so a double unbind shows up as an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments mirror the constructor one for one. A field bound above without a matching
    // null here stays attached to the activity after unbind.
    target.playclose = null;
    target.pre_viewrl = null;
    target.mPreView = null;
    target.rootview = null;
    target.mVideoPlayer = null;
    target.iv_avatars = null;
    target.mPlayView = null;
    target.tfview = null;
    target.svga = null;
    target.bg = null;
    target.cancel = null;
    target.avatar = null;
    target.nickname = null;
    target.colsecm = null;
    target.videobg = null;
    target.videoavatar = null;
    target.videonickname = null;
    target.videocancel = null;
    target.num_txt = null;
    target.answer = null;
    target.cancelicon = null;
    target.on_the_phone = null;
    target.videotime = null;
    target.videocamera = null;
    target.rotatingcamera = null;
    target.beauty = null;
    target.faceUnityView = null;
    target.gift = null;
    target.mesgrv = null;
    target.videomesg = null;
    target.videoingnickname = null;
    target.tv_price = null;
    target.ll_time = null;
    target.tv_time = null;
    target.ll_supei = null;
    target.iv_back = null;
  }
}
