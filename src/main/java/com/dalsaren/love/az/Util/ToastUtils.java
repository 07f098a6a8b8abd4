/*
 * Shows short toasts through one reused Toast held in a static field, so a new message replaces
 * the text of the current toast rather than stacking a new one. The overloads without a context
 * need init to have stored one first; until then they return silently. The overload that takes a
 * context builds the shared toast with that context if none exists yet. cancel hides the shared
 * toast.
 */
package com.dalsaren.love.az.Util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    private static Toast mToast = null;
    /**
     * Set only by init; while it is null, showText(String) and showText(int) do nothing.
     */
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static void showText(String msg) {
        if (mContext == null||TextUtils.isEmpty(msg)) {
            return;
        }
        if (null == mToast) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * If showing fails, for example on a thread without a Looper, a new toast is shown from the
     * main thread instead, and the calling thread goes on.
     */
    public static void showText(Context context, String msg) {
       try {
           if (context == null||TextUtils.isEmpty(msg)) {
               return;
           }
           if (null == mToast) {
               mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
           } else {
               mToast.setText(msg);
               mToast.setDuration(Toast.LENGTH_SHORT);
           }
           mToast.show();
       }catch (Exception e){
           // The fallback builds a new toast that is not kept in mToast, so cancel cannot hide it.
           new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
       }
    }

    /**
     * Unlike the String overload, an empty resource string is still shown; an unknown resId makes
     * getString throw Resources.NotFoundException.
     */
    public static void showText(int resId) {
        if (mContext == null) {
            return;
        }
        String msg = mContext.getString(resId);
        if (null == mToast) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public static void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
