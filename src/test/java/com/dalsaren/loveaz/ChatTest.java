/*
 * Drives the app's conversation list and chat screen under Robolectric against an in-process
 * backend reached through AppDriver, with two freshly made accounts in each test. Accounts are
 * written straight into the backend's shared State, and the partner's messages go over HTTP as
 * that user. The app's views are polled until a push shows up. chatWith chains the usual path:
 * sign in, open the messages tab, repeat the partner's write until her row appears, tap it, and
 * build ChatActivity from the intent the tap started. Each test records the backend's request and
 * publish counts before acting, so only the entries its own action added are compared.
 */
package com.dalsaren.loveaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.actor.chatlayout.AudioBusiness;
import com.dalsaren.backend.State;
import com.dalsaren.love.az.Activity.ReportActivity;
import com.dalsaren.love.az.DB.MsgIndexTable;
import com.dalsaren.love.az.Activity.SetUpActivity;
import com.dalsaren.love.az.Adapter.MessageListAdapter;
import com.dalsaren.love.az.Fragment.MessageFragment;
import com.dalsaren.love.az.Fragment.MyFragment;
import com.dalsaren.love.az.SplashActivity;
import com.dalsaren.love.az.R;
import com.dalsaren.loveaz.Activity.ChatActivity;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.BeforeClass;
import org.litepal.LitePal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 28 to 39: the conversation list and the chat screen, with two users of the stand-in talking.
 * The app's user and the partner are accounts made for each test; the partner writes through the
 * stand-in's HTTP calls as that user.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Runs once before any test, so every test shares one backend and its State; fresh accounts
     * per test keep each test's conversations apart.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppDriver.backend();
    }

    /** A registered account with a complete profile, new to this test. */
    private static State.User account(String name, int sex) {
        // The user is created and filled while holding the State's monitor, the same one the tests
        // take later when reading reports and blacks.
        State st = AppDriver.backend.state();
        synchronized (st) {
            State.User u = st.newUser();
            u.registered = true;
            u.nickname = name;
            u.sex = sex;
            // The phone is built from the uid's last four digits, zero-padded: uid 123 gives
            // "13900000123". It repeats every 10000 uids, so uid 10123 gets the same number.
            u.phone = String.format("1390000%04d", u.uid % 10000);
            u.birthday = "1996-06-06";
            u.avatar = "seed/a" + u.uid + ".png";
            u.sign = "你好";
            u.job = "教师";
            u.city = "南京";
            u.specialty = "唱歌";
            u.height = 165;
            u.weight = 50;
            // Only sex 2 accounts are marked as really authenticated; the sex 1 accounts used as
            // the app's user here are not.
            u.real_is_auth = sex == 2 ? 1 : 0;
            return u;
        }
    }

    /**
     * Returns the raw response body for callers to check for "\"ok\":1" or "\"ok\":0". The text
     * goes into the JSON unescaped, so it must not hold quotes or backslashes.
     */
    private static String write(State.User from, State.User to, String text) throws Exception {
        return AppDriver.post(from.uid, "/api/chat/send_msg", "{\"to_uid\":" + to.uid + ",\"data\":{\"msg_content\":\"" + text + "\",\"msg_type\":1}}");
    }

    /**
     * The other side writes until the app shows it: the app's client subscribes once its
     * connection is up, and a push sent before that is lost.
     */
    private static void untilShown(Callable<String> write, View where, String expect) throws Exception {
        // Each round sends one more message and then polls for about 2 seconds in 20 ms steps.
        // That allows up to 15 sends and roughly 30 seconds in all, and a conversation can end up
        // holding several copies of the message.
        for (int i = 0; i < 15; i++) {
            String answer = write.call();
            assertTrue(answer, answer.contains("\"ok\":1"));
            for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                AppDriver.waitFor(() -> true);
                if (AppDriver.texts(where).contains(expect)) {
                    return;
                }
            }
        }
        // Reached only after all 15 rounds passed without the expected text appearing under the
        // given view.
        throw new AssertionError("never shown: " + expect);
    }

    /**
     * Wraps write as a Callable so the same message is resent on each retry round.
     */
    private static void writeUntilShown(State.User from, State.User to, String text, View where, String expect) throws Exception {
        untilShown(() -> write(from, to, text), where, expect);
    }

    /**
     * Taps the bottom tab, then searches two levels of fragments: each top-level page's child
     * fragments. It returns the root view of the first MessageFragment it finds.
     */
    private static View messagesTab(MainActivity main) {
        main.findViewById(R.id.newscl).performClick();
        // The conversations are the first tab of the 消息 page.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof MessageFragment) {
                    return tab.getView();
                }
            }
        }
        throw new AssertionError("no messages page");
    }

    private static View row(View list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // calling this on an empty or unbound list throws instead of returning.
        return ((RecyclerView) list.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Whether the messages tab's first conversation, as the list's last reload left it, holds this
     * message with this unread count. A reload fills the list on its own thread, so it is read
     * through a copy.
     */
    private static boolean firstHolds(View list, String content, int unread) {
        // The adapter data is copied with toArray before it is inspected. A reload on another
        // thread then cannot change the list between the length check and the reads of row 0.
        Object[] rows = ((MessageListAdapter) ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter()).getData().toArray();
        return rows.length > 0 && rows[0] instanceof MsgIndexTable
                && content.equals(((MsgIndexTable) rows[0]).getMsg_content()) && ((MsgIndexTable) rows[0]).getUnread() == unread;
    }

    /** Taps the first conversation of the messages tab and starts the chat it opens, as Android would. */
    private static ActivityController<ChatActivity> openFirst(MainActivity main, View tab) {
        // Clears the app's repeated-tap guard first, as before the other navigating taps in this
        // class.
        AppDriver.pastDoubleClick();
        row(tab, 0).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and checked to be the chat before it is built.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the new chat through create, start and resume, so it is on screen and
        // loading its messages when returned.
        return Robolectric.buildActivity(ChatActivity.class, next).setup();
    }

    /** Taps the chat's back button; Android then destroys the finished screen. */
    private static void close(ActivityController<ChatActivity> chat) {
        AppDriver.pastDoubleClick();
        chat.get().findViewById(R.id.back).performClick();
        assertTrue(chat.get().isFinishing());
        // A finished activity is not torn down by Robolectric on its own, so pause, stop and
        // destroy are run here to let the chat's teardown code execute.
        chat.pause().stop().destroy();
    }

    /** Signs in as me, lets the partner write first, and opens that conversation from the messages tab. */
    private static ActivityController<ChatActivity> chatWith(State.User me, State.User her) throws Exception {
        MainActivity main = AppDriver.signIn(me.phone);
        View tab = messagesTab(main);
        // Waits for the partner's nickname in the list, because that shows the app's connection is
        // up and her conversation row exists at position 0.
        writeUntilShown(her, me, "约吗", tab, her.nickname);
        ActivityController<ChatActivity> chat = openFirst(main, tab);
        // The chat fetches its history after opening, so the first message is awaited before the
        // chat is handed to the test.
        AppDriver.waitFor(() -> shown(chat.get()).contains("约吗"));
        return chat;
    }

    private static String shown(ChatActivity chat) {
        // The chat's messages as one text from AppDriver.texts, so tests check message contents
        // with contains.
        return AppDriver.texts(chat.findViewById(R.id.recycler_view));
    }

    /**
     * Depth-first, pre-order search that counts root itself and returns the first match in child
     * order, or null when no view in the tree has that type.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the chat's input and taps 发送. */
    private static void send(ChatActivity chat, String text) {
        // Takes the first EditText and first Button in tree order inside chat_layout. The
        // visibility assertion makes sure that Button is the send button in its shown state, not a
        // hidden one.
        View panel = chat.findViewById(R.id.chat_layout);
        find(panel, EditText.class).setText(text);
        Button send = find(panel, Button.class);
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
    }

    private static List<String> sent() {
        // The request bodies the backend has received on the send path. Tests store its size
        // before acting and read the entry at that index to get the request their action caused.
        return AppDriver.backend.received("/api/chat/send_msg");
    }

    @Test
    public void aTypedMessageReachesTheServerAndThePartnersTopic() throws Exception {
        State.User me = account("阿明", 1), her = account("小美", 2);
        ChatActivity chat = chatWith(me, her).get();
        assertEquals("小美", ((TextView) chat.findViewById(R.id.username)).getText().toString());
        // Quick messages are offered to actors only.
        assertEquals(View.GONE, chat.findViewById(R.id.iv_cyy).getVisibility());
        // The partner's publish count is stored first, so the check below expects exactly one new
        // push, and that push carries the typed text.
        int pushed = AppDriver.backend.published("user/" + her.uid).size();
        int requests = sent().size();
        send(chat, "你好呀");
        AppDriver.waitFor(() -> shown(chat).contains("你好呀"));
        String body = sent().get(requests);
        assertTrue(body, body.contains("\"to_uid\":" + her.uid) && body.contains("\"msg_content\":\"你好呀\"")
                && body.contains("\"msg_type\":1"));
        List<String> pushes = AppDriver.backend.published("user/" + her.uid);
        assertEquals(pushed + 1, pushes.size());
        assertTrue(pushes.get(pushed), pushes.get(pushed).contains("\"msg_content\":\"你好呀\""));
    }

    /**
     * The app does not trim the input: two spaces go to the server as they are, and the server's
     * refusal comes back as the toast awaited below.
     */
    @Test
    public void anEmptyMessageGoesToTheServerWhichRefusesIt() throws Exception {
        State.User me = account("阿飞", 1), her = account("小雪", 2);
        ChatActivity chat = chatWith(me, her).get();
        int requests = sent().size();
        int rows = ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
        send(chat, "  ");
        AppDriver.waitFor(() -> "消息不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sent().get(requests), sent().get(requests).contains("\"msg_content\":\"  \""));
        // After the refusal the input is empty and the adapter's item count is unchanged, so the
        // refused text was cleared without being added to the history.
        assertEquals("", find(chat.findViewById(R.id.chat_layout), EditText.class).getText().toString());
        assertEquals(rows, ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void theUnreadCountClearsOnOpeningAndAnswersShowInTheOpenChat() throws Exception {
        State.User me = account("阿亮", 1), her = account("小云", 2);
        MainActivity main = AppDriver.signIn(me.phone);
        View tab = messagesTab(main);
        writeUntilShown(her, me, "在吗", tab, "小云");
        // The row first shows the unread marker, with the new-message prefix before the partner's
        // name.
        assertEquals(View.VISIBLE, row(tab, 0).findViewById(R.id.unread).getVisibility());
        assertTrue(AppDriver.texts(row(tab, 0)).startsWith("[给您发来了一条新消息]\n小云"));
        ActivityController<ChatActivity> chat = openFirst(main, tab);
        // Opening the chat clears the row's unread marker once the list reloads, so this is polled
        // rather than asserted at once.
        AppDriver.waitFor(() -> row(tab, 0).findViewById(R.id.unread).getVisibility() == View.GONE);
        // No retry is needed here: the client subscribed earlier in this test, so a single push
        // reaches the open chat.
        write(her, me, "看到了吗");
        AppDriver.waitFor(() -> shown(chat.get()).contains("看到了吗"));
        close(chat);
        write(her, me, "还在吗");
        // The row and the badge may still show the 1 of "看到了吗" (the open chat cleared it on
        // another thread); they are read once the app has handled this push and reloaded the list.
        AppDriver.waitFor(() -> firstHolds(tab, "还在吗", 1));
        AppDriver.waitFor(() -> row(tab, 0).findViewById(R.id.unread).getVisibility() == View.VISIBLE
                && "1".equals(((TextView) row(tab, 0).findViewById(R.id.unread)).getText().toString()));
        TextView badge = main.findViewById(R.id.newnews);
        AppDriver.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        // A second tap on the row opens the chat again. The marker and the stored count must both
        // go back to zero.
        openFirst(main, tab);
        AppDriver.waitFor(() -> row(tab, 0).findViewById(R.id.unread).getVisibility() == View.GONE);
        // Checks the local LitePal row for this partner's chat_id as well, so the cleared count is
        // stored and not only hidden in the view.
        AppDriver.waitFor(() -> LitePal.where("chat_id == ?", her.uid + "").find(MsgIndexTable.class).get(0).getUnread() == 0);
    }

    @Test
    public void pullingTheListRefreshesNamesFromTheServer() throws Exception {
        State.User me = account("阿华", 1), her = account("小红", 2);
        MainActivity main = AppDriver.signIn(me.phone);
        View tab = messagesTab(main);
        writeUntilShown(her, me, "嗨", tab, "小红");
        // The partner renames herself on the server only; the app's list still shows the old name
        // until it is pulled.
        assertTrue(AppDriver.post(her.uid, "/api/user/update_user_info", "{\"nickname\":\"红红\"}").contains("\"ok\":1"));
        int asked = AppDriver.backend.received("/api/user/get_users_list").size();
        AppDriver.pull(tab.findViewById(R.id.refreshlayout));
        AppDriver.waitFor(() -> AppDriver.texts(tab).contains("红红"));
        // With one conversation in the list, the refresh asks for exactly one uid, and the body
        // must match this JSON exactly.
        assertEquals("{\"uids\":[" + her.uid + "]}", AppDriver.backend.received("/api/user/get_users_list").get(asked));
        assertFalse(((SwipeRefreshLayout) tab.findViewById(R.id.refreshlayout)).isRefreshing());
    }

    @Test
    public void aDeletedConversationStaysGoneAfterARestart() throws Exception {
        State.User me = account("阿伟", 1), her = account("小丽", 2);
        MainActivity main = AppDriver.signIn(me.phone);
        View tab = messagesTab(main);
        writeUntilShown(her, me, "嗨", tab, "小丽");
        // A long press on the row opens a confirm dialog; pressing its positive button deletes the
        // conversation.
        assertTrue(row(tab, 0).performLongClick());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(main).contains("是否确认删除"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> !AppDriver.texts(tab).contains("小丽"));
        // Restarts from SplashActivity through to a new MainActivity. The deleted row must then be
        // absent and the list's empty text shown.
        MainActivity again = AppDriver.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        View after = messagesTab(again);
        AppDriver.waitFor(() -> AppDriver.texts(after).contains("暂时还没有消息记录"));
        assertFalse(AppDriver.texts(after).contains("小丽"));
    }

    @Test
    public void reportAndBlockThePartnerFromTheChatMenu() throws Exception {
        State.User me = account("阿强", 1), her = account("小芳", 2);
        ChatActivity chat = chatWith(me, her).get();
        AppDriver.pastDoubleClick();
        chat.findViewById(R.id.more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("拉黑", ((TextView) sheet.findViewById(R.id.lahei)).getText().toString());
        sheet.findViewById(R.id.shangb).performClick();
        ReportActivity report = AppDriver.follow(chat);
        RecyclerView reasons = report.findViewById(R.id.recyclerview);
        // The report screen lists 5 reasons. Position 1 is picked, and the filed report's type
        // below is "涉嫌诈骗", so that is the text at position 1.
        AppDriver.waitFor(() -> reasons.getChildCount() == 5);
        AppDriver.pastDoubleClick();
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.type(report, R.id.edit, "骗我充值");
        report.findViewById(R.id.right).performClick();
        AppDriver.waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        State st = AppDriver.backend.state();
        synchronized (st) {
            // The last stored report is compared as exact JSON text, so key order and field names
            // matter.
            String filed = st.reports.get(st.reports.size() - 1).toString();
            assertEquals("{\"to_uid\":" + her.uid + ",\"type\":\"涉嫌诈骗\",\"content\":\"骗我充值\",\"from_uid\":" + me.uid + "}", filed);
        }

        // Uses the same sheet dialog object as before the report screen, whose toggle still shows
        // "拉黑".
        sheet.findViewById(R.id.lahei).performClick();
        AppDriver.waitFor(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (st) {
            // The set read from st.blacks for the app's user must now hold the partner's uid.
            assertTrue(st.set(st.blacks, me.uid).contains(her.uid));
        }
        int pushes = AppDriver.backend.published("user/" + me.uid).size();
        String refused = write(her, me, "为什么");
        // Once blocked, the partner's send is refused with ok 0 and the server's message, and
        // nothing new is published to the app's user topic.
        assertTrue(refused, refused.contains("\"ok\":0") && refused.contains("对方已将你加入黑名单，消息无法送达"));
        assertEquals(pushes, AppDriver.backend.published("user/" + me.uid).size());

        AppDriver.pastDoubleClick();
        chat.findViewById(R.id.more).performClick();
        // Reopening the menu shows the same sheet with its label switched to "取消拉黑", which now
        // removes the partner from the list.
        assertEquals("取消拉黑", ((TextView) sheet.findViewById(R.id.lahei)).getText().toString());
        sheet.findViewById(R.id.lahei).performClick();
        AppDriver.waitFor(() -> "已从黑名单移除".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (st) {
            assertFalse(st.set(st.blacks, me.uid).contains(her.uid));
        }

        // Blocked in turn by the partner, the app's next message is refused with the server's words.
        assertTrue(AppDriver.post(her.uid, "/api/user/black", "{\"to_uid\":" + me.uid + ",\"flag\":\"add\"}").contains("\"ok\":1"));
        // The item count before sending lets the test prove the message refused by the partner's
        // block is not added to the chat.
        int rows = ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
        send(chat, "别走");
        AppDriver.waitFor(() -> "对方已将你加入黑名单，消息无法送达".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(rows, ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void olderMessagesLoadWhenTheHistoryIsScrolledUp() throws Exception {
        State.User me = account("阿宁", 1), her = account("小晴", 2);
        // All 25 messages are written before sign-in, so the chat's first page cannot hold them
        // all and older ones need a further request.
        for (int i = 1; i <= 25; i++) {
            write(her, me, "第" + i + "条");
        }
        ChatActivity chat = chatWith(me, her).get();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        int pages = AppDriver.backend.received("/api/chat/get_msg_list").size();
        // Scrolling to the adapter's last position is what makes the app request page 2, so the
        // older messages sit at the adapter's end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.waitFor(() -> AppDriver.backend.received("/api/chat/get_msg_list").size() > pages);
        assertEquals("{\"to_uid\":" + her.uid + ",\"page\":2}", AppDriver.backend.received("/api/chat/get_msg_list").get(pages));
        AppDriver.waitFor(() -> {
            // Each poll scrolls to the end again, since a newly loaded page adds items past the
            // previous end.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shown(chat).contains("第1条\n");
        });
    }

    @Test
    public void aRecordedVoiceMessageIsUploadedAndSent() throws Exception {
        State.User me = account("阿松", 1), her = account("小月", 2);
        ChatActivity chat = chatWith(me, her).get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Child 0 of the input bar switches to voice mode, which makes child 2 the hold-to-talk
        // button checked by its text.
        ViewGroup bar = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.chat_layout)).getChildAt(0);
        bar.getChildAt(0).performClick();
        View talk = bar.getChildAt(2);
        assertEquals("按住 说话", ((TextView) talk).getText().toString());
        long down = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The host's microphone: the recorder's file fills with sound.
        Field recording = chat.findViewById(R.id.voice_recorder).getClass().getDeclaredField("recorder");
        recording.setAccessible(true);
        String path = ((AudioBusiness) recording.get(chat.findViewById(R.id.voice_recorder))).getCurrentFilePath();
        // Writes 2048 bytes into that file so the recording is not empty when the press ends.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[2048]);
        }
        // Advances the main looper's clock by 2500 ms, matching the 2500 ms between the down and
        // up events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        int requests = sent().size();
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down + 2500, MotionEvent.ACTION_UP, 5, 5, 0));
        AppDriver.waitFor(() -> sent().size() > requests);
        String body = sent().get(requests);
        // A 2500 ms press is sent with time "2" and shown as 2″. The quotes are escaped because
        // the voice data is a JSON string inside the request's JSON.
        assertTrue(body, body.contains("\"msg_type\":2") && body.contains("chat_") && body.contains("\\\"time\\\":\\\"2\\\""));
        AppDriver.waitFor(() -> shown(chat).contains("2\u2033"));
    }

    @Test
    public void aPickedPictureIsUploadedAndSentAsAnImage() throws Exception {
        State.User me = account("阿杭", 1), her = account("小雯", 2);
        ChatActivity chat = chatWith(me, her).get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewGroup bar = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.chat_layout)).getChildAt(0);
        // Child 4 of the input bar opens the panel holding the more grid; the waitFor lets the
        // panel appear before it is searched.
        bar.getChildAt(4).performClick();
        AppDriver.waitFor(() -> true);
        GridView items = moreGrid((ViewGroup) chat.findViewById(R.id.chat_layout));
        assertEquals("照片", AppDriver.texts(items.getChildAt(0)).trim());
        AppDriver.pastDoubleClick();
        items.performItemClick(items.getChildAt(0), 0, 0);
        Intent pick = shadowOf(chat).getNextStartedActivity();
        // The picker is built from the chat's started intent and itself starts a system picking
        // intent. That intent is answered below with a file URI.
        ActivityController<ISListActivity> picker = Robolectric.buildActivity(ISListActivity.class, pick).setup();
        Intent system = shadowOf(picker.get()).getNextStartedActivity();
        File photo = new File(chat.getCacheDir(), "sea.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Makes a real 64 by 48 JPEG in the cache directory so the picker and the upload have
            // a decodable image.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker.get()).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(picker.get().isFinishing());
        int requests = sent().size();
        // The picker's result code and intent are handed back to the chat as its activity result,
        // which starts the upload and send.
        shadowOf(chat).receiveResult(pick, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        AppDriver.waitFor(() -> sent().size() > requests);
        String body = sent().get(requests);
        // msg_type 9 and an uploaded path starting with "u/chat_" mark the request as an image
        // message.
        assertTrue(body, body.contains("\"msg_type\":9") && body.contains("\"u/chat_"));
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).getVisibility() == View.VISIBLE);
    }

    /** The grid of the chat panel's "more" page (the emoji grid is the other one). */
    private static GridView moreGrid(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // The two grids are told apart by size: a grid with fewer than 10 items is taken as
            // the more page, and the larger one is skipped as the emoji grid.
            if (child instanceof GridView && ((GridView) child).getAdapter().getCount() < 10) {
                return (GridView) child;
            }
            if (child instanceof ViewGroup) {
                GridView found = moreGrid((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anActorSendsASavedQuickMessage() throws Exception {
        State.User me = account("小琪", 2), him = account("阿龙", 1);
        // The sex 2 account is given live_is_auth before sign-in, which is what this test expects
        // to make the quick-message button visible.
        me.live_is_auth = 1;
        ChatActivity chat = chatWith(me, him).get();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.iv_cyy).getVisibility());
        AppDriver.pastDoubleClick();
        chat.findViewById(R.id.iv_cyy).performClick();
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recycler) != null);
        Dialog quick = ShadowDialog.getLatestDialog();
        RecyclerView saved = quick.findViewById(R.id.recycler);
        // The dialog's list loads the two saved messages; the first one is sent with its own send
        // button.
        AppDriver.waitFor(() -> saved.getChildCount() == 2);
        assertTrue(AppDriver.texts(saved).contains("你好呀，很高兴认识你"));
        int requests = sent().size();
        AppDriver.pastDoubleClick();
        saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_send).performClick();
        AppDriver.waitFor(() -> shown(chat).contains("你好呀，很高兴认识你"));
        assertTrue(sent().get(requests), sent().get(requests).contains("\"msg_content\":\"你好呀，很高兴认识你\""));
        // Sending a saved message both adds it to the chat and closes the quick-message dialog.
        assertFalse(quick.isShowing());
    }

    @Test
    public void aGiftSentToTheOpenChatShowsAndPlaysItsAnimation() throws Exception {
        State.User me = account("阿森", 1), her = account("小诗", 2);
        ChatActivity chat = chatWith(me, her).get();
        // The partner gets 100 gold so the server accepts her gift of one item with gift_id 1.
        AppDriver.backend.setGold(her.uid, 100);
        String answer = AppDriver.post(her.uid, "/api/live_gift/send_live_gift", "{\"to_uid\":" + me.uid + ",\"gift_id\":1,\"gift_num\":1,\"gift_type\":1}");
        assertTrue(answer, answer.contains("\"ok\":1"));
        AppDriver.waitFor(() -> shown(chat).contains("送出一个玫瑰"));
        SVGAImageView svga = chat.findViewById(R.id.svga);
        // The animation file loaded into the svga view ends with the gift id, 1.svga, so the
        // played animation belongs to the gift sent.
        assertTrue(((SVGADrawable) svga.getDrawable()).getVideoItem().getSource().endsWith("/gift/1.svga"));
    }

    @Test
    public void systemMessagesShowInTheirOwnReadOnlyChat() throws Exception {
        State.User me = account("阿成", 1), system = AppDriver.backend.state().user(State.XITONG_ID);
        MainActivity main = AppDriver.signIn(me.phone);
        View tab = messagesTab(main);
        // The system account's message is msg_type 13, with content that is itself JSON holding a
        // tips field. It is escaped twice because it sits inside the request's data object.
        untilShown(() -> AppDriver.post(system.uid, "/api/chat/send_msg", "{\"to_uid\":" + me.uid
                + ",\"data\":{\"msg_content\":\"{\\\"tips\\\":\\\"欢迎来到这里\\\"}\",\"msg_type\":13}}"), tab, "[系统消息]");
        assertTrue(AppDriver.texts(row(tab, 0)).contains("系统消息"));
        ChatActivity chat = openFirst(main, tab).get();
        // The row opens the chat with isxitong set to 1, and that chat hides both the input panel
        // and the more button.
        assertEquals(1, chat.getIntent().getIntExtra("isxitong", 0));
        AppDriver.waitFor(() -> shown(chat).contains("欢迎来到这里"));
        assertEquals(View.GONE, chat.findViewById(R.id.chat_layout).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.more).getVisibility());
    }

    @Test
    public void customerServiceIsReachedFromTheSettings() throws Exception {
        State.User me = account("阿军", 1), kefu = AppDriver.backend.state().user(State.KEFU_ID);
        MainActivity main = AppDriver.signIn(me.phone);
        main.findViewById(R.id.mycl).performClick();
        View mine = null;
        // The last MyFragment found is kept. If none is found, mine stays null and the click below
        // throws.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyFragment) {
                mine = page.getView();
            }
        }
        AppDriver.pastDoubleClick();
        mine.findViewById(R.id.setuprl).performClick();
        SetUpActivity settings = AppDriver.follow(main);
        AppDriver.pastDoubleClick();
        settings.findViewById(R.id.rl_zxkf).performClick();
        ChatActivity chat = AppDriver.follow(settings);
        // The settings entry opens a chat whose sendid extra is the uid of the State user KEFU_ID,
        // and that chat hides the gongjv view.
        assertEquals(kefu.uid, chat.getIntent().getIntExtra("sendid", 0));
        assertEquals(View.GONE, chat.findViewById(R.id.gongjv).getVisibility());
        AppDriver.waitFor(() -> "在线客服".equals(((TextView) chat.findViewById(R.id.username)).getText().toString()));
        int requests = sent().size();
        send(chat, "怎么充值");
        AppDriver.waitFor(() -> shown(chat).contains("怎么充值"));
        assertTrue(sent().get(requests), sent().get(requests).contains("\"to_uid\":" + kefu.uid));
        // The reply is retried with untilShown because this chat was opened without waiting for an
        // incoming push, so the client may not be subscribed yet.
        untilShown(() -> write(kefu, me, "您好，请问有什么可以帮您"), chat.findViewById(R.id.recycler_view), "您好，请问有什么可以帮您");
    }
}
