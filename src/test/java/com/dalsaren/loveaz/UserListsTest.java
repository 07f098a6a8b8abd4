/*
 * Drives the signed-in main screen through Robolectric against a backend that each class starts
 * once, checking the recommend page's user lists and the greet and chat buttons on the follow
 * list. Before signing in, tests change the backend's shared State under its lock: follows,
 * flirted pairs and extra users. They then find list pages among the RecommendFragment's child
 * fragments by their "flag" argument and count rows through the BaseQuickAdapter's data. Users a
 * test creates are collected in `added` and marked deleted after that test, so later tests see the
 * seeded accounts again.
 */
package com.dalsaren.loveaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsaren.love.az.Base.CommPagerAdapter;
import com.dalsaren.backend.State;
import com.dalsaren.love.az.Fragment.FollowFragment;
import com.dalsaren.love.az.Fragment.HotFragment;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.loveaz.Activity.ChatActivity;
import com.dalsaren.loveaz.Fragment.RecommendFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 10, 12, 13 and 14: the user lists of the main screen's first page, reached by signing in
 * as a user does. The stand-in's seeded accounts sign in with phone 1380013 + the uid's last four
 * digits (10001 小雨, 10002 晓晴, 10003 安琪: women with an intro video; 10004 林夕: a woman
 * without; 10005 阿杰, 10006 大鹏: men).
 */
@RunWith(RobolectricTestRunner.class)
public class UserListsTest {
    /**
     * Users that addVideoUsers created in the running test. JUnit makes a new instance per test,
     * so this list never carries users over from an earlier test.
     */
    private final List<State.User> added = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // Every test here reads and changes this one backend's state, so later tests see what
        // earlier ones left in it.
        AppDriver.backend();
    }

    @After
    public void removeAddedUsers() {
        // The same lock guards every change this class makes to the backend's state. Users are
        // flagged deleted rather than taken out of the state.
        synchronized (AppDriver.backend.state()) {
            for (State.User u : added) {
                u.deleted = true;
            }
        }
    }

    /**
     * Traces paging: the 22 added women plus the three seeded women with a video make 25 rows.
     * Page 1 holds 20 rows and page 2 the other 5. A second drag at the end must then ask for
     * nothing more.
     */
    @Test
    public void browsesTheRecommendedGridWithPagingAndRefreshAndTheFollowedList() {
        // 22 extra users push the grid past one page of 20.
        addVideoUsers(22);
        MainActivity main = AppDriver.signIn("13800130006");
        // This sign-in's requests only: an earlier test's screen may still be loading its next page.
        String token = SharedPreUtil.getString(main, "token");
        // The recommended grid is the FollowFragment page whose flag argument is 2.
        RecyclerView grid = rows(list(main, 2));
        // Counts adapter data, so rows that are not yet laid out still count; 20 is one full first
        // page.
        AppDriver.waitFor(() -> count(grid) == 20);
        String shown = AppDriver.texts(main);
        for (String tab : new String[]{"关注", "推荐", "热门", "动态", "消息", "我的"}) {
            // The tab's own title is the failure message, so a failing run names the missing
            // title.
            assertTrue(tab, shown.contains(tab));
        }
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(AppDriver.texts(grid).contains("小雨"));

        // A negative drag moves the content up, toward the grid's end, which makes the list load
        // page 2.
        AppDriver.drag(grid, -2000);
        AppDriver.waitFor(() -> count(grid) == 25);
        AppDriver.drag(grid, -2000);
        // Exactly two flag-2 requests for this token: the drag at the end of 25 rows did not ask
        // for page 3.
        assertEquals("[{\"flag\":2,\"page\":1}, {\"flag\":2,\"page\":2}]", requests(token, 2).toString());

        // A pull to refresh starts at the top of the list.
        AppDriver.drag(grid, 2000);
        // The second upward drag makes sure the grid is back at its first row before the pull.
        AppDriver.drag(grid, 2000);
        // The grid's parent is the refresh layout, and the pull goes to that layout.
        AppDriver.pull((SwipeRefreshLayout) grid.getParent());
        // A refresh replaces the 25 rows with page 1's 20 instead of adding to them.
        AppDriver.waitFor(() -> count(grid) == 20);
        // The third logged request (index 2) must be page 1 again.
        assertEquals("{\"flag\":2,\"page\":1}", requests(token, 2).get(2));

        // Tab 0 shows the followed list, the page with flag 1; this user follows no one here, so
        // it shows its empty text.
        tab(main, 0);
        AppDriver.waitFor(() -> AppDriver.texts(list(main, 1)).contains("暂时还没有关注"));
    }

    @Test
    public void aManSaysHiFromTheFollowedListAndTheRowOffersAChat() throws Exception {
        // The follow is set before sign-in, so the first load of the followed list already has the
        // row.
        follow(10005, 10002);
        MainActivity main = AppDriver.signIn("13800130005");
        RecyclerView rows = followed(main, "晓晴");
        // Counting earlier bodies first lets get(sent) pick out this tap's request, even though
        // other tests post to the same path.
        int sent = AppDriver.backend.received("/api/chat/flirt_ta").size();
        tap(row(rows, 0).findViewById(R.id.liaota));
        // After a man's greeting succeeds, the row swaps its liaota button for the siliao button.
        AppDriver.waitFor(() -> row(rows, 0).findViewById(R.id.siliao).getVisibility() == View.VISIBLE);
        assertEquals("{\"to_uid\":10002}", AppDriver.backend.received("/api/chat/flirt_ta").get(sent));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.liaota).getVisibility());
    }

    @Test
    public void aWomansHiOpensTheChatWithoutAskingTheServer() throws Exception {
        follow(10001, 10006);
        MainActivity main = AppDriver.signIn("13800130001");
        RecyclerView rows = followed(main, "大鹏");
        int sent = AppDriver.backend.received("/api/chat/flirt_ta").size();
        tap(row(rows, 0).findViewById(R.id.liaota));
        // For a woman the tap starts the chat right away, and the request count stays at `sent`.
        assertChatWith(main, 10006);
        assertEquals(sent, AppDriver.backend.received("/api/chat/flirt_ta").size());
    }

    @Test
    public void theChatButtonOfAFollowedUserOpensTheChat() throws Exception {
        follow(10004, 10005);
        synchronized (AppDriver.backend.state()) {
            // A pair already marked as flirted makes the row hide liaota from the start.
            AppDriver.backend.state().flirted.add("10004:10005");
        }
        MainActivity main = AppDriver.signIn("13800130004");
        RecyclerView rows = followed(main, "阿杰");
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.liaota).getVisibility());
        tap(row(rows, 0).findViewById(R.id.siliao));
        assertChatWith(main, 10005);
    }

    @Test
    public void theHotTabAsksForTheLiveList() {
        // Counted before sign-in, so get(sent) is the first live-list request sent after this
        // point.
        int sent = AppDriver.backend.received("/api/live/get_live_list").size();
        MainActivity main = AppDriver.signIn("13800130006");
        tab(main, 2);
        AppDriver.waitFor(() -> AppDriver.backend.received("/api/live/get_live_list").size() > sent);
        // The hot tab sends flag and page as strings, unlike the user list's numbers.
        assertEquals("{\"flag\":\"0\",\"page\":\"1\"}", AppDriver.backend.received("/api/live/get_live_list").get(sent));
        ViewPager pages = recommend(main).getView().findViewById(R.id.viewpager);
        // Checks the fragment the pager shows at its current position, not merely one that is
        // attached.
        assertTrue(((CommPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()) instanceof HotFragment);
    }

    private static void follow(int uid, int other) {
        synchronized (AppDriver.backend.state()) {
            // Adds `other` to the follow collection that State.set returns for `uid`, while
            // holding the state's lock.
            AppDriver.backend.state().set(AppDriver.backend.state().follows, uid).add(other);
        }
    }

    /** Opens the 关注 tab and waits for the followed user's row. */
    private static RecyclerView followed(MainActivity main, String nickname) {
        tab(main, 0);
        RecyclerView rows = rows(list(main, 1));
        // Checking the child count first keeps the text search from running before any row is
        // bound.
        AppDriver.waitFor(() -> rows.getChildCount() > 0 && AppDriver.texts(rows).contains(nickname));
        return rows;
    }

    private static View row(RecyclerView rows, int position) {
        // Throws NullPointerException if no holder is bound at that position, so callers wait for
        // the rows first.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps as a user does, a moment after the screen came up (the lists drop taps within a second). */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(1100);
        assertTrue(view.performClick());
        AppDriver.waitFor(() -> true);
    }

    private static void assertChatWith(MainActivity main, int uid) {
        // getNextStartedActivity takes the earliest intent not yet read, here the one the tap
        // started.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uid, next.getIntExtra("sendid", 0));
        // A default of -1 shows that isxitong was really set to 0, not left out.
        assertEquals(0, next.getIntExtra("isxitong", -1));
    }

    /**
     * Each new user gets registered, sex 2, a birthday and a video path built from the uid (uid
     * 10007 gives seed/v10007.mp4).
     */
    private void addVideoUsers(int n) {
        State st = AppDriver.backend.state();
        synchronized (st) {
            for (int i = 0; i < n; i++) {
                State.User u = st.newUser();
                u.registered = true;
                u.sex = 2;
                u.nickname = "用户" + u.uid;
                u.birthday = "1999-09-09";
                u.douyin_video = "seed/v" + u.uid + ".mp4";
                added.add(u);
            }
        }
    }

    /** The bodies of get_user_list requests with this flag since the first `from` requests. */
    private static List<String> requests(String token, int flag) {
        List<String> out = new ArrayList<>();
        for (String body : AppDriver.backend.received("/api/user/get_user_list", token)) {
            // The trailing comma stops flag 2 from matching a body with flag 20, e.g.
            // {"flag":20,...}.
            if (body.contains("\"flag\":" + flag + ",")) {
                out.add(body);
            }
        }
        return out;
    }

    private static Fragment recommend(MainActivity main) {
        // Looks only at the activity's top-level fragments and fails the test if no recommend page
        // is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment) {
                return f;
            }
        }
        throw new AssertionError("no recommend page");
    }

    /** Taps the recommend page's tab at this position. */
    private static void tab(MainActivity main, int position) {
        ((ViewGroup) recommend(main).getView().findViewById(R.id.tablayout)).getChildAt(position).performClick();
        AppDriver.waitFor(() -> true);
    }

    /** The list page of the recommend page with this flag. */
    private static View list(MainActivity main, int flag) {
        // Flag 1 is the followed list and flag 2 the recommended grid, going by the calls in this
        // class.
        for (Fragment page : recommend(main).getChildFragmentManager().getFragments()) {
            if (page instanceof FollowFragment && page.getArguments().getInt("flag") == flag) {
                return page.getView();
            }
        }
        throw new AssertionError("no list " + flag);
    }

    private static RecyclerView rows(View list) {
        return list.findViewById(R.id.recyclerview);
    }

    private static int count(RecyclerView rows) {
        // Counts the adapter's data rather than the child views, because a RecyclerView only has
        // views for the rows on screen.
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size();
    }
}
