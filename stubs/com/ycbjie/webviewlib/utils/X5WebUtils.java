// Replacement for the YCWebView library's setup helper, written from the app's calls.
package com.ycbjie.webviewlib.utils;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * One-time web setup at app start. Kept light: it remembers the application context, tells the
 * TBS layer to use the system WebView and turns off its core-download requests and log uploads,
 * so no X5 core is loaded or fetched and no report is sent. Safe to call more than once.
 */
public final class X5WebUtils {

    private static Context appContext;
    private static boolean tbsQuiet;

    private X5WebUtils() {
    }

    public static void init(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
        if (!tbsQuiet) {
            tbsQuiet = true;
            QbSdk.forceSysWebView();
            Map<String, Object> settings = new HashMap<>();
            settings.put(QbSdk.KEY_SET_SENDREQUEST_AND_UPLOAD, "false");
            QbSdk.initTbsSettings(settings);
        }
    }

    /** The context given to {@link #init(Context)}, or null before it. */
    static Context getContext() {
        return appContext;
    }
}
