/*
 * Starts the schedule page from a plain activity, builds it from the recorded intent, and checks
 * what it hands to the Dart side and which screens its callbacks open. The signed-in user is set
 * to u1 and the same id is passed as the schedule's creator, which is what makes isTeamCreator
 * true. callFromPage drives one callback through the page's method field and call button, then
 * waits for the app's answer.
 */
package com.bravalin.insaitjoyteam.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.shinguard.SGScheduleWebActivity;
import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.shinguard.team.sync.SGTeamSyncActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

/** The schedule page gets the schedule and the creator flag, and its calls open the team sync and the team report. */
@RunWith(RobolectricTestRunner.class)
public class SGFlutterActivityTest {

    @Test
    public void handsTheCreatorTheScheduleAndOpensSyncAndReport() {
        UserInfo me = new UserInfo();
        // The signed-in user u1 matches the creator id passed at startActivity.
        me.setUserId("u1");
        BaseApp.getInstance().setUserInfo(me);
        ScheduleModel schedule = new Gson().fromJson("{\"id\":7,\"name\":\"Training\"}", ScheduleModel.class);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        SGFlutterActivity.startActivity(home, schedule, "u1");
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The page is built from the intent startActivity recorded, so it reads the same extras a
        // real launch would.
        SGFlutterActivity page = Robolectric.buildActivity(SGFlutterActivity.class, intent).setup().get();

        DartExecutor dart = page.getFlutterEngine().getDartExecutor();
        // The first call handed to Dart carries the schedule as a JSON string plus the creator
        // flag.
        MethodCall handed = dart.getReceivedCalls().get(0);
        Map<?, ?> arguments = (Map<?, ?>) handed.arguments;
        assertEquals(7, new Gson().fromJson((String) arguments.get("schedule"), ScheduleModel.class).getScheduleId());
        assertEquals(true, arguments.get("isTeamCreator"));

        callFromPage(page, "gotoTeamReport");
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(SGScheduleWebActivity.class.getName(), report.getComponent().getClassName());
        // The report screen receives the creator flag as an extra.
        assertTrue(report.getBooleanExtra("EXTRA_TEAM_CREATOR", false));

        callFromPage(page, "gotoTeamSync");
        assertEquals(SGTeamSyncActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page calls back as the Dart side does (the stand-in's method field and call button); the app answers success. */
    public static void callFromPage(Activity page, String method) {
        View root = page.getWindow().getDecorView();
        ((EditText) root.findViewWithTag("method")).setText(method);
        assertTrue(root.findViewWithTag("call").performClick());
        // Idling the main looper lets the callback finish before its toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The toast joins the method name with the null result, for example "gotoTeamSync: null".
        assertEquals(method + ": null", ShadowToast.getTextOfLatestToast());
    }
}
