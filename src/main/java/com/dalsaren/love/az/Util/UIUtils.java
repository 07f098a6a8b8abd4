package com.dalsaren.love.az.Util;

import android.content.Context;
import android.content.res.Resources;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.DisplayMetrics;

/**
 * Scales sizes from the app's 375 x 667 design to this screen (portrait), and plays the short
 * sound heard when a video call starts. Set up once with getInstance(Context) at app start.
 */
public class UIUtils {

    private static final float STANDARD_WIDTH = 375f;
    private static final float STANDARD_HEIGHT = 667f;

    private static volatile UIUtils instance;

    private final float displayWidth;
    private final float displayHeight;
    private Ringtone ringtone;

    private UIUtils(DisplayMetrics metrics) {
        displayWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        displayHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /** Creates the instance from this context's screen metrics (once). */
    public static UIUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (UIUtils.class) {
                if (instance == null) {
                    Resources res = context != null ? context.getResources() : Resources.getSystem();
                    instance = new UIUtils(res.getDisplayMetrics());
                }
            }
        }
        return instance;
    }

    /** The instance; before getInstance(Context) it uses the system's screen metrics. */
    public static UIUtils getInstance() {
        return getInstance(null);
    }

    /** A design width in pixels of this screen. */
    public int getWidth(int value) {
        return scale(value, displayWidth / STANDARD_WIDTH);
    }

    /** A design height in pixels of this screen. */
    public int getHeight(int value) {
        return scale(value, displayHeight / STANDARD_HEIGHT);
    }

    /** Plays the device's notification sound once, stopping one still playing. */
    public void playcall(Context context) {
        try {
            if (ringtone != null && ringtone.isPlaying()) {
                ringtone.stop();
            }
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            ringtone = uri == null ? null : RingtoneManager.getRingtone(context.getApplicationContext(), uri);
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (RuntimeException e) {
            // The sound is optional: a device without one, or without audio, stays silent.
            ringtone = null;
        }
    }

    private static int scale(int value, float factor) {
        if (value == 0) {
            return 0;
        }
        int px = Math.round(value * factor);
        return px == 0 ? (value > 0 ? 1 : -1) : px;
    }
}
