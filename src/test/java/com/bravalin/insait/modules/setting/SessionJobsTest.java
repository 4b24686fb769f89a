/*
 * Drives the home screen against the test server to check three start-up behaviours. The first is
 * the update prompt for a newer published version, remembered when it is ignored. The second is
 * the non-cancelable login prompt after the server deletes the user. The third is the token
 * refresh and two-way training sync when the splash screen starts with stale timestamps. Results
 * are read from the UserSpUtils and DefaultSpUtils preferences and from the local
 * ShinResultDbHelper database.
 */
package com.bravalin.insait.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.StartedApp;
import com.bravalin.insaitjoyteam.base.SplashActivity;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The update prompt, the session and the sync at start. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest extends StartedApp {

    /**
     * Training body template in which %s becomes the record id, so one string serves the record
     * posted to the server at login and the one later inserted locally; only stamina carries a
     * value.
     */
    private static final String TRAIN = "{\"id\":\"%s\",\"startTime\":1,\"endTime\":2,\"score\":64,\"performance\":"
            + "{\"stamina\":{\"runningDistance\":4200},\"speed\":{},\"strength\":{},\"explosiveness\":{},\"dexterity\":{},\"balance\":{}}}";

    @Test
    public void newerVersionPrompt_ignoreRemembersIt_aForcedOneStays() throws Exception {
        // A non-forced 2.9.0 release gives a cancelable prompt, and cancelling it stores that
        // version under UPLOAD_VERSION_PASSED.
        server.publishAppVersion("2.9.0", "Faster sync", false);
        HomeActivity home = logInToHome(token -> { });
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof MessageAlert && prompt.isShowing());
        assertTrue(shadowOf(prompt).isCancelable());
        tapDialog(R.id.btn_dialog_cancel);
        assertEquals("2.9.0", UserSpUtils.getInstance().getString("UPLOAD_VERSION_PASSED", ""));

        // The dialog history is emptied so that only this redirect counts, and returning home with
        // 2.9.0 still published must show no MessageAlert, because that version was ignored.
        ShadowDialog.reset();
        HomeActivity.redirectTo(home);
        next(HomeActivity.class);
        settle();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MessageAlert));

        // 2.10.0 is newer than the ignored 2.9.0; since the list held no MessageAlert after the
        // reset, any match now comes from this redirect.
        server.publishAppVersion("2.10.0", null, false);
        HomeActivity.redirectTo(home);
        next(HomeActivity.class);
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MessageAlert));

        // A forced release gives a dialog that cannot be cancelled, and its confirm opens the
        // store page for the app's package.
        server.publishAppVersion("3.0.0", null, true);
        HomeActivity.redirectTo(home);
        next(HomeActivity.class);
        settle();
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced instanceof MessageAlert);
        assertFalse(shadowOf(forced).isCancelable());
        tapDialog(R.id.btn_dialog_confirm);
        Intent market = shadowOf(app()).getNextStartedActivity();
        assertEquals("market://details?id=com.bravalin.insaitjoyteam", market.getDataString());
    }

    @Test
    public void sessionEndedOnTheServer_theAppAsksToLogInAgain() throws Exception {
        HomeActivity home = logInToHome(token -> { });
        String token = DefaultSpUtils.getInstance().getString("accessToken", "");
        // The user is deleted on the server while the app still holds the token, so the next home
        // load must raise a non-cancelable MessageAlert whose confirm leads to LoginActivity with
        // accessToken emptied.
        call(token, "DELETE", "user-info/users/" + com.bravalin.insaitjoyteam.base.BaseApp.getInstance().getCurrentUserId(), null);
        HomeActivity.redirectTo(home);
        next(HomeActivity.class);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageAlert && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        tapDialog(R.id.btn_dialog_confirm);
        next(com.bravalin.insait.modules.user.LoginActivity.class);
        assertEquals("", DefaultSpUtils.getInstance().getString("accessToken", ""));
    }

    @Test
    public void tokenRefreshAfterTenDays_andTheSyncAtStart() throws Exception {
        // The login hook posts one training with the new token before home loads, so the pull at
        // login should leave exactly one local row.
        logInToHome(token -> call(token, "POST", "joy-shinguard/trains", "[" + String.format(TRAIN, "server-1") + "]"));
        ShinResultDbHelper db = new ShinResultDbHelper(app());
        idleUntil(() -> db.queryAllTimes() == 1);                     // pulled at login
        assertNotNull(UserSpUtils.getInstance().getString("select_nation", null)); // regions

        // This local record is the one that the later wait on queryUnLoadList(30) expects to see
        // leave the list once it is pushed.
        db.insertByTrainModel(new Gson().fromJson(String.format(TRAIN, "guards-1"), ShinTrainModel.class), false);
        long elevenDaysAgo = System.currentTimeMillis() - Duration.ofDays(11).toMillis();
        // Backdating both timestamps by eleven days makes the next splash start replace the token
        // and move refresh_time past the backdated value.
        DefaultSpUtils.getInstance().putLong("refresh_time", elevenDaysAgo);
        DefaultSpUtils.getInstance().putLong("last_login_time", elevenDaysAgo);
        String oldToken = DefaultSpUtils.getInstance().getString("accessToken", "");

        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(HomeActivity.class);
        idleUntil(() -> !oldToken.equals(DefaultSpUtils.getInstance().getString("accessToken", "")));
        assertTrue(DefaultSpUtils.getInstance().getLong("refresh_time", 0L) > elevenDaysAgo);
        idleUntil(() -> db.queryUnLoadList(30).isEmpty());            // pushed
        // Fetching guards-1 with the fresh token shows that the push reached the server, not only
        // that the local list emptied.
        assertEquals("guards-1", call(DefaultSpUtils.getInstance().getString("accessToken", ""), "GET",
                "joy-shinguard/trains/guards-1", null).getAsJsonObject().get("id").getAsString());
        assertNotEquals(oldToken, DefaultSpUtils.getInstance().getString("accessToken", ""));
    }
}
