package com.dalsaren.loveaz;

import static com.dalsaren.loveaz.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import androidx.fragment.app.Fragment;

import com.dalsaren.love.az.Activity.VideoActivity;
import com.dalsaren.love.az.Fragment.MessageFragment;
import com.dalsaren.love.az.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's MQTT routing: a chat message pushed to the signed-in user reaches the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppDriver.backend();
    }

    /** Another user (10001, seeded) writes to the signed-in one (10005) through the backend. */
    private static void sendFrom10001(String text) throws Exception {
        post(10001, "/api/chat/send_msg", "{\"to_uid\":10005,\"data\":{\"msg_content\":\"" + text + "\",\"msg_type\":1}}");
    }

    private static String messagesTab(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof MessageFragment) {
                    return AppDriver.texts(tab.getView());
                }
            }
        }
        return "";
    }

    @Test
    public void aPushedChatMessageShowsInTheMessagesTab() throws Exception {
        MainActivity main = AppDriver.signIn("13800130005");
        main.findViewById(R.id.newscl).performClick();
        // The client subscribes once its connection is up; a message sent before that is lost.
        for (int i = 0; i < 10 && !messagesTab(main).contains("小雨"); i++) {
            sendFrom10001("约吗");
            try {
                AppDriver.waitFor(() -> messagesTab(main).contains("小雨"));
            } catch (AssertionError notYet) {
                // not subscribed yet: send again
            }
        }
        String shown = messagesTab(main);
        assertTrue(shown, shown.contains("[给您发来了一条新消息]\n小雨"));
    }

    @Test
    public void anIncomingCallOpensTheCallScreenToAnswer() throws Exception {
        MainActivity main = AppDriver.signIn("13800130005");
        Intent[] call = new Intent[1];
        for (int i = 0; i < 10 && call[0] == null; i++) {
            post(10001, "/api/call/call_create", "{\"to_uid\":10005,\"call_type\":\"1\"}");
            try {
                AppDriver.waitFor(() -> (call[0] = shadowOf(main).getNextStartedActivity()) != null);
            } catch (AssertionError notYet) {
                // The invitation went out before the subscription: hang it up and call again.
                post(10005, "/api/call/call_refuse_handup", "{\"send_uid\":10001}");
            }
        }
        assertEquals(VideoActivity.class.getName(), call[0].getComponent().getClassName());
        assertFalse(call[0].getBooleanExtra("isanswer", true));
        assertEquals("小雨", call[0].getStringExtra("nickname"));
        assertEquals(call[0].getStringExtra("actorstreamid"), call[0].getStringExtra("streamid"));
    }
}
