/* Plain stand-in for the ZEGO sample-app helpers (not served here): written from the app's calls. */
package im.zego.com.util;

import android.util.Log;

/** Writes the video-call log lines to the Android log. */
public class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void i(String message) {
        Log.i("AppLogger", String.valueOf(message));
    }
}
