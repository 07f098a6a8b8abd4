package com.dalsaren.loveaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalsaren.love.az.Activity.HomePageActivity;
import com.dalsaren.love.az.Activity.RealnameActivity;
import com.dalsaren.love.az.Fragment.MyFragment;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.SplashActivity;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.web.MyJavascriptInterface;
import com.dalsaren.loveaz.Activity.ChatActivity;
import com.dalsaren.loveaz.Activity.DWebActivity;
import com.dalsaren.loveaz.Activity.WebActivity;
import cn.jpush.android.api.JPushInterface;

import com.shouzhong.scanner.ScannerView;
import com.ycbjie.webviewlib.view.X5WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web shell (jobs 88-94): pages of the stand-in's bundle, downloaded at the first tap and
 * served by the app's own local server to WebActivity. Robolectric's WebView runs no script, so
 * the tests call the bridge as the page would and read what the app hands back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebShellTest {
    /**
     * The page that open() built; at most one is open at a time, and the youth test closes it
     * midway to open another.
     */
    private ActivityController<WebActivity> web;

    @BeforeClass
    public static void startBackend() throws Exception {
        AppDriver.backend();
    }

    @After
    public void closeWeb() {
        // The local server holds its port until the page is closed.
        if (web != null) {
            // Runs the lifecycle down in device order: pause, then stop, then destroy.
            web.pause().stop().destroy();
            web = null;
        }
    }

    /** Signs in and opens the own tab, with the storage permission the web root needs. */
    private static MainActivity ownTab() {
        // signInAs grants camera, audio and storage permissions first, so fetching the bundle does
        // not stop at a permission request.
        MainActivity main = signInAs(10005);
        // mycl is the bottom-bar entry that shows the own tab.
        main.findViewById(R.id.mycl).performClick();
        return main;
    }

    /**
     * A row of the own tab, looked up in that page: the call records of the 消息 page reuse the
     * id score for their rows.
     */
    private static View ownRow(MainActivity main, int id) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyFragment) {
                // requireView throws if the own tab's view is not created, i.e. when ownTab was
                // not called first.
                return page.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no own tab");
    }

    /** Taps a row that opens a web page; the first tap fetches the bundle, so it taps again. */
    private WebActivity tapWeb(Activity host, int row) {
        // The activity that open() builds from the row's intent becomes `web`, so closeWeb tears
        // it down.
        return open(tapRow(host, host.findViewById(row)));
    }

    /** Taps a row that opens a web page: the WebActivity it starts. */
    private static Intent tapRow(Activity host, View row) {
        // Fetches the bundle first when "wwwroot" is empty, and waits until the fetch has stored
        // its path.
        if (SharedPreUtil.getString(host, "wwwroot").isEmpty()) {
            row.performClick();
            AppDriver.waitFor(() -> !SharedPreUtil.getString(host, "wwwroot").isEmpty());
        }
        // A second tap that follows the first too closely would be dropped, so this waits before
        // the tap that must open the page.
        AppDriver.pastDoubleClick();
        row.performClick();
        Intent web = AppDriver.started(host);
        // Fails if the row opened any screen other than WebActivity.
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        return web;
    }

    /** The route each row opens, one line a row. */
    private static String routes(Activity host, View... rows) {
        StringBuilder out = new StringBuilder();
        for (View row : rows) {
            // Each row's route is the intent's "url" extra.
            out.append(tapRow(host, row).getStringExtra("url")).append('\n');
        }
        // For the fans row and then the banner this gives "/my/fans/\n/my/vip/\n", compared whole
        // so order and count both matter.
        return out.toString();
    }

    private WebActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, as opening it on a device
        // would.
        web = Robolectric.buildActivity(WebActivity.class, intent).setup();
        return web.get();
    }

    private static ShadowWebView page(WebActivity activity) {
        X5WebView view = activity.findViewById(R.id.local_web_view);
        // X5WebView wraps a platform WebView, and getView returns it so Robolectric's shadow can
        // read what it loaded.
        return shadowOf((WebView) view.getView());
    }

    /** The host has loaded the page: the page's client hears of it, as a device's would tell it. */
    private static ShadowWebView loaded(WebActivity activity) {
        ShadowWebView page = page(activity);
        // The load can come after setup returns, so this waits until some URL has been loaded.
        AppDriver.waitFor(() -> page.getLastLoadedUrl() != null);
        X5WebView view = activity.findViewById(R.id.local_web_view);
        // Uses the same URL the view loaded, so the app's client sees the page it asked for.
        page.getWebViewClient().onPageFinished((WebView) view.getView(), page.getLastLoadedUrl());
        return page;
    }

    /** The page calls the app's bridge handler name; returns what the app hands back to it. */
    private static String call(ShadowWebView page, String name, String data) throws Exception {
        return handedBack(page, send(page, name, data));
    }

    /**
     * Makes each callback id unique over the class's run, js_1, js_2 and so on, so one test's
     * reply is not taken for another's.
     */
    private static int calls;

    /** The page calls the app's bridge handler name; returns how the app's answer to it begins. */
    private static String send(ShadowWebView page, String name, String data) {
        // Returns the prefix that handedBack searches for, e.g. `._reply("js_3",` for the third
        // call.
        String id = "js_" + (++calls);
        ((X5WebView.NativeBridge) page.getJavascriptInterface("X5JsBridgeNative")).send(name, data, id);
        return "._reply(\"" + id + "\",";
    }

    /** Waits for a script into the page holding start; returns the argument that follows it. */
    private static String handedBack(ShadowWebView page, String start) throws Exception {
        // String.valueOf turns a null, before any script has run, into text that cannot match.
        AppDriver.waitFor(() -> String.valueOf(page.getLastEvaluatedJavascript()).contains(start));
        String js = page.getLastEvaluatedJavascript();
        // Only the last evaluated script is read, so a later script into the page hides an earlier
        // answer.
        int at = js.indexOf(start) + start.length();
        // For a script ending `._reply("js_3","{\"ok\":1}")` the text between the prefix and the
        // last ')' is a quoted JSON string; parsing it inside [ ] unquotes it to {"ok":1}.
        return new JSONArray("[" + js.substring(at, js.lastIndexOf(')')) + "]").getString(0);
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole response body and decodes it as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aRowOfTheOwnTabOpensTheBundlePageFromTheLocalServer() throws Exception {
        MainActivity main = AppDriver.signIn("13800130005");
        main.findViewById(R.id.mycl).performClick();
        // The first tap asks for storage; once granted, the app fetches the bundle and the user
        // taps again.
        main.findViewById(R.id.fansll).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        // A new int array holds only zeros, and zero is PERMISSION_GRANTED, so every requested
        // permission comes back granted.
        int[] granted = new int[ask.requestedPermissions.length];
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
        AppDriver.waitFor(() -> !SharedPreUtil.getString(main, "wwwroot").isEmpty());
        // Only the system's permission screen was started, no page.
        assertEquals(null, shadowOf(main).getNextStartedActivity().getComponent());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        ShadowWebView page = page(tapWeb(main, R.id.fansll));
        AppDriver.waitFor(() -> page.getLastLoadedUrl() != null);
        String url = page.getLastLoadedUrl();
        // The route goes to the bundle's index.html as the `path` query on the local server.
        assertEquals("http://127.0.0.1:9090/wwwroot/index.html?t=1&path=/my/fans/", url);
        String html = get(url);
        assertTrue(html, html.contains("WebViewJavascriptBridgeReady"));
    }

    @Test
    public void thePageReadsTheUserAndTheBackKeyAsksThePageWhichClosesItself() throws Exception {
        WebActivity activity = tapWeb(ownTab(), R.id.visitorll);
        ShadowWebView page = loaded(activity);
        // "android" is the name the app registers its JavaScript interface under.
        MyJavascriptInterface android = (MyJavascriptInterface) page.getJavascriptInterface("android");
        JSONObject me = new JSONObject(android.getUserInfo());
        assertEquals(10005, me.getInt("uid"));
        assertEquals("阿杰", me.getString("nickname"));
        // The file base the page gets is the backend's address plus /oss/.
        assertEquals(AppDriver.backend.url() + "/oss/", android.getOssPath());

        // The back key counts once the page has been open for half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key does not close the page; the app evaluates a "goback" handle in it and
        // leaves the page to answer.
        handedBack(page, "._handle(\"goback\",");
        // The page answers the handle by calling pageGoBack, which finishes the activity.
        android.pageGoBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePagesOtherCallsOpenScreensUpdateTheUserAndLogOut() throws Exception {
        WebActivity activity = tapWeb(ownTab(), R.id.dynamicll);
        MyJavascriptInterface android = (MyJavascriptInterface) loaded(activity).getJavascriptInterface("android");
        android.jumHomePage(10001, 10005);
        // AppDriver.started is read after each call, so each assertion checks the screen that call
        // started.
        Intent profile = AppDriver.started(activity);
        assertEquals(HomePageActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(10001, profile.getIntExtra("uid", 0));
        android.playVideo("seed/v10001.mp4");
        assertEquals("seed/v10001.mp4", AppDriver.started(activity).getStringExtra("path"));
        android.jumpRealName();
        assertEquals(RealnameActivity.class.getName(), AppDriver.started(activity).getComponent().getClassName());
        android.bankAuthChange(1);
        // The new bank status is stored in the user data that getUserInfo returns.
        assertEquals(1, new JSONObject(android.getUserInfo()).getInt("bank_is_auth"));
        android.logout();
        assertEquals(LoginActivity.class.getName(), AppDriver.started(activity).getComponent().getClassName());
        // After logout the token preference is the empty string, and the login screen is the next
        // started activity.
        assertEquals("", SharedPreUtil.getString(activity, "token"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageCallsTheBackendWithTheUsersToken() throws Exception {
        WebActivity activity = tapWeb(ownTab(), R.id.fansll);
        ShadowWebView page = loaded(activity);
        // The "data" field is itself a JSON string, hence the escaped "{}" inside the outer
        // object.
        JSONObject answer = new JSONObject(call(page, "submitFromWeb",
                "{\"url\":\"/api/user/init\",\"data\":\"{}\"}"));
        assertEquals(1, answer.getInt("ok"));
        assertEquals(10005, answer.getJSONObject("result").getJSONObject("user_info").getInt("uid"));
        // The stand-in hands the session's token back as the MQTT password.
        assertEquals(SharedPreUtil.getString(activity, "token"),
                answer.getJSONObject("result").getJSONObject("mqtt").getString("password"));
    }

    @Test
    public void aPageSubscribesPublishesAndReceivesOverMqtt() throws Exception {
        ShadowWebView page = loaded(tapWeb(ownTab(), R.id.game));
        MyJavascriptInterface android = (MyJavascriptInterface) page.getJavascriptInterface("android");
        // A message the app passes from the MQTT connection to the page arrives as an "mqtt"
        // handle.
        String start = "._handle(\"mqtt\",";
        // The page's calls wait for nothing: until the app's connection is up, they are lost.
        for (int i = 0; i < 10 && !String.valueOf(page.getLastEvaluatedJavascript()).contains(start); i++) {
            try {
                android.subscribe("room/web1");
                android.publish("room/web1", "{\"type\":8,\"data\":{\"say\":\"你好\"}}");
                handedBack(page, start);
            } catch (RuntimeException | AssertionError notYet) {
                // Used here only as a pause before the next round.
                AppDriver.pastDoubleClick();
            }
        }
        assertEquals("{\"say\":\"你好\"}", handedBack(page, start));
    }

    /** A photo file such as a camera or the picker leaves. */
    private static File photo(File file) throws Exception {
        // Creates the folder first because the file may sit in a subfolder that does not exist
        // yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Writes a 64×48 JPEG at quality 90, so the file holds real image data.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void aPagePicksUploadsShootsRecordsAndPlaysMedia() throws Exception {
        WebActivity activity = tapWeb(ownTab(), R.id.bag);
        ShadowWebView page = loaded(activity);
        // Type 0 with num 1 asks for one photo; the picker hands paths back in the "result" list
        // extra.
        String start = send(page, "selectPAV", "{\"type\":0,\"num\":1}");
        Intent pick = AppDriver.started(activity);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo(new File(activity.getCacheDir(), "pick.jpg")).getPath());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        assertEquals(picked.get(0), new JSONObject(handedBack(page, start)).getJSONArray("list").getString(0));

        // Only files handed to the page are uploaded: another path of the app's is not.
        int uploads = AppDriver.backend.received("/api/user/upload").size();
        // This send's answer is never awaited: the next call waits for its own answer, and the
        // upload count rising by one shows the private file was not sent.
        send(page, "WebUpFile", new JSONObject().put("url", "/api/user/upload")
                .put("data", photo(new File(activity.getFilesDir(), "private.jpg")).getPath()).toString());
        JSONObject up = new JSONObject(call(page, "WebUpFile",
                new JSONObject().put("url", "/api/user/upload").put("data", picked.get(0)).toString()));
        assertEquals(1, up.getInt("ok"));
        assertEquals(uploads + 1, AppDriver.backend.received("/api/user/upload").size());

        start = send(page, "openCamera", "");
        Intent shoot = AppDriver.started(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        // The Uri the camera must write into; the app reads the photo back from there.
        Uri out = shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A device has a Pictures folder on its storage; the camera writes into the app's file.
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        try (OutputStream camera = activity.getContentResolver().openOutputStream(out)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, camera);
        }
        // The data intent is null because the photo already sits at the output Uri.
        shadowOf(activity).receiveResult(shoot, Activity.RESULT_OK, null);
        String shot = new JSONObject(handedBack(page, start)).getString("path");
        // The app hands the page a copy in the cache folder named web.jpg, and the copy is checked
        // to be non-empty.
        assertEquals(new File(activity.getCacheDir(), "web.jpg").getPath(), shot);
        assertTrue(new File(shot).length() > 0);

        // A video: the host has no decoder, so its stand-in reports five seconds for the file.
        start = send(page, "selectPAV", "{\"type\":1}");
        Intent choose = AppDriver.started(activity);
        File video = new File(activity.getCacheDir(), "clip.mp4");
        // A short file is enough, because the duration comes from the metadata set just below.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // 5000 milliseconds of metadata come back to the page as a duration of 5, i.e. seconds.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(video.getPath());
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(video));
        // The chooser's result carries the path list and the Uri list under separate extras.
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("extra_result_selection_path", paths)
                .putParcelableArrayListExtra("extra_result_selection", uris));
        JSONObject chosen = new JSONObject(handedBack(page, start));
        assertEquals(video.getPath(), chosen.getString("path"));
        assertEquals(5, chosen.getInt("duration"));

        assertEquals("success", new JSONObject(call(page, "record_start", "")).getString("status"));
        String voice = new JSONObject(call(page, "record_stop", "")).getString("path");
        // A one-second clip lets playback complete, so play_audio answers "completion".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        assertEquals("completion", new JSONObject(call(page, "play_audio",
                new JSONObject().put("path", voice).toString())).getString("status"));
        assertEquals("success", new JSONObject(call(page, "stop_audio", "")).getString("status"));
    }

    @Test
    public void aPageScansAnIdCardAndABankCard() throws Exception {
        MainActivity main = ownTab();
        // The score row is looked up inside the own tab, for the reason ownRow gives.
        WebActivity activity = open(tapRow(main, ownRow(main, R.id.score)));
        ShadowWebView page = loaded(activity);
        ScannerView.Result id = new ScannerView.Result();
        id.path = photo(new File(activity.getCacheDir(), "card.jpg")).getPath();
        id.cardNumber = "110101199003071234";
        id.name = "张三";
        JSONObject card = new JSONObject(scan(activity, page, 0, id));
        assertEquals("110101199003071234", card.getString("cardNumber"));
        assertEquals("张三", card.getString("name"));
        // The card photo comes back as Base64 image data, which must decode to at least one byte.
        assertTrue(Base64.decode(card.getString("path"), Base64.DEFAULT).length > 0);

        ScannerView.Result bank = new ScannerView.Result();
        bank.bankNumber = "6222020200112233445";
        assertEquals("6222020200112233445", new JSONObject(scan(activity, page, 1, bank)).getString("bankNumber"));
    }

    /** The page asks for a scan; the scanner's view decodes the card; the page gets the answer. */
    private static String scan(WebActivity activity, ShadowWebView page, int type, ScannerView.Result result)
            throws Exception {
        // scannertype 0 asks for an ID card and 1 for a bank card, going by the two calls in this
        // class.
        String start = send(page, "scanner", "{\"scannertype\":" + type + ",\"type\":1}");
        Intent next = AppDriver.started(activity);
        // Builds the scanner screen from the intent the page's request started, so it reads the
        // same extras.
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, next).setup().get();
        ((ScannerView) scanner.findViewById(R.id.sv)).deliver(result);
        assertTrue(scanner.isFinishing());
        // Passes the scanner's result code and intent to the web page's activity, as the system
        // would when the scanner closes.
        shadowOf(activity).receiveResult(next, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return handedBack(page, start);
    }

    @Test
    public void aPageSharesAnImageToWeChatWhichIsNotInstalled() throws Exception {
        ShadowWebView page = loaded(tapWeb(ownTab(), R.id.invate));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ((MyJavascriptInterface) page.getJavascriptInterface("android"))
                .sharImageToWX("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        // With no chat app installed, the share ends in this toast instead of starting another
        // screen.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payingFromAPageLeavesTheOrderUnpaid() throws Exception {
        WebActivity activity = tapWeb(ownTab(), R.id.mynoblerl);
        ShadowWebView page = loaded(activity);
        JSONObject info = new JSONObject(call(page, "submitFromWeb", "{\"url\":\"/api/pay/gold_info\",\"data\":\"{}\"}"));
        // The balance is read first, so it can be compared after the payment that never finishes.
        int gold = info.getJSONObject("user_info").getInt("live_gold");
        String goods = info.getJSONArray("gold_info").getJSONObject(0).getString("id");
        JSONObject order = new JSONObject(call(page, "submitFromWeb", new JSONObject().put("url", "/api/pay/order")
                .put("data", new JSONObject().put("goods_id", goods).put("type", 1).toString()).toString()));
        MyJavascriptInterface android = (MyJavascriptInterface) page.getJavascriptInterface("android");

        android.pay(1, "{\"appid\":\"wx1\",\"partnerid\":\"1\",\"prepayid\":\"p1\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        // Pay type 1 needs the same missing app and only shows the toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        // Pay type 3 opens the order's payment URL in DWebActivity.
        android.pay(3, order.getString("url"));
        Intent h5 = AppDriver.started(activity);
        assertEquals(DWebActivity.class.getName(), h5.getComponent().getClassName());
        DWebActivity pay = Robolectric.buildActivity(DWebActivity.class, h5).setup().get();
        String shown = shadowOf((WebView) ((X5WebView) pay.findViewById(R.id.webView)).getView()).getLastLoadedUrl();
        // The failure message is the page body, so a failed check shows what the page said.
        assertTrue(get(shown), get(shown).contains("未支付"));
        JSONObject after = new JSONObject(call(page, "submitFromWeb", "{\"url\":\"/api/pay/gold_info\",\"data\":\"{}\"}"));
        // The balance is unchanged because the order was never paid.
        assertEquals(gold, after.getJSONObject("user_info").getInt("live_gold"));
    }

    @Test
    public void youthModeOnOpensTheYouthPageAtLaunchAndOffReturnsToTheMainScreen() throws Exception {
        MainActivity main = ownTab();
        AppDriver.pastDoubleClick();
        main.findViewById(R.id.setuprl).performClick();
        Activity setUp = AppDriver.follow(main);
        ShadowWebView page = loaded(tapWeb(setUp, R.id.youth));
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().endsWith("path=/my/youth/"));
        ((MyJavascriptInterface) page.getJavascriptInterface("android")).youth(1);
        // Frees the server port and clears `web` before the launch below opens a second page.
        closeWeb();

        // With youth mode on, the launch screen starts the youth page instead of the main screen.
        SplashActivity launch = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WebActivity youth = open(AppDriver.started(launch));
        page = loaded(youth);
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().endsWith("path=/my/youth-page/"));
        ((MyJavascriptInterface) page.getJavascriptInterface("android")).youth(0);
        assertEquals(MainActivity.class.getName(), AppDriver.started(youth).getComponent().getClassName());
        // Switching youth mode off also stores 0 under "youth", so the next launch goes to the
        // main screen.
        assertEquals(0, SharedPreUtil.getInt(youth, "youth"));
    }

    /** The push client hands the app a custom message, with the app's process at the given importance. */
    private static void push(String text, int importance) {
        // Describes the app's own process, pid 1; its importance decides whether the push shows a
        // notification.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 1, null);
        process.importance = importance;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, text));
        // Runs the main looper so the broadcast reaches the app's receiver before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPushInTheBackgroundShowsANotificationThatOpensTheApp() throws Exception {
        MainActivity main = AppDriver.signIn("13800130005");
        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        push("在前台", ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        // A push while the app is in the foreground posts no notification.
        assertEquals(0, shadowOf(notifications).size());

        push("小雨给你发来了消息", ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("小雨给你发来了消息", shadowOf(shown).getContentText());
        // The notification's channel must be registered with the manager.
        assertTrue(notifications.getNotificationChannel(shown.getChannelId()) != null);
        // Tapping the notification restarts the app from SplashActivity.
        shown.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theOwnTabsRowsOpenTheirPages() {
        MainActivity main = ownTab();
        int[] rows = {R.id.followll, R.id.fansll, R.id.dynamicll, R.id.visitorll, R.id.invate, R.id.mynoblerl,
                R.id.game, R.id.score, R.id.bag};
        // One slot more than the rows, for the banner's tappable view.
        View[] views = new View[rows.length + 1];
        for (int i = 0; i < rows.length; i++) {
            views[i] = ownRow(main, rows[i]);
        }
        // The banner the stand-in set at sign-in links to the VIP page.
        AppDriver.waitFor(() -> (views[rows.length] = clickable(main.findViewById(R.id.banner))) != null);
        assertEquals("/my/like/\n/my/fans/\n/my/event/\n/my/visitor/\n/my/invate/\n/my/vip/\n/my/game/\n"
                + "/my/score/\n/my/bag/\n/my/vip/\n", routes(main, views));
    }

    @Test
    public void aVerifiedActressOpensHerActorSettingsAndHerAutoGreetingList() {
        MainActivity main = signInAs(10001);
        main.findViewById(R.id.mycl).performClick();
        assertEquals("/auth/actor-setting/\n", routes(main, main.findViewById(R.id.womangadrl)));
        main.findViewById(R.id.iv_sp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The greeting list's entry sits in the dialog fragment tagged "SpDiaLog".
        View greeting = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SpDiaLog"))
                .getDialog().findViewById(R.id.iv_go);
        assertEquals("/my/auto-chat-list/\n", routes(main, greeting));
    }

    @Test
    public void theSettingsRowsOpenTheirPages() {
        // Set before sign-in so the settings screen shows the family row; the finally block resets
        // it for later tests.
        AppDriver.backend.state().user(10001).is_family = true;
        try {
            MainActivity main = signInAs(10001);
            main.findViewById(R.id.mycl).performClick();
            AppDriver.pastDoubleClick();
            main.findViewById(R.id.setuprl).performClick();
            Activity setUp = AppDriver.follow(main);
            assertEquals("/my/fast-chat-list/\n/my/block/\n/family/\n/my/user-private/\n/my/private/\n",
                    routes(setUp, setUp.findViewById(R.id.rl_cyy), setUp.findViewById(R.id.block),
                            setUp.findViewById(R.id.rl_jzgl), setUp.findViewById(R.id.rl_userpri),
                            setUp.findViewById(R.id.rl_pri)));
        } finally {
            AppDriver.backend.state().user(10001).is_family = false;
        }
    }

    @Test
    public void theDiamondScreensOpenTheSpendingRecordAndThePaymentAgreement() {
        MainActivity main = ownTab();
        AppDriver.pastDoubleClick();
        main.findViewById(R.id.myglod).performClick();
        Activity diamonds = AppDriver.follow(main);
        assertEquals("/pay-record/\n", routes(diamonds, diamonds.findViewById(R.id.right)));
        // Waits until the balance is shown before tapping pay.
        AppDriver.waitFor(() -> ((TextView) diamonds.findViewById(R.id.tv_glod)).getText().length() > 0);
        AppDriver.pastDoubleClick();
        diamonds.findViewById(R.id.tv_pay).performClick();
        Activity pay = AppDriver.follow(diamonds);
        assertEquals("/my/pay-private/\n", routes(pay, pay.findViewById(R.id.tv_xieyi)));
    }

    /** The view, or the first view inside it, that reacts to a tap; null if none does. */
    private static View clickable(View view) {
        // Depth-first in child order: a view with its own click listener wins over its children.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when neither the view nor any view inside it has a click listener.
        return null;
    }

    private static MainActivity signInAs(int uid) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Builds the phone from the uid's last four digits: 10001 % 10000 is 1, padded to "0001",
        // giving "13800130001".
        return AppDriver.signIn(String.format("1380013%04d", uid % 10000));
    }

    @Test
    public void aChatFromAPageOffersGiftsWhoseLuckyBagRulesOpenAsAPage() {
        WebActivity activity = tapWeb(ownTab(), R.id.followll);
        ((MyJavascriptInterface) loaded(activity).getJavascriptInterface("android")).openChat(10001);
        Intent chat = AppDriver.started(activity);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatActivity talk = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        AppDriver.pastDoubleClick();
        talk.findViewById(R.id.gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rules icon sits in the gift dialog fragment tagged "GiftDiaLog".
        View rules = ((DialogFragment) talk.getSupportFragmentManager().findFragmentByTag("GiftDiaLog"))
                .getDialog().findViewById(R.id.iv_wenhao);
        assertEquals("/luck-bag-rule-page/\n", routes(talk, rules));
    }
}
