// Plain stand-in for the SVGA animation player, written from the app's calls: a parsed animation.
package com.opensource.svgaplayer;

/** What parsing hands back: the source it came from and its play time (no frames are decoded). */
public class SVGAVideoEntity {
    /** Play time of every stand-in animation, in milliseconds. */
    static final long DURATION_MILLIS = 1000;
    /** Frames the stand-in reports, at 25 fps over its play time. */
    static final int FRAMES = 25;

    private final String source;

    SVGAVideoEntity(String source) {
        this.source = source;
    }

    /** The asset name or URL this entity was parsed from. */
    public String getSource() {
        return source;
    }

    public int getFrames() {
        return FRAMES;
    }
}
