package com.dalsaren.loveaz;

import android.app.Dialog;

import com.dalsaren.love.az.R;
import com.dalsaren.love.az.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): launches the app's launcher activity on Robolectric, the
 * app's host here, against the backend stand-in, and prints each screen it reaches. With
 * -Dphone=NUMBER it goes on as a user: agrees, asks for a code, signs in with the code the
 * stand-in sent, and follows the app to the next screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppDriver.backend();
    }

    @AfterClass
    public static void stopBackend() {
        AppDriver.backend.stop();
    }

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppDriver.show(splash, "1-splash");
        String phone = System.getProperty("phone");
        if (phone == null) {
            return;
        }
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_agree).performClick();
        LoginActivity login = AppDriver.follow(splash);
        AppDriver.show(login, "2-login");
        AppDriver.type(login, R.id.phone, phone);
        login.findViewById(R.id.sendvc).performClick();
        AppDriver.waitFor(() -> AppDriver.backend.lastCode(phone) != null);
        AppDriver.type(login, R.id.vc, AppDriver.backend.lastCode(phone));
        AppDriver.show(login, "3-login-filled");
        login.findViewById(R.id.login).performClick();
        AppDriver.show(AppDriver.follow(login), "4-signed-in");
    }
}
