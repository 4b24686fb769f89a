/*
 * Tests of the checks and failure paths of team creation, schedule creation, joining by invitation
 * code and match creation. Each test logs a fresh user in and drives the screens with clicks and
 * typing. It then checks both what stays on screen and what the server holds, through REST calls
 * made with the same token.
 */
package com.bravalin.shinguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.TeamJobsApp;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.shinguard.activity.SGMatchsCreateActivity;
import com.bravalin.shinguard.activity.SGScheduleCreateActivity;
import com.bravalin.shinguard.activity.TeamInfoActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The checks and error paths the team jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class TeamRulesTest extends TeamJobsApp {

    @Test
    public void emptyFields_teamNeedsAName_scheduleNeedsNameAndDate() throws Exception {
        HomeActivity home = logInNewUser();
        home.findViewById(R.id.btn_create_team).performClick();
        TeamInfoActivity info = next(TeamInfoActivity.class);
        // With the team name left empty, tapping create leaves the screen open and creates nothing
        // on the server, since the user's team list contains no "name".
        info.findViewById(R.id.btn_created).performClick();
        settle();
        assertFalse(info.isFinishing());
        assertFalse(call("GET", "joy-shinguard/groups/byPlayer", null, token).contains("\"name\""));

        type(info, R.id.edt_team_name, "Red Lions");
        info.findViewById(R.id.btn_created).performClick();
        // Once a name is given, the screen finishes by itself after the server accepts the team,
        // and returnTo brings home back to the front.
        idleUntil(info::isFinishing);
        returnTo(home, info);
        // The home entry is found by its label text, so the label must match what the home screen
        // shows.
        TeamJobsTest.function(home, "创建日程").performClick();
        SGScheduleCreateActivity create = next(SGScheduleCreateActivity.class);
        type(create, R.id.edt_schedule_name, "Training");
        // With a name but no date, the create button has no click listener at all, so the required
        // fields are enforced by withholding the listener rather than by an error message.
        assertFalse(create.findViewById(R.id.btn_schedule_create).hasOnClickListeners());
    }

    @Test
    public void wrongInvitationCode_keepsTheDialogOpenWithItsTip() throws Exception {
        HomeActivity home = logInNewUser();
        home.findViewById(R.id.btn_join_team).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.etv_input_invitation)).setText("ZZZZ");
        settle();

        assertSoon(View.VISIBLE, () -> dialog.findViewById(R.id.tip_invitation).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The empty layout stays visible because the failed code joined no team.
        assertEquals(View.VISIBLE, home.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void serverRefusesTheMatch_screenStaysForARetry() throws Exception {
        newUser();
        // The team is created through REST before login, so home offers the match entry.
        int team = JsonParser.parseString(call("POST", "joy-shinguard/groups", "{\"name\":\"Red Lions\"}", token))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
        HomeActivity home = logIn();
        TeamJobsTest.function(home, "创建赛事").performClick();
        SGMatchsCreateActivity create = next(SGMatchsCreateActivity.class);
        call("DELETE", "joy-shinguard/groups/" + team, null, token); // dissolved meanwhile on another phone

        type(create, R.id.edt_schedule_name, "Spring Cup");
        create.findViewById(R.id.btn_schedule_create).performClick();
        settle();

        assertFalse(create.isFinishing());
        // The listener is restored after the refusal, so the user can tap create again.
        assertTrue(create.findViewById(R.id.btn_schedule_create).hasOnClickListeners());
    }
}
