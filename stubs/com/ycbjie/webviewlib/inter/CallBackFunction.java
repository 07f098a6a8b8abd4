// Replacement for the YCWebView library's JS-bridge callback type, written from the app's calls.
package com.ycbjie.webviewlib.inter;

/**
 * Carries one answer across the JS bridge: from a Java handler back to the page, or from a
 * page handler back to Java.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
