/*
 * Replacement for the actor ChatLayout library: the callbacks of ChatLayout's input panel,
 * written from the app's calls. Every method has an empty default, so a caller overrides only
 * what it needs.
 */
package com.actor.chatlayout;

import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Listener set with {@link ChatLayout#setOnListener(OnListener)}.
 */
public abstract class OnListener {

    /** The send button was clicked; the text box is handed over as it is. */
    public void onBtnSendClick(EditText editText) {
    }

    /** The emoji button was clicked (the panel opens on the emoji tab afterwards). */
    public void onIvEmojiClick(ImageView view) {
    }

    /** The "more" button was clicked (the panel opens on the more tab afterwards). */
    public void onIvPlusClick(ImageView view) {
    }

    /** Voice input was asked for without the record-audio permission. */
    public void onNoPermission(String msg) {
    }

    /** Every touch event on the hold-to-talk bar, before the recorder handles it. */
    public void onTvPressSpeakTouch(TextView view, MotionEvent motionEvent) {
    }

    /** A voice recording failed, was too short, or could not be saved. */
    public void onVoiceRecordError(Exception e) {
    }

    /** A voice recording finished: its file path and its length in milliseconds. */
    public void onVoiceRecordSuccess(String audioPath, long durationMillis) {
    }
}
