package com.bravalin.insaitjoyteam.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The schedule page gets the schedule and the creator flag, and its calls open the team sync and the team report. */
@RunWith(RobolectricTestRunner.class)
public class SGFlutterActivityTest {

    @Test
    public void handsTheCreatorTheScheduleAndOpensSyncAndReport() {
        UserInfo me = new UserInfo();
        me.setUserId("u1");
        BaseApp.getInstance().setUserInfo(me);
        ScheduleModel schedule = new Gson().fromJson("{\"id\":7,\"name\":\"Training\"}", ScheduleModel.class);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        SGFlutterActivity.startActivity(home, schedule, "u1");
        Intent intent = shadowOf(home).getNextStartedActivity();
        SGFlutterActivity page = Robolectric.buildActivity(SGFlutterActivity.class, intent).setup().get();

        DartExecutor dart = page.getFlutterEngine().getDartExecutor();
        MethodCall handed = dart.getReceivedCalls().get(0);
        Map<?, ?> arguments = (Map<?, ?>) handed.arguments;
        assertEquals(7, new Gson().fromJson((String) arguments.get("schedule"), ScheduleModel.class).getScheduleId());
        assertEquals(true, arguments.get("isTeamCreator"));

        MethodChannel.MethodCallHandler handler = dart.getMethodCallHandlers().values().iterator().next();
        handler.onMethodCall(new MethodCall("gotoTeamReport", null), new Replies());
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(SGScheduleWebActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getBooleanExtra("EXTRA_TEAM_CREATOR", false));

        handler.onMethodCall(new MethodCall("gotoTeamSync", null), new Replies());
        assertEquals(SGTeamSyncActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page's replies to its calls: an error or an unknown call fails the test. */
    public static class Replies implements MethodChannel.Result {
        @Override
        public void success(Object result) {
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            throw new AssertionError(errorCode);
        }

        @Override
        public void notImplemented() {
            throw new AssertionError("not implemented");
        }
    }
}
