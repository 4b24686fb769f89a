/*
 * Robolectric tests that drive the two team report web screens against the test server. Each test
 * first uses REST calls to create a user, a team, a schedule and a recorded performance. It then
 * opens a report screen, and loaded checks the URL that screen put in its WebView and returns the
 * page's "Activity" JavaScript bridge. The test calls bridge methods by reflection, as the page
 * would, and checks which screen, intent or dialog follows. The token, userId and server used
 * throughout come from TeamJobsApp, and the schedule id returned by teamWithARecordedSchedule is
 * what loaded expects in the URL.
 */
package com.bravalin.shinguard;

import static com.bravalin.insaitjoyteam.ui.activity.SGFlutterActivityTest.callFromPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.bravalin.insait.modules.DetailWebActivity;
import com.bravalin.insaitjoy.modules.event.EventShinListActivity;
import com.bravalin.insaitjoy.modules.train.ShinPerformanceActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.TeamJobsApp;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.ui.activity.SGFlutterActivity;
import com.bravalin.shinguard.model.ScheduleModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;


/** The web team report screens load the report page and answer its bridge calls, made as the page makes them. */
@RunWith(RobolectricTestRunner.class)
public class TeamReportWebTest extends TeamJobsApp {

    @Test
    public void scheduleReport_fromTheSchedulePage() throws Exception {
        // The server data is set up through REST before the app logs in.
        int schedule = teamWithARecordedSchedule();
        HomeActivity home = logIn();
        // The data area opens the schedule page, which asks for the report through its
        // "gotoTeamReport" bridge call, made here by callFromPage.
        home.findViewById(R.id.layout_data_contain).performClick();
        SGFlutterActivity page = next(SGFlutterActivity.class);
        callFromPage(page, "gotoTeamReport");
        SGScheduleWebActivity report = next(SGScheduleWebActivity.class);
        // The bridge's class is not visible to the test, so each of its methods is looked up and
        // invoked by name.
        Object js = loaded(report, schedule);
        // the page's storage gets the user's token; a site that a link on it leads to doesn't
        WebView web = report.findViewById(R.id.web_activity);
        // The report URL is kept so that it can be loaded again after the visit to another site.
        String reportUrl = web.getUrl();
        web.loadUrl("https://elsewhere.example/");
        // The shadow WebView only records loadUrl, so the client's history callback, which is
        // where the token script is evaluated, is fired by hand after each load.
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, web.getUrl(), false);
        // Null means no script at all was evaluated for the other site.
        assertEquals(null, shadowOf(web).getLastEvaluatedJavascript());
        web.loadUrl(reportUrl);
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, reportUrl, false);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("'access_token'"));

        // "t1" is the train id of the performance posted in teamWithARecordedSchedule, so the
        // detail opens for that record.
        js.getClass().getMethod("displayTrainDetail", String.class).invoke(js, "t1");
        nextIntent(ShinPerformanceActivity.class);
        // Both startTrain and onSubmit lead to the event list, and settle runs the pending
        // main-thread work before each started intent is checked.
        js.getClass().getMethod("startTrain").invoke(js);
        settle();
        nextIntent(EventShinListActivity.class);
        js.getClass().getMethod("onSubmit").invoke(js);
        settle();
        nextIntent(EventShinListActivity.class);
        js.getClass().getMethod("share").invoke(js);
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_wechat) != null);
        js.getClass().getMethod("onBack").invoke(js);
        // On this screen onBack only finishes it, while the redirect-started screen in the next
        // test also starts home.
        assertTrue(report.isFinishing());
    }

    @Test
    public void detailReport_startedByItsRedirect_backGoesHome() throws Exception {
        int schedule = teamWithARecordedSchedule();
        HomeActivity home = logIn();
        // The schedule detail's "data" object is parsed into the ScheduleModel that the redirect
        // needs.
        JsonObject json = JsonParser.parseString(call("GET", "joy-shinguard/groups/schedules/" + schedule, null, token))
                .getAsJsonObject().getAsJsonObject("data");
        DetailWebActivity.redirectScheduleTo(home, new Gson().fromJson(json, ScheduleModel.class), null, true);
        DetailWebActivity report = next(DetailWebActivity.class);
        Object js = loaded(report, schedule);

        js.getClass().getMethod("displayTrainDetail", String.class).invoke(js, "t1");
        nextIntent(ShinPerformanceActivity.class);
        js.getClass().getMethod("share").invoke(js);
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_wechat) != null);
        js.getClass().getMethod("onBack").invoke(js);
        // Because this screen was started by the redirect, back starts HomeActivity as well as
        // finishing it.
        nextIntent(HomeActivity.class);
        assertTrue(report.isFinishing());
    }

    /** The report page of the schedule is loaded (the server serves it); the page's bridge object. */
    private static Object loaded(Activity report, int schedule) throws Exception {
        WebView web = report.findViewById(R.id.web_activity);
        // For example, schedule 12 and user 5 give the activity URL followed by
        // "#/team-report/12/5?theme=INSAIT".
        assertEquals(server.activityUrl() + "#/team-report/" + schedule + "/" + userId + "?theme=INSAIT",
                shadowOf(web).getLastLoadedUrl());
        // The served page indexes the bridge object named Activity by a method name, so the
        // interface must stay registered as "Activity" for its calls to reach the screen.
        assertTrue(call("GET", "web/", null, null).contains("Activity[f]"));
        return shadowOf(web).getJavascriptInterface("Activity");
    }

    private static int teamWithARecordedSchedule() throws Exception {
        newUser();
        int team = JsonParser.parseString(call("POST", "joy-shinguard/groups", "{\"name\":\"Red Lions\"}", token))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
        Calendar day = Calendar.getInstance();
        // Only the hour is set to 0, and minutes and seconds keep their current values, so the
        // schedule begins in the first hour of today.
        day.set(Calendar.HOUR_OF_DAY, 0);
        call("POST", "joy-shinguard/groups/" + team + "/schedules", "{\"name\":\"Training\",\"beginTime\":" + day.getTimeInMillis() + "}", token);
        // The team has just this one schedule, so the first item of the list's "content" is the
        // schedule created above.
        int schedule = JsonParser.parseString(call("GET", "joy-shinguard/groups/schedules?groupId=" + team, null, token))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("content").get(0).getAsJsonObject().get("id").getAsInt();
        // One performance record with train id "t1", an overall score of 80 and six dimension
        // scores is stored for the logged-in user.
        call("POST", "joy-shinguard/groups/schedules/" + schedule + "/" + userId + "/performance",
                "[{\"id\":\"t1\",\"score\":80,\"performance\":{\"stamina\":{\"score\":70},\"speed\":{\"score\":80},"
                        + "\"strength\":{\"score\":80},\"explosiveness\":{\"score\":80},\"dexterity\":{\"score\":80},\"balance\":{\"score\":90}}}]", token);
        return schedule;
    }
}
