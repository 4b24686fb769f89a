/*
 * Drives two launches of the splash screen in one test. The first shows a consent dialog right
 * after setup and, once it is confirmed, starts the login screen and finishes itself. The second
 * shows no dialog and reaches the login screen after a delay of app time.
 */
package com.bravalin.insaitjoyteam.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.bravalin.insait.modules.user.LoginActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.dialog.PermissionAlert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: a new user consents before the login screen; once it has been shown, the splash leads there by itself. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchAsksConsentThenLogsIn_laterLaunchSkipsIt() {
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        // The dialog is already up when setup() returns, before any clock has been advanced.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof PermissionAlert);
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.btn_dialog_confirm).performClick();
        Intent next = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.get().isFinishing());
        // The login screen is created from the exact intent the splash started, as a real launch
        // would do.
        Robolectric.buildActivity(LoginActivity.class, next).setup();

        // Clears the dialogs recorded so far, so the null check below can only see a dialog that
        // the second splash opened.
        ShadowDialog.reset();
        ActivityController<SplashActivity> later = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        // Advances the main looper's clock by two seconds, which is enough for the splash's
        // delayed start of the login screen to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent login = shadowOf(later.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
