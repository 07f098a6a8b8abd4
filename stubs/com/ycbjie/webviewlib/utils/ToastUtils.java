// Replacement for the YCWebView library's toast helper, written from the app's calls.
package com.ycbjie.webviewlib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short toasts with the context given to {@link X5WebUtils#init(Context)}.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /** Shows {@code message} briefly; does nothing before X5WebUtils.init or for empty text. */
    public static void showToast(final String message) {
        final Context context = X5WebUtils.getContext();
        if (context == null || message == null || message.isEmpty()) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(
                    () -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }
    }
}
