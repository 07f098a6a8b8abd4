/* Plain stand-in for the Chinaums UnifyPay plugin (not served here): written from the app's calls. It always answers unpaid. */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Payment plugin. No payment app exists here, so every request and every WeChat response is
 * answered, on the main thread, with {@link #RESULT_NOT_PAID}.
 */
public class UnifyPayPlugin {
    /** The only result this stand-in gives: the user left without paying. */
    public static final String RESULT_NOT_PAID = "1000";
    public static final String RESULT_NOT_PAID_INFO = "not paid";

    private static UnifyPayPlugin instance;

    private UnifyPayListener listener;
    private final WXResponseListener wxListener = new WXResponseListener();

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    /** Receives the WeChat side's response to a payment. */
    public WXResponseListener getWXListener() {
        return wxListener;
    }

    /** Answers the request as not paid. */
    public void sendPayRequest(UnifyPayRequest request) {
        answerNotPaid();
    }

    private void answerNotPaid() {
        new Handler(Looper.getMainLooper()).post(() -> {
            UnifyPayListener l = listener;
            if (l != null) {
                l.onResult(RESULT_NOT_PAID, RESULT_NOT_PAID_INFO);
            }
        });
    }

    /** Takes WeChat responses handed on by the app's WeChat callback activity. */
    public class WXResponseListener {

        /** Answers as not paid, whatever the response says. */
        public void onResponse(Context context, BaseResp resp) {
            answerNotPaid();
        }
    }
}
