/*
 * Drives the app under Robolectric against the in-process backend held by AppDriver, to check
 * sending gifts, diamond balances, top-up orders, pay methods and VIP privilege switches from end
 * to end. Each test seeds accounts by changing the backend's shared State while holding its
 * monitor. It then signs in through AppDriver, waits where needed until pushes reach the app, taps
 * through the screens, and asserts on both the views and what the backend received or published.
 * Tests count the requests already received on a path before acting, then wait until the count
 * grows, so they read only entries their own action caused. Backend state is kept across tests,
 * which is why several tests make a fresh user with newMan.
 */
package com.dalsaren.loveaz;

import static com.dalsaren.loveaz.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsaren.backend.State;
import com.dalsaren.love.az.Activity.MyGlodActivity;
import com.dalsaren.love.az.Activity.PayActivity;
import com.dalsaren.love.az.Activity.PrivilegeActivity;
import com.dalsaren.love.az.Activity.TransRechargeActivity;
import com.dalsaren.love.az.Activity.VideoActivity;
import com.dalsaren.love.az.Activity.VipCenterActivity;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.DiaLog.GiftDiaLog;
import com.dalsaren.love.az.Fragment.MyFragment;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.VIew.SwitchButton;
import com.dalsaren.loveaz.Activity.ChatActivity;
import com.dalsaren.loveaz.Activity.DWebActivity;
import com.dalsaren.loveaz.Activity.WebActivity;
import com.opensource.svgaplayer.SVGAImageView;
import com.ycbjie.webviewlib.view.X5WebView;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Gifts, diamonds, payment and VIP, each reached from the launcher by signing in as a
 * seeded account of the stand-in (10005 阿杰: a VIP man; 10006 大鹏: a man without VIP; 10001
 * 小雨: a woman) or as a new man of the test's own. Payment stand-ins answer unpaid; only
 * Backend.markPaid, called here, pays.
 * The screen is a phone's (360 x 780 dp), so that the chat's message list gets room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class GiftsPaymentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before any test in the class; every test then reads the same AppDriver.backend
        // and its state, so data left by one test is visible to the next.
        AppDriver.backend();
    }

    @Test
    public void aGiftSentInAnOpenChatIsPaidPlayedAndShownToTheOtherUser() throws Exception {
        // 500 diamonds and is_pay 1, so a gift is affordable and no recharge offer gets in the
        // way.
        int me = newMan(500, 1);
        ChatActivity chat = openChat(me, 10001, "小雨");
        GridView grid = giftGrid(chat);
        // Earlier tests also sent gifts, so the wait below compares against this count instead of
        // checking that any request exists.
        int sent = AppDriver.backend.received("/api/live_gift/send_live_gift").size();
        sendGift(grid, 0);
        AppDriver.waitFor(() -> AppDriver.backend.received("/api/live_gift/send_live_gift").size() > sent);
        // The first gift in the grid costs one diamond here: 500 before, 499 after.
        assertEquals(499, gold(me));
        SVGAImageView svga = chat.findViewById(R.id.svga);
        // Waits first for the animation to start and later for it to stop, so the gift is known to
        // have played in full and not merely been queued.
        AppDriver.waitFor(svga::isAnimating);
        AppDriver.waitFor(() -> AppDriver.texts(chat.findViewById(R.id.recycler_view)).contains("送出一个玫瑰"));
        AppDriver.waitFor(() -> !svga.isAnimating());

        // The other user's chat gets it as a gift message (type 6) on her topic.
        String pushed = AppDriver.backend.published("user/10001").stream().filter(m -> m.contains("\\\"title\\\":\\\"玫瑰"))
                .reduce("", (a, b) -> b);
        // The stream above keeps the last published message whose nested JSON title starts with
        // the gift's name; the escaped quotes match JSON carried as a string inside the payload.
        // An empty result fails here and prints the payload.
        assertTrue(pushed, pushed.contains("\"msg_type\":6") && pushed.contains("\"send_uid\":" + me));
    }

    @Test
    public void theOtherUsersChatShowsTheGift() throws Exception {
        int him = newMan(500, 1);
        // The gift is posted straight to the backend as the new man, so the UI under test is only
        // the receiver's chat.
        post(him, "/api/live_gift/send_live_gift",
                "{\"to_uid\":\"10001\",\"gift_id\":1,\"room_id\":0,\"gift_type\":1,\"gift_num\":1,\"pack_id\":0}");
        // The receiver is a seeded account, whose pushes an earlier test's client may take, so
        // live is false and the chat must show the gift without relying on a push.
        ChatActivity chat = openChat(10001, him, "男" + him, false);
        AppDriver.waitFor(() -> AppDriver.texts(chat.findViewById(R.id.recycler_view)).contains("送出一个玫瑰"));
    }

    @Test
    public void aGiftSentInACallIsPaidAndPlaysInTheRoom() throws Exception {
        int me = newMan(500, 1);
        // newMan stored the phone as "139" plus the uid, so this signs in as that user.
        MainActivity main = AppDriver.signIn("139" + me);
        subscribed(main, me);
        // The count of error logs taken now lets the wait below find the log line about this
        // call's room among logs from earlier tests.
        int logs = AppDriver.backend.received("/sign/set_error_log").size();
        post(10001, "/api/call/call_create", "{\"to_uid\":" + me + ",\"call_type\":\"1\"}");
        // The call push starts the ringing screen; its intent carries the room id that later
        // checks match against the room's topic.
        Intent ringing = AppDriver.started(main);
        int room = ringing.getIntExtra("roomid", 0);
        VideoActivity call = Robolectric.buildActivity(VideoActivity.class, ringing).setup().get();
        // The user allows the camera, microphone and storage when asked.
        shadowOf(call.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.pastDoubleClick();
        call.findViewById(R.id.answer).performClick();
        // In the room, the call screen subscribes to the room's topic (and logs so).
        AppDriver.waitFor(() -> AppDriver.backend.received("/sign/set_error_log").stream().skip(logs)
                .anyMatch(log -> log.contains("mRoomID:" + room)));
        AppDriver.waitFor(() -> true);

        GridView grid = giftGrid(call);
        // Read after answering, so it already excludes the charge for the call's first minute;
        // each gift is counted from this value.
        int before = gold(me); // less the call's first minute
        SVGAImageView svga = call.findViewById(R.id.svga);
        // The room's topic is subscribed asynchronously; a gift sent before that plays nowhere.
        int sent = 0;
        // Sends up to five gifts until one plays. Each pass waits for the server balance to drop
        // by the number sent, for example before 480 and two gifts sent means waiting for 478,
        // then allows five seconds for the animation.
        while (!svga.isAnimating() && sent < 5) {
            sendGift(grid, 0);
            // The lambda needs a value that does not change, so the running count is copied here.
            int gifts = ++sent;
            AppDriver.waitFor(() -> gold(me) == before - gifts);
            within(5000, svga::isAnimating);
        }
        AppDriver.waitFor(() -> !svga.isAnimating());
        // Everything published on the room's topic, joined into one string; the gift must appear
        // there as subtype 3.
        String shown = AppDriver.backend.published("room/" + room).toString();
        assertTrue(shown, shown.contains("玫瑰") && shown.contains("\"subtype\":3"));
        // Ends the call from the caller's side with the room id, so the server does not keep it
        // open.
        post(10001, "/api/call/call_refuse", "{\"room_id\":" + room + "}");
    }

    @Test
    public void aBackpackGiftIsSentFromThePackAndLeavesTheBalance() throws Exception {
        // The seeded account gets 500 diamonds and is_pay 1, whatever earlier tests left.
        account(10005, 500, 1);
        State.Pack pack;
        // The backend answers requests on its own threads, so backpack changes are made while
        // holding the state's monitor.
        synchronized (AppDriver.backend.state()) {
            // The test keeps this Pack object; the assertions further down read its gift_num after
            // the app has sent from it.
            pack = AppDriver.backend.state().backpack.get(10005).get(0);
            pack.gift_num = 3;
        }
        ChatActivity chat = openChat(10005, 10001, "小雨", false);
        giftGrid(chat);
        Dialog dialog = gifts(chat).getDialog();
        ((ViewGroup) dialog.findViewById(R.id.tablayout)).getChildAt(1).performClick();
        // On the backpack tab the gift button is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.gift).getVisibility());
        ViewPager pages = dialog.findViewById(R.id.vp_back_page);
        AppDriver.waitFor(() -> pages.getChildCount() > 0);
        GridView grid = pages.getChildAt(0).findViewById(R.id.gv_gift_list);
        // Backpack cells show name, "X" and count, so 3 seeded items read as X3 and drop to X2
        // after one send.
        AppDriver.waitFor(() -> AppDriver.texts(grid).contains("棒棒糖X3"));
        int sent = AppDriver.backend.received("/api/live_gift/send_live_gift").size();
        sendGift(grid, 0);
        AppDriver.waitFor(() -> AppDriver.texts(grid).contains("棒棒糖X2"));
        // Index sent is the first request received after the snapshot, which is the one this tap
        // caused.
        String body = AppDriver.backend.received("/api/live_gift/send_live_gift").get(sent);
        // A backpack send carries gift_type 2, the pack's id, the gift's id and room 0, which is
        // how a chat differs from a call room.
        assertTrue(body, body.contains("\"gift_type\":2") && body.contains("\"pack_id\":" + pack.pack_id)
                && body.contains("\"gift_id\":2") && body.contains("\"room_id\":0"));
        assertEquals(2, pack.gift_num);
        // Backpack gifts leave the diamond balance at 500.
        assertEquals(500, gold(10005));
        // The dialog's top-up link leads to the diamonds screen.
        AppDriver.pastDoubleClick();
        dialog.findViewById(R.id.tv_recharge).performClick();
        // The top-up link only starts MyGlodActivity; the test checks the intent and does not
        // build that screen.
        assertEquals(MyGlodActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGiftDearerThanTheBalanceOffersTheFirstRechargeAndOnlyAPaidOrderRaisesTheBalance() throws Exception {
        // No diamonds and is_pay 0: a user who has never paid gets the first-recharge offer, while
        // is_pay 1 in the next test gets the balance sheet.
        int me = newMan(0, 0);
        ChatActivity chat = openChat(me, 10001, "小雨");
        GridView grid = giftGrid(chat);
        sendGift(grid, 0);
        // The offer is recognised by its tv_fjb view, since dialogs are told apart here only by
        // the views they contain.
        AppDriver.waitFor(() -> shown(R.id.tv_fjb) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("60", text(offer, R.id.tv_fjb));
        assertEquals("6.0元", text(offer, R.id.tv_fjb2));
        assertEquals("980", text(offer, R.id.tv_thjb));

        // Counted now, so get(orders) below reads the order this tap creates.
        int orders = AppDriver.backend.received("/api/pay/order").size();
        AppDriver.pastDoubleClick();
        offer.findViewById(R.id.Recharge).performClick();
        DWebActivity page = AppDriver.follow(chat);
        // Type 1 with goods 1 is the package the offer shows, 60 diamonds for 6.0.
        assertEquals("{\"type\":\"1\",\"goods_id\":\"1\"}", AppDriver.backend.received("/api/pay/order").get(orders));
        State.Order order = lastOrder(me);
        // The web page loads the backend's pay URL for exactly this order.
        assertEquals(AppDriver.backend.url() + "/standin/pay?order=" + order.id,
                ((X5WebView) page.findViewById(R.id.webView)).getUrl());
        assertFalse(offer.isShowing());
        // Leaving the page without paying must leave the order unpaid and the balance at 0, both
        // on the server and in the still-open gift dialog.
        page.onBackPressed();
        assertEquals("unpaid", order.status);
        assertEquals(0, gold(me));
        TextView balance = gifts(chat).getDialog().findViewById(R.id.live_gold);
        assertEquals("0", balance.getText().toString());

        // Only marking the order paid on the server raises the balance; the dialog then shows 0 +
        // 60 = 60.
        AppDriver.backend.markPaid(order.id);
        AppDriver.waitFor(() -> balance.getText().toString().equals("60"));
    }

    @Test
    public void aPayingUserShortOfDiamondsGetsTheBalanceSheet() throws Exception {
        int me = newMan(0, 1);
        ChatActivity chat = openChat(me, 10001, "小雨");
        sendGift(giftGrid(chat), 0);
        // A user who has paid before (is_pay 1) is recognised by the ye balance view instead of
        // the first-recharge offer.
        AppDriver.waitFor(() -> shown(R.id.ye) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("0", text(sheet, R.id.ye));
        String packages = AppDriver.texts(sheet.findViewById(R.id.recyclerView));
        // The sheet lists packages from 60 up to 1980.
        assertTrue(packages, packages.contains("60") && packages.contains("1980"));
        assertEquals(0, gold(me));
    }

    @Test
    public void answeringACallWithoutDiamondsOpensTheTopUpInsteadAndClosesWithIt() throws Exception {
        int me = newMan(0, 0);
        MainActivity main = AppDriver.signIn("139" + me);
        subscribed(main, me);
        post(10001, "/api/call/call_create", "{\"to_uid\":" + me + ",\"call_type\":\"1\"}");
        Intent call = AppDriver.started(main);
        // record_type 2 is what this incoming call carries for a user with no diamonds.
        assertEquals(2, call.getIntExtra("record_type", 0));
        VideoActivity ringing = Robolectric.buildActivity(VideoActivity.class, call).setup().get();
        int answers = AppDriver.backend.received("/api/call/call_answer").size();
        AppDriver.pastDoubleClick();
        // Answering without diamonds starts the top-up screen instead of joining.
        ringing.findViewById(R.id.answer).performClick();
        ActivityController<TransRechargeActivity> topUp = Robolectric.buildActivity(TransRechargeActivity.class,
                shadowOf(ringing).getNextStartedActivity()).setup();
        // The ringing screen closes and no call_answer request reaches the server.
        assertTrue(ringing.isFinishing());
        assertEquals(answers, AppDriver.backend.received("/api/call/call_answer").size());
        AppDriver.waitFor(() -> shown(R.id.tv_fjb) != null);
        // Dismissing the first-recharge offer inside the top-up screen must close that screen too.
        ShadowDialog.getLatestDialog().dismiss();
        AppDriver.waitFor(() -> topUp.get().isFinishing());
        // Hangs the call up on the server so it is not left ringing.
        post(me, "/api/call/call_refuse_handup", "{\"send_uid\":10001}");
    }

    @Test
    public void theOwnTabShowsTheBalanceAndPackagesAndABoughtPackageIsCreditedOnlyWhenPaid() throws Exception {
        // 100 diamonds and is_pay 1, so the diamonds screen shows a balance that the purchase must
        // raise.
        int me = newMan(100, 1);
        MainActivity main = AppDriver.signIn("139" + me);
        subscribed(main, me);
        MyGlodActivity diamonds = ownRow(main, R.id.myglod);
        // Packages load asynchronously; 1980 is the last one seen in these tests.
        AppDriver.waitFor(() -> AppDriver.texts(diamonds).contains("1980"));
        TextView balance = diamonds.findViewById(R.id.tv_glod);
        assertEquals("100", balance.getText().toString());
        RecyclerView packages = diamonds.findViewById(R.id.recyclerView);
        // Position 1 is the second package, goods_id 2: 300 diamonds for 30.0.
        packages.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.pastDoubleClick();
        diamonds.findViewById(R.id.tv_pay).performClick();
        PayActivity pay = AppDriver.follow(diamonds);
        String shown = AppDriver.texts(pay.getWindow().getDecorView());
        assertTrue(shown, shown.contains("您将获得300钻石\n30.0") && shown.contains("微信支付") && shown.contains("支付宝"));

        int orders = AppDriver.backend.received("/api/pay/order").size();
        AppDriver.pastDoubleClick();
        pay.findViewById(R.id.tv_pay).performClick();
        DWebActivity page = AppDriver.follow(pay);
        assertEquals("{\"type\":\"1\",\"goods_id\":\"2\"}", AppDriver.backend.received("/api/pay/order").get(orders));
        State.Order order = lastOrder(me);
        assertEquals(AppDriver.backend.url() + "/standin/pay?order=" + order.id, ((X5WebView) page.findViewById(R.id.webView)).getUrl());
        assertEquals("unpaid", order.status);
        assertEquals(100, gold(me));
        // While the order is unpaid, the open diamonds screen still shows the old balance.
        assertEquals("100", balance.getText().toString());

        AppDriver.backend.markPaid(order.id);
        // Marking the order paid gives 100 + 300 = 400.
        AppDriver.waitFor(() -> balance.getText().toString().equals("400"));
    }

    @Test
    public void eachPayMethodTakesTheOrderToItsPayerAndComesBackUnpaid() throws Exception {
        // Resets the seeded account to 100 diamonds and is_pay 1, since other tests also use it.
        account(10005, 100, 1);
        MainActivity main = AppDriver.signIn("13800130005");
        MyGlodActivity diamonds = ownRow(main, R.id.myglod);
        AppDriver.waitFor(() -> AppDriver.texts(diamonds).contains("1980"));
        AppDriver.pastDoubleClick();
        diamonds.findViewById(R.id.tv_pay).performClick();
        // PayActivity is built by hand from the started intent, so the test drives its lifecycle
        // itself further down.
        Intent toPay = shadowOf(diamonds).getNextStartedActivity();
        ActivityController<PayActivity> payScreen = Robolectric.buildActivity(PayActivity.class, toPay).setup();
        PayActivity pay = payScreen.get();
        RecyclerView methods = pay.findViewById(R.id.recyclerView);
        // WeChat app pay, chinaums WeChat and chinaums Alipay: no payment app is on this device,
        // so each says so and nothing is paid.
        String[] said = {null, null, "您还没有安装微信", null, "您还没有安装微信", "您还没有安装支付宝"};
        for (int method : new int[]{2, 4, 5}) {
            payWith(pay, methods, method);
            // The order type is the list position plus one, for example position 4 sends type "5".
            assertEquals("{\"type\":\"" + (method + 1) + "\",\"goods_id\":\"1\"}", lastRequest("/api/pay/order"));
            AppDriver.waitFor(() -> said[method].equals(ShadowToast.getTextOfLatestToast()));
            // Clears the latest toast so the next pass cannot match the previous method's message.
            ShadowToast.reset();
            assertEquals("unpaid", lastOrder(10005).status);
        }
        // Paying stored the app id returned with the order under the wxAppId key.
        assertEquals("wxstandin", SharedPreUtil.getString(pay, "wxAppId"));
        // H5: the pay page in DWebActivity; coming back closes the pay screen.
        payWith(pay, methods, 0);
        // Position 0 opens the pay page in DWebActivity.
        assertEquals(DWebActivity.class.getName(), AppDriver.started(pay).getComponent().getClassName());
        // Stepping the screen through stop and restart stands for coming back from the page, which
        // must make the pay screen finish.
        payScreen.pause().stop().restart().start().resume();
        assertTrue(pay.isFinishing());
        assertEquals("unpaid", lastOrder(10005).status);
        assertEquals(100, gold(10005));
        // The diamonds screen behind it still shows 100.
        assertEquals("100", ((TextView) diamonds.findViewById(R.id.tv_glod)).getText().toString());
    }

    @Test
    public void theOwnTabOpensTheVipCentreAndTheVipPage() throws Exception {
        MainActivity main = AppDriver.signIn("13800130005");
        VipCenterActivity vip = ownRow(main, R.id.vipgoto);
        // The VIP centre shows the seeded account's nickname.
        assertEquals("阿杰", ((TextView) vip.findViewById(R.id.vipname)).getText().toString());
        vip.finish();
        // The page opens on the web bundle that the start-up init unpacks.
        AppDriver.waitFor(() -> !SharedPreUtil.getString(main, "wwwroot").isEmpty());
        Intent page = ownRowIntent(main, R.id.mynoblerl);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The page gets a relative url; the bundle's root is kept separately under wwwroot.
        assertEquals("/my/vip/", page.getStringExtra("url"));
    }

    @Test
    public void aVipTogglesThePrivilegesOnTheServerAndSeesThemAfterReopening() throws Exception {
        // Starts from all switches off and video_status 1, whatever earlier runs left.
        privilegesOff(10005);
        MainActivity main = AppDriver.signIn("13800130005");
        PrivilegeActivity screen = ownRow(main, R.id.privilege);
        // Each switch must start off; one tap turns it on and sends the change to the server.
        for (int id : SWITCHES) {
            assertFalse(((SwitchButton) screen.findViewById(id)).isChecked());
            screen.findViewById(id).performClick();
        }
        // The screen opens again on the profile that the app cached from the answers.
        AppDriver.waitFor(() -> privileges(10005).equals("1 1 1 3") && cachedPrivileges(main).equals("1 1 1 3"));
        screen.finish();

        // Reopened after finishing, the screen must read the cached profile and show every switch
        // on.
        PrivilegeActivity again = ownRow(main, R.id.privilege);
        for (int id : SWITCHES) {
            assertTrue(((SwitchButton) again.findViewById(id)).isChecked());
        }
        // Turning these two off gives "0 1 1 1": whswitch maps to is_trace and wrswitch takes
        // video_status from 3 back to 1.
        again.findViewById(R.id.wrswitch).performClick();
        again.findViewById(R.id.whswitch).performClick();
        AppDriver.waitFor(() -> privileges(10005).equals("0 1 1 1"));
    }

    @Test
    public void withoutVipASwitchFallsBackAndTheVipOfferOpens() throws Exception {
        privilegesOff(10006);
        MainActivity main = AppDriver.signIn("13800130006");
        PrivilegeActivity screen = ownRow(main, R.id.privilege);
        SwitchButton hide = screen.findViewById(R.id.whswitch);
        // Counted now, to prove below that exactly one set_trace request was sent.
        int sent = AppDriver.backend.received("/api/user/set_trace").size();
        hide.performClick();
        AppDriver.waitFor(() -> shown(R.id.lookgztq) != null);
        // Without VIP the request still goes out, but the switch falls back to off and the server
        // keeps "0 0 0 1".
        assertFalse(hide.isChecked());
        assertEquals(sent + 1, AppDriver.backend.received("/api/user/set_trace").size());
        assertEquals("0 0 0 1", privileges(10006));
        // Exclusive customer service is for VIP level 7 only: the same offer.
        ShadowDialog.getLatestDialog().dismiss();
        AppDriver.pastDoubleClick();
        screen.findViewById(R.id.zskf).performClick();
        // The customer-service row shows the same VIP offer dialog.
        assertTrue(shown(R.id.lookgztq) != null);
    }

    // ---------------------------------------------------------------- helpers

    private static final int[] SWITCHES = {R.id.whswitch, R.id.ysswitch, R.id.ppswitch, R.id.wrswitch};

    /** Turns the account's privileges off on the server (video_status 1: calls welcome). */
    private static void privilegesOff(int uid) {
        // Done while holding the state's monitor, because the backend's request threads read these
        // fields.
        synchronized (AppDriver.backend.state()) {
            State.User u = AppDriver.backend.state().user(uid);
            u.is_trace = 0;
            u.is_secret = 0;
            u.is_screen = 0;
            u.video_status = 1;
        }
    }

    /** The server's is_trace, is_secret, is_screen and video_status of the account. */
    private static String privileges(int uid) {
        synchronized (AppDriver.backend.state()) {
            State.User u = AppDriver.backend.state().user(uid);
            // Space-separated in the field order shown, so tests compare one string such as "1 1 1
            // 3".
            return u.is_trace + " " + u.is_secret + " " + u.is_screen + " " + u.video_status;
        }
    }

    /** The same, as the app's cached profile holds them. */
    private static String cachedPrivileges(MainActivity main) {
        // Reads the profile that the app caches in its preferences under userinfo.
        UserInfo u = SharedPreUtil.getObject(main, "userinfo", UserInfo.class);
        return u.getIs_trace() + " " + u.getIs_secret() + " " + u.getIs_screen() + " " + u.getVideo_status();
    }

    /** Opens the own tab, taps one of its rows and returns the screen it opens. */
    private static <T extends android.app.Activity> T ownRow(MainActivity main, int row) {
        Intent next = ownRowIntent(main, row);
        try {
            // Builds whatever activity class the intent names; the unchecked cast to T leaves the
            // type to the caller.
            return (T) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(android.app.Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            // A started class that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    /** Opens the own tab, taps one of its rows and returns what it starts. */
    private static Intent ownRowIntent(MainActivity main, int row) {
        // mycl switches the main screen to its own tab, which hosts MyFragment.
        main.findViewById(R.id.mycl).performClick();
        AppDriver.waitFor(() -> true);
        // The row is searched in every MyFragment the fragment manager holds.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                AppDriver.pastDoubleClick();
                f.getView().findViewById(row).performClick();
            }
        }
        // Returns the intent of the activity the tap started.
        return AppDriver.started(main);
    }

    /** Picks a pay method on the pay screen and pays; returns once the order reached the server (not its answer). */
    private static void payWith(PayActivity pay, RecyclerView methods, int method) {
        // The row may lie off screen; scrolling and waiting for its holder make sure there is a
        // view to click.
        methods.scrollToPosition(method);
        AppDriver.waitFor(() -> methods.findViewHolderForAdapterPosition(method) != null);
        methods.findViewHolderForAdapterPosition(method).itemView.performClick();
        // Counted before the tap, so the wait ends only on this tap's order.
        int orders = AppDriver.backend.received("/api/pay/order").size();
        AppDriver.pastDoubleClick();
        pay.findViewById(R.id.tv_pay).performClick();
        AppDriver.waitFor(() -> AppDriver.backend.received("/api/pay/order").size() > orders);
    }

    private static String lastRequest(String path) {
        List<String> all = AppDriver.backend.received(path);
        // Returns the newest request on the path; with none, the get call throws and the test
        // fails.
        return all.get(all.size() - 1);
    }

    /**
     * A man of his own (phone 139 + uid): tests that wait for pushes use one, as an earlier
     * test's MQTT client, still connected under a seeded account's client id, may take them.
     */
    private static int newMan(int gold, int isPay) {
        // Holding the monitor keeps the backend from reading a half-filled user.
        synchronized (AppDriver.backend.state()) {
            State.User u = AppDriver.backend.state().newUser();
            u.registered = true;
            u.sex = 1;
            u.nickname = "男" + u.uid;
            u.birthday = "1990-01-01";
            u.live_gold = gold;
            u.is_pay = isPay;
            // The sign-in helpers use this phone, "139" followed by the uid.
            u.phone = "139" + u.uid;
            return u.uid;
        }
    }

    private static void account(int uid, int gold, int isPay) {
        synchronized (AppDriver.backend.state()) {
            // is_pay is set while holding the lock; the balance goes through setGold, which tests
            // elsewhere use to make the backend push a change.
            AppDriver.backend.state().user(uid).is_pay = isPay;
        }
        AppDriver.backend.setGold(uid, gold);
    }

    private static State.Order lastOrder(int uid) {
        synchronized (AppDriver.backend.state()) {
            State.Order last = null;
            // Keeps the last matching order in the map's iteration order, or null if the user has
            // none.
            for (State.Order o : AppDriver.backend.state().orders.values()) {
                if (o.uid == uid) {
                    last = o;
                }
            }
            return last;
        }
    }

    /** The dialog on top when it shows the view with this id, else null. */
    private static Dialog shown(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a dialog that is showing and contains the id counts, so a dismissed earlier dialog
        // never matches.
        return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int gold(int uid) {
        synchronized (AppDriver.backend.state()) {
            // Reads the server's balance, not what the app shows.
            return AppDriver.backend.state().user(uid).live_gold;
        }
    }

    /**
     * Signs in, waits until pushes reach the app (a gold push lands in the cached profile), then
     * opens the chat with the other user from the followed list's chat button.
     */
    private static ChatActivity openChat(int me, int other, String nickname) throws Exception {
        return openChat(me, other, nickname, true);
    }

    /** As above; live says whether the test waits for pushes to reach the app first. */
    private static ChatActivity openChat(int me, int other, String nickname, boolean live) throws Exception {
        String phone;
        synchronized (AppDriver.backend.state()) {
            State st = AppDriver.backend.state();
            // Makes the other user appear in the followed list and records the me:other pair in
            // flirted before sign-in loads them.
            st.set(st.follows, me).add(other);
            st.flirted.add(me + ":" + other);
            phone = st.user(me).phone;
        }
        MainActivity main = AppDriver.signIn(phone);
        if (live) {
            // Waits for pushes only when asked; the tests that sign in as seeded accounts pass
            // false.
            subscribed(main, me);
        }
        // Opens the chat through the private-chat button on the followed user's row.
        AppDriver.followedRow(main, nickname).findViewById(R.id.siliao).performClick();
        return AppDriver.follow(main);
    }

    /**
     * The client subscribes once connected; a changed balance is pushed until it reaches the
     * app's cached profile, then the balance is set back.
     */
    private static void subscribed(MainActivity main, int uid) throws InterruptedException {
        // Probe: each try raises the balance by one and allows two seconds for the push to reach
        // the cache, for example 500 becomes 501. On success it is set back to 500 and the test
        // waits for the cache to follow. Twenty tries give up after about 40 seconds.
        int gold = gold(uid);
        for (int i = 0; i < 20; i++) {
            AppDriver.backend.setGold(uid, gold + 1);
            if (within(2000, () -> cachedGold(main) == gold + 1)) {
                AppDriver.backend.setGold(uid, gold);
                AppDriver.waitFor(() -> cachedGold(main) == gold);
                return;
            }
        }
        throw new AssertionError("no push reached the app");
    }

    /** Runs the main looper for at most ms milliseconds, until cond holds. */
    private static boolean within(long ms, BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // Advances the main looper by 20 ms of looper time so posted work runs, then sleeps 20
            // ms of real time so background threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static int cachedGold(MainActivity main) {
        UserInfo info = SharedPreUtil.getObject(main, "userinfo", UserInfo.class);
        // -1 when nothing is cached yet, which never equals a real balance in the probe above.
        return info == null ? -1 : info.getLive_gold();
    }

    /** Taps the gift button and returns the first page of the shop grid. */
    private static GridView giftGrid(FragmentActivity screen) {
        AppDriver.pastDoubleClick();
        // The chat and the call screen both have a gift button with this id.
        screen.findViewById(R.id.gift).performClick();
        AppDriver.waitFor(() -> gifts(screen) != null);
        Dialog dialog = gifts(screen).getDialog();
        ViewPager pages = dialog.findViewById(R.id.vp_gift_page);
        // The first child of the pager is the first page of shop gifts.
        GridView grid = (GridView) pages.getChildAt(0).findViewById(R.id.gv_gift_list);
        // The grid fills asynchronously; callers get it only once it has cells.
        AppDriver.waitFor(() -> grid.getChildCount() > 0);
        return grid;
    }

    /** The gift dialog when it shows (the chat and the call add it under their own tags). */
    private static DialogFragment gifts(FragmentActivity screen) {
        // Finds the gift dialog by type instead of by tag, because the chat and the call use
        // different tags.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftDiaLog && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Taps a gift, then the send button it shows. */
    private static void sendGift(GridView grid, int position) {
        // getChildAt counts visible cells, which match adapter positions only while the grid is
        // unscrolled, as it is on its first page.
        View cell = grid.getChildAt(position);
        grid.performItemClick(cell, position, position);
        // Selecting a cell shows that cell's own send button, which is tapped only once it is
        // visible.
        AppDriver.waitFor(() -> cell.findViewById(R.id.sendgift).getVisibility() == View.VISIBLE);
        AppDriver.pastDoubleClick();
        cell.findViewById(R.id.sendgift).performClick();
    }
}
