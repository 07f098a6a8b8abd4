/*
 * Drives the app's sign-in screens under Robolectric against the backend started by AppDriver,
 * checking the screens reached, toasts, stored preferences and the requests the backend records.
 * The helpers build on each other: openLogin accepts the splash consent dialog and follows to the
 * login screen, and logInAsNewUser then logs in with a fresh phone number and the code the backend
 * issued for it. Several tests begin from logInAsNewUser and go on through registration.
 */
package com.dalsaren.loveaz;

import static com.dalsaren.loveaz.AppDriver.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalsaren.love.az.Activity.UpDateUserActivity;
import com.dalsaren.loveaz.Activity.WebActivity;
import com.dalsaren.love.az.Activity.WebViewActivity;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.RegistertwoActivity;
import com.dalsaren.love.az.SplashActivity;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 to 9 of the sign-in area: policy pages, launch routing, phone and WeChat login, registration. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Counter behind newPhone, shared by every test in the class and never reset, so each number
     * handed out in one run differs from the ones before it.
     */
    private static int phones;

    /**
     * Runs once before any test in the class, so all tests talk to the same backend and its
     * recorded requests build up across tests.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppDriver.backend();
    }

    /**
     * Pads the counter to five digits after a six-digit prefix, giving an 11-digit number; the
     * first call returns 13700000001.
     */
    private static String newPhone() {
        return "137000" + String.format("%05d", ++phones);
    }

    /** Agrees on the splash and lands on the login screen, as a user does on a first start. */
    private static LoginActivity openLogin() {
        // Builds the splash, clicks the agree button of the latest dialog, then hands the splash
        // to AppDriver.follow, whose result is cast to LoginActivity by the return type.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        return AppDriver.follow(splash);
    }

    /**
     * Returns whatever screen follows the login, so callers cast it to the step they expect.
     */
    private static Activity logInAsNewUser() {
        LoginActivity login = openLogin();
        String phone = newPhone();
        AppDriver.type(login, R.id.phone, phone);
        login.findViewById(R.id.sendvc).performClick();
        // The code request runs asynchronously, so this polls until the backend has recorded a
        // code for this phone before reading it.
        AppDriver.waitFor(() -> AppDriver.backend.lastCode(phone) != null);
        AppDriver.type(login, R.id.vc, AppDriver.backend.lastCode(phone));
        login.findViewById(R.id.login).performClick();
        return AppDriver.follow(login);
    }

    @Test
    public void policyLinkOfTheConsentOpensItsPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Finds where the link text begins and clicks the ClickableSpan covering its first
        // character, the way a tap on that text would.
        int at = text.toString().indexOf("《用户协议》");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);

        WebViewActivity page = AppDriver.follow(splash);
        assertEquals("https://app.example/policy.html", page.getIntent().getStringExtra("url"));
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title_base)).getText().toString());
    }

    @Test
    public void launchRoutesByTheStoredSession() {
        Context app = RuntimeEnvironment.getApplication();
        // Each row is token, sign_type, sex in the stored userinfo, youth flag, and the screen
        // expected. Going up from the last row, which reaches MainActivity, each row changes a
        // single field, so each row shows which field sends the splash elsewhere.
        Object[][] cases = {
                {"", 0, 1, 0, LoginActivity.class},
                {"t", 1, 1, 0, RegistertwoActivity.class},
                {"t", 0, 2, 0, UpDateUserActivity.class},
                {"t", 0, 1, 1, WebActivity.class},
                {"t", 0, 1, 0, MainActivity.class},
        };
        for (Object[] c : cases) {
            // Written on each pass so this splash skips the first-start consent step that
            // openLogin clicks through.
            SharedPreUtil.put(app, "isFirstEnterApp", false);
            SharedPreUtil.put(app, "token", c[0]);
            SharedPreUtil.put(app, "sign_type", c[1]);
            SharedPreUtil.put(app, "userinfo", "{\"uid\":5,\"sex\":" + c[2] + ",\"is_user_info\":false}");
            SharedPreUtil.put(app, "youth", c[3]);
            SharedPreUtil.put(app, "wwwroot", "wwwroot");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Advances the main looper by a second so delayed work posted by the splash runs
            // before the started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(((Class<?>) c[4]).getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void phoneLoginOfANewAccountStoresTheSessionAndGoesToStepTwo() {
        Activity next = logInAsNewUser();

        Context app = RuntimeEnvironment.getApplication();
        assertTrue(next instanceof RegistertwoActivity);
        // A successful login stores a non-empty token and sign_type 1, and the stored MQTT host
        // points at the local machine.
        assertNotEquals("", SharedPreUtil.getString(app, "token"));
        assertEquals(1, SharedPreUtil.getInt(app, "sign_type"));
        assertTrue(SharedPreUtil.getString(app, "mqtt_host").startsWith("tcp://127.0.0.1:"));
    }

    @Test
    public void loginRefusesAnEmptyPhoneAndAWrongCode() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.sendvc).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        AppDriver.type(login, R.id.phone, phone);
        login.findViewById(R.id.sendvc).performClick();
        // The code's answer is in before the login's, so its toast does not cover the refusal's.
        AppDriver.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a code that is sure to differ from the one issued: 111111 if the real code is
        // 000000, otherwise 000000.
        String wrong = AppDriver.backend.lastCode(phone).equals("000000") ? "111111" : "000000";
        AppDriver.type(login, R.id.vc, wrong);
        login.findViewById(R.id.login).performClick();
        AppDriver.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Neither a new screen nor a stored token may follow a refused code.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SharedPreUtil.getString(RuntimeEnvironment.getApplication(), "token"));
    }

    @Test
    public void weChatLoginNeedsTheAppAndSignsInWithTheReturnedCode() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.wechaticon).performClick();
        // No WeChat client exists under Robolectric, so the icon only shows this toast and the
        // login goes on through a hand-made response.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // What WeChat hands back to the app's WXEntryActivity after the user agrees.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-" + newPhone();
        resp.state = "login";
        // Delivering the response to a fresh WXEntryActivity leads to the login screen starting
        // registration step two, checked by following the login activity.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);

        assertTrue(AppDriver.follow(login) instanceof RegistertwoActivity);
        // The first request the backend recorded on the WeChat login path must carry the code from
        // the response.
        assertTrue(AppDriver.backend.received("/sign/wxLogin").get(0).contains(resp.code));
    }

    @Test
    public void registrationOfAManNeedsAnAdultBirthdayAndOpensMain() {
        RegistertwoActivity step = (RegistertwoActivity) logInAsNewUser();
        step.findViewById(R.id.tv_submit).performClick();
        // Submitting before a gender is picked only shows a toast.
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());

        step.findViewById(R.id.iv_1).performClick();
        assertEquals(View.VISIBLE, step.findViewById(R.id.ll).getVisibility());
        TextView nickname = step.findViewById(R.id.et_nickname);
        String before = nickname.getText().toString();
        // Moves past the double-click window, so the click below is not dropped for following the
        // last one too closely.
        AppDriver.pastDoubleClick();
        step.findViewById(R.id.ll_ref_name).performClick();
        // The refresh fetches a new nickname asynchronously; the wait ends once the text differs
        // from the one shown before.
        AppDriver.waitFor(() -> !nickname.getText().toString().equals(before));

        AppDriver.pastDoubleClick();
        step.findViewById(R.id.ll_birthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker years = firstWheel(picker.getWindow().getDecorView());
        String[] shown = years.getDisplayedValues();
        // The last entry of the year wheel is the current year minus 18, so no younger birthday
        // can be picked.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 18) + "年", shown[years.getMaxValue()]);
        clickText(picker.getWindow().getDecorView(), "确定");
        // Confirming without scrolling keeps the picker's starting date, which this assertion
        // expects to fall in 2001.
        assertTrue(((TextView) step.findViewById(R.id.tv_birthday)).getText().toString().startsWith("2001-"));

        AppDriver.pastDoubleClick();
        step.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppDriver.follow(step) instanceof MainActivity);
        assertEquals(0, SharedPreUtil.getInt(RuntimeEnvironment.getApplication(), "sign_type"));
        // Takes the newest register request, since earlier tests may have registered too, and
        // checks that it sent sex 1.
        assertTrue(AppDriver.backend.received("/api/user/register").get(
                AppDriver.backend.received("/api/user/register").size() - 1).contains("\"sex\":1"));
    }

    @Test
    public void aNewWomanCompletesHerProfileBeforeEntering() throws Exception {
        RegistertwoActivity step = (RegistertwoActivity) logInAsNewUser();
        step.findViewById(R.id.iv_2).performClick();
        AppDriver.type(step, R.id.et_nickname, "小雨");
        step.findViewById(R.id.ll_birthday).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppDriver.pastDoubleClick();
        step.findViewById(R.id.tv_submit).performClick();
        // Registering as a woman leads to the profile editor with the register flag set instead of
        // to the main screen.
        UpDateUserActivity profile = AppDriver.follow(step);
        assertTrue(profile.getIntent().getBooleanExtra("register", false));
        // The title is set once the profile has loaded from the stand-in.
        AppDriver.waitFor(() -> "完善资料".equals(((TextView) profile.findViewById(R.id.tv_title_base)).getText().toString()));

        profile.findViewById(R.id.tv_submit).performClick();
        // The profile cannot be submitted without an avatar.
        assertEquals("请设置您的 头像", ShadowToast.getTextOfLatestToast());

        // The avatar: the picker hands back a photo, the clip screen hands back its square.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        AppDriver.pastDoubleClick();
        profile.findViewById(R.id.avatar).performClick();
        // The avatar click starts a picker; its intent is kept so the result below can be routed
        // back to it.
        Intent pick = shadowOf(profile).getNextStartedActivity();
        // Writes a 64 by 64 JPEG at quality 90 into the cache so the path returned below points at
        // a real image file.
        java.io.File photo = new java.io.File(profile.getCacheDir(), "me.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        // The picked path must be passed on to the clip screen under the "path" extra.
        Intent clip = shadowOf(profile).getNextStartedActivity();
        assertEquals(photo.getPath(), clip.getStringExtra("path"));
        shadowOf(profile).receiveResult(clip, Activity.RESULT_OK, new Intent().putExtra("filename", photo.getPath()));
        AppDriver.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));

        // Text rows use an edit dialog; each gets "小" plus the last digit of its resource id, for
        // example 小7 for an id ending in 7.
        int[] rows = {R.id.nicknamerl, R.id.signrl, R.id.jobrl, R.id.Specialtyrl, R.id.homerl};
        for (int row : rows) {
            // Clearing the toasts first makes each wait see a fresh "更新成功" rather than the one
            // left by the row before.
            ShadowToast.reset();
            AppDriver.pastDoubleClick();
            profile.findViewById(row).performClick();
            Dialog edit = ShadowDialog.getLatestDialog();
            ((TextView) edit.findViewById(R.id.text_notice)).setText("小" + row % 10);
            edit.findViewById(R.id.tv_submit).performClick();
            AppDriver.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        for (int row : new int[]{R.id.heightrl, R.id.weightrl}) {
            ShadowToast.reset();
            AppDriver.pastDoubleClick();
            profile.findViewById(row).performClick();
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            AppDriver.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        // The height wheel's default, confirmed unchanged above, is shown as 175cm.
        assertEquals("175cm", ((TextView) profile.findViewById(R.id.height)).getText().toString());

        AppDriver.pastDoubleClick();
        profile.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppDriver.follow(profile) instanceof MainActivity);
    }

    /**
     * Searches depth first and returns the first NumberPicker met in child order, or null when the
     * tree has none.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberPicker found = firstWheel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
