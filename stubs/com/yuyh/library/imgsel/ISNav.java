/*
 * Replacement for the yuyh ImageSelector library: the entry point, written from the app's calls.
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

/**
 * Opens {@link ISListActivity}, which picks images with the system picker (and the camera when
 * asked) and answers with the file paths as the String list extra {@code "result"}.
 */
public class ISNav {

    private static final ISNav INSTANCE = new ISNav();

    private ImageLoader imageLoader;

    private ISNav() {
    }

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /** Keeps the app's image loader. */
    public void init(ImageLoader loader) {
        this.imageLoader = loader;
    }

    /** The loader given to {@link #init}, or null. */
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Starts a pick; the result reaches {@code activity.onActivityResult} with {@code requestCode}. */
    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        activity.startActivityForResult(intent(activity, config), requestCode);
    }

    /** Starts a pick; the result reaches {@code fragment.onActivityResult} with {@code requestCode}. */
    @SuppressWarnings("deprecation")
    public void toListActivity(Fragment fragment, ISListConfig config, int requestCode) {
        fragment.startActivityForResult(intent(fragment.requireContext(), config), requestCode);
    }

    private static Intent intent(Context context, ISListConfig config) {
        return new Intent(context, ISListActivity.class).putExtra(ISListActivity.EXTRA_CONFIG, config);
    }
}
