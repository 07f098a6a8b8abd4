/* Plain stand-in for the FaceUnity beauty renderer (not served here): written from the app's calls. */
package com.faceunity.name.ui;

import android.content.Context;
import android.widget.Toast;

/** Short toasts. */
public class ToastUtil {

    /** Shows a short toast; a null context (a context already gone) shows nothing. */
    public static void showToast(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
