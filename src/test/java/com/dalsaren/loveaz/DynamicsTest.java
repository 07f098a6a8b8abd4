/*
 * Robolectric tests that drive the app's moments screens from MainActivity, signed in through
 * AppDriver against the backend whose State they read and change directly. Each test signs in,
 * opens the moments tab, finds a feed's RecyclerView inside a SquareFragment, then taps rows and
 * buttons and follows the activities those taps start. It then checks both what the screens show
 * and what the backend stored or received. Other users act by calling AppDriver.post with their
 * uid, without any screen. rememberPosts and restorePosts bracket every test so posts, likes,
 * comments, notices and follows made by one test never reach the next. The helpers at the end hold
 * the tap timing and the round trip through the system's file picker.
 */
package com.dalsaren.loveaz;

import static com.dalsaren.loveaz.AppDriver.clickText;
import static com.dalsaren.loveaz.AppDriver.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsaren.backend.State;
import com.dalsaren.love.az.Activity.DynamicDetailsActivity;
import com.dalsaren.love.az.Activity.FabuActivity;
import com.dalsaren.love.az.Activity.FullVideoActivity;
import com.dalsaren.love.az.Activity.NoticeActivity;
import com.dalsaren.love.az.Activity.RealnameActivity;
import com.dalsaren.love.az.Activity.ReportActivity;
import com.dalsaren.love.az.Adapter.NoticeAdapter;
import com.dalsaren.love.az.Bean.Dynamic;
import com.dalsaren.love.az.Bean.NoticeBean;
import com.dalsaren.love.az.Fragment.SquareFragment;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.VIew.NineGridView;
import com.dalsaren.loveaz.Fragment.DynamicFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 61-70: the moments page of the main screen (feeds, likes, comments, posting, deleting,
 * reporting, notices, a user's own posts, the picture and video viewers), reached by signing in
 * as a user does. The stand-in seeds three posts: 小雨 (10001, two pictures), 晓晴 (10002, one
 * picture) and 安琪 (10003, a video); 阿杰 (10005) is a VIP man, 大鹏 (10006) a man without VIP,
 * 林夕 (10004) a woman without a verified real name. Another user is played through the server's
 * paths.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicsTest {
    /**
     * Ids of the posts that existed before the current test; restorePosts keeps only these.
     */
    private Set<Integer> seeded;

    /**
     * Runs once before any test of the class, ahead of every use of state() and AppDriver.backend
     * below.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppDriver.backend();
    }

    @Before
    public void rememberPosts() {
        // Every access to the shared State in this class holds the monitor of the object state()
        // returns.
        synchronized (state()) {
            // A copy is needed: keySet() is a live view of the map, so it would grow with each
            // post the test adds.
            seeded = new HashSet<>(state().dynamics.keySet());
            // With no follows, the followed feed starts empty; the browsing test relies on its
            // empty-feed text.
            state().follows.clear();
        }
    }

    /** Posts made by a test go; the seeded ones lose the likes and comments a test gave them. */
    @After
    public void restorePosts() {
        synchronized (state()) {
            // retainAll on the key view removes entries from the map itself. For example, with
            // seeded {1,2,3} and a test post 4, post 4 is dropped.
            state().dynamics.keySet().retainAll(seeded);
            // The loop runs after the trim, so it only clears likes and comments on seeded posts.
            for (State.Dynamic d : state().dynamics.values()) {
                d.likes.clear();
                d.comments.clear();
            }
            state().notices.clear();
            state().follows.clear();
        }
    }

    /**
     * The whole round: a post with two pictures from the app reaches another user, whose
     * like and comment show on its details and raise notices; the owner reads and clears them,
     * then deletes the post from the feed.
     */
    @Test
    public void aPostWithTwoPicturesGoesRoundAndItsOwnerDeletesIt() throws Exception {
        // Signs in with user 10005's phone; that user is let through to the post screen, unlike
        // the users of the VIP and real-name tests.
        MainActivity main = AppDriver.signIn("13800130005");
        DynamicFragment moments = moments(main);
        FabuActivity fabu = openFabu(main, moments);
        AppDriver.type(fabu, R.id.edit, "两张照片");
        pickPictures(fabu, 2);
        // Without this pause the publish click could be dropped as a double click.
        AppDriver.pastDoubleClick();
        fabu.findViewById(R.id.right).performClick();
        // The post screen finishes only once publishing has gone through.
        AppDriver.waitFor(fabu::isFinishing);
        RecyclerView square = feed(moments, 1);
        int at = waitForPost(square, "两张照片");
        // The id from the adapter's data builds the other user's like and comment requests below.
        int id = data(square).get(at).getId();

        // 大鹏 finds it in his square, likes it and comments on it.
        String theirs = AppDriver.post(10006, "/api/media/dynamic_list", "{\"flag\":\"0\",\"page\":1}");
        // Matches the raw response text, so it depends on the server writing id, uid and content
        // next to each other in that order.
        assertTrue(theirs, theirs.contains("\"id\":" + id + ",\"uid\":10005,\"content\":\"两张照片\""));
        AppDriver.post(10006, "/api/media/like_dynamic", "{\"dynamic_id\":" + id + ",\"flag\":\"add\"}");
        AppDriver.post(10006, "/api/media/comment_dynamic", "{\"dynamic_id\":" + id + ",\"content\":\"拍得好\"}");

        // peekNextStartedActivity leaves the intent queued for AppDriver.follow. Keeping it as
        // `open` lets its result be handed back to main later.
        tap(row(square, at).findViewById(R.id.item));
        Intent open = shadowOf(main).peekNextStartedActivity();
        DynamicDetailsActivity details = AppDriver.follow(main);
        // Waits for both the comment list and the post text, since the details screen fills them
        // in separately.
        AppDriver.waitFor(() -> AppDriver.texts(details.findViewById(R.id.recyclerview)).contains("拍得好")
                && AppDriver.texts(details).contains("两张照片"));
        // One like and one comment from user 10006, so both counters read 1.
        assertEquals("1", ((TextView) details.findViewById(R.id.zannum)).getText().toString());
        assertEquals("1", ((TextView) details.findViewById(R.id.commentnum)).getText().toString());
        assertEquals(2, ((NineGridView) details.findViewById(R.id.gv_picture)).getChildCount());
        details.findViewById(R.id.back).performClick();
        // Robolectric does not pass a finished activity's result back by itself, so the details'
        // result code and intent are delivered to main by hand.
        shadowOf(main).receiveResult(open, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());

        tap(moments.getView().findViewById(R.id.notice));
        NoticeActivity notices = AppDriver.follow(main);
        RecyclerView rows = notices.findViewById(R.id.recyclerview);
        // Waits for both the adapter's two items and two laid-out rows, because getChildAt(1)
        // below needs a second row view.
        AppDriver.waitFor(() -> ((NoticeAdapter) rows.getAdapter()).getData().size() == 2 && rows.getChildCount() >= 2);
        // The comment was sent after the like, so it heads the list, newest first.
        assertTrue(AppDriver.texts(rows).startsWith("大鹏\n评论了你\n拍得好\n"));
        assertTrue(AppDriver.texts(rows.getChildAt(1)).startsWith("大鹏\n赞了你\n"));
        AppDriver.pastDoubleClick();
        notices.findViewById(R.id.right).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        AppDriver.waitFor(() -> AppDriver.texts(notices).contains("暂时还没有通知"));
        notices.finish();

        // For the signed-in user's own post, the row's menu offers delete rather than report.
        tap(row(square, at).findViewById(R.id.moer));
        TextView menu = ShadowDialog.getLatestDialog().findViewById(R.id.shangb);
        assertEquals("删除", menu.getText().toString());
        AppDriver.pastDoubleClick();
        menu.performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        // The post counts as gone once no item in the feed's data has its id.
        AppDriver.waitFor(() -> data(square).stream().noneMatch(d -> d.getId() == id));
        // The other user's square no longer lists it either, so the delete reached the server.
        assertFalse(AppDriver.post(10006, "/api/media/dynamic_list", "{\"flag\":\"0\",\"page\":1}").contains("两张照片"));
    }

    @Test
    public void browsesTheSquareAndFollowedFeedsWithPagingAndRefresh() throws Exception {
        // Adds 20 posts by user 10004. The count only includes posts whose uid resolves to a user,
        // and that count is the length the feed is expected to reach: 3 seeded plus 20 gives 23
        // when all authors exist.
        int total = 0;
        synchronized (state()) {
            for (int i = 0; i < 20; i++) {
                state().addDynamic(10004, "第" + i + "条", 1, "seed/p10004_" + i + ".jpg");
            }
            for (State.Dynamic d : state().dynamics.values()) {
                total += state().user(d.uid) == null ? 0 : 1;
            }
        }
        // A final copy of total for use inside the lambdas.
        int all = total;
        MainActivity main = AppDriver.signIn("13800130006");
        DynamicFragment moments = moments(main);
        RecyclerView square = feed(moments, 1);
        // The first page holds 20 posts, newest first, so the last one added comes first.
        AppDriver.waitFor(() -> data(square).size() == 20);
        assertTrue(AppDriver.texts(moments.getView()).contains("广场"));
        assertEquals("第19条", data(square).get(0).getContent());

        // A long upward drag reaches the end of the list and loads the rest.
        AppDriver.drag(square, -30000);
        AppDriver.waitFor(() -> data(square).size() == all);
        // The oldest post, 小雨's two pictures, ends the list.
        assertEquals("今天的晚霞好美", data(square).get(all - 1).getContent());
        // The row must be scrolled into view to get a view holder before row() can read it.
        square.scrollToPosition(all - 1);
        AppDriver.waitFor(() -> square.findViewHolderForAdapterPosition(all - 1) != null);
        NineGridView grid = row(square, all - 1).findViewById(R.id.gv_picture);
        assertEquals(2, grid.getChildCount());

        // Type 0 is the followed feed. It is empty because rememberPosts cleared follows.
        RecyclerView followed = feed(moments, 0);
        AppDriver.waitFor(() -> AppDriver.texts(followed).contains("暂时还没有关注动态"));
        synchronized (state()) {
            // Adds 10002 to the follow set that State.set returns for 10006, so the next refresh
            // finds that user's post.
            state().set(state().follows, 10006).add(10002);
        }
        // Pulling the feed's SwipeRefreshLayout parent reloads the feed from page 1.
        AppDriver.pull((SwipeRefreshLayout) followed.getParent());
        AppDriver.waitFor(() -> data(followed).size() == 1);
        assertEquals("周末一起去看展吗？", data(followed).get(0).getContent());
        // The followed feed asks for flag "1", where the square asks for "0".
        assertTrue(AppDriver.backend.received("/api/media/dynamic_list").contains("{\"flag\":\"1\",\"page\":1}"));
    }

    @Test
    public void likesADynamicFromItsRow() throws Exception {
        MainActivity main = AppDriver.signIn("13800130005");
        RecyclerView square = feed(moments(main), 1);
        int at = waitForPost(square, "周末一起去看展吗？");
        int id = data(square).get(at).getId();
        // A tap on the like area of the row, not the row itself, likes without opening details.
        tap(row(square, at).findViewById(R.id.zaniconll));
        AppDriver.waitFor(() -> "1".contentEquals(((TextView) row(square, at).findViewById(R.id.zannum)).getText()));
        // last() gives the body of the most recent request to that path.
        assertEquals("{\"dynamic_id\":" + id + ",\"flag\":\"add\"}", last("/api/media/like_dynamic"));
        synchronized (state()) {
            // The server now holds the signed-in user's id among the post's likes.
            assertTrue(state().dynamics.get(id).likes.contains(10005));
        }
    }

    @Test
    public void readsADynamicWithItsComments() throws Exception {
        // Adds a second post with the same text as a seeded one. It is newer, so waitForPost,
        // which returns the first match, finds this one.
        int id = post(10001, "今天的晚霞好美");
        AppDriver.post(10002, "/api/media/comment_dynamic", "{\"dynamic_id\":" + id + ",\"content\":\"真好看\"}");
        MainActivity main = AppDriver.signIn("13800130005");
        RecyclerView square = feed(moments(main), 1);
        int at = waitForPost(square, "今天的晚霞好美");
        // Tapping the comment area also opens the details screen.
        tap(row(square, at).findViewById(R.id.commentll));
        DynamicDetailsActivity details = AppDriver.follow(main);
        AppDriver.waitFor(() -> AppDriver.texts(details).contains("真好看")
                && AppDriver.texts(details).contains("今天的晚霞好美"));
        String shown = AppDriver.texts(details);
        assertTrue(shown, shown.contains("动态详情\n") && shown.contains("小雨\n") && shown.contains("今天的晚霞好美"));
        String comments = AppDriver.texts(details.findViewById(R.id.recyclerview));
        // The first comment row begins with the commenter's nickname.
        assertTrue(comments, comments.startsWith("晓晴\n30\n") && comments.contains("真好看"));
        assertEquals("1", ((TextView) details.findViewById(R.id.commentnum)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.gv_picture).getVisibility());
    }

    @Test
    public void commentsOnADynamicAndTheFeedRowCountsItsCommentAndLike() throws Exception {
        MainActivity main = AppDriver.signIn("13800130005");
        RecyclerView square = feed(moments(main), 1);
        int at = waitForPost(square, "周末一起去看展吗？");
        tap(row(square, at).findViewById(R.id.item));
        Intent open = shadowOf(main).peekNextStartedActivity();
        DynamicDetailsActivity details = AppDriver.follow(main);
        AppDriver.waitFor(() -> AppDriver.texts(details).contains("暂时还没有评论")
                && AppDriver.texts(details).contains("评论晓晴"));

        // A blank comment is refused with a toast, and the dialog stays open, so the same dialog
        // is filled in again and sent.
        Dialog input = comment(details, "   ");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) input.findViewById(R.id.text_notice)).setText("一起去");
        input.findViewById(R.id.tv_submit).performClick();
        AppDriver.waitFor(() -> AppDriver.texts(details.findViewById(R.id.recyclerview)).contains("一起去"));
        // The new comment heads the list, under the signed-in user's name.
        assertTrue(AppDriver.texts(details.findViewById(R.id.recyclerview)).startsWith("阿杰\n"));
        assertEquals("1", ((TextView) details.findViewById(R.id.commentnum)).getText().toString());
        // The input dialog closes only after the comment has been accepted.
        assertFalse(input.isShowing());

        // A like there too; back hands both new counts to the feed row.
        AppDriver.pastDoubleClick();
        details.findViewById(R.id.zaniconll).performClick();
        AppDriver.waitFor(() -> "1".contentEquals(((TextView) details.findViewById(R.id.zannum)).getText()));
        AppDriver.pastDoubleClick();
        details.findViewById(R.id.back).performClick();
        // The details screen returns 200 when closed with back. Main uses that result to update
        // the row's counts without reloading the feed.
        assertEquals(200, shadowOf(details).getResultCode());
        shadowOf(main).receiveResult(open, 200, shadowOf(details).getResultIntent());
        AppDriver.waitFor(() -> "1".contentEquals(((TextView) row(square, at).findViewById(R.id.commentnum)).getText()));
        assertEquals("1", ((TextView) row(square, at).findViewById(R.id.zannum)).getText().toString());
        // The row's data now marks the post as liked by the signed-in user.
        assertEquals(1, data(square).get(at).getIs_like());
    }

    @Test
    public void aWomanWithoutACompleteProfileIsSentToCompleteItWhenSheComments() throws Exception {
        synchronized (state()) {
            // Marks user 10004's real name as verified so the app's own checks let her comment;
            // the finally block puts the seeded values back.
            state().user(10004).real_is_auth = 1;
        }
        try {
            MainActivity main = AppDriver.signIn("13800130004");
            RecyclerView square = feed(moments(main), 1);
            int at = waitForPost(square, "周末一起去看展吗？");
            tap(row(square, at).findViewById(R.id.item));
            DynamicDetailsActivity details = AppDriver.follow(main);
            AppDriver.waitFor(() -> AppDriver.texts(details).contains("暂时还没有评论")
                && AppDriver.texts(details).contains("评论晓晴"));
            synchronized (state()) {
                // The signature is emptied only after the details have loaded, so it is the
                // comment request that meets the incomplete profile.
                state().user(10004).sign = "";
            }
            Dialog input = comment(details, "你好");
            AppDriver.waitFor(() -> AppDriver.texts(details).contains("请先完善个人资料"));
            // The refused comment leaves the input dialog open.
            assertTrue(input.isShowing());
            synchronized (state()) {
                // The server stored no comment on the post.
                assertTrue(state().dynamics.get(data(square).get(at).getId()).comments.isEmpty());
            }
        } finally {
            synchronized (state()) {
                state().user(10004).real_is_auth = 0;
                state().user(10004).sign = "你好，我是林夕";
            }
        }
    }

    @Test
    public void postsADynamicWithTwoPicturesThatTheSquareShows() throws Exception {
        MainActivity main = AppDriver.signIn("13800130005");
        DynamicFragment moments = moments(main);
        FabuActivity fabu = openFabu(main, moments);
        AppDriver.type(fabu, R.id.edit, "海边的日落");
        // The counter shows the text's length over the limit: the five characters typed give
        // 5/100.
        assertEquals("5/100", ((TextView) fabu.findViewById(R.id.textview)).getText().toString());
        pickPictures(fabu, 3);
        RecyclerView tiles = fabu.findViewById(R.id.recyclerview);
        // Three pictures make four tiles, so one tile is not a picture.
        AppDriver.waitFor(() -> tiles.getChildCount() == 4);
        AppDriver.pastDoubleClick();
        // The close button on the first tile removes that picture, leaving two to upload.
        tiles.getChildAt(0).findViewById(R.id.fabuclose).performClick();
        AppDriver.waitFor(() -> tiles.getChildCount() == 3);
        // Counts uploads before publishing so the check below sees exactly one upload per
        // remaining picture.
        int uploads = AppDriver.backend.received("/api/user/upload").size();
        AppDriver.pastDoubleClick();
        fabu.findViewById(R.id.right).performClick();
        AppDriver.waitFor(fabu::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(uploads + 2, AppDriver.backend.received("/api/user/upload").size());
        String sent = last("/api/media/add_dynamic");
        // Type 1 with info listing the two uploaded paths, comma separated, in the server's
        // returned form.
        assertTrue(sent, sent.matches("\\{\"content\":\"海边的日落\",\"type\":1,\"info\":\"u/file_\\d+\\.jpg,u/file_\\d+\\.jpg\"}"));

        RecyclerView square = feed(moments, 1);
        // The new post is the newest, so it tops the square.
        AppDriver.waitFor(() -> !data(square).isEmpty() && "海边的日落".equals(data(square).get(0).getContent()));
        AppDriver.waitFor(() -> square.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, ((NineGridView) row(square, 0).findViewById(R.id.gv_picture)).getChildCount());
    }

    @Test
    public void postsADynamicWithOneVideo() throws Exception {
        MainActivity main = AppDriver.signIn("13800130005");
        DynamicFragment moments = moments(main);
        FabuActivity fabu = openFabu(main, moments);
        AppDriver.type(fabu, R.id.edit, "跳舞");
        // A 4096-byte file of zeros is enough for the video picker to accept it as a clip.
        File clip = new File(fabu.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[4096]);
        }
        pick(fabu, R.id.fabusp, clip);
        // Choosing a video shows the post screen's video view.
        assertEquals(View.VISIBLE, fabu.findViewById(R.id.video).getVisibility());
        AppDriver.pastDoubleClick();
        fabu.findViewById(R.id.right).performClick();
        AppDriver.waitFor(fabu::isFinishing);
        String sent = last("/api/media/add_dynamic");
        // Type 2 with a single uploaded mp4 path as info.
        assertTrue(sent, sent.matches("\\{\"content\":\"跳舞\",\"type\":2,\"info\":\"u/file_\\d+\\.mp4\"}"));
        RecyclerView square = feed(moments, 1);
        int at = waitForPost(square, "跳舞");
        // Video rows show a play icon.
        assertEquals(View.VISIBLE, row(square, at).findViewById(R.id.playicon).getVisibility());
    }

    @Test
    public void anEmptyPostIsNotSent() throws Exception {
        MainActivity main = AppDriver.signIn("13800130005");
        FabuActivity fabu = openFabu(main, moments(main));
        int sent = AppDriver.backend.received("/api/user/upload").size();
        // Clears earlier toasts so the null check below only sees this click's effects.
        ShadowToast.reset();
        // Nothing chosen: publishing does nothing.
        fabu.findViewById(R.id.right).performClick();
        // An always-true condition makes waitFor a single pass, used here and in tap to let the
        // click's work settle before asserting.
        AppDriver.waitFor(() -> true);
        assertNull(ShadowToast.getLatestToast());
        // Pictures without text are refused before any upload.
        pickPictures(fabu, 1);
        AppDriver.pastDoubleClick();
        fabu.findViewById(R.id.right).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        AppDriver.waitFor(() -> true);
        // No picture was uploaded, since the text check comes first.
        assertEquals(sent, AppDriver.backend.received("/api/user/upload").size());
        assertFalse(fabu.isFinishing());
    }

    @Test
    public void aManWithoutVipIsOfferedVipInsteadOfThePostScreen() throws Exception {
        MainActivity man = AppDriver.signIn("13800130006");
        tap(moments(man).getView().findViewById(R.id.fabu));
        // A dialog offering VIP appears in place of the post screen.
        assertTrue(AppDriver.texts(man).contains("查看会员特权"));
        // Nothing was started, so the post screen never opened.
        assertNull(shadowOf(man).getNextStartedActivity());
    }

    @Test
    public void aWomanWithoutAVerifiedRealNameIsAskedForItBeforePosting() throws Exception {
        MainActivity woman = AppDriver.signIn("13800130004");
        tap(moments(woman).getView().findViewById(R.id.fabu));
        assertTrue(AppDriver.texts(woman).contains("请先进行实名认证"));
        assertNull(shadowOf(woman).getNextStartedActivity());
        // The dialog's real-name button starts RealnameActivity.
        clickText(ShadowDialog.getLatestDialog(), "实名认证");
        AppDriver.waitFor(() -> true);
        assertEquals(RealnameActivity.class.getName(), shadowOf(woman).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPostRefusedByTheServersProfileGateLeavesThePostScreenOpen() throws Exception {
        // As in the comment test, a verified real name lets her reach the post screen; the finally
        // block restores both fields.
        synchronized (state()) {
            state().user(10004).real_is_auth = 1;
        }
        try {
            MainActivity woman = AppDriver.signIn("13800130004");
            FabuActivity fabu = openFabu(woman, moments(woman));
            synchronized (state()) {
                state().user(10004).sign = "";
            }
            AppDriver.type(fabu, R.id.edit, "你好");
            pickPictures(fabu, 1);
            // Counts publish attempts so far, so the wait below ends on this attempt's request.
            int tries = AppDriver.backend.received("/api/media/add_dynamic").size();
            AppDriver.pastDoubleClick();
            fabu.findViewById(R.id.right).performClick();
            // The server has received the request; its refusal still has to reach the screen.
            AppDriver.waitFor(() -> AppDriver.backend.received("/api/media/add_dynamic").size() > tries);
            // The refusal is handled once the app closes its progress dialog.
            AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(fabu.isFinishing());
            synchronized (state()) {
                // The server kept no new post: its ids are exactly the seeded ones.
                assertEquals(seeded, state().dynamics.keySet());
            }
        } finally {
            synchronized (state()) {
                state().user(10004).real_is_auth = 0;
                state().user(10004).sign = "你好，我是林夕";
            }
        }
    }

    @Test
    public void deletesOwnDynamicFromItsDetails() throws Exception {
        int id = post(10005, "要删掉的");
        MainActivity main = AppDriver.signIn("13800130005");
        RecyclerView square = feed(moments(main), 1);
        int at = waitForPost(square, "要删掉的");
        tap(row(square, at).findViewById(R.id.item));
        DynamicDetailsActivity details = AppDriver.follow(main);
        AppDriver.waitFor(() -> AppDriver.texts(details).contains("要删掉的"));
        AppDriver.pastDoubleClick();
        // The details screen has its own more menu, which for the owner offers delete.
        details.findViewById(R.id.more).performClick();
        TextView menu = ShadowDialog.getLatestDialog().findViewById(R.id.shangb);
        assertEquals("删除", menu.getText().toString());
        menu.performClick();
        // Delete asks for confirmation before sending anything.
        assertTrue(AppDriver.texts(details).contains("是否确认删除"));
        clickText(ShadowDialog.getLatestDialog(), "确定");
        // The details screen closes once the post is deleted.
        AppDriver.waitFor(details::isFinishing);
        // The delete request carries only the post's id.
        assertEquals("{\"id\":" + id + "}", last("/api/media/del_dynamic"));
        synchronized (state()) {
            assertFalse(state().dynamics.containsKey(id));
        }
    }

    @Test
    public void reportsTheAuthorOfAnotherUsersDynamic() throws Exception {
        MainActivity main = AppDriver.signIn("13800130005");
        RecyclerView square = feed(moments(main), 1);
        int at = waitForPost(square, "周末一起去看展吗？");
        tap(row(square, at).findViewById(R.id.moer));
        TextView menu = ShadowDialog.getLatestDialog().findViewById(R.id.shangb);
        // For another user's post the menu offers report.
        assertEquals("举报", menu.getText().toString());
        AppDriver.pastDoubleClick();
        menu.performClick();
        ReportActivity report = AppDriver.follow(main);
        // The report screen receives the post author's uid, not the post's id.
        assertEquals(10002, report.getIntent().getIntExtra("touid", 0));
        RecyclerView reasons = report.findViewById(R.id.recyclerview);
        AppDriver.waitFor(() -> reasons.getChildCount() > 0);
        AppDriver.pastDoubleClick();
        // Picks the first reason in the list before typing the details.
        reasons.getChildAt(0).performClick();
        AppDriver.type(report, R.id.edit, "广告");
        AppDriver.pastDoubleClick();
        report.findViewById(R.id.right).performClick();
        AppDriver.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (state()) {
            // The newest stored report names the author as its target.
            assertEquals(10002, state().reports.get(state().reports.size() - 1).get("to_uid").getAsInt());
        }
    }

    @Test
    public void noticesOfLikesAndCommentsAreListedAndCleared() throws Exception {
        // A post by 10005 liked by 10001 before sign-in, so a notice is already waiting and the
        // moments page's dot shows at once.
        int id = post(10005, "看看谁来了");
        AppDriver.post(10001, "/api/media/like_dynamic", "{\"dynamic_id\":" + id + ",\"flag\":\"add\"}");
        MainActivity main = AppDriver.signIn("13800130005");
        DynamicFragment moments = moments(main);
        View dot = moments.getView().findViewById(R.id.dynamicnoti);
        assertEquals(View.VISIBLE, dot.getVisibility());

        // A comment while the app runs lights the dot of the main screen's moments tab too.
        for (int i = 0; i < 10 && main.dynamicnoti.getVisibility() != View.VISIBLE; i++) {
            AppDriver.post(10002, "/api/media/comment_dynamic", "{\"dynamic_id\":" + id + ",\"content\":\"来了" + i + "\"}");
            try {
                AppDriver.waitFor(() -> main.dynamicnoti.getVisibility() == View.VISIBLE);
            } catch (AssertionError notYet) {
                // not subscribed yet: comment again
            }
        }
        assertEquals(View.VISIBLE, main.dynamicnoti.getVisibility());

        // Opening the notices hides both dots.
        tap(moments.getView().findViewById(R.id.notice));
        // Tapping the notice button hides both dots before the notice screen has loaded.
        assertEquals(View.GONE, dot.getVisibility());
        assertEquals(View.GONE, main.dynamicnoti.getVisibility());
        NoticeActivity notices = AppDriver.follow(main);
        RecyclerView rows = notices.findViewById(R.id.recyclerview);
        AppDriver.waitFor(() -> rows.getChildCount() > 0);
        String newest = AppDriver.texts(rows.getChildAt(0));
        // The newest notice is one of user 10002's comments, whose text starts the same for any
        // loop index.
        assertTrue(newest, newest.startsWith("晓晴\n评论了你\n来了"));
        List<NoticeBean.ListBean> listed = ((NoticeAdapter) rows.getAdapter()).getData();
        // The oldest notice is the like from 10001, which has msg_type 1 and points at the post.
        NoticeBean.ListBean oldest = listed.get(listed.size() - 1);
        assertEquals("小雨", oldest.getUser_info().getNickname());
        assertEquals(1, oldest.getMsg_type());
        assertEquals(id, oldest.getDynamic_id());
        // Tapping a notice's image opens that post, passing its id as "dyid".
        tap(rows.getChildAt(0).findViewById(R.id.image));
        assertEquals(id, shadowOf(notices).getNextStartedActivity().getIntExtra("dyid", 0));

        AppDriver.pastDoubleClick();
        notices.findViewById(R.id.right).performClick();
        assertTrue(AppDriver.texts(notices).contains("确定要清空通知吗？"));
        clickText(ShadowDialog.getLatestDialog(), "确定");
        AppDriver.waitFor(() -> AppDriver.texts(notices).contains("暂时还没有通知"));
        synchronized (state()) {
            // Clearing removed every notice of user 10005 from the server.
            assertFalse(state().notices.containsKey(10005));
        }
    }

    @Test
    public void aUsersProfileListsTheirDynamics() throws Exception {
        post(10002, "晓晴的第二条");
        MainActivity main = AppDriver.signIn("13800130005");
        RecyclerView square = feed(moments(main), 1);
        int at = waitForPost(square, "晓晴的第二条");
        // Tapping the author's picture opens that user's profile, with the uid as an extra.
        tap(row(square, at).findViewById(R.id.image));
        Activity profile = AppDriver.follow(main);
        assertEquals(10002, profile.getIntent().getIntExtra("uid", 0));
        // The profile puts its pages in once its detail has come.
        SquareFragment[] posts = new SquareFragment[1];
        AppDriver.waitFor(() -> {
            for (Fragment f : ((androidx.fragment.app.FragmentActivity) profile).getSupportFragmentManager().getFragments()) {
                // The profile's list of the user's own posts is the SquareFragment of type 2, and
                // it is only usable once its view exists.
                if (f instanceof SquareFragment && f.getArguments().getInt("type") == 2 && f.getView() != null) {
                    posts[0] = (SquareFragment) f;
                }
            }
            return posts[0] != null;
        });
        RecyclerView rows = posts[0].getView().findViewById(R.id.recyclerview);
        // User 10002 has two posts, the new one and the seeded one, listed newest first.
        AppDriver.waitFor(() -> data(rows).size() == 2);
        assertEquals("晓晴的第二条", data(rows).get(0).getContent());
        assertEquals("周末一起去看展吗？", data(rows).get(1).getContent());
        // The profile asks for posts by the looked-at uid.
        assertEquals("{\"look_uid\":10002}", last("/api/media/dynamic_list_by_uid"));
    }

    @Test
    public void opensAPictureFullScreenAndPlaysAVideo() throws Exception {
        MainActivity main = AppDriver.signIn("13800130005");
        RecyclerView square = feed(moments(main), 1);
        int picture = waitForPost(square, "周末一起去看展吗？");
        // A single picture opens a viewer dialog rather than an activity.
        tap(row(square, picture).findViewById(R.id.oneimage));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The dialog's content view holds one page whose first child is the ViewPager.
        android.view.ViewGroup page = (android.view.ViewGroup) ((android.view.ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(page.getChildAt(0) instanceof androidx.viewpager.widget.ViewPager);
        viewer.dismiss();

        // The second picture of a grid opens the viewer on that picture.
        int grid = waitForPost(square, "今天的晚霞好美");
        tap(((NineGridView) row(square, grid).findViewById(R.id.gv_picture)).getChildAt(1));
        // The viewer's counter shows the second of two pictures.
        assertTrue(AppDriver.texts(main).contains("2/2"));
        ShadowDialog.getLatestDialog().dismiss();

        int video = waitForPost(square, "新学的舞蹈");
        // The video post may be further down the list, so it is scrolled into view before reading
        // its row.
        square.scrollToPosition(video);
        AppDriver.waitFor(() -> square.findViewHolderForAdapterPosition(video) != null);
        assertEquals(View.VISIBLE, row(square, video).findViewById(R.id.playicon).getVisibility());
        tap(row(square, video).findViewById(R.id.oneimage));
        FullVideoActivity player = AppDriver.follow(main);
        // The player gets the video's path as stored for the seeded post.
        assertEquals("seed/v10003.mp4", player.getIntent().getStringExtra("url"));
    }

    // ---------------------------------------------------------------- helpers

    private static State state() {
        // The synchronized blocks of this class only exclude each other if this returns the same
        // object on each call.
        return AppDriver.backend.state();
    }

    /** A post made in the stand-in's state by this user, as their own app would have made it. */
    private static int post(int uid, String content) {
        synchronized (state()) {
            return state().addDynamic(uid, content, 1, "seed/p" + uid + "_1.jpg,seed/p" + uid + "_2.jpg").id;
        }
    }

    /** Opens the moments tab of the main screen. */
    private static DynamicFragment moments(MainActivity main) {
        // Clicking the moments tab creates or shows the DynamicFragment, which is then found among
        // main's fragments.
        main.findViewById(R.id.dynamiccl).performClick();
        AppDriver.waitFor(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) {
                return (DynamicFragment) f;
            }
        }
        // Fails the test with a clear message rather than returning null.
        throw new AssertionError("no moments page");
    }

    /** The feed of this type (0 followed, 1 square) on the moments page. */
    private static RecyclerView feed(DynamicFragment moments, int type) {
        // Matches the child fragment by its "type" argument. It needs the fragment's view to
        // exist, otherwise getView() is null.
        for (Fragment f : moments.getChildFragmentManager().getFragments()) {
            if (f instanceof SquareFragment && f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no feed " + type);
    }

    @SuppressWarnings("unchecked")
    private static List<Dynamic.ListBean> data(RecyclerView rows) {
        // Returns the adapter's own list, so each call inside a waitFor loop sees the latest data.
        return ((BaseQuickAdapter<Dynamic.ListBean, ?>) rows.getAdapter()).getData();
    }

    /** Waits for the post with this text and returns its position, once its row is laid out. */
    private static int waitForPost(RecyclerView rows, String content) {
        // Keeps the first matching position. With newest first, this is the newest post with that
        // text.
        int[] at = {-1};
        AppDriver.waitFor(() -> {
            for (int i = 0; i < data(rows).size(); i++) {
                if (content.equals(data(rows).get(i).getContent())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Scrolling first is needed because row() only works for positions that have a view
        // holder.
        rows.scrollToPosition(at[0]);
        AppDriver.waitFor(() -> rows.findViewHolderForAdapterPosition(at[0]) != null);
        return at[0];
    }

    private static View row(RecyclerView rows, int position) {
        // Returns the row's view; the position must be laid out, otherwise the holder is null.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps as a user does, a moment after the screen came up (lists drop taps within a second). */
    private static void tap(View view) {
        // The pause first, because the app's lists ignore a tap that follows another too soon.
        AppDriver.pastDoubleClick();
        // performClick returns true only when a click listener ran, so a tap on a view without one
        // fails here.
        assertTrue(view.performClick());
        AppDriver.waitFor(() -> true);
    }

    /** Opens the comment box of the details screen and sends this text. */
    private static Dialog comment(DynamicDetailsActivity details, String text) {
        // The pause keeps the tap on the comment field from being dropped; that tap opens the
        // input dialog.
        AppDriver.pastDoubleClick();
        details.findViewById(R.id.text).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.text_notice)).setText(text);
        input.findViewById(R.id.tv_submit).performClick();
        // The dialog is returned so callers can check that it is still showing or send it again.
        return input;
    }

    private static FabuActivity openFabu(MainActivity main, DynamicFragment moments) {
        tap(moments.getView().findViewById(R.id.fabu));
        FabuActivity fabu = AppDriver.follow(main);
        // The title confirms that follow returned the post screen and not some other activity.
        assertEquals("发布动态", ((TextView) fabu.findViewById(R.id.tv_title_base)).getText().toString());
        return fabu;
    }

    /**
     * Taps the photo button; the picker asks the system for pictures, and the test answers as the
     * system would, with pictures it made. The picker's answer goes back to the post screen.
     */
    private static void pickPictures(FabuActivity fabu, int count) throws Exception {
        // Writes each picture as a 64 by 64 JPEG at quality 90 in the cache directory. Colours
        // alternate red and blue, so neighbouring files differ.
        File[] photos = new File[count];
        for (int i = 0; i < count; i++) {
            photos[i] = new File(fabu.getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photos[i])) {
                Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(i % 2 == 0 ? Color.RED : Color.BLUE);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        pick(fabu, R.id.fabuzp, photos);
    }

    /** Taps this picking button of the post screen and answers the system's pick with the files. */
    private static void pick(FabuActivity fabu, int button, File... files) throws Exception {
        // Granting these permissions first lets the button start the picker without asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.pastDoubleClick();
        fabu.findViewById(button).performClick();
        // The intent the button started names the picker class, which is then built and set up
        // with that intent.
        Intent open = shadowOf(fabu).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(Class.forName(open.getComponent().getClassName())
                .asSubclass(Activity.class), open).setup().get();
        // The picker's own started intent is the request to the system; answering it returns the
        // files.
        Intent system = shadowOf(picker).getNextStartedActivity();
        // data carries the first file and the ClipData carries every file, so both single and
        // multiple picks find them.
        Intent answer = new Intent().setData(Uri.fromFile(files[0]));
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        answer.setClipData(clip);
        // The picker turns the system's answer into its own result, which is then handed to the
        // post screen against the intent that opened the picker.
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, answer);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(fabu).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }
}
