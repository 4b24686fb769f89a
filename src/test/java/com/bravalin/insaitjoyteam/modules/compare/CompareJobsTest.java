/*
 * Builds a team, its schedules and uploaded performances on the test server, then drives the
 * compare screens. The flows cover choosing the team or one player, a period and up to two
 * schedules, and a dimension, then reading the resulting chart cards. Helpers find views by text
 * and read the points of a card's line chart. The assertions therefore compare the days, means and
 * totals that the server data implies.
 */
package com.bravalin.insaitjoyteam.modules.compare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.StartedApp;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** The team or one player compared over the schedules' statistics the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class CompareJobsTest extends StartedApp {
    /**
     * Milliseconds in a day; schedule times are offsets from the start of today in the device's
     * time zone.
     */
    private static final long DAY = 24 * 3600_000L;

    /** The user's team "Lions" with a virtual player "Kid"; schedules at 20:00 4 days ago, at noon 3 days ago
     *  and at 8:00 2 days ago, to the first and the last of which performances were uploaded as the team sync
     *  does: {me, Kid} then {me}. */
    private static void teamWithPerformances(String token) throws Exception {
        int team = call(token, "POST", "joy-shinguard/groups", "{\"name\":\"Lions\"}").getAsJsonObject().get("id").getAsInt();
        call(token, "POST", "joy-shinguard/groups/" + team + "/virtual-players", "{\"nickname\":\"Kid\"}");
        String me = null, kid = null;
        for (JsonElement m : call(token, "GET", "joy-shinguard/groups/" + team + "/players", null).getAsJsonObject().getAsJsonArray("content")) {
            // Members are told apart by the unregistered flag: the virtual player is unregistered,
            // the account's own player is not.
            if (m.getAsJsonObject().get("unregistered").getAsBoolean()) kid = m.getAsJsonObject().get("playerId").getAsString();
            else me = m.getAsJsonObject().get("playerId").getAsString();
        }
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        call(token, "POST", "joy-shinguard/groups/" + team + "/schedules", "{\"name\":\"Early\",\"beginTime\":" + (today - 4 * DAY + 20 * 3600_000L) + "}");
        call(token, "POST", "joy-shinguard/groups/" + team + "/schedules", "{\"name\":\"Late\",\"beginTime\":" + (today - 2 * DAY + 8 * 3600_000L) + "}");
        call(token, "POST", "joy-shinguard/groups/" + team + "/schedules", "{\"name\":\"Rest\",\"beginTime\":" + (today - 3 * DAY + 12 * 3600_000L) + "}");
        List<Integer> ids = new ArrayList<>();
        for (JsonElement s : call(token, "GET", "joy-shinguard/groups/schedules?groupId=" + team, null).getAsJsonObject().getAsJsonArray("content")) {
            // The server lists Late (2 days ago), Rest (3 days ago) and Early (4 days ago).
            // Inserting each at the front leaves Early, Rest, Late, so index 0 is Early and index
            // 2 is Late.
            ids.add(0, s.getAsJsonObject().get("id").getAsInt()); // latest first: reversed, Early first
        }
        // Early gets 60 points and 4000 m for me and 80 and 6000 m for Kid; Late gets 50 and 5000
        // m for me; Rest gets nothing.
        upload(token, ids.get(0), me, 60, 4000);
        upload(token, ids.get(0), kid, 80, 6000);
        upload(token, ids.get(2), me, 50, 5000);
    }

    private static void upload(String token, int schedule, String player, int score, int distance) throws Exception {
        // Each record gets a unique id from nanoTime. Only running distance is filled; the other
        // dimensions are sent as empty objects.
        call(token, "POST", "joy-shinguard/groups/schedules/" + schedule + "/" + player + "/performance", "[{\"id\":\"t" + System.nanoTime()
                + "\",\"startTime\":1,\"endTime\":2,\"score\":" + score + ",\"performance\":{\"stamina\":{\"runningDistance\":" + distance
                + "},\"speed\":{},\"strength\":{},\"explosiveness\":{},\"dexterity\":{},\"balance\":{}}}]");
    }

    private CompareSelectActivity select(SetUp team) throws Exception {
        HomeActivity home = logInToHome(team);
        for (Button b : views(home.getWindow().getDecorView(), Button.class)) {
            // Clicks every button on the home screen labelled with the compare entry's text.
            if (b.getText().toString().equals("数据比对")) b.performClick();
        }
        return next(CompareSelectActivity.class);
    }

    private static void tapRoot(View v) {
        // The assertion fails if the view has no click handler, so a wrong id cannot pass
        // silently.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The points of a card's chart, "day:value" from the first day. */
    private static String chart(View card) {
        StringBuilder out = new StringBuilder();
        // Only the card's first chart and its first data set are read; x is cast to a whole day.
        ILineDataSet set = views(card, LineChart.class).get(0).getData().getDataSets().get(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            out.append((int) set.getEntryForIndex(i).getX()).append(':').append(set.getEntryForIndex(i).getY()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void theTeamOverTheLastMonth() throws Exception {
        CompareSelectActivity select = select(CompareJobsTest::teamWithPerformances);
        tap(select, R.id.compareBtn);
        CompareDataActivity data = next(CompareDataActivity.class);
        settle();
        assertEquals("Lions", ((TextView) data.findViewById(R.id.nameTv)).getText().toString());
        ViewGroup cards = data.findViewById(R.id.containLayout);
        // Six cards come out even though only running data was uploaded.
        assertEquals(6, cards.getChildCount());
        // from the first schedule's day to the last's: the team's mean score, its total distance in km
        assertEquals("0:70.0 2:50.0", chart(cards.getChildAt(0)));
        assertEquals("0:10.0 2:5.0", chart(cards.getChildAt(1)));
    }

    /** Taps the handle of the list's row that shows the text. */
    private static void tapRow(Activity a, String text) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (TextView v : views(list.getChildAt(i), TextView.class)) {
                // Texts are matched exactly, and only among the rows currently attached to the
                // list.
                if (v.getText().toString().equals(text)) {
                    tapRoot(list.getChildAt(i).findViewById(R.id.handleBtn));
                    return;
                }
            }
        }
        // The failure message lists everything on screen, to show which rows were there.
        throw new AssertionError("no row " + text + " in " + shown(a));
    }

    @Test
    public void onePlayerOverThreeMonths_twoSchedules_running() throws Exception {
        CompareSelectActivity select = select(CompareJobsTest::teamWithPerformances);
        tapRoot(select.findViewById(R.id.playerObject));
        ComparePlayerActivity players = next(ComparePlayerActivity.class);
        // The player list is not empty for a team with members.
        assertEquals(View.GONE, players.findViewById(R.id.emptyLayout).getVisibility());
        // Keeper's row is the account's own player: the distances asserted below, 4.0 and 5.0 km,
        // are those uploaded for me.
        tapRow(players, "Keeper");
        tap(players, R.id.confirm);
        giveBack(select, players);
        tapRoot(select.findViewById(R.id.moreCycle));
        tapRoot(select.findViewById(R.id.twoSection));
        CompareEventActivity events = next(CompareEventActivity.class);
        settle();
        tapRow(events, "Early");
        tapRow(events, "Late");
        tapRow(events, "Rest");
        // Rest is refused as a third pick with a toast asking to deselect one of the two, so Early
        // and Late stay selected.
        assertEquals("您已选中2个日程，请取消其中1个日程才可以选择其他日程", toast());
        tap(events, R.id.confirm);
        giveBack(select, events);
        tapRoot(select.findViewById(R.id.runningDimension));
        tap(select, R.id.compareBtn);
        CompareDataActivity data = next(CompareDataActivity.class);
        settle();
        // The layout must list Keeper, Early, a date line and Late, then the running card with 4.0
        // km for Early and 5.0 km for Late; the whole shown text serves as the failure message.
        assertTrue(shown(data), shown(data).matches("数据比对分析\\|Keeper\\|.*\\|Early\\|[-0-9]+ \\S+\\|Late\\|.*"
                + "\\|跑动能力趋势\\|总跑动距离\\(km\\)\\|4\\.0\\|5\\.0\\|.*"));
    }

    @Test
    public void aTeamWithoutSchedules() throws Exception {
        CompareSelectActivity select = select(token -> call(token, "POST", "joy-shinguard/groups", "{\"name\":\"Lions\"}"));
        tapRoot(select.findViewById(R.id.twoSection));
        CompareEventActivity events = next(CompareEventActivity.class);
        settle();
        // With no schedules, the empty layout shows and the bottom bar is hidden.
        assertEquals(View.VISIBLE, events.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, events.findViewById(R.id.bottomLayout).getVisibility());
        // Leaves through the back button without choosing anything.
        tap(events, R.id.img_back);
        giveBack(select, events);
        tap(select, R.id.compareBtn);
        CompareDataActivity data = next(CompareDataActivity.class);
        settle();
        ViewGroup cards = data.findViewById(R.id.containLayout);
        // The six cards are built even without any data.
        assertEquals(6, cards.getChildCount());
        // no points: the chart's placeholder below its axis
        assertEquals("0:-1.0", chart(cards.getChildAt(0)));
    }
}
