// Replacement for the YCWebView library's web view, written from the app's calls: a TBS WebView
// with a small JS bridge (named handlers both ways, answers through callbacks).
package com.ycbjie.webviewlib.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.ycbjie.webviewlib.client.JsX5WebViewClient;
import com.ycbjie.webviewlib.inter.BridgeHandler;
import com.ycbjie.webviewlib.inter.CallBackFunction;
import com.ycbjie.webviewlib.utils.X5WebUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView with a JS bridge.
 * <p>Page side, once the page has loaded (the document then gets a
 * {@code WebViewJavascriptBridgeReady} event):
 * <pre>
 * WebViewJavascriptBridge.callHandler(name, data, function (answer) {...}); // calls Java
 * WebViewJavascriptBridge.registerHandler(name, function (data, answer) {...}); // for Java
 * WebViewJavascriptBridge.init(function (data, answer) {...}); // handler for unknown names
 * </pre>
 * Java side: {@link #registerHandler} and {@link #callHandler}. Data travels as strings; objects
 * the page passes are sent as JSON text. Calls from Java made before the bridge is installed in
 * the current page wait until it is.
 */
public class X5WebView extends WebView {

    /** Name of the Java object the page-side bridge talks to. */
    private static final String NATIVE_NAME = "X5JsBridgeNative";

    private static final String BRIDGE_JS = "(function(){"
            + "var b=window.WebViewJavascriptBridge;"
            + "if(b&&b._x5)return;"
            + "var nat=window." + NATIVE_NAME + ";"
            + "var handlers={},callbacks={},seq=0,fallback=null;"
            + "function str(d){return d==null?'':(typeof d==='string'?d:JSON.stringify(d));}"
            + "b={_x5:true,"
            + "init:function(h){fallback=h;},"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "callHandler:function(name,data,cb){"
            + "if(typeof data==='function'){cb=data;data=null;}"
            + "var id='';"
            + "if(typeof cb==='function'){id='js_'+(++seq);callbacks[id]=cb;}"
            + "nat.send(String(name),str(data),id);},"
            + "_reply:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}},"
            + "_handle:function(name,data,id){var h=handlers[name]||fallback;"
            + "if(h)h(data,function(r){if(id){nat.reply(id,str(r));id='';}});}"
            + "};"
            + "window.WebViewJavascriptBridge=b;"
            + "var e=document.createEvent('Events');"
            + "e.initEvent('WebViewJavascriptBridgeReady',false,false);"
            + "e.bridge=b;"
            + "document.dispatchEvent(e);"
            + "})();";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> javaCallbacks = new HashMap<>();
    private final List<String> waitingScripts = new ArrayList<>();
    private boolean bridgeReady;
    private boolean destroyed;
    private int nextCallbackId;

    public X5WebView(Context context) {
        super(withQuietTbs(context));
        setUp(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(withQuietTbs(context), attrs);
        setUp(context);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(withQuietTbs(context), attrs, defStyleAttr);
        setUp(context);
    }

    /** Applies {@link X5WebUtils#init} before the TBS view is built, in case the app has not. */
    private static Context withQuietTbs(Context context) {
        X5WebUtils.init(context);
        return context;
    }

    private void setUp(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        addJavascriptInterface(new NativeBridge(this), NATIVE_NAME);
        setWebViewClient(new JsX5WebViewClient(this, context));
    }

    /** Makes {@code handler} callable from the page under {@code name}; null removes it. */
    public void registerHandler(String name, BridgeHandler handler) {
        if (handler == null) {
            handlers.remove(name);
        } else {
            handlers.put(name, handler);
        }
    }

    /**
     * Calls the page's handler {@code name} with {@code data}; its answer goes to
     * {@code callback} (may be null) on the main thread.
     */
    public void callHandler(final String name, final String data, final CallBackFunction callback) {
        runOnMain(() -> {
            if (destroyed) {
                return;
            }
            String id = "";
            if (callback != null) {
                id = "java_" + (++nextCallbackId);
                javaCallbacks.put(id, callback);
            }
            String script = "window.WebViewJavascriptBridge&&"
                    + "window.WebViewJavascriptBridge._handle(" + quote(name) + ","
                    + quote(data) + "," + quote(id) + ");";
            if (bridgeReady) {
                evaluate(script);
            } else {
                waitingScripts.add(script);
            }
        });
    }

    /** Called by {@link JsX5WebViewClient} when a new page starts: it has no bridge yet. */
    public void onBridgePageStarted() {
        bridgeReady = false;
    }

    /** Called by {@link JsX5WebViewClient} when a page has loaded: installs the bridge. */
    public void onBridgePageFinished() {
        evaluate(BRIDGE_JS);
        bridgeReady = true;
        List<String> scripts = new ArrayList<>(waitingScripts);
        waitingScripts.clear();
        for (String script : scripts) {
            evaluate(script);
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        handlers.clear();
        javaCallbacks.clear();
        waitingScripts.clear();
        super.destroy();
    }

    /** A call from the page to the Java handler {@code name}; runs on the main thread. */
    private void dispatchFromPage(String name, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(name);
        if (handler == null) {
            return;
        }
        handler.handler(data, answer -> {
            if (callbackId == null || callbackId.isEmpty()) {
                return;
            }
            runOnMain(() -> evaluate("window.WebViewJavascriptBridge&&"
                    + "window.WebViewJavascriptBridge._reply(" + quote(callbackId) + ","
                    + quote(answer) + ");"));
        });
    }

    /** The page's answer to an earlier {@link #callHandler}; runs on the main thread. */
    private void answerFromPage(String callbackId, String data) {
        CallBackFunction callback = javaCallbacks.remove(callbackId);
        if (callback != null) {
            callback.onCallBack(data);
        }
    }

    private void evaluate(String script) {
        if (!destroyed) {
            evaluateJavascript(script, null);
        }
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /** A Java string as a JavaScript string literal ("null" for null). */
    private static String quote(String s) {
        if (s == null) {
            return "null";
        }
        return JSONObject.quote(s).replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /** The object the page-side bridge calls; JS calls arrive off the main thread. */
    public static final class NativeBridge {
        private final X5WebView view;

        NativeBridge(X5WebView view) {
            this.view = view;
        }

        /** Page calls Java handler {@code name}; {@code callbackId} is empty if no answer is wanted. */
        @JavascriptInterface
        public void send(final String name, final String data, final String callbackId) {
            view.mainHandler.post(() -> {
                if (!view.destroyed) {
                    view.dispatchFromPage(name, data, callbackId);
                }
            });
        }

        /** Page answers an earlier Java call. */
        @JavascriptInterface
        public void reply(final String callbackId, final String data) {
            view.mainHandler.post(() -> {
                if (!view.destroyed) {
                    view.answerFromPage(callbackId, data);
                }
            });
        }
    }
}
