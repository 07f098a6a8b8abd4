package com.dalsaren.loveaz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaren.backend.Backend;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.loveaz.Util.MQTTService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
        return backend;
    }

    /** Runs the main looper until cond holds, while OkHttp answers on its own threads. */
    static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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

    /** Waits for the activity to start another one, then starts that one as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        Intent[] next = new Intent[1];
        // Permission requests go to the system's dialog, not to an activity of the app.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        try {
            Class<T> cls = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            if (cls == MainActivity.class) {
                hostServices();
            }
            return Robolectric.buildActivity(cls, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The host's part of bindService. Robolectric hands a bound service's binder only when it is
     * told which, so the services the main screen binds are created here as Android creates
     * them: the app's MQTTService with the settings login stored, and Paho's MqttService, which
     * the MQTT client binds in turn.
     */
    static void hostServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent mqtt = new Intent(app, MQTTService.class)
                .putExtra("host", SharedPreUtil.getString(app, "mqtt_host"))
                .putExtra("clientId", SharedPreUtil.getString(app, "mqtt_client_id"))
                .putExtra("username", SharedPreUtil.getString(app, "mqtt_username"))
                .putExtra("password", SharedPreUtil.getString(app, "mqtt_password"));
        Intent paho = new Intent().setClassName(app, MqttService.class.getName());
        IBinder pahoBinder = Robolectric.buildService(MqttService.class, paho).create().get().onBind(paho);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(paho, paho.getComponent(), pahoBinder);
        IBinder binder = Robolectric.buildService(MQTTService.class, mqtt).create().get().onBind(mqtt);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(mqtt, mqtt.getComponent(), binder);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts a screen shows: its views, or the dialog on top of it. */
    static String texts(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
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
