/*
 * startActivity builds an intent for the cached Flutter engine and adds the schedule and creator
 * id as extras. configureFlutterEngine reads both and registers the channel handler that opens the
 * native screens. It then calls setSchedule on the Dart side with the schedule as Gson JSON and
 * the isTeamCreator flag. The handler is set before setSchedule is sent, so the page can call back
 * as soon as it has its data.
 */
package com.bravalin.insaitjoyteam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.shinguard.SGScheduleWebActivity;
import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.shinguard.team.sync.SGTeamSyncActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/**
 * The schedule page, drawn by Flutter on the engine BaseApp caches under FLUTTER_KEY. The page gets
 * the schedule (as JSON) and whether the user created the team, and calls back for the native
 * screens: the team sync from the shin guards and the web team report.
 */
public class SGFlutterActivity extends FlutterActivity {
    /**
     * Must match the channel name that the Dart side uses.
     */
    private static final String CHANNEL = "com.bravalin.insaitjoyteam/schedule";
    private static final String EXTRA_SCHEDULE_MODEL = "EXTRA_SCHEDULE_MODEL";
    private static final String EXTRA_CREATOR_ID = "EXTRA_CREATOR_ID";
    private static final String METHOD_TEAM_SYNC = "gotoTeamSync";
    private static final String METHOD_TEAM_REPORT = "gotoTeamReport";

    public static void startActivity(Context context, ScheduleModel scheduleModel, String creatorId) {
        // The engine must already be cached under BaseApp.FLUTTER_KEY; this activity runs on it
        // instead of starting a new one.
        Intent intent = new FlutterActivity.CachedEngineIntentBuilder(SGFlutterActivity.class, BaseApp.FLUTTER_KEY).build(context);
        intent.putExtra(EXTRA_SCHEDULE_MODEL, scheduleModel);
        intent.putExtra(EXTRA_CREATOR_ID, creatorId);
        context.startActivity(intent);
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        ScheduleModel schedule = getIntent().getParcelableExtra(EXTRA_SCHEDULE_MODEL);
        // True when the creator id from the extras equals the current user's id.
        boolean isTeamCreator = TextUtils.equals(getIntent().getStringExtra(EXTRA_CREATOR_ID), BaseApp.getInstance().getCurrentUserId());

        MethodChannel channel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL);
        // The handler keeps the schedule and flag read above. It answers each known call with
        // success(null) once the native screen has been started.
        channel.setMethodCallHandler((call, result) -> {
            if (METHOD_TEAM_SYNC.equals(call.method)) {
                SGTeamSyncActivity.redirectSchedule(this, schedule);
                result.success(null);
            } else if (METHOD_TEAM_REPORT.equals(call.method)) {
                SGScheduleWebActivity.redirectSchedule(this, schedule, isTeamCreator);
                result.success(null);
            } else {
                // Any other method name is reported back as not implemented.
                result.notImplemented();
            }
        });

        Map<String, Object> arguments = new HashMap<>();
        arguments.put("schedule", new Gson().toJson(schedule));
        arguments.put("isTeamCreator", isTeamCreator);
        channel.invokeMethod("setSchedule", arguments);
    }
}
