/*
 * Robolectric tests that drive the signed-in app against the backend that AppDriver holds,
 * covering settings, account deletion, expired sessions, real-name checks, blocking, reporting,
 * pushes, updates, calls and search. Each test makes its own user in the shared backend State,
 * signs in through AppDriver, then taps views and follows the activities each tap starts. It
 * checks the screens, toasts and dialogs, and also the backend State, which it reads only inside
 * synchronized blocks on that same State object. Pushes reach the app through a short-lived MQTT
 * client that plays the server. The @After hook clears the release fields that the update tests
 * set, so later sign-ins see no pending update.
 */
package com.dalsaren.loveaz;

import static com.dalsaren.loveaz.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsaren.backend.State;
import com.dalsaren.love.az.Activity.AliveActivity;
import com.dalsaren.love.az.Activity.HomePageActivity;
import com.dalsaren.love.az.Activity.RealnameActivity;
import com.dalsaren.love.az.Activity.ReportActivity;
import com.dalsaren.love.az.Activity.SearchActivity;
import com.dalsaren.love.az.Activity.SetUpActivity;
import com.dalsaren.love.az.Activity.TestActivity;
import com.dalsaren.love.az.Activity.VideoActivity;
import com.dalsaren.love.az.Fragment.MyFragment;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.RegistertwoActivity;
import com.dalsaren.love.az.SplashActivity;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.loveaz.Activity.AtTionActivity;
import com.dalsaren.loveaz.Activity.ChatActivity;
import com.dalsaren.loveaz.Activity.WebActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, account and real name, each reached from the launcher by signing in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Counts the accounts made in this class run, so each gets a different phone: the first is
     * "136000" + "00001" = "13600000001", the second ends in 00002. Past 99999 the format widens
     * and the number grows longer.
     */
    private static int phones;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before the first test; every test and helper afterwards reads
        // AppDriver.backend.
        AppDriver.backend();
    }

    /** A registered account of its own for each test, so that deleting or verifying it touches no other test. */
    private static State.User account(int sex) {
        State st = AppDriver.backend.state();
        // The new user's fields are set under the State's lock, the same lock every test uses when
        // it reads or changes backend state.
        synchronized (st) {
            State.User u = st.newUser();
            u.registered = true;
            u.sex = sex;
            // The uid suffix keeps each nickname distinct across tests.
            u.nickname = "设置" + u.uid;
            u.birthday = "1995-05-05";
            u.phone = "136000" + String.format("%05d", ++phones);
            // Only sex 2 gets the full profile below; a sex 1 account keeps whatever newUser
            // leaves in those fields.
            if (sex == 2) {
                // A woman's profile is complete, so that she lands on the main screen.
                u.avatar = "u/avatar_" + u.uid + ".png";
                u.sign = "你好";
                u.job = "设计师";
                u.specialty = "唱歌";
                u.city = "杭州";
                u.height = 165;
                u.weight = 50;
            }
            return u;
        }
    }

    /** Opens the own tab and taps one of its rows. */
    private static <T extends Activity> T fromOwnTab(MainActivity main, int row) {
        // The own tab is opened first, so that its MyFragment is among the attached fragments the
        // loop searches.
        main.findViewById(R.id.mycl).performClick();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyFragment) {
                AppDriver.pastDoubleClick();
                // The row is looked up in the fragment's own view, because the rows live in
                // MyFragment's layout and not in the activity's.
                page.getView().findViewById(row).performClick();
            }
        }
        // The result is cast to the caller's T, so a row that starts a different screen fails at
        // the caller with a ClassCastException.
        return AppDriver.follow(main);
    }

    /** Runs the liveness screen that the real-name form started and hands its answer back. */
    private static void passLiveness(RealnameActivity real) {
        // Takes the intent the form started for a result, and so consumes it; the liveness screen
        // is then built from that same intent, keeping its extras.
        Intent check = shadowOf(real).getNextStartedActivityForResult().intent;
        AliveActivity alive = Robolectric.buildActivity(AliveActivity.class, check).setup().get();
        // Hands the liveness screen's result code and data back to the form, keyed by the original
        // intent, the way onActivityResult would receive them.
        shadowOf(real).receiveResult(check, shadowOf(alive).getResultCode(), shadowOf(alive).getResultIntent());
    }

    private static void confirm() {
        // Assumes the latest dialog is an androidx AlertDialog; any other dialog class makes this
        // cast throw.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void settingsOpenFromTheOwnTabAndLogOutToTheLoginScreen() {
        State.User me = account(1);
        MainActivity main = AppDriver.signIn(me.phone);
        SetUpActivity setUp = fromOwnTab(main, R.id.setuprl);
        String shown = AppDriver.texts(setUp);
        // The message argument prints every text on the screen when either the title or the
        // version label is missing.
        assertTrue(shown, shown.contains("设置") && shown.contains("V 1.3.4"));
        // A sex 1 account with no real-name check sees neither of these rows; the last test shows
        // both rows for a verified woman in a family.
        assertEquals(View.GONE, setUp.findViewById(R.id.rl_cyy).getVisibility());
        assertEquals(View.GONE, setUp.findViewById(R.id.rl_jzgl).getVisibility());
        AppDriver.pastDoubleClick();
        setUp.findViewById(R.id.loginout).performClick();
        assertTrue(AppDriver.texts(setUp).contains("是否确认退出"));
        // The token is read before confirming, because logging out empties it; the copy is what
        // the backend check below looks up.
        String token = SharedPreUtil.getString(setUp, "token");
        confirm();
        Activity login = AppDriver.follow(setUp);
        assertTrue(login instanceof LoginActivity);
        assertEquals("", SharedPreUtil.getString(setUp, "token"));
        assertTrue(main.isFinishing());
        synchronized (AppDriver.backend.state()) {
            // The backend no longer maps the old token to any user, so logging out also ends the
            // session on the server.
            assertEquals(null, AppDriver.backend.state().byToken(token));
        }
    }

    @Test
    public void aDeletedAccountIsGoneAndItsPhoneStartsANewOne() {
        State.User me = account(1);
        MainActivity main = AppDriver.signIn(me.phone);
        SetUpActivity setUp = fromOwnTab(main, R.id.setuprl);
        String token = SharedPreUtil.getString(setUp, "token");
        AppDriver.pastDoubleClick();
        setUp.findViewById(R.id.rl_logout).performClick();
        assertTrue(AppDriver.texts(setUp).contains("注销后已认证信息再不可用于注册其他账号"));
        confirm();
        // Deletion goes over the network, so the test waits until the app empties its stored
        // token, which marks the request as done.
        AppDriver.waitFor(() -> SharedPreUtil.getString(setUp, "token").equals(""));
        // Deleted, the account is signed out: the login screen opens and the main screen closes.
        assertTrue(AppDriver.follow(setUp) instanceof LoginActivity);
        assertTrue(main.isFinishing());
        synchronized (AppDriver.backend.state()) {
            assertTrue(me.deleted);
            assertEquals(null, AppDriver.backend.state().byToken(token));
        }
        // Started again, the app asks for a login; the same phone signs in to a new, unregistered
        // account: step two of registration.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = AppDriver.follow(splash);
        AppDriver.type(login, R.id.phone, me.phone);
        login.findViewById(R.id.sendvc).performClick();
        // The backend records the code it sent to this phone; the test waits for it and types that
        // same code.
        AppDriver.waitFor(() -> AppDriver.backend.lastCode(me.phone) != null);
        AppDriver.type(login, R.id.vc, AppDriver.backend.lastCode(me.phone));
        login.findViewById(R.id.login).performClick();
        // The deleted user keeps its deleted flag, and the phone now leads to registration step
        // two rather than to the old account.
        assertTrue(AppDriver.follow(login) instanceof RegistertwoActivity);
    }

    @Test
    public void anExpiredSessionAnsweredWithOk99ReturnsToLogin() {
        State.User me = account(1);
        MainActivity main = AppDriver.signIn(me.phone);
        synchronized (AppDriver.backend.state()) {
            // Removes every token that maps to this user, so the app's next request carries a
            // token the backend no longer knows.
            AppDriver.backend.state().tokens.values().removeIf(uid -> uid == me.uid);
        }
        Context app = RuntimeEnvironment.getApplication();
        // Pulling the user list at index 2 to refresh sends a request with the removed token.
        AppDriver.pull((SwipeRefreshLayout) AppDriver.userList(main, 2).getParent());
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent; getNextStartedActivity consumes
        // what it returns, so the first non-null one is stored there.
        AppDriver.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", SharedPreUtil.getString(app, "token"));
        assertTrue(main.isFinishing());
        // The screen's other requests are refused the same way: their answers come in within this
        // test, not while the next one signs in.
        answered();
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void aSessionTheBrokerNoLongerAuthorizesReturnsToLogin() throws Exception {
        State.User me = account(1);
        MainActivity main = AppDriver.signIn(me.phone);
        // The app must be subscribed before the broker drops it, or the refused reconnect would
        // not come from a live session.
        subscribed(me, main);
        // Requests from sign-in are drained first, so the only thing that leads to the login
        // screen is the broker's refusal.
        answered();
        // The broker drops the connection; the app connects again and is refused as not authorized.
        AppDriver.backend.endSessions(me.uid);
        Intent[] next = new Intent[1];
        AppDriver.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", SharedPreUtil.getString(main, "token"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRealNameFormPassesAndTheCertificationCentreShowsIt() throws Exception {
        State.User me = account(1);
        MainActivity main = AppDriver.signIn(me.phone);
        subscribed(me, main);
        // Subscription is awaited first, so that the real-name push sent after the form passes is
        // not lost before the app listens.
        AtTionActivity centre = fromOwnTab(main, R.id.atrl);
        assertTrue(AppDriver.texts(centre).contains("认证中心"));
        // An unverified account shows the go-verify label on the centre's row.
        assertEquals("去认证", ((TextView) centre.findViewById(R.id.real_is_auth)).getText().toString());
        AppDriver.pastDoubleClick();
        centre.findViewById(R.id.real_is_auth).performClick();
        RealnameActivity real = AppDriver.follow(centre);
        // Camera and storage are granted before the tap, so the form goes on to start the liveness
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        AppDriver.type(real, R.id.et_name, "张三");
        // Eighteen characters with a trailing X, the form of an ID number that the server accepts.
        AppDriver.type(real, R.id.et_card, "11010119900307123X");
        AppDriver.pastDoubleClick();
        real.findViewById(R.id.tv_auth).performClick();
        passLiveness(real);
        AppDriver.waitFor(() -> AppDriver.texts(real).contains("身份证号码：11010119900307123X"));
        assertTrue(AppDriver.texts(real).contains("真实姓名：张三"));
        assertEquals(View.GONE, real.findViewById(R.id.ll_edit).getVisibility());
        List<String> sent = AppDriver.backend.received("/api/call/apply_realname_auth");
        // The last apply request carries the liveness token, whose prefix here is "alive-", so the
        // form forwards what the liveness screen returned.
        assertTrue(sent.get(sent.size() - 1).contains("\"token\":\"alive-"));
        // The server's push of the new state reaches the centre, which shows it on return.
        AppDriver.waitFor(() -> SharedPreUtil.getString(real, "userinfo").contains("\"real_is_auth\":1"));
        real.finish();
        // The form is finished and the centre resumed by hand, which makes it refresh its row from
        // the stored userinfo.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(centre);
        assertEquals("已通过", ((TextView) centre.findViewById(R.id.real_is_auth)).getText().toString());
    }

    @Test
    public void realNameNeedsBothFieldsAndTheServerChecksTheIdNumber() {
        State.User me = account(1);
        MainActivity main = AppDriver.signIn(me.phone);
        AtTionActivity centre = fromOwnTab(main, R.id.atrl);
        AppDriver.pastDoubleClick();
        centre.findViewById(R.id.real_is_auth).performClick();
        RealnameActivity real = AppDriver.follow(centre);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        AppDriver.type(real, R.id.et_name, "张三");
        AppDriver.pastDoubleClick();
        real.findViewById(R.id.tv_auth).performClick();
        // With the card field empty the form only toasts and starts no liveness screen, so no
        // passLiveness call follows.
        assertEquals("请先确认身份信息", ShadowToast.getTextOfLatestToast());

        // Ten digits: the app lets it through to liveness, and the server rejects it.
        AppDriver.type(real, R.id.et_card, "1101011990");
        AppDriver.pastDoubleClick();
        real.findViewById(R.id.tv_auth).performClick();
        passLiveness(real);
        AppDriver.waitFor(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // The edit fields stay on screen after the rejection, and the backend leaves real_is_auth
        // at 0.
        assertEquals(View.VISIBLE, real.findViewById(R.id.ll_edit).getVisibility());
        synchronized (AppDriver.backend.state()) {
            assertEquals(0, me.real_is_auth);
        }
    }

    /** Waits until OkHttp has no request of the app's left; their answers are then handed to the main looper. */
    private static void answered() {
        OkHttpClient http = OkGo.getInstance().getOkHttpClient();
        // Both running and queued calls are counted; zero means OkGo's client has nothing in
        // flight and nothing waiting.
        AppDriver.waitFor(() -> http.dispatcher().runningCallsCount() + http.dispatcher().queuedCallsCount() == 0);
    }

    /** Opens the profile of a followed user from the 关注 tab of the main screen. */
    private static HomePageActivity profileOf(MainActivity main, int uid, String nickname) {
        AppDriver.followedRow(main, nickname).performClick();
        HomePageActivity profile = AppDriver.follow(main);
        // The page asks for the block status of exactly this uid; the test waits until the backend
        // has that body.
        AppDriver.waitFor(() -> AppDriver.backend.received("/api/user/black_status").contains("{\"to_uid\":" + uid + "}"));
        // The menu offers 拉黑 or 取消拉黑 by the black-status answer, so that answer is handled first.
        answered();
        // The menu acts on the user the page's detail answer holds.
        AppDriver.waitFor(() -> AppDriver.texts(profile).contains(nickname));
        return profile;
    }

    private static State.User following(int sex, int other) {
        State.User me = account(sex);
        synchronized (AppDriver.backend.state()) {
            // Adds the other uid to the follow set the state keeps for me.uid, so the followed tab
            // on the main screen lists that user.
            AppDriver.backend.state().set(AppDriver.backend.state().follows, me.uid).add(other);
        }
        return me;
    }

    /** Taps the profile's menu and one of its entries (拉黑/取消拉黑 or 举报). */
    private static void menu(HomePageActivity profile, int entry) {
        AppDriver.pastDoubleClick();
        profile.findViewById(R.id.other).performClick();
        AppDriver.pastDoubleClick();
        // The entry is searched in the latest dialog, which is the menu the tap on R.id.other just
        // opened.
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    @Test
    public void blocksAndUnblocksAUserFromTheProfile() {
        State.User me = following(1, 10002);
        HomePageActivity profile = profileOf(AppDriver.signIn(me.phone), 10002, "晓晴");
        menu(profile, R.id.lahei);
        // The toast arrives with the answer, so the test waits for it before checking the backend.
        AppDriver.waitFor(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (AppDriver.backend.state()) {
            assertTrue(AppDriver.backend.state().blocked(me.uid, 10002));
        }
        // The menu is opened and the same entry tapped a second time; after the block, that entry
        // unblocks.
        menu(profile, R.id.lahei);
        // The latest dialog is still the menu, and its entry now reads 取消拉黑, the label the block
        // status chooses.
        assertEquals("取消拉黑", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lahei)).getText().toString());
        AppDriver.waitFor(() -> "已从黑名单移除".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (AppDriver.backend.state()) {
            assertFalse(AppDriver.backend.state().blocked(me.uid, 10002));
        }
    }

    @Test
    public void reportsAUserWithAReasonAndText() {
        State.User me = following(1, 10003);
        HomePageActivity profile = profileOf(AppDriver.signIn(me.phone), 10003, "安琪");
        menu(profile, R.id.shangb);
        ReportActivity report = AppDriver.follow(profile);
        AppDriver.pastDoubleClick();
        // Submitting with no reason chosen only toasts, and sends nothing.
        report.findViewById(R.id.right).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        RecyclerView reasons = report.findViewById(R.id.recyclerview);
        // The reason at adapter position 1 is the one that appears as "type" in the stored report
        // below.
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Text of spaces alone counts as empty and is refused with its own toast.
        AppDriver.type(report, R.id.edit, "   ");
        AppDriver.pastDoubleClick();
        report.findViewById(R.id.right).performClick();
        assertEquals("请详细说明举报的理由", ShadowToast.getTextOfLatestToast());
        AppDriver.type(report, R.id.edit, "骗我充值");
        AppDriver.pastDoubleClick();
        report.findViewById(R.id.right).performClick();
        AppDriver.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful report closes the report screen.
        assertTrue(report.isFinishing());
        synchronized (AppDriver.backend.state()) {
            List<com.google.gson.JsonObject> reports = AppDriver.backend.state().reports;
            // The whole stored report is compared as JSON text, so the order and names of its four
            // fields are part of the check.
            assertEquals("{\"to_uid\":10003,\"type\":\"涉嫌诈骗\",\"content\":\"骗我充值\",\"from_uid\":" + me.uid + "}",
                    reports.get(reports.size() - 1).toString());
        }
    }

    @Test
    public void aWomanSwitchesAutoGreetingOnAndReachesItsPage() {
        State.User me = account(2);
        MainActivity main = AppDriver.signIn(me.phone);
        // The auto-greeting button appears for this sex 2 account with a complete profile.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_sp).getVisibility());
        main.findViewById(R.id.iv_sp).performClick();
        AppDriver.waitFor(() -> true);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Turning on the switch in the sheet sends is_auto_msg 1, and the backend then stores 1
        // for the user.
        sheet.findViewById(R.id.switch_sp).performClick();
        AppDriver.waitFor(() -> AppDriver.backend.received("/api/user/update_is_auto_msg").contains("{\"is_auto_msg\":1}"));
        synchronized (AppDriver.backend.state()) {
            assertEquals(1, me.is_auto_msg);
        }
        AppDriver.pastDoubleClick();
        sheet.findViewById(R.id.iv_go).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The page opens as a WebActivity with this relative url in its extras.
        assertEquals("/my/auto-chat-list/", page.getStringExtra("url"));
    }

    @After
    public void noRelease() {
        synchronized (AppDriver.backend.state()) {
            // The update tests set a release version; an empty one here means later sign-ins see
            // no newer release.
            AppDriver.backend.state().androidVersion = "";
        }
        // A static flag on the application, cleared so an update state set in one test does not
        // carry into the next.
        MyApplication.updateApp = false;
    }

    private static SetUpActivity settings(MainActivity main) {
        // The storage permission that the web pages and the start-up answer need is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        return fromOwnTab(main, R.id.setuprl);
    }

    @Test
    public void thePermissionsRowOpensTheSystemPageOfTheApp() {
        SetUpActivity setUp = settings(AppDriver.signIn(account(1).phone));
        AppDriver.pastDoubleClick();
        setUp.findViewById(R.id.permissions).performClick();
        Intent next = shadowOf(setUp).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The system page is opened for this app's own package through a package: URI.
        assertEquals("package:com.dalsaren.love.az", next.getDataString());
    }

    @Test
    public void aNewerVersionNamedAtStartUpShowsTheUpdateDialogAndTheVersionRowOffersIt() {
        synchronized (AppDriver.backend.state()) {
            // A version later than the one settings show, so the start-up answer names a release.
            AppDriver.backend.state().androidVersion = "1.3.5";
            AppDriver.backend.state().androidUrl = AppDriver.backend.url() + "/standin/app.apk";
        }
        // The main screen's start-up answer names the release.
        MainActivity main = AppDriver.signIn(account(1).phone);
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("有最新版本已发布"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens the download link through an ACTION_VIEW intent on the
        // application.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppDriver.backend.url() + "/standin/app.apk", store.getDataString());
        // The negative button closes the dialog, so settings can be opened next.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // Settings mark the version row, and a tap on it offers the update again.
        SetUpActivity again = fromOwnTab(main, R.id.setuprl);
        // The update mark on the version row shows that settings kept the release the start-up
        // answer named.
        assertEquals(View.VISIBLE, again.findViewById(R.id.update).getVisibility());
        AppDriver.pastDoubleClick();
        again.findViewById(R.id.rl_version).performClick();
        assertTrue(AppDriver.texts(again).contains("有最新版本已发布"));
    }

    @Test
    public void aNewerVersionWithFewerDigitsStillShowsTheUpdateDialog() {
        synchronized (AppDriver.backend.state()) {
            // "2.0" has two parts where the installed version has three; it must still count as
            // newer.
            AppDriver.backend.state().androidVersion = "2.0";
            AppDriver.backend.state().androidUrl = AppDriver.backend.url() + "/standin/app.apk";
        }
        MainActivity main = AppDriver.signIn(account(1).phone);
        AppDriver.waitFor(() -> AppDriver.texts(main).contains("有最新版本已发布"));
    }

    /**
     * Repeats what the server does until the screen shows its effect: the app subscribes to its
     * pushes once its connection is up, and what is pushed before that is lost.
     */
    private static void untilShown(Callable<?> serverSide, BooleanSupplier shown) throws Exception {
        // Up to 40 rounds, each one action followed by up to 25 idles of 20 ms of looper time plus
        // 20 ms of real sleep, so the loop gives up after about 20 seconds of sleep.
        for (int i = 0; i < 40 && !shown.getAsBoolean(); i++) {
            serverSide.call();
            for (int j = 0; j < 25 && !shown.getAsBoolean(); j++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
        }
        // Fails the test if the effect never showed in any round.
        assertTrue(shown.getAsBoolean());
    }

    /** Plays the server's part for an app-wide event, published on the account's topic. */
    private static void push(State.User to, String payload, BooleanSupplier shown) throws Exception {
        // The client id includes the uid, so tests pushing to different users get different ids;
        // MemoryPersistence keeps no files on disk.
        MqttClient server = new MqttClient("tcp://127.0.0.1:" + AppDriver.backend.mqttPort(), "server-" + to.uid, new MemoryPersistence());
        server.connect();
        try {
            untilShown(() -> {
                // Sent at QoS 0 and not retained, so a message published before the app subscribes
                // is dropped, which is why untilShown repeats it.
                server.publish("user/" + to.uid, payload.getBytes(StandardCharsets.UTF_8), 0, false);
                return null;
            }, shown);
        } finally {
            // Disconnected and closed even when the wait fails, so no server client stays
            // connected for the next test.
            server.disconnect();
            server.close();
        }
    }

    /** Waits until the app takes pushes: a new-dynamics push shows its dot on the main screen. */
    private static void subscribed(State.User me, MainActivity main) throws Exception {
        // A type 6 payload makes the dynamics dot visible; once it shows, the subscription is
        // known to be live.
        push(me, "{\"type\":6}", () -> main.findViewById(R.id.dynamicnoti).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aBroadcastBannerSlidesInAndAVipPurchaseAlsoCelebrates() throws Exception {
        State.User me = account(1);
        MainActivity main = AppDriver.signIn(me.phone);
        PopupWindow[] banner = new PopupWindow[1];
        push(me, "{\"type\":4,\"data\":{\"a_type\":5,\"icon\":\"icon/vip7.png\",\"nickname\":\"大鹏\","
                + "\"msg_content\":\"恭喜大鹏开通了公爵\"}}", () -> (banner[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        assertTrue(banner[0].isShowing());
        assertEquals("恭喜大鹏开通了公爵", ((TextView) banner[0].getContentView().findViewById(R.id.body)).getText().toString());
        Dialog celebration = ShadowDialog.getLatestDialog();
        assertTrue(celebration.isShowing());
        // The same message is shown both in the banner and in the celebration dialog's tips.
        assertEquals("恭喜大鹏开通了公爵", ((TextView) celebration.findViewById(R.id.tv_tips)).getText().toString());
        // The badge opens the VIP page.
        AppDriver.pastDoubleClick();
        celebration.findViewById(R.id.iv_vip).performClick();
        // Tapping the badge dismisses the celebration dialog.
        assertFalse(celebration.isShowing());
    }

    @Test
    public void aServerEventForcesRealNameAndLeavingIsLoggingOut() throws Exception {
        State.User me = account(1);
        MainActivity main = AppDriver.signIn(me.phone);
        push(me, "{\"type\":5,\"data\":1}", () -> AppDriver.texts(main).contains("请先通过实名认证"));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The real-name prompt cannot be dismissed by cancelling it.
        assertFalse(shadowOf(ask).isCancelable());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RealnameActivity real = AppDriver.follow(main);
        // The back key is consumed: onKeyDown returns true and the form does not finish.
        assertTrue(real.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(real.isFinishing());
        AppDriver.pastDoubleClick();
        // Only the form's own back view leads out, and it asks to log out.
        real.findViewById(R.id.back).performClick();
        assertTrue(AppDriver.texts(real).contains("是否退出账号"));
        confirm();
        assertTrue(AppDriver.follow(real) instanceof LoginActivity);
        assertEquals("", SharedPreUtil.getString(real, "token"));
    }

    @Test
    public void anAnsweredCallReportsItsDiagnosticsToTheServer() throws Exception {
        State.User me = account(1);
        // Gold is set before sign-in, so the account holds it when the call comes in.
        AppDriver.backend.setGold(me.uid, 1000);
        MainActivity main = AppDriver.signIn(me.phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        Intent[] call = new Intent[1];
        untilShown(() -> {
            // Any earlier call between the two users is hung up first, so each round's call_create
            // starts fresh.
            post(me.uid, "/api/call/call_refuse_handup", "{\"send_uid\":10001}");
            post(10001, "/api/call/call_create", "{\"to_uid\":" + me.uid + ",\"call_type\":\"1\"}");
            return null;
        }, () -> call[0] != null || (call[0] = shadowOf(main).getNextStartedActivity()) != null);
        try {
            VideoActivity video = Robolectric.buildActivity(VideoActivity.class, call[0]).setup().get();
            AppDriver.pastDoubleClick();
            video.findViewById(R.id.answer).performClick();
            // Each step of the call (room login, answer, publishing) is logged with the user's uid.
            AppDriver.waitFor(() -> AppDriver.backend.received("/sign/set_error_log").stream().anyMatch(log ->
                    log.contains("call_answer Success") && log.contains("\"uid\":" + me.uid)));
        } finally {
            // The call is ended even if the wait fails, so the backend is not left holding an open
            // call for later tests.
            post(me.uid, "/api/call/call_refuse_handup", "{\"send_uid\":10001}");
        }
    }

    @Test
    public void withoutANetworkTheAppAsksToConnectAndWebPagesSayItIsDown() {
        MainActivity main = AppDriver.signIn(account(1).phone);
        SharedPreUtil.put(main, "wwwroot", "wwwroot"); // the web bundle was unpacked on an earlier start
        // A null active network makes the app treat itself as offline.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppDriver.pull((SwipeRefreshLayout) AppDriver.userList(main, 2).getParent());
        assertTrue(AppDriver.texts(main).contains("请连接网络后尝试刷新"));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> true);
        // The positive button opens the wireless settings page.
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());

        SetUpActivity setUp = settings(main);
        AppDriver.pastDoubleClick();
        setUp.findViewById(R.id.block).performClick();
        assertEquals("网络连接不可用", ShadowToast.getTextOfLatestToast());
        // Offline, the tap only toasts and starts no screen.
        assertEquals(null, shadowOf(setUp).getNextStartedActivity());
    }

    @Test
    public void searchShowsVisitorsAndGuessesThenFindsAndFollowsAUser() throws Exception {
        State.User me = account(1);
        AppDriver.signIn(me.phone);
        // User 10004 views this account's detail page, which makes it a visitor the search screen
        // lists.
        post(10004, "/api/user/detail", "{\"look_uid\":" + me.uid + "}");
        synchronized (AppDriver.backend.state()) {
            // Following 10001 gives the search screen something to fill its second list.
            AppDriver.backend.state().set(AppDriver.backend.state().follows, me.uid).add(10001);
        }
        // Nothing in the app starts the search screen: it runs from its own intent.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView visitors = search.findViewById(R.id.recyclerview), guesses = search.findViewById(R.id.lickrv);
        // Both lists are filled by answers from the server, so the test waits for exactly one row
        // in each.
        AppDriver.waitFor(() -> visitors.getChildCount() == 1 && guesses.getChildCount() == 1);
        assertTrue(AppDriver.texts(visitors).contains("林夕"));

        AppDriver.type(search, R.id.edit, "没有这个人");
        // The search runs from the keyboard's search action, not from a button.
        search.<EditText>findViewById(R.id.edit).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitFor(() -> "无匹配用户".equals(ShadowToast.getTextOfLatestToast()));
        // With no match, the body of visitors and guesses stays visible.
        assertEquals(View.VISIBLE, search.findViewById(R.id.body).getVisibility());

        AppDriver.type(search, R.id.edit, "晓晴");
        search.<EditText>findViewById(R.id.edit).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.searchrv);
        // A match hides the body and fills the result list.
        AppDriver.waitFor(() -> search.findViewById(R.id.body).getVisibility() == View.GONE && found.getChildCount() > 0);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size());
        TextView follow = found.getChildAt(0).findViewById(R.id.follow);
        assertEquals("+关注", follow.getText().toString());
        AppDriver.pastDoubleClick();
        follow.performClick();
        // The row's label changes once the follow answer comes back, and the backend then holds
        // uid 10002 in this user's follow set.
        AppDriver.waitFor(() -> "已关注".equals(((TextView) found.getChildAt(0).findViewById(R.id.follow)).getText().toString()));
        synchronized (AppDriver.backend.state()) {
            assertTrue(AppDriver.backend.state().set(AppDriver.backend.state().follows, me.uid).contains(10002));
        }
    }

    @Test
    public void theAudioTestScreenRecordsAndPlaysBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Nothing in the app starts the test screen: it runs from its own intent.
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        test.findViewById(R.id.start).performClick();
        // Each step of the test screen toasts its own name when it runs.
        assertEquals("start", ShadowToast.getTextOfLatestToast());
        AppDriver.pastDoubleClick();
        test.findViewById(R.id.stop).performClick();
        assertEquals("stop", ShadowToast.getTextOfLatestToast());
        AppDriver.pastDoubleClick();
        test.findViewById(R.id.play).performClick();
        assertEquals("play", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsOfferQuickRepliesToAVerifiedWomanAndFamilyToAMember() {
        State.User me = account(2);
        synchronized (AppDriver.backend.state()) {
            // Both flags are set under the lock before sign-in, so the session starts from the
            // verified, family state.
            me.real_is_auth = 1;
            me.is_family = true;
        }
        SetUpActivity setUp = fromOwnTab(AppDriver.signIn(me.phone), R.id.setuprl);
        // A verified sex 2 account sees both rows that stay hidden in the first test.
        assertEquals(View.VISIBLE, setUp.findViewById(R.id.rl_cyy).getVisibility());
        assertEquals(View.VISIBLE, setUp.findViewById(R.id.rl_jzgl).getVisibility());
        AppDriver.pastDoubleClick();
        setUp.findViewById(R.id.rl_zxkf).performClick();
        Intent chat = shadowOf(setUp).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the backend's service account id; 0 is only the default if the extra
        // is missing.
        assertEquals(State.KEFU_ID, chat.getIntExtra("sendid", 0));
    }
}
