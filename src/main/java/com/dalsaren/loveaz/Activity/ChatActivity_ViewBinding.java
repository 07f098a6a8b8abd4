/*
 * Binds the chat screen's views into ChatActivity fields and releases them on unbind. These
 * include the message list, the voice recorder, the chat input layout, an SVGA animation view and
 * the header controls. Lookups run once at construction; unbind clears the same sixteen fields and
 * may run only once.
 */
package com.dalsaren.loveaz.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.actor.chatlayout.ChatLayout;
import com.actor.myandroidframework.widget.VoiceRecorderView;
import com.dalsaren.loveaz.R;
import com.opensource.svgaplayer.SVGAImageView;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the binding as cleared.
   */
  private ChatActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must be set first.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any of the sixteen ids is missing under source, or belongs to a view of another class, an
   * exception naming the field is raised.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // The field name differs from its id: recyclerview is read from recycler_view.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerview'", RecyclerView.class);
    target.voiceRecorder = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorder'", VoiceRecorderView.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", ChatLayout.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.real_is_auth = Utils.findRequiredViewAsType(source, R.id.real_is_auth, "field 'real_is_auth'", ImageView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", ImageView.class);
    target.gift = Utils.findRequiredViewAsType(source, R.id.gift, "field 'gift'", ImageView.class);
    target.gongjv = Utils.findRequiredViewAsType(source, R.id.gongjv, "field 'gongjv'", RelativeLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.svga = Utils.findRequiredViewAsType(source, R.id.svga, "field 'svga'", SVGAImageView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_cyy = Utils.findRequiredViewAsType(source, R.id.iv_cyy, "field 'iv_cyy'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  /**
   * Nulling each field releases the views even while the activity object itself is still
   * referenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Only the first call passes; target is cleared before the fields, so a repeat is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.voiceRecorder = null;
    target.chatLayout = null;
    target.vip = null;
    target.username = null;
    target.real_is_auth = null;
    target.video = null;
    target.gift = null;
    target.gongjv = null;
    target.more = null;
    target.back = null;
    target.svga = null;
    target.tv_notice = null;
    target.iv_bg = null;
    target.iv_cyy = null;
    target.fl = null;
  }
}
