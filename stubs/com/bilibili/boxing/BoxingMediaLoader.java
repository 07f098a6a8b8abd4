/*
 * Replacement for the Boxing media picker (com.bilibili.boxing): the holder of the app's media
 * loader, written from the app's calls.
 */
package com.bilibili.boxing;

import com.bilibili.boxing.loader.IBoxingMediaLoader;

/**
 * Keeps the {@link IBoxingMediaLoader} the app gives.
 */
public final class BoxingMediaLoader {

    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();

    private IBoxingMediaLoader loader;

    private BoxingMediaLoader() {
    }

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IBoxingMediaLoader loader) {
        this.loader = loader;
    }

    /** The loader given to {@link #init}, or null. */
    public IBoxingMediaLoader getLoader() {
        return loader;
    }
}
