/* Plain stand-in for the OpenInstall SDK (not served here): written from the app's calls. It sends nothing anywhere. */
package com.fm.openinstall;

import android.content.Context;

/** Install attribution; init only records that it was called. */
public class OpenInstall {
    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
