package com.dalsaren.loveaz;

import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import androidx.fragment.app.Fragment;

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

    /** Another user (10001, seeded) writes to the signed-in one through the backend. */
    private static void sendFrom10001(String text) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(AppDriver.backend.url() + "/api/chat/send_msg").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", AppDriver.backend.tokenFor(10001));
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"to_uid\":10005,\"data\":{\"msg_content\":\"" + text + "\",\"msg_type\":1}}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        http.getInputStream().close();
    }

    private static String messagesTab(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MessageFragment) {
                return AppDriver.texts(page.getView());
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
}
