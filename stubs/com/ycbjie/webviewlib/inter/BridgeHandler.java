// Replacement for the YCWebView library's JS-bridge handler type, written from the app's calls.
package com.ycbjie.webviewlib.inter;

/**
 * Java handler the page can call by name through the JS bridge
 * (see {@code X5WebView#registerHandler}).
 */
public interface BridgeHandler {

    /**
     * Handles one call from the page.
     *
     * @param data     the string the page sent
     * @param function answers the page's callback
     */
    void handler(String data, CallBackFunction function);
}
