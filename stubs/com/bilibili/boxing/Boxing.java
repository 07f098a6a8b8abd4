/*
 * Replacement for the Boxing media picker (com.bilibili.boxing): the entry point, written from
 * the app's calls.
 */
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

/**
 * {@code Boxing.of(config).withIntent(context, PickerActivity.class).start(activity, code)} starts
 * a pick; {@link #getResult(Intent)} reads its answer in onActivityResult.
 */
public final class Boxing {

    public static final String EXTRA_CONFIG = "com.bilibili.boxing.Boxing.config";
    public static final String EXTRA_RESULT_PATHS = "com.bilibili.boxing.Boxing.result";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    /** Names the picker screen to start. */
    public Boxing withIntent(Context context, Class<?> pickerActivity) {
        intent = new Intent(context, pickerActivity).putExtra(EXTRA_CONFIG, config);
        return this;
    }

    /** Starts the picker; its answer comes to onActivityResult with {@code requestCode}. */
    public void start(Activity activity, int requestCode) {
        if (intent == null) {
            throw new IllegalStateException("withIntent must be called before start");
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked media; empty when the Intent holds none. */
    public static ArrayList<BaseMedia> getResult(Intent data) {
        ArrayList<BaseMedia> result = new ArrayList<>();
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_PATHS);
        if (paths != null) {
            for (String path : paths) {
                result.add(new BaseMedia(path));
            }
        }
        return result;
    }
}
