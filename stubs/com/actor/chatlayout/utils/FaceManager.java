/*
 * Replacement for the actor ChatLayout library: the emoji text helper, written from the app's
 * calls. The panel of this replacement inserts Unicode emoji, which every TextView draws as they
 * are, so no image set is bundled and codes matching the pattern stay as written.
 */
package com.actor.chatlayout.utils;

import android.widget.TextView;

/**
 * Emoji helpers for message bubbles.
 */
public final class FaceManager {

    /** Pattern of a bracketed emoji code such as "[smile]". */
    public static final String EMOJI_REGEX = "\\[[^\\[\\]\\s]{1,10}\\]";

    private FaceManager() {
    }

    /**
     * Shows {@code text} in {@code textView}. No emoji images are bundled, so codes matching
     * {@code regex} are left as text; a null text shows as empty.
     */
    public static void handlerEmojiText(TextView textView, String regex, String text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }
}
