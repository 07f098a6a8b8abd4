// Plain stand-in for the SVGA animation player, written from the app's calls: images put into an animation by key.
package com.opensource.svgaplayer;

import java.util.HashMap;
import java.util.Map;

/** Holds the image URLs the app binds to keys of an animation. */
public class SVGADynamicEntity {
    private final Map<String, String> dynamicImages = new HashMap<>();

    /** Binds the image at {@code url} to the animation's {@code forKey} slot. */
    public void setDynamicImage(String url, String forKey) {
        dynamicImages.put(forKey, url);
    }

    /** The image URL bound to {@code key}, or null. */
    public String getDynamicImage(String key) {
        return dynamicImages.get(key);
    }
}
