/*
 * Replacement for the Matisse media picker (com.matisse): the pick builder, written from the
 * app's calls.
 */
package com.matisse;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.matisse.engine.ImageEngine;
import com.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

/**
 * Collects the options of one pick and starts {@link MatisseActivity}. The layout options
 * (countable, span count, thumbnail scale, image engine) belong to a grid screen of its own; the
 * system picker used here draws itself, so they are kept but have no effect.
 */
public final class SelectionCreator {

    private final Activity activity;
    private final Fragment fragment;
    private final ArrayList<String> mimeTypes = new ArrayList<>();
    private int maxImages = 1;
    private int maxVideos = 1;
    private int orientation = -1;
    private boolean countable;
    private int spanCount = 3;
    private float thumbnailScale = 0.5f;
    private ImageEngine imageEngine;

    SelectionCreator(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /** The media types offered; {@code mediaTypeExclusive} has no effect with one kind of media. */
    public SelectionCreator choose(Set<MimeType> types, boolean mediaTypeExclusive) {
        mimeTypes.clear();
        for (MimeType type : types) {
            mimeTypes.add(type.getMimeTypeName());
        }
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    /** The most images and the most videos one pick returns. */
    public SelectionCreator maxSelectablePerMediaType(int maxImageSelectable, int maxVideoSelectable) {
        this.maxImages = maxImageSelectable;
        this.maxVideos = maxVideoSelectable;
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    /** Screen orientation of the picker screen (an ActivityInfo.SCREEN_ORIENTATION_* value). */
    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    /** Starts the pick; the answer comes to onActivityResult with {@code requestCode}. */
    @SuppressWarnings("deprecation")
    public void forResult(int requestCode) {
        boolean videoOnly = !mimeTypes.isEmpty();
        for (String type : mimeTypes) {
            videoOnly &= type.startsWith("video/");
        }
        Intent intent = new Intent(activity, MatisseActivity.class)
                .putStringArrayListExtra(MatisseActivity.EXTRA_MIME_TYPES, mimeTypes)
                .putExtra(MatisseActivity.EXTRA_MAX_COUNT, Math.max(1, videoOnly ? maxVideos : Math.max(maxImages, maxVideos)))
                .putExtra(MatisseActivity.EXTRA_ORIENTATION, orientation);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
