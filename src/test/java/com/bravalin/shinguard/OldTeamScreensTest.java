/*
 * Hosts ShinTeamListFragment in a plain FragmentActivity and walks the team list as the signed-in
 * user. Creating opens TeamInfoActivity, entering another user's invite code joins that team,
 * tapping a row opens TeamScheduleActivity, and the swipe menu deletes the user's own team. The
 * server is seeded first through call, then rows and server state are polled with assertSoon and
 * idleUntil.
 */
package com.bravalin.shinguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.TeamJobsApp;
import com.bravalin.insaitjoyteam.modules.event.schedule.setting.ShinTeamListFragment;
import com.bravalin.shinguard.activity.TeamInfoActivity;
import com.bravalin.shinguard.activity.TeamScheduleActivity;
import com.bravalin.shinguard.team.TeamScheduleListFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The older team screens, started directly: the team list (create, join by code, delete) and a team's page. */
@RunWith(RobolectricTestRunner.class)
public class OldTeamScreensTest extends TeamJobsApp {

    @Test
    public void teamList_joinByCode_openATeam_deleteOwnTeam() throws Exception {
        // The other team is made before newUser, so the new user starts in their own team only and
        // the list shows one row.
        JsonObject others = othersTeam("City Stars");
        newUser();
        int team = JsonParser.parseString(call("POST", "joy-shinguard/groups", "{\"name\":\"Red Lions\"}", token))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
        call("POST", "joy-shinguard/groups/" + team + "/schedules", "{\"name\":\"Training\",\"beginTime\":" + System.currentTimeMillis() + "}", token);
        logIn();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShinTeamListFragment list = ShinTeamListFragment.newInstance();
        // commitNow attaches the fragment at once, so requireView works on the following lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        settle();
        RecyclerView rows = list.requireView().findViewById(R.id.swipe_recycler_view);
        assertSoon(1, () -> rows.getAdapter().getItemCount());

        list.requireView().findViewById(R.id.btn_create).performClick();
        nextIntent(TeamInfoActivity.class);

        list.requireView().findViewById(R.id.btn_join).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.etv_input_invitation)).setText(others.get("inviteCode").getAsString());
        settle();
        assertSoon(2, () -> rows.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // After joining, row 1 is Red Lions, the team with the seeded schedule, so its schedule
        // list shows one row.
        tapRow(rows, 1);
        TeamScheduleActivity page = next(TeamScheduleActivity.class);
        assertEquals("Red Lions", ((TextView) page.findViewById(R.id.tv_team_name)).getText().toString());
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof TeamScheduleListFragment) {
                assertSoon(1, () -> f.requireView().<RecyclerView>findViewById(R.id.swipe_recycler_view).getAdapter().getItemCount());
            }
        }

        // Deletes row 1, Red Lions; the wait polls byPlayer until that name is gone, after which
        // City Stars alone remains.
        swipeMenu(rows, 1).performClick();
        confirm();
        idleUntil(() -> {
            try {
                return !call("GET", "joy-shinguard/groups/byPlayer", null, token).contains("Red Lions");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertSoon(1, () -> rows.getAdapter().getItemCount());
        assertTrue(call("GET", "joy-shinguard/groups/byPlayer", null, token).contains("City Stars"));
    }
}
