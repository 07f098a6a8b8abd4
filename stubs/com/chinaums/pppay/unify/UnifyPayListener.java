/* Plain stand-in for the Chinaums UnifyPay plugin (not served here): written from the app's calls. It always answers unpaid. */
package com.chinaums.pppay.unify;

/** Receives the result of a payment request. */
public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
