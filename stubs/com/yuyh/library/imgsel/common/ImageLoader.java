/*
 * Replacement for the yuyh ImageSelector library: the image loader hook, written from the app's
 * calls.
 */
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

/**
 * Draws the image at {@code path} into {@code imageView}; the app supplies it through
 * {@link com.yuyh.library.imgsel.ISNav#init(ImageLoader)}.
 */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
