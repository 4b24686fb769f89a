package com.bravalin.insaitjoyteam;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravalin.insaitjoyteam.base.SplashActivity;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.ui.activity.SGMemberDataActivity;
import com.bravalin.insaitjoyteam.ui.activity.SGMembersActivity;
import com.bravalin.sim.SimShinGuardPair;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Steps of the shin-guard data tests: a team whose player wears the simulated pair, taps on lists, the app's clock. */
public abstract class ShinDataApp extends StartedApp {
    /** The user's token and id, Kai's id. */
    protected String token, me, playerId;
    protected int teamId, scheduleId;

    /** The user's team (made on another phone) with player Kai wearing the simulated pair, and a schedule begun today. */
    protected void teamWithBoundPlayer(String token) throws Exception {
        this.token = token;
        JsonObject team = call(token, "POST", "joy-shinguard/groups", "{\"name\":\"Lions\"}").getAsJsonObject();
        teamId = team.get("id").getAsInt();
        me = team.get("creatorId").getAsString();
        String base = "joy-shinguard/groups/" + teamId;
        call(token, "POST", base + "/virtual-players", "{\"nickname\":\"Kai\",\"height\":172,\"weight\":64,\"groupShirtNumber\":9}");
        for (JsonElement m : call(token, "GET", base + "/players", null).getAsJsonObject().getAsJsonArray("content")) {
            if (m.getAsJsonObject().get("unregistered").getAsBoolean()) playerId = m.getAsJsonObject().get("playerId").getAsString();
        }
        call(token, "POST", base + "/players/" + playerId + "/devicebinding", "{\"macAddressLeft\":\"" + SimShinGuardPair.LEFT_MAC
                + "\",\"macAddressRight\":\"" + SimShinGuardPair.RIGHT_MAC + "\",\"deviceName\":\"07\"}");
        call(token, "POST", base + "/schedules", "{\"name\":\"Training\",\"beginTime\":" + (System.currentTimeMillis() - 60_000) + "}");
        scheduleId = call(token, "GET", "joy-shinguard/groups/schedules?groupId=" + teamId, null).getAsJsonObject()
                .getAsJsonArray("content").get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** A training as the app uploads it (its performance parts and their scores), begun the given minutes ago. */
    protected static String train(String id, String playerId, int minutesAgo, int minutes, int score, int meters) {
        long start = System.currentTimeMillis() - minutesAgo * 60_000L;
        String part = "{\"score\":" + score;
        return "{\"id\":\"" + id + "\",\"playerId\":\"" + playerId + "\",\"createTime\":" + start + ",\"startTime\":" + start
                + ",\"endTime\":" + (start + minutes * 60_000L) + ",\"score\":" + score + ",\"performance\":{\"stamina\":" + part
                + ",\"runningDistance\":" + meters + ",\"steps\":" + meters * 2 / 3 + "},\"speed\":" + part + ",\"maxSpeed\":6.4},"
                + "\"strength\":" + part + "},\"explosiveness\":" + part + "},\"dexterity\":" + part + "},\"balance\":" + part
                + ",\"leftFootRatio\":0.6,\"rightFootRatio\":0.4}}}";
    }

    /** Taps a row of a list; SwipeRecyclerView hears the tap on the row's content inside its swipe layout. */
    protected static void tapRow(RecyclerView list, int position) {
        View row = list.getChildAt(position), content = row.findViewById(R.id.swipe_content);
        assertTrue((content == null ? row : ((ViewGroup) content).getChildAt(0)).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From home, the team's players, Kai's data (as its creator): the tab of his records. */
    protected static SGMemberDataActivity kaisRecords(HomeActivity home) {
        tap(home, R.id.btn_player);
        SGMembersActivity members = next(SGMembersActivity.class);
        settle();
        ViewGroup rows = members.findViewById(R.id.swipe_recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shownIn(rows.getChildAt(i)).contains("Kai|")) rows.getChildAt(i).findViewById(R.id.btn_member_info).performClick();
        }
        SGMemberDataActivity data = next(SGMemberDataActivity.class);
        settle();
        ((ViewPager) data.findViewById(R.id.viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return data;
    }

    /** All the text shown in a part of a screen. */
    protected static String shownIn(View root) {
        StringBuilder sb = new StringBuilder();
        for (TextView v : views(root, TextView.class)) {
            if (v.isShown()) sb.append(v.getText()).append('|');
        }
        return sb.toString();
    }

    /** Taps the shown view with this text. */
    protected static void tapText(View root, String text) {
        for (TextView v : views(root, TextView.class)) {
            if (v.isShown() && v.getText().toString().equals(text)) {
                assertTrue(v.performClick());
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    protected static void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    /** Runs the app's clock in steps of 100 ms (up to the given seconds) until the condition holds. */
    protected static void runFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The user opens the app again: the launcher's screen leads to the home screen. */
    protected static HomeActivity reopen() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        HomeActivity home = next(HomeActivity.class);
        settle();
        return home;
    }
}
