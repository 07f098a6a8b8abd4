package com.dalsaren.loveaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.web.MyJavascriptInterface;
import com.dalsaren.loveaz.Activity.WebActivity;
import com.ycbjie.webviewlib.view.X5WebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web shell (jobs 88-94): pages of the stand-in's bundle, downloaded at the first tap and
 * served by the app's own local server to WebActivity. Robolectric's WebView runs no script, so
 * the tests call the bridge as the page would and read what the app hands back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebShellTest {
    private ActivityController<WebActivity> web;

    @BeforeClass
    public static void startBackend() throws Exception {
        AppDriver.backend();
    }

    @After
    public void closeWeb() {
        // The local server holds its port until the page is closed.
        if (web != null) {
            web.pause().stop().destroy();
        }
    }

    /** Signs in and opens the own tab, with the storage permission the web root needs. */
    private static MainActivity ownTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppDriver.signIn("13800130005");
        main.findViewById(R.id.mycl).performClick();
        return main;
    }

    /** Taps a row that opens a web page; the first tap fetches the bundle, so it taps again. */
    private WebActivity tapWeb(MainActivity main, int row) {
        main.findViewById(row).performClick();
        AppDriver.waitFor(() -> !SharedPreUtil.getString(main, "wwwroot").isEmpty());
        AppDriver.pastDoubleClick();
        main.findViewById(row).performClick();
        Intent[] next = new Intent[1];
        AppDriver.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        web = Robolectric.buildActivity(WebActivity.class, next[0]).setup();
        return web.get();
    }

    private static ShadowWebView page(WebActivity activity) {
        X5WebView view = activity.findViewById(R.id.local_web_view);
        return shadowOf((WebView) view.getView());
    }

    /** The host has loaded the page: the page's client hears of it, as a device's would tell it. */
    private static ShadowWebView loaded(WebActivity activity) {
        ShadowWebView page = page(activity);
        AppDriver.waitFor(() -> page.getLastLoadedUrl() != null);
        X5WebView view = activity.findViewById(R.id.local_web_view);
        page.getWebViewClient().onPageFinished((WebView) view.getView(), page.getLastLoadedUrl());
        return page;
    }

    /** The page calls the app's bridge handler name; returns what the app hands back to it. */
    private static String call(ShadowWebView page, String name, String data) throws Exception {
        String id = "js_" + (++calls);
        ((X5WebView.NativeBridge) page.getJavascriptInterface("X5JsBridgeNative")).send(name, data, id);
        return handedBack(page, "._reply(\"" + id + "\",");
    }

    private static int calls;

    /** Waits for a script into the page that starts as given; returns its second argument. */
    private static String handedBack(ShadowWebView page, String start) throws Exception {
        AppDriver.waitFor(() -> String.valueOf(page.getLastEvaluatedJavascript()).contains(start));
        String js = page.getLastEvaluatedJavascript();
        int at = js.indexOf(start) + start.length();
        return new JSONArray("[" + js.substring(at, js.lastIndexOf(')')) + "]").getString(0);
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void job88_aRowOfTheOwnTabOpensTheBundlePageFromTheLocalServer() throws Exception {
        WebActivity activity = tapWeb(ownTab(), R.id.fansll);
        ShadowWebView page = page(activity);
        AppDriver.waitFor(() -> page.getLastLoadedUrl() != null);
        String url = page.getLastLoadedUrl();
        assertEquals("http://127.0.0.1:9090/wwwroot/index.html?t=1&path=/my/fans/", url);
        String html = get(url);
        assertTrue(html, html.contains("WebViewJavascriptBridgeReady"));
    }

    @Test
    public void job89_aPageCallsTheBackendWithTheUsersToken() throws Exception {
        ShadowWebView page = loaded(tapWeb(ownTab(), R.id.fansll));
        JSONObject answer = new JSONObject(call(page, "submitFromWeb",
                "{\"url\":\"/api/user/init\",\"data\":\"{}\"}"));
        assertEquals(1, answer.getInt("ok"));
        assertEquals(10005, answer.getJSONObject("result").getJSONObject("user_info").getInt("uid"));
    }

    @Test
    public void job92_aPageSubscribesPublishesAndReceivesOverMqtt() throws Exception {
        ShadowWebView page = loaded(tapWeb(ownTab(), R.id.game));
        MyJavascriptInterface android = (MyJavascriptInterface) page.getJavascriptInterface("android");
        String start = "._handle(\"mqtt\",";
        // The page's calls wait for nothing: until the app's connection is up, they are lost.
        for (int i = 0; i < 10 && !String.valueOf(page.getLastEvaluatedJavascript()).contains(start); i++) {
            try {
                android.subscribe("room/web1");
                android.publish("room/web1", "{\"type\":8,\"data\":{\"say\":\"你好\"}}");
                handedBack(page, start);
            } catch (RuntimeException | AssertionError notYet) {
                AppDriver.pastDoubleClick();
            }
        }
        assertEquals("{\"say\":\"你好\"}", handedBack(page, start));
    }
}
