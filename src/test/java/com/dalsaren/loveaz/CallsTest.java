package com.dalsaren.loveaz;

import static com.dalsaren.loveaz.AppDriver.last;
import static com.dalsaren.loveaz.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.backend.State;
import com.dalsaren.love.az.Activity.HomePageActivity;
import com.dalsaren.love.az.Activity.PlayVideoActivity;
import com.dalsaren.love.az.Activity.RealnameActivity;
import com.dalsaren.love.az.Activity.SetUpActivity;
import com.dalsaren.love.az.Activity.TransRechargeActivity;
import com.dalsaren.love.az.Activity.VideoActivity;
import com.dalsaren.love.az.Fragment.ConversFragment;
import com.dalsaren.love.az.R;
import com.dalsaren.loveaz.Activity.ChatActivity;
import com.dalsaren.loveaz.Activity.ScVideoActivity;

import im.zego.videocapture.FaceUnity.CameraRenderer;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoUpdateType;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Video calls (jobs 40-48, 50): the signed-in man 阿杰 (10005) calls 小雨 (10001) from her profile
 * or a chat, or she calls him. The test plays 小雨 through the stand-in's HTTP paths as her, through
 * the broker, and through the ZEGO stand-in's entry for the far side's stream.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    private static final int ME = 10005, HER = 10001;
    /**
     * Set by every sign-in helper; theCallHistoryListsTheCallWithItsDuration uses it to reach the
     * messages tab.
     */
    private MainActivity main;
    /**
     * Set by incoming() from HER's call_create answer, and announced as her remote stream once the
     * call is answered.
     */
    private String herStream;
    /**
     * Set by ratingAfterACall, because once the call has ended room() no longer finds it, and the
     * rating tests still compare room_id.
     */
    private int room;

    @BeforeClass
    public static void startBackend() throws Exception {
        AppDriver.backend();
    }

    /** Calls left ringing by earlier tests end, so that both users are free. */
    @Before
    @After
    public void freeTheUsers() {
        synchronized (AppDriver.backend.state()) {
            for (State.Room room : AppDriver.backend.state().rooms.values()) {
                room.status = 2;
            }
        }
    }

    @Test
    public void aCallFromAProfileReachesTheServerAndRings() throws Exception {
        HomePageActivity profile = profile();
        VideoActivity video = call(profile);
        // to_uid travels as a JSON string, so the body must contain "to_uid":"10001".
        assertTrue(last("/api/call/call_create").contains("\"to_uid\":\"" + HER + "\""));
        String shown = AppDriver.texts(video);
        // The shown text is passed as the message, so a failure prints what the screen displayed.
        assertTrue(shown, shown.contains("小雨") && shown.contains("60钻石/分钟"));
        // 小雨 is invited over her own topic.
        JSONObject invite = new JSONObject(AppDriver.backend.published("user/" + HER).get(
                AppDriver.backend.published("user/" + HER).size() - 1)).getJSONObject("data");
        // The same data type 1 that invite() looks for when it finds a room's invitation.
        assertEquals(1, invite.getInt("type"));
        assertEquals(ME, invite.getJSONObject("user_info").getInt("uid"));
    }

    @Test
    public void aCallFromAChatOpensTheCallScreen() throws Exception {
        // "私信" is the label of the control on her intro video that opens a chat.
        ChatActivity chat = fromHerVideo("私信");
        // The app's NoDoubleClickListener drops a tap within a second of the previous one; without
        // this wait the video button's tap would be lost.
        AppDriver.pastDoubleClick();
        chat.findViewById(R.id.video).performClick();
        VideoActivity video = AppDriver.follow(chat);
        assertTrue(last("/api/call/call_create").contains("\"to_uid\":\"" + HER + "\""));
        assertEquals(room(), video.getIntent().getIntExtra("roomid", 0));
        assertTrue(AppDriver.texts(video).contains("小雨"));
    }

    @Test
    public void aWomanWithoutRealNameIsAskedToVerifyBeforeCalling() throws Exception {
        // The permissions are granted up front, so the call path does not stop at the system's
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Records a baseline count, so the wait below sees a new request and not one from an
        // earlier test.
        int calls = AppDriver.backend.received("/api/call/call_create").size();
        // Signs in with the other phone, whose user 10004 has real_is_auth set and reset below.
        ScVideoActivity videos = onFirstVideo("13800130004", "视频");
        AppDriver.waitFor(() -> AppDriver.backend.received("/api/call/call_create").size() > calls);
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("通过真人认证才可以进行操作"));
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(ask.getWindow().getDecorView()).contains("通过真人认证才可以进行操作"));
        ((androidx.appcompat.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // A condition that is always true runs a single 20 ms looper pass, letting the button's
        // click tasks run before the assertion.
        AppDriver.waitFor(() -> true);
        assertEquals(RealnameActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());

        // Once verified she still lacks the actor rights: the next refusal shows its own words.
        synchronized (AppDriver.backend.state()) {
            AppDriver.backend.state().user(10004).real_is_auth = 1;
        }
        try {
            int again = AppDriver.backend.received("/api/call/call_create").size();
            ArrayList<View> found = new ArrayList<>();
            ((RecyclerView) videos.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView
                    .findViewsWithText(found, "视频", View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            // Waits out the double-tap guard, since this button was tapped in the first half of
            // the test.
            AppDriver.pastDoubleClick();
            found.get(0).performClick();
            AppDriver.waitFor(() -> AppDriver.backend.received("/api/call/call_create").size() > again);
            AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                    && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("通过女神认证才可以视频通话"));
        } finally {
            synchronized (AppDriver.backend.state()) {
                AppDriver.backend.state().user(10004).real_is_auth = 0;
            }
        }
    }

    @Test
    public void withTooFewDiamondsTheTopUpOfferShowsInsteadOfACall() throws Exception {
        HomePageActivity profile = profile();
        // Ten diamonds is set as too few for the call, so the tap asks gold_info instead of
        // opening a call.
        AppDriver.backend.setGold(ME, 10);
        int offers = AppDriver.backend.received("/api/pay/gold_info").size();
        profile.findViewById(R.id.callvideo).performClick();
        AppDriver.waitFor(() -> AppDriver.backend.received("/api/pay/gold_info").size() > offers);
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.fjb) != null);
        // No call screen may have been started.
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void theOtherPartyRejectsAndTheCallScreenCloses() throws Exception {
        HomePageActivity profile = profile();
        VideoActivity video = call(profile);
        int room = room();
        // HER refuses as her own app would, with the room id sent as a string.
        post(HER, "/api/call/call_refuse", "{\"room_id\":\"" + room + "\"}");
        AppDriver.waitFor(video::isFinishing);
        // A refused call closes the screen with RESULT_CANCELED, and ratingAfterACall expects
        // RESULT_OK after an answered call.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(video).getResultCode());
    }


    @Test
    public void theAnsweredCallRunsWithTimerHeartbeatAndScreenshots() throws Exception {
        VideoActivity video = inCall(profile());
        // All five conditions are awaited together because they come from separate timers and
        // requests; the assertions that follow repeat them so that a failure names the one that is
        // missing.
        AppDriver.waitFor(() -> AppDriver.backend.received("/api/call/report_frame").size() > 0
                && last("/api/call/report_frame").contains("\"room_id\":" + room())
                && String.join("", AppDriver.backend.received("/sign/set_error_log")).contains("开始推流")
                && AppDriver.backend.received("/api/call/call_heart").size() > 0
                && last("/api/call/call_heart").contains("\"room_id\":" + room()));
        assertTrue(last("/api/call/report_frame").contains("\"room_id\":" + room()));
        assertTrue(String.join("", AppDriver.backend.received("/sign/set_error_log")).contains("开始推流"));
        assertTrue(last("/api/call/call_heart").contains("\"room_id\":" + room()));
        TextView time = video.findViewById(R.id.videotime);
        // The timer has started once it shows "00:0x".
        AppDriver.waitFor(() -> time.getText().toString().startsWith("00:0"));
        int shots = AppDriver.backend.received("/api/call/call_screenshot").size();
        // Eleven seconds of app clock move the timer past ten seconds, to "00:1x", and let the
        // screenshot task fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(time.getText().toString().startsWith("00:1"));
        AppDriver.waitFor(() -> AppDriver.backend.received("/api/call/call_screenshot").size() > shots);
        assertTrue(last("/api/call/call_screenshot").contains("screenshot"));
        synchronized (AppDriver.backend.state()) {
            assertEquals(1, AppDriver.backend.state().rooms.get(room()).screenshots.size());
        }
    }

    @Test
    public void textInsideACallTravelsBothWaysOverTheRoomTopic() throws Exception {
        VideoActivity video = inCall(profile());
        String topic = "room/" + room();
        List<String> heard = new ArrayList<>();
        // HER subscribes before ME sends anything, so the first message cannot be missed.
        MqttClient her = herClient(topic, heard);
        video.findViewById(R.id.videomesg).performClick();
        View input = ShadowDialog.getLatestDialog().findViewById(R.id.text_notice);
        ((EditText) input).setText("你好呀");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        AppDriver.waitFor(() -> heard.size() > 0);
        // The first message heard must carry the typed text, subtype 1 and ME's uid.
        JSONObject data = new JSONObject(heard.get(0)).getJSONObject("data");
        assertEquals("你好呀", data.getString("msg_content"));
        assertEquals(1, data.getInt("subtype"));
        assertEquals(ME, data.getInt("uid"));

        // HER's reply goes out on the same room topic; the app must add it to the call's message
        // list with her nickname.
        her.publish(topic, new MqttMessage(("{\"type\":101,\"data\":{\"msg_content\":\"很高兴见到你\","
                + "\"nickname\":\"小雨\",\"subtype\":1,\"uid\":" + HER + "}}").getBytes(StandardCharsets.UTF_8)));
        RecyclerView list = video.findViewById(R.id.recyclerview);
        AppDriver.waitFor(() -> AppDriver.texts(list).contains("很高兴见到你"));
        assertTrue(AppDriver.texts(list).contains("小雨"));
        // Disconnects so that the client id "test_10001" is free when a later test connects again.
        her.disconnect();
    }

    @Test
    public void hangingUpEndsTheCallForTheOtherPartyToo() throws Exception {
        VideoActivity video = inCall(profile());
        int room = room();
        AppDriver.pastDoubleClick();
        video.findViewById(R.id.videocancel).performClick();
        // Hanging up sends call_refuse with the room id as a string; the wait matches on this room
        // so that earlier requests do not count.
        AppDriver.waitFor(() -> AppDriver.backend.received("/api/call/call_refuse").size() > 0
                && last("/api/call/call_refuse").contains("\"room_id\":\"" + room + "\""));
        assertTrue(video.isFinishing());
        AppDriver.waitFor(() -> signal(HER, room) == 2);
    }

    @Test
    public void afterACallOverThirtySecondsTheRatingSendsItsScore() throws Exception {
        android.app.Dialog rating = ratingAfterACall();
        assertTrue(AppDriver.texts(rating.getWindow().getDecorView()).contains("小雨"));
        // A tap one pixel inside the right edge of the bar is expected to give the top score,
        // asserted as 5 below.
        tap(rating.findViewById(R.id.simpleRatingBar), rating.findViewById(R.id.simpleRatingBar).getWidth() - 1);
        RecyclerView tags = rating.findViewById(R.id.recyclerview);
        AppDriver.waitFor(() -> tags.getChildCount() > 0);
        assertTrue(AppDriver.texts(tags).contains("颜值高"));
        // Selecting the first tag is expected to be sent as code [1].
        tags.getChildAt(0).performClick();
        rating.findViewById(R.id.commit).performClick();
        AppDriver.waitFor(() -> !rating.isShowing());
        JSONObject sent = new JSONObject(last("/api/call/launch_eva"));
        // The room field was saved before the hang-up, because room() returns 0 once the call is
        // over.
        assertEquals(room, sent.getInt("room_id"));
        assertEquals(5, sent.getInt("score"));
        assertEquals("[1]", sent.getJSONArray("code").toString());
    }

    @Test
    public void aLowScoreOffersTheBadTagsAtMostThree() throws Exception {
        android.app.Dialog rating = ratingAfterACall();
        // A finger on the first star.
        tap(rating.findViewById(R.id.simpleRatingBar), 20);
        RecyclerView tags = rating.findViewById(R.id.recyclerview);
        // More than three tags must be listed so that four taps are possible.
        AppDriver.waitFor(() -> tags.getChildCount() > 3);
        assertTrue(AppDriver.texts(tags).contains("不说话"));
        // Taps indexes 0 to 3 and then index 1 again. With at most three selected, the fourth tap
        // is expected to do nothing, and the repeat tap to deselect 1, leaving indexes 0 and 2,
        // asserted as codes [11,13].
        for (int i = 0; i < 4; i++) {
            tags.getChildAt(i).performClick();
        }
        tags.getChildAt(1).performClick();
        rating.findViewById(R.id.commit).performClick();
        AppDriver.waitFor(() -> !rating.isShowing());
        JSONObject sent = new JSONObject(last("/api/call/launch_eva"));
        // A tap at 20 px lands on the first star, so the score is 1.
        assertEquals(1, sent.getInt("score"));
        assertEquals("[11,13]", sent.getJSONArray("code").toString());
    }

    @Test
    public void theCallHistoryListsTheCallWithItsDuration() throws Exception {
        VideoActivity video = inCall(profile());
        int room = room();
        post(HER, "/api/call/call_refuse", "{\"room_id\":\"" + room + "\"}");
        AppDriver.waitFor(video::isFinishing);
        long duration;
        synchronized (AppDriver.backend.state()) {
            State.Room r = AppDriver.backend.state().rooms.get(room);
            duration = (r.ended - r.answered) / 1000;
        }
        // Opens the messages tab; the loops below find the ConversFragment among the pages' child
        // fragments.
        main.findViewById(R.id.newscl).performClick();
        ConversFragment history = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof ConversFragment) {
                    history = (ConversFragment) tab;
                }
            }
        }
        ViewGroup tabs = history.getParentFragment().getView().findViewById(R.id.tablayout);
        ((View) tabs.getChildAt(1)).performClick();
        View list = history.getView();
        assertTrue(list.isShown());
        // The host draws no frames, so pull calls the refresh listener itself.
        AppDriver.pull(list.findViewById(R.id.refreshlayout));
        // For example, 75 seconds formats as "小雨\n通话01:15".
        String row = String.format("小雨\n通话%02d:%02d", duration / 60, duration % 60);
        AppDriver.waitFor(() -> AppDriver.texts(list).contains(row));
        // The avatar opens the other party's profile.
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        rows.getChildAt(0).findViewById(R.id.avatar).performClick();
        // The avatar is expected to start HomePageActivity with HER's uid as the "uid" extra.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HER, next.getIntExtra("uid", 0));
    }

    @Test
    public void theCameraTurnsOffAndOnTheBeautyPanelOpensAndTheWindowsSwap() throws Exception {
        VideoActivity video = inCall(profile());
        String topic = "room/" + room();
        List<String> heard = new ArrayList<>();
        MqttClient her = herClient(topic, heard);
        // Turning the camera off shows the colsecm overlay and sends a subtype-2 message that says
        // so; turning it on hides the overlay and says that too.
        video.findViewById(R.id.videocamera).performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.colsecm).getVisibility());
        AppDriver.waitFor(() -> heard.size() > 0);
        assertTrue(heard.get(0), heard.get(0).contains("关闭了摄像头") && heard.get(0).contains("\"subtype\":2"));
        AppDriver.pastDoubleClick();
        video.findViewById(R.id.videocamera).performClick();
        assertEquals(View.GONE, video.findViewById(R.id.colsecm).getVisibility());
        AppDriver.waitFor(() -> heard.size() > 1);
        assertTrue(heard.get(1), heard.get(1).contains("开启了摄像头"));
        her.disconnect();

        AppDriver.pastDoubleClick();
        video.findViewById(R.id.rotatingcamera).performClick();
        // After rotating, the renderer is on the back camera (0, per facing()).
        assertEquals(0, facing(video));
        AppDriver.pastDoubleClick();
        video.findViewById(R.id.beauty).performClick();
        // The beauty panel opens; a tap on on_the_phone hides it again.
        assertEquals(View.VISIBLE, video.findViewById(R.id.faceUnityView).getVisibility());
        AppDriver.pastDoubleClick();
        video.findViewById(R.id.on_the_phone).performClick();
        assertEquals(View.GONE, video.findViewById(R.id.faceUnityView).getVisibility());
        AppDriver.pastDoubleClick();
        video.findViewById(R.id.tfview).performClick();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT. Tapping tfview enlarges it; tapping pre_view
        // enlarges pre_viewrl and shrinks tfview back to a fixed width.
        assertEquals(-1, video.findViewById(R.id.tfview).getLayoutParams().width);
        AppDriver.pastDoubleClick();
        video.findViewById(R.id.pre_view).performClick();
        assertEquals(-1, video.findViewById(R.id.pre_viewrl).getLayoutParams().width);
        assertTrue(video.findViewById(R.id.tfview).getLayoutParams().width > 0);
    }

    @Test
    public void whenTheBalanceRunsOutACountdownShowsAndOffersATopUp() throws Exception {
        VideoActivity video = inCall(profile());
        synchronized (AppDriver.backend.state()) {
            // A minute has gone by and the diamonds are spent: the next heartbeat cannot pay.
            AppDriver.backend.state().rooms.get(room()).answered -= 61000;
        }
        // With no diamonds left, the next heartbeat cannot pay for the minute.
        AppDriver.backend.setGold(ME, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        TextView left = video.findViewById(R.id.tv_time);
        AppDriver.waitFor(() -> video.findViewById(R.id.ll_time).getVisibility() == View.VISIBLE
                && left.getText().toString().equals("60秒后结束"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After three more seconds it reads 57 or 58, depending on where its one-second tick
        // falls.
        assertTrue(left.getText().toString(), left.getText().toString().matches("5[78]秒后结束"));
        AppDriver.pastDoubleClick();
        int sheets = AppDriver.backend.received("/api/pay/gold_info").size();
        // Tapping the countdown bar asks gold_info and opens the top-up sheet, recognized by its
        // recyclerView.
        video.findViewById(R.id.ll_time).performClick();
        AppDriver.waitFor(() -> AppDriver.backend.received("/api/pay/gold_info").size() > sheets);
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
    }

    @Test
    public void leavingWithTheBackKeyAsksFirst() throws Exception {
        VideoActivity video = inCall(profile());
        int room = room();
        // The first back press only warns; the second opens the confirmation dialog.
        video.onBackPressed();
        assertFalse(video.isFinishing());
        video.onBackPressed();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(ask.getWindow().getDecorView()).contains("是否退出当前视频通话"));
        ((androidx.appcompat.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming ends the call, and HER is then signalled type 2 for the room.
        AppDriver.waitFor(video::isFinishing);
        AppDriver.waitFor(() -> signal(HER, room) == 2);
    }

    @Test
    public void answeringAnIncomingCallJoinsItAndStartsTheTimer() throws Exception {
        VideoActivity video = incoming();
        int room = room();
        video.findViewById(R.id.answer).performClick();
        AppDriver.waitFor(() -> AppDriver.backend.received("/api/call/call_answer").size() > 0
                && last("/api/call/call_answer").contains("\"room_id\":" + room));
        AppDriver.waitFor(() -> signal(HER, room) == 12);
        // Announces HER's stream in the ZEGO room "room_<id>"; the app then shows the in-call
        // controls and starts the timer.
        ZegoExpressEngine.remoteStreamUpdate("room_" + room, ZegoUpdateType.ADD, String.valueOf(HER), herStream);
        AppDriver.waitFor(() -> video.findViewById(R.id.on_the_phone).getVisibility() == View.VISIBLE);
        TextView time = video.findViewById(R.id.videotime);
        AppDriver.waitFor(() -> time.getText().toString().startsWith("00:0"));
    }

    @Test
    public void withTooFewDiamondsAnsweringOpensTheTopUp() throws Exception {
        // With zero diamonds, answering is expected to open TransRechargeActivity and close the
        // call screen.
        VideoActivity video = incoming(0);
        video.findViewById(R.id.answer).performClick();
        assertEquals(TransRechargeActivity.class.getName(),
                shadowOf(video).getNextStartedActivity().getComponent().getClassName());
        assertTrue(video.isFinishing());
        // No call_answer may have been sent for this room.
        assertEquals(0, AppDriver.backend.received("/api/call/call_answer").stream()
                .filter(b -> b.contains("\"room_id\":" + room())).count());
    }

    @Test
    public void beautyIsPreviewedFromTheSettings() throws Exception {
        // Only the camera is needed for the beauty preview.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = AppDriver.signIn("13800130005");
        main.findViewById(R.id.mycl).performClick();
        AppDriver.pastDoubleClick();
        main.findViewById(R.id.setuprl).performClick();
        SetUpActivity settings = AppDriver.follow(main);
        AppDriver.pastDoubleClick();
        settings.findViewById(R.id.fuset).performClick();
        // Builds the screen from the intent the settings screen started, as Android would.
        ActivityController<PlayVideoActivity> screen = Robolectric.buildActivity(PlayVideoActivity.class,
                AppDriver.started(settings)).setup();
        PlayVideoActivity beauty = screen.get();
        AppDriver.waitFor(() -> true);
        assertEquals(View.VISIBLE, beauty.findViewById(R.id.faceUnityView).getVisibility());
        assertTrue(beauty.findViewById(R.id.pre_view).isShown());
        // Pausing the preview screen finishes it.
        screen.pause();
        assertTrue(beauty.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in as 阿杰 with this many diamonds; 小雨 calls him and the app opens the call screen. */
    private VideoActivity incoming(int gold) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The balance is set before sign-in, so the app sees it from its first request.
        AppDriver.backend.setGold(ME, gold);
        main = AppDriver.signIn("13800130005");
        Intent[] call = new Intent[1];
        // Up to ten attempts. Each posts call_create as HER, keeps her stream id, and waits up to
        // the twenty-second limit of waitFor for the app to start an activity.
        for (int i = 0; i < 10 && call[0] == null; i++) {
            herStream = new JSONObject(post(HER, "/api/call/call_create", "{\"to_uid\":" + ME
                    + ",\"call_type\":\"1\"}")).getString("my_stream_id");
            try {
                AppDriver.waitFor(() -> (call[0] = shadowOf(main).getNextStartedActivity()) != null);
            } catch (AssertionError notYet) {
                // The invitation went out before the app subscribed: hang it up and call again.
                post(ME, "/api/call/call_refuse_handup", "{\"send_uid\":" + HER + "}");
            }
        }
        // Builds the call screen from the intent the app started.
        return Robolectric.buildActivity(VideoActivity.class, call[0]).setup().get();
    }

    private VideoActivity incoming() throws Exception {
        // A thousand diamonds, enough to answer.
        return incoming(1000);
    }

    /** The camera the call screen's renderer uses (1 front, 0 back). */
    private static int facing(VideoActivity video) throws Exception {
        // Reads the camera renderer's private facing field by reflection.
        Field renderer = VideoActivity.class.getDeclaredField("mCameraRenderer");
        renderer.setAccessible(true);
        Field facing = CameraRenderer.class.getDeclaredField("cameraFacing");
        facing.setAccessible(true);
        return facing.getInt(renderer.get(video));
    }

    /**
     * From the profile: calls, 小雨 answers through the stand-in and publishes her stream, and
     * the app shows the call with her picture.
     */
    private static VideoActivity inCall(HomePageActivity profile) throws Exception {
        VideoActivity video = call(profile);
        int room = room();
        // HER answers; here room_id is sent as a number.
        post(HER, "/api/call/call_answer", "{\"room_id\":" + room + "}");
        String stream = invite(room).getString("my_stream_id");
        ZegoExpressEngine.remoteStreamUpdate("room_" + room, ZegoUpdateType.ADD, String.valueOf(HER), stream);
        // The call counts as connected once on_the_phone is visible.
        AppDriver.waitFor(() -> video.findViewById(R.id.on_the_phone).getVisibility() == View.VISIBLE);
        return video;
    }

    /**
     * A call from the profile that 小雨 answers and, after more than thirty seconds, hangs up;
     * returns the rating dialog the profile shows.
     */
    private android.app.Dialog ratingAfterACall() throws Exception {
        HomePageActivity profile = profile();
        VideoActivity video = inCall(profile);
        // Kept in the field because room() returns 0 after the hang-up below.
        room = room();
        // Thirty-two seconds of app clock put the call past the thirty seconds that the rating
        // needs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        post(HER, "/api/call/call_refuse", "{\"room_id\":\"" + room + "\"}");
        AppDriver.waitFor(video::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
        // Hands the call screen's result to the profile, which then shows the rating dialog.
        shadowOf(profile).receiveResult(video.getIntent(), Activity.RESULT_OK, shadowOf(video).getResultIntent());
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.simpleRatingBar) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** A finger down and up on the view, this many pixels from its left. */
    private static void tap(View view, float at) {
        float y = view.getHeight() / 2f;
        // Event times 0 and 10 form a short down-up pair, read as a tap at x = at.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at, y, 0));
    }

    /** The invitation the stand-in sent 小雨 for this room. */
    private static JSONObject invite(int room) throws Exception {
        // Returns the first message on HER's topic that has type 3, data type 1 and this room's
        // id.
        for (String p : AppDriver.backend.published("user/" + HER)) {
            JSONObject m = new JSONObject(p);
            if (m.getInt("type") == 3 && m.getJSONObject("data").getInt("type") == 1
                    && m.getJSONObject("data").getInt("room_id") == room) {
                return m.getJSONObject("data");
            }
        }
        throw new AssertionError("no invitation");
    }

    /** The last call signal the stand-in sent this user for this room, or 0. */
    private static int signal(int uid, int room) {
        // Later matches overwrite earlier ones, so the last signal wins; 0 means none matched.
        int type = 0;
        for (String p : AppDriver.backend.published("user/" + uid)) {
            try {
                JSONObject m = new JSONObject(p);
                JSONObject data = m.optJSONObject("data");
                // The opt* reads treat a message without data or room_id as no match, instead of
                // throwing.
                if (m.optInt("type") == 3 && data != null && data.optInt("room_id") == room) {
                    type = data.optInt("type");
                }
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        }
        return type;
    }

    /** 小雨's own MQTT client on the broker, listening on the room's topic. */
    private static MqttClient herClient(String topic, List<String> heard) throws Exception {
        MqttClient client = new MqttClient("tcp://127.0.0.1:" + AppDriver.backend.mqttPort(), "test_" + HER,
                new MemoryPersistence());
        client.connect();
        client.subscribe(topic, (t, m) -> {
            // Paho calls this on its own thread, so additions to the shared list are synchronized.
            synchronized (heard) {
                heard.add(new String(m.getPayload(), StandardCharsets.UTF_8));
            }
        });
        return client;
    }

    /** Signs in as 阿杰 with diamonds enough, and opens 小雨's profile from her intro video. */
    private HomePageActivity profile() throws Exception {
        // "头像" is the avatar control on her intro video, which opens her profile.
        HomePageActivity profile = fromHerVideo("头像");
        // Waits for her name, then for the double-tap guard, so the caller can tap at once.
        AppDriver.waitFor(() -> AppDriver.texts(profile).contains("小雨"));
        AppDriver.pastDoubleClick();
        return profile;
    }

    /** Signs in as 阿杰 with diamonds enough and taps this control on 小雨's intro video. */
    private <T extends Activity> T fromHerVideo(String label) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The balance is set before sign-in, so the call is affordable.
        AppDriver.backend.setGold(ME, 1000);
        return AppDriver.follow(onFirstVideo("13800130005", label));
    }

    /** Signs in with this phone and taps this control on the first intro video of the grid. */
    private ScVideoActivity onFirstVideo(String phone, String label) throws Exception {
        main = AppDriver.signIn(phone);
        // Flag 2 selects the recommended grid on the main screen.
        RecyclerView grid = AppDriver.userList(main, 2);
        AppDriver.waitFor(() -> grid.getChildCount() > 0);
        AppDriver.pastDoubleClick();
        grid.getChildAt(0).performClick();
        ScVideoActivity videos = AppDriver.follow(main);
        RecyclerView pager = videos.findViewById(R.id.recyclerview);
        // The first video page must be bound before its controls can be searched.
        AppDriver.waitFor(() -> pager.findViewHolderForAdapterPosition(0) != null);
        ArrayList<View> found = new ArrayList<>();
        // Matches on visible text or content description, and taps the first match.
        pager.findViewHolderForAdapterPosition(0).itemView.findViewsWithText(found, label,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        return videos;
    }

    /** Taps the call button and returns the call screen the app opens. */
    private static VideoActivity call(HomePageActivity profile) {
        profile.findViewById(R.id.callvideo).performClick();
        return AppDriver.follow(profile);
    }

    /** The room of the call between 阿杰 and 小雨 that is not over. */
    private static int room() {
        synchronized (AppDriver.backend.state()) {
            // The active room of ME; 0 when there is none, for example after the call has ended.
            State.Room r = AppDriver.backend.state().activeRoom(ME);
            return r == null ? 0 : r.room_id;
        }
    }
}
