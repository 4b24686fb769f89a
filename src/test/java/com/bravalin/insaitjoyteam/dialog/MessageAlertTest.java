/*
 * Shows the confirm/cancel alert on a plain activity. It checks which button code each button
 * reports to its listener, whether the alert closes after a click, and when its ignore row is
 * visible.
 */
package com.bravalin.insaitjoyteam.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.bravalin.insaitjoyteam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The confirm/cancel alert behind most confirmations (delete team, unbind, re-login, sync tip). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageAlertTest {

    /**
     * Shared by every listener of a test, in click order. It is not cleared between show() calls,
     * so a second alert's click lands after the first's.
     */
    private final List<Integer> clicks = new ArrayList<>();

    private MessageAlert show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The constructor's listener handles confirm and the cancel listener is set separately;
        // both append the reported button code.
        MessageAlert alert = new MessageAlert(activity, (dialog, which) -> clicks.add(which));
        alert.setTitle("解散球队");
        alert.setMessage("解散球队后，所有队员将退出球队");
        alert.setConfirmText("解散");
        alert.setCancelListener((dialog, which) -> clicks.add(which));
        alert.show();
        return alert;
    }

    @Test
    public void aButtonReportsItselfAndClosesTheAlert() {
        MessageAlert alert = show();
        Button confirm = alert.findViewById(R.id.btn_dialog_confirm);
        assertEquals("解散", confirm.getText().toString());
        confirm.performClick();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
        assertFalse(alert.isShowing());

        MessageAlert other = show();
        other.findViewById(R.id.btn_dialog_cancel).performClick();
        // Index 1, because the first alert's confirm is still at index 0.
        assertEquals(DialogInterface.BUTTON_NEGATIVE, (int) clicks.get(1));
        assertFalse(other.isShowing());
    }

    @Test
    public void staysOpenWhenToldToAndShowsTheIgnoreRowOnlyWhenAsked() {
        MessageAlert alert = show();
        assertEquals(View.GONE, alert.findViewById(R.id.layout_ignore).getVisibility());
        // These setters are applied after show() and still change the alert that is already
        // showing.
        alert.setDismissAfterClick(false);
        alert.setShowIgnore(true);
        alert.setIgnoreListener((dialog, which) -> clicks.add(which));
        View ignore = alert.findViewById(R.id.layout_ignore);
        assertEquals(View.VISIBLE, ignore.getVisibility());
        ignore.performClick();
        alert.findViewById(R.id.btn_dialog_confirm).performClick();
        // Ignore reports the neutral code and confirm the positive one; with dismissing turned
        // off, the alert stays open after both clicks.
        assertEquals(List.of(DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE), clicks);
        assertTrue(alert.isShowing());
    }
}
