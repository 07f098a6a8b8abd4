package com.dalsaren.loveaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.backend.State;
import com.dalsaren.love.az.Fragment.MessageFragment;
import com.dalsaren.love.az.R;
import com.dalsaren.loveaz.Activity.ChatActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 28 to 39: the conversation list and the chat screen, with two users of the stand-in talking.
 * The app's user and the partner are accounts made for each test; the partner writes through the
 * stand-in's HTTP calls as that user.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppDriver.backend();
    }

    /** A registered account with a complete profile, new to this test. */
    private static State.User account(String name, int sex) {
        State st = AppDriver.backend.state();
        synchronized (st) {
            State.User u = st.newUser();
            u.registered = true;
            u.nickname = name;
            u.sex = sex;
            u.phone = String.format("1390000%04d", u.uid % 10000);
            u.birthday = "1996-06-06";
            u.avatar = "seed/a" + u.uid + ".png";
            u.sign = "你好";
            u.job = "教师";
            u.city = "南京";
            u.specialty = "唱歌";
            u.height = 165;
            u.weight = 50;
            u.real_is_auth = sex == 2 ? 1 : 0;
            return u;
        }
    }

    /** The stand-in's answer to a call made as this user. */
    private static String post(State.User as, String path, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(AppDriver.backend.url() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", AppDriver.backend.tokenFor(as.uid));
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String write(State.User from, State.User to, String text) throws Exception {
        return post(from, "/api/chat/send_msg", "{\"to_uid\":" + to.uid + ",\"data\":{\"msg_content\":\"" + text + "\",\"msg_type\":1}}");
    }

    /**
     * The partner writes until the app shows it: the app's client subscribes once its connection
     * is up, and a push sent before that is lost.
     */
    private static void writeUntilShown(State.User from, State.User to, String text, View where, String expect) throws Exception {
        for (int i = 0; i < 10; i++) {
            assertTrue(write(from, to, text).contains("\"ok\":1"));
            try {
                AppDriver.waitFor(() -> AppDriver.texts(where).contains(expect));
                return;
            } catch (AssertionError notYet) {
                // not subscribed yet: write again
            }
        }
        throw new AssertionError("never shown: " + text);
    }

    private static View messagesTab(MainActivity main) {
        main.findViewById(R.id.newscl).performClick();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MessageFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no messages page");
    }

    private static View row(View list, int position) {
        return ((RecyclerView) list.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the first conversation of the messages tab and returns the chat it opens. */
    private static ChatActivity openFirst(MainActivity main, View tab) {
        AppDriver.pastDoubleClick();
        row(tab, 0).performClick();
        return AppDriver.follow(main);
    }

    private static String shown(ChatActivity chat) {
        return AppDriver.texts(chat.findViewById(R.id.recycler_view));
    }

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
        View panel = chat.findViewById(R.id.chat_layout);
        find(panel, EditText.class).setText(text);
        Button send = find(panel, Button.class);
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
    }

    private static List<String> sent() {
        return AppDriver.backend.received("/api/chat/send_msg");
    }

    @Test
    public void job31_aTypedMessageReachesTheServerAndThePartnersTopic() throws Exception {
        State.User me = account("阿明", 1), her = account("小美", 2);
        MainActivity main = AppDriver.signIn(me.phone);
        View tab = messagesTab(main);
        writeUntilShown(her, me, "约吗", tab, "小美");
        ChatActivity chat = openFirst(main, tab);
        AppDriver.waitFor(() -> shown(chat).contains("约吗"));
        assertEquals("小美", ((TextView) chat.findViewById(R.id.username)).getText().toString());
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
}
