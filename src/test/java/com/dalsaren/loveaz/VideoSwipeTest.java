package com.dalsaren.loveaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.backend.State;
import com.dalsaren.love.az.Activity.HomePageActivity;
import com.dalsaren.love.az.Activity.VideoActivity;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.loveaz.Activity.ChatActivity;
import com.dalsaren.loveaz.Activity.ScVideoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * From the recommended grid to the intro-video pager, swiping to the next user, and
 * calling, messaging or opening a profile from a video. The host has no video decoder, so
 * Robolectric's media player stands in for one that plays every file for ten seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSwipeTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppDriver.backend();
    }

    @Test
    public void swipesThroughTheVideosAndCallsMessagesOrOpensAProfile() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppDriver.signIn("13800130005");
        RecyclerView grid = AppDriver.userList(main, 2);
        AppDriver.waitFor(() -> grid.getChildCount() > 3);
        Thread.sleep(1100);
        grid.getChildAt(0).performClick();
        ScVideoActivity video = AppDriver.follow(main);

        RecyclerView pager = video.findViewById(R.id.recyclerview);
        AppDriver.waitFor(() -> playing(pager, 0));
        assertTrue(AppDriver.texts(page(pager, 0)).contains("@小雨"));
        assertTrue(plays(players, "seed/v10001.mp4"));

        AppDriver.drag(pager, -pager.getHeight() / 2);
        AppDriver.waitFor(() -> playing(pager, 1));
        assertTrue(AppDriver.texts(page(pager, 1)).contains("@晓晴"));
        assertTrue(plays(players, "seed/v10002.mp4"));

        press(page(pager, 1), "私信");
        Intent chat = next(video, ChatActivity.class);
        assertEquals(10002, chat.getIntExtra("sendid", 0));
        press(page(pager, 1), "头像");
        assertEquals(10002, next(video, HomePageActivity.class).getIntExtra("uid", 0));
        press(page(pager, 1), "视频");
        Intent call = AppDriver.started(video);
        assertEquals(VideoActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(10002, call.getIntExtra("touid", 0));
        hangUp(10005);
    }

    /** The last player made was given this user's video, from the stand-in's file address. */
    private static boolean plays(List<ShadowMediaPlayer> players, String video) {
        String url = SharedPreUtil.getString(RuntimeEnvironment.getApplication(), "osspath") + video;
        return players.get(players.size() - 1).getDataSource()
                .equals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)));
    }

    private static View page(RecyclerView pager, int position) {
        RecyclerView.ViewHolder holder = pager.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The page shows its video: the player plays in it and its cover is gone. */
    private static boolean playing(RecyclerView pager, int position) {
        View page = page(pager, position);
        return page != null && ((ImageView) page.findViewById(R.id.iv_cover)).getVisibility() == View.INVISIBLE;
    }

    /** Taps the control with this text or description on a video page. */
    private static void press(View page, String label) {
        ArrayList<View> found = new ArrayList<>();
        page.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(label, found.get(0).performClick());
        AppDriver.waitFor(() -> true);
    }

    private static Intent next(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Ends the call the test made, so that the stand-in's users are free again. */
    private static void hangUp(int caller) {
        synchronized (AppDriver.backend.state()) {
            for (State.Room room : AppDriver.backend.state().rooms.values()) {
                if (room.caller == caller) {
                    room.status = 2;
                }
            }
        }
    }
}
