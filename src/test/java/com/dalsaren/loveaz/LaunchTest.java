/*
 * Drives SplashActivity under Robolectric through its first-launch consent dialog. launch() runs
 * the activity lifecycle, takes the latest AlertDialog and checks that its text names both
 * agreements. Each test then clicks one of the dialog's two buttons. Agreeing must store
 * isFirstEnterApp as false, start LoginActivity and finish the splash. Cancelling must finish the
 * splash, start nothing and leave the flag unwritten, so the dialog appears again on the next
 * launch.
 */
package com.dalsaren.loveaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;



import com.dalsaren.love.az.R;
import com.dalsaren.love.az.SplashActivity;
import com.dalsaren.love.az.Util.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The consent dialog on the first launch. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private AlertDialog launch(ActivityController<SplashActivity> controller) {
        // setup() takes the activity through create, start and resume, so the dialog it shows on
        // launch is already there for ShadowAlertDialog to return.
        controller.setup();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TextView content = dialog.getWindow().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("《隐私协议》和《用户协议》"));
        return dialog;
    }

    @Test
    public void agreeingOpensLoginAndRemembersConsent() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        AlertDialog dialog = launch(controller);
        dialog.getWindow().findViewById(R.id.tv_agree).performClick();

        // The default true comes back only while the key is unwritten, so false proves that the
        // click stored the consent.
        assertFalse(SharedPreUtil.getBoolean(RuntimeEnvironment.getApplication(), "isFirstEnterApp", true));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void cancellingClosesTheSplashAndAsksAgainNextTime() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        AlertDialog dialog = launch(controller);
        dialog.getWindow().findViewById(R.id.tv_cancel).performClick();

        assertTrue(controller.get().isFinishing());
        // A default of true cannot tell an unwritten key from a stored true; in either case the
        // next launch counts as a first entry.
        assertTrue(SharedPreUtil.getBoolean(RuntimeEnvironment.getApplication(), "isFirstEnterApp", true));
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
    }
}
