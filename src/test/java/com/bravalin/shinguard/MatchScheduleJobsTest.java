/*
 * Checks the team dashboard and the match and schedule screens against the backend that
 * TeamJobsApp's call reaches. Each test seeds a user, a team, matches and schedules over HTTP with
 * token, logs in to get HomeActivity, drives the screens by clicks, then checks both the views and
 * what the server now holds. myTeam must run first in a test, since it makes the user and stores
 * teamId, which createMatchFromTheHomeScreen reads back. Lists on screen are checked with
 * assertSoon and server state with idleUntil.
 */
package com.bravalin.shinguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.bravalin.insaitjoyteam.ui.activity.SGFlutterActivityTest.callFromPage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.TeamJobsApp;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.ui.activity.SGFlutterActivity;
import com.bravalin.insaitjoyteam.ui.activity.SGMatchesActivity;
import com.bravalin.insaitjoyteam.ui.activity.SGSchedulesActivity;
import com.bravalin.shinguard.activity.SGMatchSchedulesActivity;
import com.bravalin.shinguard.activity.SGMatchsCreateActivity;
import com.bravalin.shinguard.activity.SGScheduleCreateActivity;
import com.bravalin.shinguard.team.TeamMatchesFragment;
import com.bravalin.shinguard.team.TeamMembersFragment;
import com.bravalin.shinguard.team.TeamScheduleListFragment;
import com.bravalin.shinguard.team.sync.SGTeamSyncActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The team dashboard, matches and schedules made, browsed, deleted and opened. */
@RunWith(RobolectricTestRunner.class)
public class MatchScheduleJobsTest extends TeamJobsApp {

    @Test
    public void dashboardShowsTheLatestSummaryAndTheLists() throws Exception {
        int team = myTeam("Red Lions");
        call("POST", "joy-shinguard/groups/" + team + "/matches", "{\"title\":\"Spring Cup\"}", token);
        int schedule = schedule(team, "Training", today(), null);
        // Posts one performance entry for the current user on that schedule, which the dashboard
        // summary then shows as a one-player count and a score of 80.
        call("POST", "joy-shinguard/groups/schedules/" + schedule + "/" + userId + "/performance",
                "[{\"id\":\"t1\",\"score\":80,\"performance\":{\"stamina\":{\"score\":70},\"speed\":{\"score\":80},"
                        + "\"strength\":{\"score\":80},\"explosiveness\":{\"score\":80},\"dexterity\":{\"score\":80},\"balance\":{\"score\":90}}}]", token);
        HomeActivity home = logIn();

        assertSoon("本场1名球员参与", () -> text(home, R.id.tv_shin_number));
        assertEquals("/80", text(home, R.id.tv_shin_home_rank_score));
        assertSoon(1, () -> rows(home, TeamMatchesFragment.class).getAdapter().getItemCount());
        assertSoon(1, () -> rows(home, TeamScheduleListFragment.class).getAdapter().getItemCount());
        assertSoon(1, () -> rows(home, TeamMembersFragment.class).getAdapter().getItemCount());

        // to Settings and back: the dashboard shows the team again
        TabLayout tabs = home.findViewById(R.id.tablayout_home_bottom);
        tabs.getTabAt(2).select();
        settle();
        tabs.getTabAt(0).select();
        settle();
        assertEquals("Red Lions", text(home, R.id.tv_team_name));
        assertSoon(1, () -> rows(home, TeamMembersFragment.class).getAdapter().getItemCount());

        // Tapping the data area opens the summary in SGFlutterActivity.
        home.findViewById(R.id.layout_data_contain).performClick();
        next(SGFlutterActivity.class);
    }

    @Test
    public void createMatchFromTheHomeScreen() throws Exception {
        myTeam("Red Lions");
        HomeActivity home = logIn();

        TeamJobsTest.function(home, "创建赛事").performClick();
        SGMatchsCreateActivity create = next(SGMatchsCreateActivity.class);
        type(create, R.id.edt_schedule_name, "Spring Cup");
        create.findViewById(R.id.btn_schedule_create).performClick();
        // Waits for the create screen to finish before checking the server and the home list.
        idleUntil(create::isFinishing);
        closeFinished();

        assertTrue(call("GET", "joy-shinguard/groups/matches?groupId=" + teamId, null, token).contains("Spring Cup"));
        assertSoon(1, () -> rows(home, TeamMatchesFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void browseOpenAndDeleteMatches() throws Exception {
        int team = myTeam("Red Lions");
        call("POST", "joy-shinguard/groups/" + team + "/matches", "{\"title\":\"Spring Cup\"}", token);
        // Match ids are read from the response's data.list array, whereas schedule() reads
        // data.content.
        String matchId = JsonParser.parseString(call("GET", "joy-shinguard/groups/matches?groupId=" + team, null, token))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        // Only Final belongs to the match, so the match's own schedule list must show one row, not
        // two.
        schedule(team, "Final", today(), matchId);
        schedule(team, "Warm-up", today(), null);
        HomeActivity home = logIn();

        // from the home screen's embedded list
        tapRow(rows(home, TeamMatchesFragment.class), 0);
        SGMatchSchedulesActivity inMatch = next(SGMatchSchedulesActivity.class);
        assertEquals("Spring Cup", text(inMatch, R.id.tv_schedule_name));
        RecyclerView schedules = inMatch.findViewById(R.id.swipe_recycler_view);
        assertSoon(1, () -> schedules.getAdapter().getItemCount());
        inMatch.findViewById(R.id.btn_back).performClick();
        closeFinished();

        // from the match list
        home.findViewById(R.id.btn_match).performClick();
        SGMatchesActivity matches = next(SGMatchesActivity.class);
        RecyclerView list = matches.findViewById(R.id.swipe_recycler_view);
        tapRow(list, 0);
        RecyclerView inList = next(SGMatchSchedulesActivity.class).findViewById(R.id.swipe_recycler_view);
        assertSoon(1, () -> inList.getAdapter().getItemCount());
        // Deletes the match through its swipe menu and the confirm dialog, then waits for the
        // server to drop it before expecting an empty list.
        swipeMenu(list, 0).performClick();
        confirm();
        idleUntil(() -> !serverHas("joy-shinguard/groups/matches?groupId=" + team, "Spring Cup"));
        assertSoon(0, () -> list.getAdapter().getItemCount());
    }

    @Test
    public void createScheduleInAMatch() throws Exception {
        int team = myTeam("Red Lions");
        call("POST", "joy-shinguard/groups/" + team + "/matches", "{\"title\":\"Spring Cup\"}", token);
        HomeActivity home = logIn();

        TeamJobsTest.function(home, "创建日程").performClick();
        SGScheduleCreateActivity create = next(SGScheduleCreateActivity.class);
        type(create, R.id.edt_schedule_name, "Final");
        // Sets the date three days ahead in the picker dialog and submits it with its done button.
        create.findViewById(R.id.layout_select_date).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        View dates = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((DatePicker) find(dates, DatePicker.class)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dates.findViewById(R.id.btn_done).performClick();
        // The group picker lists the team's matches; the first is Spring Cup, the only one
        // created.
        create.findViewById(R.id.layout_select_group).performClick();
        pickFirst();
        assertEquals("Spring Cup", text(create, R.id.tv_select_group));
        create.findViewById(R.id.btn_schedule_create).performClick();
        idleUntil(() -> serverHas("joy-shinguard/groups/schedules?groupId=" + team, "Final"));

        String stored = call("GET", "joy-shinguard/groups/schedules?groupId=" + team, null, token);
        // Passing stored as the message shows the whole response if either field is absent.
        assertTrue(stored, stored.contains("\"name\":\"Final\"") && stored.contains("\"groupMatchTitle\":\"Spring Cup\""));
    }

    @Test
    public void browseSchedules_openOne_deleteOne() throws Exception {
        int team = myTeam("Red Lions");
        schedule(team, "Training", today(), null);
        // 7 × 86,400,000 ms is 604,800,000 ms, one week after today().
        schedule(team, "Next week", today() + 7 * 86_400_000L, null);
        HomeActivity home = logIn();

        home.findViewById(R.id.btn_schedule).performClick();
        SGSchedulesActivity list = next(SGSchedulesActivity.class);
        RecyclerView rows = list.findViewById(R.id.swipe_recycler_view);
        assertSoon(2, () -> rows.getAdapter().getItemCount());
        // Row 0 only shows a toast and opens nothing, while row 1 opens SGFlutterActivity.
        tapRow(rows, 0);
        assertEquals("日程暂未开始", ShadowToast.getTextOfLatestToast());

        tapRow(rows, 1);
        SGFlutterActivity page = next(SGFlutterActivity.class);
        // The page's gotoTeamSync and gotoTeamReport calls each start their own screen while the
        // page stays in use.
        callFromPage(page, "gotoTeamSync");
        next(SGTeamSyncActivity.class);
        callFromPage(page, "gotoTeamReport");
        next(SGScheduleWebActivity.class);

        // The menu is opened on row 0 before the list reloads with Far in front; the server must
        // then lose Next week and keep Far, so the delete has to follow the schedule the menu was
        // opened for, not whatever sits at row 0 afterwards.
        swipeMenu(rows, 0).performClick();
        // The list reloads while the dialog is open, with a new schedule first.
        schedule(team, "Far", today() + 14 * 86_400_000L, null);
        list.reloadData();
        assertSoon(3, () -> rows.getAdapter().getItemCount());
        confirm();
        idleUntil(() -> !serverHas("joy-shinguard/groups/schedules?groupId=" + team, "Next week"));
        assertTrue(serverHas("joy-shinguard/groups/schedules?groupId=" + team, "Far"));
        assertSoon(2, () -> rows.getAdapter().getItemCount());
    }

    /**
     * Set by myTeam and read by createMatchFromTheHomeScreen; being static, it holds the team of
     * the most recent myTeam call.
     */
    private static int teamId;

    /** The new user, with a team of theirs made on another phone: its id. */
    private static int myTeam(String name) throws Exception {
        newUser();
        teamId = JsonParser.parseString(call("POST", "joy-shinguard/groups", "{\"name\":\"" + name + "\"}", token))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
        return teamId;
    }

    /**
     * Returns the id by re-reading the team's schedule list and taking the first entry with
     * exactly this name, so names must be unique within a test; findFirst().get() throws
     * NoSuchElementException if none matches. A non-null matchId is sent as groupMatchId to tie
     * the schedule to that match.
     */
    private static int schedule(int team, String name, long begin, String matchId) throws Exception {
        call("POST", "joy-shinguard/groups/" + team + "/schedules", "{\"name\":\"" + name + "\",\"beginTime\":" + begin
                + (matchId == null ? "" : ",\"groupMatchId\":\"" + matchId + "\"") + "}", token);
        String list = call("GET", "joy-shinguard/groups/schedules?groupId=" + team, null, token);
        return JsonParser.parseString(list).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("content").asList().stream()
                .filter(s -> name.equals(s.getAsJsonObject().get("name").getAsString())).findFirst().get()
                .getAsJsonObject().get("id").getAsInt();
    }

    /**
     * Sets hour and minute to 0 on the current date; seconds and milliseconds keep their current
     * values.
     */
    private static long today() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        return day.getTimeInMillis();
    }

    /**
     * Wraps the checked exception of call in AssertionError so the check fits inside idleUntil and
     * assertTrue lambdas.
     */
    private static boolean serverHas(String path, String text) {
        try {
            return call("GET", path, null, token).contains(text);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the list of the first fragment of the given type on the home screen; throws
     * AssertionError if the home screen holds none.
     */
    private static RecyclerView rows(HomeActivity home, Class<? extends Fragment> page) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.requireView().findViewById(R.id.swipe_recycler_view);
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Submits a wheel picker with its first item. */
    private static void pickFirst() {
        // Takes the dialog content's first child, then that view's first child as the picker's top
        // bar, and clicks the bar's last child to submit.
        ViewGroup top = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) top.getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        settle();
    }
}
