package com.dalsaren.loveaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.loveaz.Activity.WebActivity;
import com.ycbjie.webviewlib.view.X5WebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
}
