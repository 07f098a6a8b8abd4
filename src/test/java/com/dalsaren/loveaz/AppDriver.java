package com.dalsaren.loveaz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v4.content.LocalBroadcastManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalsaren.backend.Backend;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.SplashActivity;
import com.dalsaren.loveaz.Fragment.RecommendFragment;
import com.dalsaren.loveaz.Util.MQTTService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.MessageCatalog;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a user does under Robolectric: the backend stand-in on 127.0.0.1 (one per
 * test JVM; the app is pointed at it through the "loveaz.api" property that MyApplication
 * reads), activities started the way the app starts them, and what a screen shows.
 */
final class AppDriver {
    static Backend backend;

    private AppDriver() {
    }

    /** Call from @BeforeClass, before the application is created. */
    static Backend backend() throws Exception {
        if (backend == null) {
            backend = Backend.start();
        }
        System.setProperty("loveaz.api", backend.url());
        // Bound services run as on a device: bindService creates the declared service and hands
        // its binder to the caller (MainActivity binds MQTTService).
        System.setProperty("robolectric.bindRealServices", "true");
        return backend;
    }

    /**
     * Runs the main looper until cond holds, while OkHttp answers on its own threads. The app's
     * clock moves on as the real one does, so delayed tasks run too.
     */
    static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The app's NoDoubleClickListener drops a second tap within a second of wall-clock time. */
    static void pastDoubleClick() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the activity to start another one (or a system screen) and returns its intent. */
    static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the activity to start another one, then starts that one as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        Intent next = started(from);
        // Permission requests go to the system's dialog, not to an activity of the app.
        while (next.getComponent() == null) {
            next = started(from);
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Launches the app as a user does: agrees on the consent dialog, asks for a code, signs in
     * with the code the stand-in sent, and returns the screen the app opens next.
     */
    static <T extends Activity> T signIn(String phone) {
        newProcess();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        LoginActivity login = follow(splash);
        type(login, R.id.phone, phone);
        int sent = backend.received("/sign/getTelephoneCode").size();
        login.findViewById(R.id.sendvc).performClick();
        waitFor(() -> backend.received("/sign/getTelephoneCode").size() > sent);
        type(login, R.id.vc, backend.lastCode(phone));
        login.findViewById(R.id.login).performClick();
        return follow(login);
    }

    /**
     * Each test is a fresh start of the app, but Robolectric keeps the support library's
     * LocalBroadcastManager (a process-wide singleton) between tests, and with it the MQTT
     * clients of earlier tests, which would answer this test's broadcasts. Nor does it end the
     * connections of earlier tests' Paho services: left running, one that auto-reconnects under
     * the same client id pushes this test's client off the broker, and its callbacks, which carry
     * the same client handle, reach this test's client (a "disconnect" clears its handle). A new
     * process has none of them, and reads Paho's messages afresh in the device's language.
     */
    @SuppressWarnings("unchecked")
    private static void newProcess() {
        try {
            Field client = MQTTService.class.getDeclaredField("client");
            client.setAccessible(true);
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            LocalBroadcastManager old = (LocalBroadcastManager) instance.get(null);
            List<Object> clients = new ArrayList<>();
            if (client.get(null) != null) {
                clients.add(client.get(null));
            }
            if (old != null) {
                Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
                receivers.setAccessible(true);
                Field pending = LocalBroadcastManager.class.getDeclaredField("mPendingBroadcasts");
                pending.setAccessible(true);
                synchronized (receivers.get(old)) {
                    List<BroadcastReceiver> all = new ArrayList<>(((Map<BroadcastReceiver, ?>) receivers.get(old)).keySet());
                    clients.addAll(all);
                    for (BroadcastReceiver r : all) {
                        old.unregisterReceiver(r);
                    }
                    ((List<?>) pending.get(old)).clear();
                }
            }
            for (Object c : clients) {
                if (c instanceof MqttAndroidClient) {
                    end((MqttAndroidClient) c);
                }
            }
            instance.set(null, null);
            Field catalog = MessageCatalog.class.getDeclaredField("INSTANCE");
            catalog.setAccessible(true);
            catalog.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Ends every connection of the client's Paho service, its reconnect cycle with it. */
    private static void end(MqttAndroidClient client) throws ReflectiveOperationException {
        Field service = MqttAndroidClient.class.getDeclaredField("mqttService");
        service.setAccessible(true);
        Object paho = service.get(client);
        if (paho == null) {
            return;
        }
        Field connections = MqttService.class.getDeclaredField("connections");
        connections.setAccessible(true);
        for (Object connection : ((Map<?, ?>) connections.get(paho)).values()) {
            Field my = connection.getClass().getDeclaredField("myClient");
            my.setAccessible(true);
            MqttAsyncClient mqtt = (MqttAsyncClient) my.get(connection);
            if (mqtt == null) {
                continue;
            }
            Method stop = MqttAsyncClient.class.getDeclaredMethod("stopReconnectCycle");
            stop.setAccessible(true);
            stop.invoke(mqtt);
            try {
                mqtt.disconnectForcibly(0, 200);
            } catch (MqttException | RuntimeException notConnected) {
                // nothing to drop
            }
            try {
                mqtt.close(true);
            } catch (MqttException | RuntimeException closed) {
                // already closed
            }
        }
    }

    /** A request to the stand-in as another user, as their own app would make it; returns its answer. */
    static String post(int uid, String path, String body) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", backend.tokenFor(uid));
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The rows of the main screen's user list with this flag (1 the followed users, 2 the recommended grid). */
    static RecyclerView userList(MainActivity main, int flag) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof RecommendFragment) {
                for (Fragment list : page.getChildFragmentManager().getFragments()) {
                    if (list.getArguments() != null && list.getArguments().getInt("flag") == flag) {
                        return list.getView().findViewById(R.id.recyclerview);
                    }
                }
            }
        }
        throw new AssertionError("no list " + flag);
    }

    /** Opens the 关注 tab of the main screen and returns the row of the followed user, ready for a tap. */
    static View followedRow(MainActivity main, String nickname) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof RecommendFragment) {
                ((ViewGroup) page.getView().findViewById(R.id.tablayout)).getChildAt(0).performClick();
            }
        }
        RecyclerView followed = userList(main, 1);
        waitFor(() -> followed.getChildCount() > 0 && texts(followed).contains(nickname));
        pastDoubleClick();
        for (int i = 0; i < followed.getChildCount(); i++) {
            if (texts(followed.getChildAt(i)).contains(nickname)) {
                return followed.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + nickname);
    }

    /** The body of the last request received on this path. */
    static String last(String path) {
        List<String> all = backend.received(path);
        return all.get(all.size() - 1);
    }

    /** Taps the first view that shows exactly this text, in a dialog or a part of a screen. */
    static boolean clickText(Dialog dialog, String text) {
        return clickText(dialog.getWindow().getDecorView(), text);
    }

    static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts a screen shows: its views, or the dialog on top of it. */
    static String texts(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return texts(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView());
    }

    /** The texts one part of a screen shows. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /**
     * Pulls a list down to refresh it. The host draws no frames, so the spinner's animation never
     * ends and never makes its end-of-animation call; that call, the refresh listener, is made here.
     */
    static void pull(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Drags a finger from the middle of the view by dy pixels (negative: up) in a tenth of a
     * second, then lets the screen settle for a second.
     */
    static void drag(View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Scrolls the view into sight through its scrolling parents, as a user would, and asserts
     * that a part of it then lies inside the window.
     */
    static void assertOnScreen(View view) {
        // Lets the screen lay itself out (a frame is due) before and after the scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Rect r = new Rect();
        View root = view.getRootView();
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        String name = view.getResources().getResourceEntryName(view.getId());
        if (!view.getGlobalVisibleRect(r) || r.isEmpty() || !window.contains(r)) {
            throw new AssertionError(name + " is not on the screen: " + r + " in " + window);
        }
    }

    /** Prints what the screen shows and draws it into target/screens/NAME.png. */
    static void show(Activity activity, String name) throws Exception {
        System.out.println("=== " + name + " (" + activity.getClass().getSimpleName() + ")");
        System.out.println(texts(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
