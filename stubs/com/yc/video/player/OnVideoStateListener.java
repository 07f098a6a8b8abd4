// Replacement for the YCVideoPlayer library's state listener, written from the app's calls.
package com.yc.video.player;

/**
 * Receives state changes of a {@link VideoPlayer}.
 */
public interface OnVideoStateListener {

    /**
     * Screen mode of the player changed. This replacement only plays inline (no full-screen
     * mode), so it does not call this.
     */
    void onPlayerStateChanged(int playerState);

    /**
     * Playback state changed; {@code playState} is one of the {@code VideoPlayer.STATE_*}
     * constants (e.g. 3 = playing, 5 = completed).
     */
    void onPlayStateChanged(int playState);
}
