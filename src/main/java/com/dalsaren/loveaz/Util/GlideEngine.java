package com.dalsaren.loveaz.Util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.matisse.engine.ImageEngine;

/**
 * Glide image loader handed to the media picker (Matisse stand-in's ImageEngine): square
 * thumbnails for the grid and full pictures for the preview.
 */
public class GlideEngine implements ImageEngine {

    /** A square thumbnail of resize pixels, showing placeholder while it loads. */
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context).asBitmap().load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    /** The picture at most resizeX by resizeY pixels, kept whole. */
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri)
                .override(resizeX, resizeY)
                .fitCenter()
                .into(imageView);
    }
}
