/*
 * Tests of the team sync screen, which pulls the recorded sessions from a simulated shin guard
 * pair and uploads them to the schedule on the test server. A fresh pair is installed and the
 * Bluetooth permissions are granted before each test, and the pair is uninstalled after it. Each
 * test logs in with a setup callback that prepares the team and the guard binding through REST.
 * openSync then walks from home to the sync screen, and the confirm dialog starts the sync. The
 * checks cover the progress text, the items on the server, the records left on the guards, and
 * where the score appears afterwards.
 */
package com.bravalin.shinguard.team.sync;

import static com.bravalin.insaitjoyteam.ui.activity.SGFlutterActivityTest.callFromPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;

import com.bravalin.insait.modules.setting.debug.ShinGuardDebugActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.ShinDataApp;
import com.bravalin.insaitjoyteam.modules.compare.CompareDataActivity;
import com.bravalin.insaitjoyteam.modules.compare.CompareSelectActivity;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.ui.activity.SGFlutterActivity;
import com.bravalin.insaitjoyteam.ui.activity.SGMemberDataActivity;
import com.bravalin.insaitjoyteam.ui.activity.SGSchedulesActivity;
import com.bravalin.sim.SimSession;
import com.bravalin.sim.SimShinGuardPair;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The team sync of a schedule from the members' shin guards, and where its numbers show. */
@RunWith(RobolectricTestRunner.class)
public class TeamSyncJobsTest extends ShinDataApp {
    /**
     * Shared by setup, test and teardown, and the tests read its sessions and the records of its
     * left and right guards.
     */
    private SimShinGuardPair pair;

    @Before
    public void guardsInRange() {
        pair = SimShinGuardPair.install(7);
        // Scanning for the guards and connecting to them need these two runtime permissions.
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void guardsOff() {
        pair.uninstall();
    }

    @Test
    public void teamSync_uploadsKaisSessions_clearsHisGuards_andTheNumbersShow() throws Exception {
        SGTeamSyncActivity sync = openSync(logInToHome(this::teamWithBoundPlayer));
        tapDialog(R.id.btn_dialog_confirm);
        // The progress text reaches "1/1" once the single bound member is synced.
        runFor(() -> shown(sync).contains("同步球队数据 1/1"), 300);

        JsonArray items = call(token, "GET", "joy-shinguard/groups/schedules/" + scheduleId + "/items", null).getAsJsonArray();
        assertEquals(1, items.size());
        JsonObject item = items.get(0).getAsJsonObject();
        assertEquals(playerId, item.get("playerId").getAsString());
        long score = item.get("score").getAsLong();
        JsonObject train = call(token, "GET", "joy-shinguard/trains/" + item.get("trainId").getAsString(), null).getAsJsonObject();
        int seconds = 0;
        // The sessions are summed so that the uploaded train can be checked to span all of them:
        // sessions of 60 s and 90 s must give an end minus start of 150000 ms.
        for (SimSession s : pair.sessions) seconds += s.seconds;
        assertEquals(seconds * 1000L, train.get("endTime").getAsLong() - train.get("startTime").getAsLong());
        // A successful upload clears both guards, and the bottom bar stays hidden, whereas the
        // failure tests wait for that bar to appear.
        assertTrue(score > 0 && pair.left.records.isEmpty() && pair.right.records.isEmpty());
        assertEquals(View.GONE, sync.findViewById(R.id.bottomLinear).getVisibility());

        // Home is reopened so that it reloads the schedule card with its participant count and the
        // uploaded score.
        HomeActivity home = reopen();
        assertTrue(shown(home), shown(home).contains("本场1名球员参与|/" + score + "|"));
        SGMemberDataActivity data = kaisRecords(home);
        assertTrue(shown(data), shown(data).contains("/" + score + "|"));

        tapText(home, "数据比对");
        CompareSelectActivity select = next(CompareSelectActivity.class);
        tap(select, R.id.compareBtn);
        CompareDataActivity compare = next(CompareDataActivity.class);
        settle();
        LineChart overview = views(compare.getWindow().getDecorView(), LineChart.class).get(0);
        // The chart stores floats, so the score is compared with a small tolerance.
        assertEquals(score, overview.getData().getDataSets().get(0).getEntryForIndex(0).getY(), 0.001);
    }

    @Test
    public void teamSync_withTheDebugToolsDataClearOff_leavesTheSessionsOnTheGuards() throws Exception {
        HomeActivity home = logInToHome(this::teamWithBoundPlayer);
        ActivityController<ShinGuardDebugActivity> debug = Robolectric.buildActivity(ShinGuardDebugActivity.class,
                new Intent(app(), ShinGuardDebugActivity.class)).setup();
        ((EditText) debug.get().findViewById(R.id.edit_command_input)).setText("sg/clear/off");
        tap(debug.get(), R.id.btn_command);
        debug.pause().stop().destroy();

        SGTeamSyncActivity sync = openSync(home);
        tapDialog(R.id.btn_dialog_confirm);
        runFor(() -> shown(sync).contains("同步球队数据 1/1"), 300);
        assertEquals(1, call(token, "GET", "joy-shinguard/groups/schedules/" + scheduleId + "/items", null).getAsJsonArray().size());
        // The upload still succeeds, but both records stay on each guard.
        assertEquals(2, pair.left.records.size());
        assertEquals(2, pair.right.records.size());
    }

    @Test
    public void teamSync_whenTheScheduleRefusesTheUpload_marksKaiFailed_andKeepsHisSessions() throws Exception {
        SGTeamSyncActivity sync = openSync(logInToHome(this::teamWithBoundPlayer));
        // The player is removed after the sync screen has loaded its members, so the server
        // refuses the upload for him.
        call(token, "DELETE", "joy-shinguard/groups/" + teamId + "/players/" + playerId, null); // removed meanwhile
        tapDialog(R.id.btn_dialog_confirm);
        // The bottom bar appears when the sync ends without success.
        runFor(() -> sync.findViewById(R.id.bottomLinear).isShown(), 300);

        assertTrue(shown(sync).contains("同步球队数据 0/1"));
        assertEquals(0, call(token, "GET", "joy-shinguard/groups/schedules/" + scheduleId + "/items", null).getAsJsonArray().size());
        assertEquals(2, pair.left.records.size());
    }

    @Test
    public void teamSync_withKaisGuardsOutOfRange_givesUpAfterThreeMinutes() throws Exception {
        SGTeamSyncActivity sync = openSync(logInToHome(this::teamWithBoundPlayer));
        // The guards disappear after the screen has listed the member, so the sync keeps looking
        // for them.
        pair.uninstall();
        long start = SystemClock.uptimeMillis();
        tapDialog(R.id.btn_dialog_confirm);
        runFor(() -> sync.findViewById(R.id.bottomLinear).isShown(), 300);

        // At least 180000 ms of simulated uptime, three minutes, pass before the sync gives up.
        assertTrue(SystemClock.uptimeMillis() - start >= 180_000);
        assertTrue(shown(sync).contains("同步球队数据 0/1"));
        // The pair object still holds its records after being uninstalled, and none were cleared.
        assertEquals(2, pair.left.records.size());
    }

    @Test
    public void teamSync_withoutBoundMembers_findsNobodyToSync() throws Exception {
        SGTeamSyncActivity sync = openSync(logInToHome(token -> {
            teamWithBoundPlayer(token);
            // Unbinding the player's guards leaves the team with no member to sync.
            call(token, "DELETE", "joy-shinguard/groups/" + teamId + "/players/" + playerId + "/deviceunbinding", null);
        }));
        // With no bound member, the progress label shows no count.
        assertTrue(shown(sync).contains("同步球队数据|"));
        tapDialog(R.id.btn_dialog_confirm);
        assertEquals("没有找到需要同步的队员", toast());
        // The sync stops at the toast and never connects to a guard.
        assertFalse(pair.left.isConnected());
    }

    @Test
    public void teamSync_showsTheMembersHomeTeam() throws Exception {
        SGTeamSyncActivity sync = openSync(logInToHome(token -> {
            teamWithBoundPlayer(token);
            String players = "joy-shinguard/groups/" + teamId + "/players/";
            call(token, "DELETE", players + playerId + "/deviceunbinding", null);
            // The guards are rebound to the logged-in user, and his profile gets a home team,
            // which the sync screen shows as the ic_team_cn_0 badge.
            call(token, "POST", players + me + "/devicebinding", "{\"macAddressLeft\":\"" + SimShinGuardPair.LEFT_MAC
                    + "\",\"macAddressRight\":\"" + SimShinGuardPair.RIGHT_MAC + "\",\"deviceName\":\"07\"}");
            call(token, "PUT", "joy-football/account/profile", "{\"hostTeam\":\"北京中赫国安\"}");
        }));
        ImageView host = sync.findViewById(R.id.img_header_host);
        assertTrue(host.isShown());
        assertEquals(R.drawable.ic_team_cn_0, shadowOf(host.getDrawable()).getCreatedFromResId());
    }

    /** Home, the schedule list, the schedule page (its call back for the team sync), the sync screen. */
    private static SGTeamSyncActivity openSync(HomeActivity home) {
        tap(home, R.id.btn_schedule);
        SGSchedulesActivity schedules = next(SGSchedulesActivity.class);
        settle();
        // The first row is the only schedule the setup created.
        tapRow(schedules.findViewById(R.id.swipe_recycler_view), 0);
        SGFlutterActivity page = next(SGFlutterActivity.class);
        callFromPage(page, "gotoTeamSync");
        SGTeamSyncActivity sync = next(SGTeamSyncActivity.class);
        // settle lets the sync screen load its members before the test reads it.
        settle();
        return sync;
    }
}
