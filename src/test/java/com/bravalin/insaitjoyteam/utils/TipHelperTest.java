package com.bravalin.insaitjoyteam.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.bravalin.insaitjoyteam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Screens wait behind the one app-wide loading dialog (ShinInfoActivity and UserInfoPresenter
 * only start a new wait while none is showing); a delayed dismiss lets the last result show first.
 */
@RunWith(RobolectricTestRunner.class)
public class TipHelperTest {

    @Test
    public void oneLoadingDialogAtATimeAndTheDelayedDismissWaits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        TipHelper.showProgressDialog(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        TipHelper.showProgressDialog(activity, R.string.LOADING, false);
        assertFalse(first.isShowing());
        assertTrue(TipHelper.isShowing());

        TipHelper.dismissProgressDialog(500);
        assertTrue(TipHelper.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(TipHelper.isShowing());
    }
}
