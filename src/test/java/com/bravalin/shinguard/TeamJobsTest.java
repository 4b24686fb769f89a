package com.bravalin.shinguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.TeamJobsApp;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.shinguard.activity.TeamInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 8-14: a team made, edited, dissolved, listed, left, joined and shared from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest extends TeamJobsApp {

    @Test
    public void job8_createTeam_becomesTheCurrentTeam() throws Exception {
        HomeActivity home = logInNewUser();
        assertEquals(View.VISIBLE, home.findViewById(R.id.empty_layout).getVisibility());

        home.findViewById(R.id.btn_create_team).performClick();
        TeamInfoActivity info = next(TeamInfoActivity.class);
        type(info, R.id.edt_team_name, "Red Lions");
        info.findViewById(R.id.btn_created).performClick();
        idleUntil(info::isFinishing);
        returnTo(home, info);

        assertEquals(View.VISIBLE, home.findViewById(R.id.contain_layout).getVisibility());
        assertEquals("Red Lions", ((TextView) home.findViewById(R.id.tv_team_name)).getText().toString());
        assertTrue(call("GET", "joy-shinguard/groups/byPlayer", null, token).contains("Red Lions"));
    }
}
