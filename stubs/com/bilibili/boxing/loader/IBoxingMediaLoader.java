/*
 * Replacement for the Boxing media picker (com.bilibili.boxing): the image loader hook, written
 * from the app's calls.
 */
package com.bilibili.boxing.loader;

import android.widget.ImageView;

/**
 * Draws media into image views; the app supplies it through
 * {@link com.bilibili.boxing.BoxingMediaLoader#init(IBoxingMediaLoader)}.
 */
public interface IBoxingMediaLoader {
    void displayThumbnail(ImageView img, String absPath, int width, int height);

    void displayRaw(ImageView img, String absPath, int width, int height, IBoxingCallback callback);
}
