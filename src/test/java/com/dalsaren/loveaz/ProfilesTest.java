/*
 * Tests profile screens end to end against a backend that AppDriver starts once per class. Each
 * test signs in with a seeded phone number and moves through the main screen, the followed list or
 * the own tab. It drives clicks and pickers through Robolectric shadows, then checks both the UI
 * and the backend's State. State is shared by all tests: each direct access to it here holds the
 * State object's lock. Any test that changes seeded data puts it back, either in a finally block
 * or through the followed list and cleanups in restoreTheServer. Most taps come after
 * pastDoubleClick or a 1100 ms sleep, so the app does not take them for a double click.
 */
package com.dalsaren.loveaz;

import static com.dalsaren.loveaz.AppDriver.clickText;
import static com.dalsaren.loveaz.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.actor.chatlayout.AudioBusiness;
import com.actor.chatlayout.AudioUtil;
import com.actor.chatlayout.MediaBusiness;
import com.dalsaren.backend.State;
import com.dalsaren.love.az.Activity.ClipImageActivity;
import com.dalsaren.love.az.Activity.FullVideoActivity;
import com.dalsaren.love.az.Activity.HomePageActivity;
import com.dalsaren.love.az.Activity.UpDateUserActivity;
import com.dalsaren.love.az.Activity.VipCenterActivity;
import com.dalsaren.love.az.Activity.VoiceSignatureActivity;
import com.dalsaren.love.az.Fragment.MyFragment;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.loveaz.Fragment.PersDataFragment;
import com.matisse.ui.MatisseActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 15-27: another user's home page reached from the followed list, and one's own tab and
 * profile, reached by signing in as a user does. Seeded accounts of the stand-in: 10001 小雨 (a
 * woman with photos and a video), 10004 林夕 (a woman without real-name verification), 10005 阿杰
 * (a VIP man with 500 diamonds), 10006 大鹏 (a man without VIP).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    /**
     * Pairs {follower, followee} that tapFollowedRow added to the backend's follows. Only pairs it
     * newly added are recorded, so the undo never drops a follow that was seeded.
     */
    private final List<int[]> followed = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once per class, so the backend's State lives on from one test to the next; this is
        // why tests undo what they change.
        AppDriver.backend();
    }

    /** What a test added to the stand-in goes, so that other tests find the seeded state. */
    @After
    public void restoreTheServer() {
        // This is the same monitor that every State access in this file takes, so the undo does
        // not interleave with those reads and writes.
        synchronized (AppDriver.backend.state()) {
            State st = AppDriver.backend.state();
            for (int[] f : followed) {
                // set(follows, uid) yields the set of ids that uid follows. Removing f[1] undoes
                // exactly the follow that tapFollowedRow added.
                st.set(st.follows, f[0]).remove(f[1]);
            }
            // Drops every media row of 10006. This covers rows added by the upload tests, and the
            // photo seeded by anOwnPhotoIsDeleted if that test failed before deleting it.
            st.media.removeIf(m -> m.uid == 10006);
            // Removes the room that theEvaluationsOfTheUsersCallsAreListed seeds, matched by its
            // caller and callee pair.
            st.rooms.values().removeIf(r -> r.callee == 10003 && r.caller == 10006);
        }
    }

    @Test
    public void aCardOfTheFollowedListOpensTheUsersHomePage() throws Exception {
        // 10006 is made to follow 10001 and taps that row. openProfile returns once the page shows
        // the nickname and the data fragment has a view.
        HomePageActivity page = openProfile(10006, 10001, "小雨");
        String shown = AppDriver.texts(page);
        assertTrue(shown, shown.contains("你好，我是小雨"));
        assertTrue(shown, shown.contains("资料") && shown.contains("动态"));
        // The profile fields live in the PersDataFragment's view, not in the activity's own views,
        // so that view is read separately.
        String data = AppDriver.texts(persData(page).getView());
        assertTrue(data, data.contains("职业 ：模特"));
        assertTrue(data, data.contains("身高 ：165cm"));
        assertTrue(data, data.contains("ID :10001"));
        assertTrue(shown, shown.contains("60钻/分钟"));
        for (int id : new int[]{R.id.sign, R.id.tablayout, R.id.price}) {
            AppDriver.assertOnScreen(page.findViewById(id));
        }
        for (int id : new int[]{R.id.occupation, R.id.height, R.id.userid}) {
            AppDriver.assertOnScreen(persData(page).getView().findViewById(id));
        }
        // The 动态 tab asks for this user's posts (what it shows is DynamicsTest's).
        AppDriver.waitFor(() -> AppDriver.backend.received("/api/media/dynamic_list_by_uid").contains("{\"look_uid\":10001}"));
    }

    @Test
    public void aWomanWithoutRealNameIsAskedToVerifyBeforeAProfileOpens() throws Exception {
        // 10004 lacks real-name verification. Tapping the followed row must start no activity and
        // must show the verification notice in the main window instead.
        MainActivity main = tapFollowedRow(10004, 10002, "晓晴");
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertTrue(AppDriver.texts(main), AppDriver.texts(main).contains("完成实名认证才可以查看用户资料"));
    }

    @Test
    public void followAndUnfollowFlipOnTheServerAndOnScreen() throws Exception {
        HomePageActivity page = openProfile(10006, 10001, "小雨");
        TextView follow = page.findViewById(R.id.follow);
        assertEquals("已关注", follow.getText().toString());
        // Lets enough time pass that the next tap is not taken as a double click of the row tap
        // that opened the page.
        AppDriver.pastDoubleClick();
        follow.performClick();
        // Unfollowing asks for confirmation first; following again, further down, takes effect
        // without a dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("确定要取消关注吗？"));
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The request runs asynchronously, so the label is awaited before the backend's follow set
        // is checked.
        AppDriver.waitFor(() -> follow.getText().toString().equals("关注"));
        assertFalse(follows(10006).contains(10001));

        AppDriver.pastDoubleClick();
        follow.performClick();
        AppDriver.waitFor(() -> follow.getText().toString().equals("已关注"));
        assertTrue(follows(10006).contains(10001));
    }

    @Test
    public void theVoiceSignaturePlaysOnOpeningStopsAndPlaysAgain() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every media source reports a 10000 ms duration and no preparation delay, so the shadow
        // player can prepare and play without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Collects each player's shadow, so the data source of the most recently created one can
        // be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Gives 10001 a 10-second voice signature for this test only; the finally block clears it
        // again.
        setVoice(10001, "seed/s10001.mp3", 10);
        try {
            HomePageActivity page = openProfile(10006, 10001, "小雨");
            View svga = page.findViewById(R.id.svga), play = page.findViewById(R.id.hpbofang);
            // Playback starts by itself when the page opens: the animation view shows and the play
            // button hides.
            AppDriver.waitFor(() -> svga.getVisibility() == View.VISIBLE && AudioUtil.getInstance().isPlayingRecord());
            assertEquals(View.GONE, play.getVisibility());
            // The player must load the signature path appended to the osspath prefix kept in
            // SharedPreUtil.
            assertEquals(DataSource.toDataSource(page, Uri.parse(
                    SharedPreUtil.getString(page, "osspath") + "seed/s10001.mp3")), players.get(players.size() - 1).getDataSource());
            // The 10″ label comes from the sign_voice_time of 10 seconds set above.
            assertTrue(AppDriver.texts(page).contains("10″"));

            AppDriver.pastDoubleClick();
            // Tapping the animation stops playback and brings the play button back; tapping play
            // then restarts it and shows the animation again.
            svga.performClick();
            assertFalse(AudioUtil.getInstance().isPlayingRecord());
            assertEquals(View.VISIBLE, play.getVisibility());
            AppDriver.pastDoubleClick();
            play.performClick();
            assertTrue(AudioUtil.getInstance().isPlayingRecord());
            assertEquals(View.VISIBLE, svga.getVisibility());
        } finally {
            setVoice(10001, "", 0);
        }
    }

    @Test
    public void theFirstPhotoIsFreeAndTheSecondNeedsVip() throws Exception {
        HomePageActivity page = openProfile(10006, 10001, "小雨");
        RecyclerView photos = persData(page).getView().findViewById(R.id.Private_photosrc);
        // Three photo tiles, which matches the 2/3 counter that a VIP viewer sees for the same
        // user.
        AppDriver.waitFor(() -> photos.getChildCount() == 3);
        // 1100 ms clears the double-click window before each tile tap, the same pause that
        // ownAlbum uses.
        Thread.sleep(1100);
        photos.getChildAt(0).performClick();
        // Even without VIP, the first photo opens a dialog, which is dismissed before the next
        // tap.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        Thread.sleep(1100);
        photos.getChildAt(1).performClick();
        Dialog vip = ShadowDialog.getLatestDialog();
        // The second photo shows the dialog holding lookgztq instead of the photo viewer.
        assertTrue(vip.isShowing() && vip.findViewById(R.id.lookgztq) != null);

        RecyclerView videos = persData(page).getView().findViewById(R.id.Private_videorc);
        Thread.sleep(1100);
        videos.getChildAt(0).performClick();
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(FullVideoActivity.class.getName(), video.getComponent().getClassName());
        // The video tile passes the stored path as is, without the osspath prefix.
        assertEquals("seed/v10001.mp4", video.getStringExtra("url"));
    }

    @Test
    public void aVipSeesTheSecondPhotoInTheViewer() throws Exception {
        // 10005 is a VIP, so the second photo opens straight in the viewer at position 2 of 3.
        HomePageActivity page = openProfile(10005, 10001, "小雨");
        RecyclerView photos = persData(page).getView().findViewById(R.id.Private_photosrc);
        AppDriver.waitFor(() -> photos.getChildCount() == 3);
        Thread.sleep(1100);
        photos.getChildAt(1).performClick();
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("2/3"));
    }

    @Test
    public void theEvaluationsOfTheUsersCallsAreListed() throws Exception {
        // Seeds a call room from caller 10006 to callee 10003 that holds an evaluation by the
        // caller, so 10003's profile has one to list. restoreTheServer removes the room by that
        // caller and callee pair.
        synchronized (AppDriver.backend.state()) {
            State.Room room = new State.Room();
            room.room_id = AppDriver.backend.state().nextId();
            room.caller = 10006;
            room.callee = 10003;
            room.status = 2;
            State.Eva eva = new State.Eva();
            eva.score = 4;
            eva.comment = "聊得很开心";
            room.evas.put(10006, eva);
            AppDriver.backend.state().rooms.put(room.room_id, room);
        }
        // Viewed by 10005, so 10006 is a third party here, and his nickname must appear as the
        // evaluation's author.
        HomePageActivity page = openProfile(10005, 10003, "安琪");
        AppDriver.pastDoubleClick();
        persData(page).getView().findViewById(R.id.hpgoto).performClick();
        // The list loads asynchronously, so the wait needs a dialog that already holds the
        // comment, not just any dialog.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("聊得很开心"));
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("大鹏"));
    }

    @Test
    public void theIdOfAnotherUsersProfileIsCopied() throws Exception {
        HomePageActivity page = openProfile(10006, 10001, "小雨");
        AppDriver.pastDoubleClick();
        persData(page).getView().findViewById(R.id.copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The clipboard must hold the plain id, not the "ID :" label shown next to it.
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10001", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aPhotoPickedForTheOwnAlbumIsUploadedAndShown() throws Exception {
        // The own photo grid shows two tiles; tile 1 opens the picker, and after the upload the
        // grid grows to three.
        HomePageActivity page = ownAlbum(R.id.Private_photosrc, 2);
        RecyclerView photos = persData(page).getView().findViewById(R.id.Private_photosrc);
        photos.getChildAt(1).performClick();
        // pick runs ISListActivity and answers its system picker with the generated JPEG.
        pick(page, image(page, "album.jpg"));
        AppDriver.waitFor(() -> photos.getChildCount() == 3);
        // The latest add_media body must register a single photo of type 0 under an uploaded
        // u/file_<n>.jpg name.
        String added = AppDriver.backend.received("/api/media/add_media").get(AppDriver.backend.received("/api/media/add_media").size() - 1);
        assertTrue(added, added.matches("\\{\"type\":0,\"medias\":\\[\\{\"photo_url\":\"u/file_\\d+\\.jpg\"}]}"));
        synchronized (AppDriver.backend.state()) {
            // That same uploaded name must now belong to a media row of 10006.
            assertTrue(AppDriver.backend.state().media.stream().anyMatch(m -> m.uid == 10006 && added.contains(m.photo_url)));
        }
    }

    @Test
    public void aPhotoOverTwoMegabytesIsSkippedAndTheOthersPickedWithItAreStillRegistered() throws Exception {
        HomePageActivity page = ownAlbum(R.id.Private_photosrc, 2);
        RecyclerView photos = persData(page).getView().findViewById(R.id.Private_photosrc);
        // Counts the earlier add_media bodies, so that exactly one new request can be asserted.
        int before = AppDriver.backend.received("/api/media/add_media").size();
        photos.getChildAt(1).performClick();
        File big = image(page, "big.jpg");
        // 3 << 20 is 3,145,728 zero bytes appended after the JPEG. This puts the file over the 2
        // MB limit while its image header stays intact.
        Files.write(big.toPath(), new byte[3 << 20], StandardOpenOption.APPEND);
        // Clears earlier toasts, so the size warning is the toast that gets read.
        ShadowToast.reset();
        // Both files come back in one ClipData. The small file is first, so it is also the
        // intent's data.
        pick(page, ISListActivity.class, image(page, "small.jpg"), big);
        assertEquals("图片大小不能超过2M", ShadowToast.getTextOfLatestToast());
        AppDriver.waitFor(() -> photos.getChildCount() == 3);
        List<String> sent = AppDriver.backend.received("/api/media/add_media");
        // Only one request is sent, for the valid photo; the oversized one sends none.
        assertEquals(before + 1, sent.size());
        assertTrue(sent.get(before), sent.get(before).matches("\\{\"type\":0,\"medias\":\\[\\{\"photo_url\":\"u/file_\\d+\\.jpg\"}]}"));
    }

    @Test
    public void twoVideosPickedAtOnceAreRegisteredOnceWithTheirSnapshotsAsCovers() throws Exception {
        // The own video grid starts with a single tile, which opens the Matisse picker.
        HomePageActivity page = ownAlbum(R.id.Private_videorc, 1);
        RecyclerView videos = persData(page).getView().findViewById(R.id.Private_videorc);
        int before = AppDriver.backend.received("/api/media/add_media").size();
        videos.getChildAt(0).performClick();
        File one = new File(page.getCacheDir(), "clip1.mp4");
        File two = new File(page.getCacheDir(), "clip2.mp4");
        // 2048 zero bytes per clip are enough to upload. The cover is not decoded from the file;
        // it is the video's own path plus a snapshot query.
        Files.write(one.toPath(), new byte[2048]);
        Files.write(two.toPath(), new byte[2048]);
        pick(page, MatisseActivity.class, one, two);
        AppDriver.waitFor(() -> videos.getChildCount() == 3);
        List<String> sent = AppDriver.backend.received("/api/media/add_media");
        // Both videos must be registered in a single add_media request.
        assertEquals(before + 1, sent.size());
        String cover = "\\?x-oss-process=video/snapshot,t_0,w_0,h_0,m_fast,ar_auto";
        // The back-references \1 and \2 require each item's video_url to equal its photo_url
        // without the snapshot query.
        assertTrue(sent.get(before), sent.get(before).matches("\\{\"type\":1,\"medias\":\\[\\{\"photo_url\":\"(u/file_\\d+\\.mp4)" + cover
                + "\",\"video_url\":\"\\1\"},\\{\"photo_url\":\"(u/file_\\d+\\.mp4)" + cover + "\",\"video_url\":\"\\2\"}]}"));
    }

    @Test
    public void anOwnPhotoIsDeleted() throws Exception {
        State.Media photo;
        synchronized (AppDriver.backend.state()) {
            // Adds an own photo to 10006 before signing in, so the grid loads it next to the other
            // two tiles.
            photo = AppDriver.backend.state().addMedia(10006, 0, "u/file_old.jpg", "");
        }
        MainActivity main = AppDriver.signIn("13800130006");
        HomePageActivity page = ownPage(main);
        RecyclerView photos = persData(page).getView().findViewById(R.id.Private_photosrc);
        AppDriver.waitFor(() -> photos.getChildCount() == 3);
        Thread.sleep(1100);
        // Tile 1 is the added photo. Tapping an own photo opens an action sheet rather than the
        // viewer.
        photos.getChildAt(1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(sheet.getWindow().getDecorView()).contains("查看大图"));
        // The lahei row of the sheet deletes the photo, after which the grid shrinks back to two
        // tiles.
        sheet.findViewById(R.id.lahei).performClick();
        AppDriver.waitFor(() -> photos.getChildCount() == 2);
        synchronized (AppDriver.backend.state()) {
            // State must no longer hold that exact Media object.
            assertFalse(AppDriver.backend.state().media.contains(photo));
        }
    }

    @Test
    public void theOwnTabShowsTheAccountAndOpensItsShortcuts() throws Exception {
        // Tests of other areas spend and top up this account's diamonds.
        AppDriver.backend.setGold(10005, 500);
        MainActivity main = AppDriver.signIn("13800130005");
        View tab = myTab(main);
        String shown = AppDriver.texts(tab);
        // The nickname and id sit in adjacent views, which texts() joins with a newline.
        assertTrue(shown, shown.contains("阿杰\nID: 10005"));
        assertEquals("500", ((TextView) tab.findViewById(R.id.live_gold)).getText().toString());
        // guizu is visible because 10005 is a VIP.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.guizu).getVisibility());
        for (int id : new int[]{R.id.username, R.id.userid, R.id.live_gold, R.id.guizu, R.id.mygoto, R.id.vipgoto}) {
            AppDriver.assertOnScreen(tab.findViewById(id));
        }
        AppDriver.pastDoubleClick();
        tab.findViewById(R.id.mygoto).performClick();
        // getNextStartedActivity consumes the intent, so the second check sees only the VIP
        // center's.
        assertEquals(UpDateUserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppDriver.pastDoubleClick();
        tab.findViewById(R.id.vipgoto).performClick();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushedDiamondAndProfileChangesShowOnTheOwnTab() throws Exception {
        MainActivity main = AppDriver.signIn("13800130006");
        View tab = myTab(main);
        TextView gold = tab.findViewById(R.id.live_gold);
        // With 0 diamonds the count view shows 充值 instead of a number.
        assertEquals("充值", gold.getText().toString());
        // The client subscribes once its connection is up; a push before that is lost.
        for (int i = 1; i <= 10 && !gold.getText().toString().equals("" + (100 + i - 1)); i++) {
            // Each round pushes a new value: 101, 102, and so on. The loop stops once the last
            // value pushed is shown. For example, if round 3 sets 103 and it appears, the check
            // with i = 4 compares against 103 and ends the loop.
            int want = 100 + i;
            AppDriver.backend.setGold(10006, want);
            try {
                AppDriver.waitFor(() -> gold.getText().toString().equals("" + want));
            } catch (AssertionError notYet) {
                // not subscribed yet: push again
            }
        }
        // Any value from 100 to 199 passes, because which round got through depends on when the
        // subscription came up.
        assertTrue(gold.getText().toString().matches("1\\d\\d"));
        try {
            // The nickname changed on another device: the server pushes the new profile.
            post(10006, "/api/user/update_user_info", "{\"nickname\":\"大鹏鹏\"}");
            // The profile push must reach the already open own tab without any tap.
            AppDriver.waitFor(() -> AppDriver.texts(tab).contains("大鹏鹏"));
        } finally {
            // Restores the seeded 0 diamonds and nickname even when a wait fails.
            AppDriver.backend.setGold(10006, 0);
            synchronized (AppDriver.backend.state()) {
                AppDriver.backend.state().user(10006).nickname = "大鹏";
            }
        }
    }

    @Test
    public void editedFieldsReachTheServerAndTheOwnTabAndAnEmptyNicknameIsRefused() throws Exception {
        MainActivity main = AppDriver.signIn("13800130004");
        UpDateUserActivity editor = openEditor(main);
        // An empty nickname is refused with a toast, and the shown name stays unchanged.
        editText(editor, R.id.nicknamerl, "");
        AppDriver.waitFor(() -> "昵称长度为1到16个字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("林夕", ((TextView) editor.findViewById(R.id.nickname)).getText().toString());

        try {
            editText(editor, R.id.nicknamerl, "林夕夕");
            AppDriver.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
            // Each edit is awaited separately. ShadowToast.reset in editText makes the second 更新成功
            // a new toast, not the one left over from before.
            editText(editor, R.id.jobrl, "画家");
            AppDriver.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("林夕夕", ((TextView) editor.findViewById(R.id.nickname)).getText().toString());
            synchronized (AppDriver.backend.state()) {
                // The job is checked in State, while the nickname is checked on screen.
                assertEquals("画家", AppDriver.backend.state().user(10004).job);
            }
            // The birthday picker starts at the date shown, and confirming it sends that date.
            ShadowToast.reset();
            AppDriver.pastDoubleClick();
            editor.findViewById(R.id.birthdayrl).performClick();
            // Confirms the picker without changing it, so the request must carry the date the
            // picker started at.
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            AppDriver.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
            // The last update body holds only the birthday, in yyyy-MM-dd form.
            assertEquals("{\"birthday\":\"1995-06-30\"}", AppDriver.backend.received("/api/user/update_user_info")
                    .get(AppDriver.backend.received("/api/user/update_user_info").size() - 1));

            AppDriver.pastDoubleClick();
            editor.findViewById(R.id.back).performClick();
            assertTrue(editor.isFinishing());
            // Leaves the own tab before myTab selects it again, so the tab shows the profile as it
            // is after the edits.
            main.findViewById(R.id.recommendcl).performClick();
            View tab = myTab(main);
            assertTrue(AppDriver.texts(tab), AppDriver.texts(tab).contains("林夕夕"));
        } finally {
            synchronized (AppDriver.backend.state()) {
                // Puts back the seeded nickname and job whatever the outcome.
                AppDriver.backend.state().user(10004).nickname = "林夕";
                AppDriver.backend.state().user(10004).job = "设计师";
            }
        }
    }

    @Test
    public void aNewAvatarIsPickedClippedUploadedAndShownOnTheOwnTab() throws Exception {
        // Grants camera, microphone and storage permissions to the application, so the app's
        // permission checks pass.
        grantPermissions();
        MainActivity main = AppDriver.signIn("13800130006");
        UpDateUserActivity editor = openEditor(main);
        editor.findViewById(R.id.avatar).performClick();
        pick(editor, image(editor, "face.jpg"));
        // The editor's start of ClipImageActivity is only recorded, because Robolectric launches
        // nothing itself. The clipper is therefore built from that intent here, and its result is
        // fed back below.
        Intent clip = shadowOf(editor).getNextStartedActivity();
        ClipImageActivity clipper = Robolectric.buildActivity(ClipImageActivity.class, clip).setup().get();
        AppDriver.texts(clipper);
        clickText(clipper.getWindow().getDecorView(), "确定");
        shadowOf(editor).receiveResult(clip, shadowOf(clipper).getResultCode(), shadowOf(clipper).getResultIntent());
        String avatar;
        try {
            AppDriver.waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
            synchronized (AppDriver.backend.state()) {
                avatar = AppDriver.backend.state().user(10006).avatar;
            }
            // The server stores the clipped upload as u/avatar_<n>.jpg.
            assertTrue(avatar, avatar.matches("u/avatar_\\d+\\.jpg"));
            main.findViewById(R.id.recommendcl).performClick();
            View tab = myTab(main);
            // The own tab must ask Glide for the new avatar under the osspath prefix.
            assertEquals(SharedPreUtil.getString(main, "osspath") + avatar, glideModel(tab.findViewById(R.id.userimg)));
        } finally {
            synchronized (AppDriver.backend.state()) {
                // Restores the seeded avatar path.
                AppDriver.backend.state().user(10006).avatar = "seed/a10006.png";
            }
        }
    }

    @Test
    public void aVoiceSignatureIsRecordedReplayedAndSaved() throws Exception {
        grantPermissions();
        // Every media source reports 3000 ms, so replaying the recording has something to play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        MainActivity main = AppDriver.signIn("13800130006");
        UpDateUserActivity editor = openEditor(main);
        assertEquals("尚未录制", ((TextView) editor.findViewById(R.id.luzhistat)).getText().toString());
        editor.findViewById(R.id.voicesign).performClick();
        Intent record = shadowOf(editor).getNextStartedActivity();
        VoiceSignatureActivity voice = Robolectric.buildActivity(VoiceSignatureActivity.class, record).setup().get();
        TextView sample = voice.findViewById(R.id.body);
        AppDriver.waitFor(() -> sample.getText().length() > 0);
        try {
            AppDriver.pastDoubleClick();
            // First tap on the button starts recording.
            voice.findViewById(R.id.id_bt_start_luyin).performClick();
            // The host's microphone records nothing; the file gets the bytes a device would write.
            Field recorder = VoiceSignatureActivity.class.getDeclaredField("mAudioManage");
            // The recorder is a private field, read by reflection to learn the file it writes.
            recorder.setAccessible(true);
            String file = ((AudioBusiness) recorder.get(voice)).getCurrentFilePath();
            // Puts a few bytes in that file before recording stops, because nothing is captured on
            // the host.
            Files.write(new File(file).toPath(), new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0, 0x1F, (byte) 0xFC});
            AppDriver.pastDoubleClick();
            // Second tap stops recording, after which the completion row appears.
            voice.findViewById(R.id.id_bt_start_luyin).performClick();
            AppDriver.waitFor(() -> voice.findViewById(R.id.completell).getVisibility() == View.VISIBLE);
            AppDriver.pastDoubleClick();
            // Third tap replays the recording through MediaBusiness.
            voice.findViewById(R.id.id_bt_start_luyin).performClick();
            assertTrue(MediaBusiness.isPlaying());
            AppDriver.pastDoubleClick();
            // Confirming finishes the recorder with a result, which is then handed to the editor
            // by hand.
            voice.findViewById(R.id.completell).performClick();
            AppDriver.waitFor(() -> voice.isFinishing());
            shadowOf(editor).receiveResult(record, shadowOf(voice).getResultCode(), shadowOf(voice).getResultIntent());
            // The editor uploads the recording and then shows 已录制.
            AppDriver.waitFor(() -> "已录制".equals(((TextView) editor.findViewById(R.id.luzhistat)).getText().toString()));
            synchronized (AppDriver.backend.state()) {
                assertTrue(AppDriver.backend.state().user(10006).sign_voice.matches("u/sign_voice_\\d+\\.mp3"));
            }
        } finally {
            // Clears 10006's voice signature again, even when a wait fails.
            setVoice(10006, "", 0);
        }
    }

    @Test
    public void theOwnIdIsCopiedFromTheOwnTab() throws Exception {
        MainActivity main = AppDriver.signIn("13800130006");
        View tab = myTab(main);
        AppDriver.pastDoubleClick();
        tab.findViewById(R.id.copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the signed-in user's own id.
        assertEquals("10006", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    private static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The own tab of the main screen. */
    private static View myTab(MainActivity main) {
        // Selects the own tab. The always-true wait then lets the tab switch run before the
        // fragment list is searched.
        main.findViewById(R.id.mycl).performClick();
        AppDriver.waitFor(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        // An AssertionError makes a missing tab a test failure instead of a later
        // NullPointerException.
        throw new AssertionError("no own tab");
    }

    /** The own home page, opened from the avatar on the own tab. */
    private static HomePageActivity ownPage(MainActivity main) {
        View tab = myTab(main);
        AppDriver.pastDoubleClick();
        // Tapping the own avatar starts the home page, which follow builds from the recorded
        // intent.
        tab.findViewById(R.id.userimg).performClick();
        HomePageActivity page = AppDriver.follow(main);
        // persData returns null until the data fragment has a view, so the wait lasts until it
        // exists.
        AppDriver.waitFor(() -> persData(page) != null);
        return page;
    }

    /**
     * 大鹏's own page, with the permissions granted, once this grid of his album shows these tiles
     * and a tap is no longer taken for a double click.
     */
    private static HomePageActivity ownAlbum(int grid, int tiles) throws Exception {
        grantPermissions();
        HomePageActivity page = ownPage(AppDriver.signIn("13800130006"));
        RecyclerView list = persData(page).getView().findViewById(grid);
        AppDriver.waitFor(() -> list.getChildCount() == tiles);
        // 1100 ms clears the double-click window before the caller taps a tile.
        Thread.sleep(1100);
        return page;
    }

    /** The profile editor, opened from the own tab, once it shows the server's profile. */
    private static UpDateUserActivity openEditor(MainActivity main) {
        View tab = myTab(main);
        AppDriver.pastDoubleClick();
        tab.findViewById(R.id.mygoto).performClick();
        UpDateUserActivity editor = AppDriver.follow(main);
        // The sex field stays empty until the server's profile is shown, so this waits for it.
        AppDriver.waitFor(() -> !((TextView) editor.findViewById(R.id.sex)).getText().toString().isEmpty());
        AppDriver.pastDoubleClick();
        return editor;
    }

    /** Types into the editor's text dialog for this row and confirms. */
    private static void editText(UpDateUserActivity editor, int row, String text) {
        ShadowToast.reset();
        AppDriver.pastDoubleClick();
        editor.findViewById(row).performClick();
        // The dialog puts the cursor behind the old text a moment after it opens, before a user types.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.text_notice)).setText(text);
        edit.findViewById(R.id.tv_submit).performClick();
    }

    /** A photo the camera might have taken, as a file of the app's cache. */
    private static File image(Activity activity, String name) throws Exception {
        File photo = new File(activity.getCacheDir(), name);
        // An 80x60 bitmap filled with one colour, compressed as a quality-90 JPEG into the cache
        // directory.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /**
     * The image picker the host started runs, the system's picker it opens answers with this
     * file, and the picker's answer goes back to the host.
     */
    private static void pick(Activity host, File photo) {
        // A single photo goes through ISListActivity, the picker that the avatar and photo grid
        // flows use.
        pick(host, ISListActivity.class, photo);
    }

    /** Answers the picker's system intent with these files, picked in one go. */
    private static void pick(Activity host, Class<? extends Activity> screen, File... files) {
        // The host's start of the picker is only recorded, so the picker is built here from that
        // same intent.
        Intent toPicker = shadowOf(host).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(screen, toPicker).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivity();
        // The first file is always the intent's data. With more than one file, all of them also go
        // into ClipData, the first one again as its first item; a single file gets no ClipData.
        Intent picked = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            picked.setClipData(ClipData.newRawUri("", Uri.fromFile(files[0])));
            for (int i = 1; i < files.length; i++) {
                picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
        }
        // Answers the system intent the picker started, as if the user had picked these files.
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, picked);
        // Hands the picker's own result back to the host under the intent that started the picker.
        shadowOf(host).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.waitFor(() -> true);
    }

    /** What Glide was last asked to load into this view. */
    private static Object glideModel(View view) throws Exception {
        // Glide keeps its request in this view tag. The request's private model field holds what
        // it was asked to load.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /**
     * Sets the path and length together under the lock; an empty path with 0 seconds clears the
     * signature.
     */
    private static void setVoice(int uid, String path, int seconds) {
        synchronized (AppDriver.backend.state()) {
            AppDriver.backend.state().user(uid).sign_voice = path;
            AppDriver.backend.state().user(uid).sign_voice_time = seconds;
        }
    }

    private static Set<Integer> follows(int uid) {
        synchronized (AppDriver.backend.state()) {
            // Copies the set under the lock, so the caller can check membership after the lock is
            // released.
            return new HashSet<>(AppDriver.backend.state().set(AppDriver.backend.state().follows, uid));
        }
    }

    /** Signs in as `me` (who follows `other`), opens the 关注 tab and taps the row of that user. */
    private MainActivity tapFollowedRow(int me, int other, String nickname) throws Exception {
        synchronized (AppDriver.backend.state()) {
            // add returns false when the follow was already seeded, and such pairs are not
            // recorded.
            if (AppDriver.backend.state().set(AppDriver.backend.state().follows, me).add(other)) {
                followed.add(new int[]{me, other});
            }
        }
        // The phone number is 1380013 plus the uid's last four digits, zero-padded: 10006 % 10000
        // = 6 becomes 0006, giving 13800130006.
        MainActivity main = AppDriver.signIn("1380013" + String.format("%04d", me % 10000));
        AppDriver.followedRow(main, nickname).performClick();
        AppDriver.waitFor(() -> true);
        return main;
    }

    private HomePageActivity openProfile(int me, int other, String nickname) throws Exception {
        MainActivity main = tapFollowedRow(me, other, nickname);
        // Builds the home page from the intent that the row tap started.
        HomePageActivity page = AppDriver.follow(main);
        // Waits for both the nickname and the data fragment, since the tests read each of them
        // next.
        AppDriver.waitFor(() -> AppDriver.texts(page).contains(nickname) && persData(page) != null);
        return page;
    }

    private static Fragment persData(HomePageActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // The view check skips a fragment that exists but is not yet created. A null return
            // tells callers to keep waiting.
            if (f instanceof PersDataFragment && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}
