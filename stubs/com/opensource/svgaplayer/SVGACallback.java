// Plain stand-in for the SVGA animation player, written from the app's calls: the playback callback.
package com.opensource.svgaplayer;

/** Told about the playback of an {@link SVGAImageView}. */
public interface SVGACallback {
    void onPause();

    /** The animation has ended. */
    void onFinished();

    void onRepeat();

    /** @param frame the frame shown; {@code percentage} how far the animation has run, 0 to 1. */
    void onStep(int frame, double percentage);
}
