/*
 * Checks the shin-guard training screens against data seeded through the API with the ShinDataApp
 * helpers, where teamWithBoundPlayer builds the team, Kai and a schedule, and train() builds each
 * training's JSON. One test opens Kai's report from his records and shares it as an image, one
 * walks the history screen's records, performance, trend and delete, and one submits a training to
 * the schedule and then fails once the schedule is deleted. Screens are read through shown() text
 * with '|' between the shown texts, and are waited on with runFor, which advances the main looper
 * in 100 ms steps.
 */
package com.bravalin.insaitjoy.modules.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.modules.DetailWebActivity;
import com.bravalin.insaitjoy.modules.event.EventShinListActivity;
import com.bravalin.insaitjoy.modules.event.EventShinPerformActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.ShinDataApp;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.ui.activity.SGMemberDataActivity;
import com.bravalin.insaitjoyteam.ui.fragment.SGPlayerRecordsFragment;
import com.bravalin.shinguard.activity.SGRecordActivity;
import com.bravalin.shinguard.model.ScheduleModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.time.Duration;

/** A player's training report and its sharing; the training history, a performance, a training handed to a schedule. */
@RunWith(RobolectricTestRunner.class)
public class TrainingJobsTest extends ShinDataApp {

    /**
     * NATIVE graphics draws real pixels, so the shared JPEG can be decoded and its pixels counted.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCreatorOpensKaisReport_andSharesItsImage() throws Exception {
        HomeActivity home = logInToHome(token -> {
            teamWithBoundPlayer(token);
            // Training a1b2 began 50 minutes ago and lasted 45 minutes with score 81, which the
            // report shows as Duration 45'00" and /81.
            call(token, "POST", "joy-shinguard/groups/schedules/" + scheduleId + "/" + playerId + "/performance",
                    "[" + train("a1b2", playerId, 50, 45, 81, 5400) + "]");
        });
        SGMemberDataActivity data = kaisRecords(home);
        tapRow(data.findViewById(R.id.swipe_recycler_view), 0);
        ShinShareActivity report = next(ShinShareActivity.class);
        assertTrue(shown(report), shown(report).contains("球员运动报告|Kai|") && shown(report).contains("Duration 45'00\"|") && shown(report).contains("|/81|"));

        // The image permission is granted first, because sharing writes the report image.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tap(report, R.id.img_right);
        tapDialog(R.id.layout_share_wechat); // WeChat isn't installed
        // One second of looper time lets the WeChat attempt end in its login-error toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(text(R.string.wx_login_error), toast());
        tap(report, R.id.img_right);
        Intent send = sharedBySystem();
        // The image is read back through the content resolver from the send intent's EXTRA_STREAM,
        // and its width must equal the share view's width.
        try (InputStream in = app().getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            Bitmap image = BitmapFactory.decodeStream(in);
            assertEquals(report.findViewById(R.id.recycler_share_view).getWidth(), image.getWidth());
            // no strip comes out black, as a transparent one would in the JPEG
            int black = 0;
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    // The mask keeps the high four bits of each color channel, so 0x0A0B0C counts
                    // as black while 0x101010 leaves 0x101010 and does not.
                    if ((image.getPixel(x, y) & 0xF0F0F0) == 0) black++;
                }
            }
            // Black pixels must stay under one twentieth of the image; for a 720 by 1000 image
            // that is below 36000.
            assertTrue(black + " black pixels", black < image.getWidth() * image.getHeight() / 20);
        }

        // back on Kai's records, the report is asked for, and the screen is left before it comes
        View row = ((RecyclerView) data.findViewById(R.id.swipe_recycler_view)).getChildAt(0);
        (row.findViewById(R.id.swipe_content) == null ? row : ((ViewGroup) row.findViewById(R.id.swipe_content)).getChildAt(0)).performClick();
        // The records fragment is removed synchronously before the report answer arrives, and the
        // late answer must start nothing.
        Fragment records = data.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SGPlayerRecordsFragment).findFirst().get();
        data.getSupportFragmentManager().beginTransaction().remove(records).commitNow();
        settle();
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void history_showsTodaysTrainings_aPerformance_theTrendAndBest_andDeletesOne() throws Exception {
        HomeActivity home = logInToHome(token -> {
            teamWithBoundPlayer(token);
            // t1 began 2 minutes ago, lasted 60 minutes and scored 88; t2 began 1 minute ago,
            // lasted 45 minutes, scored 72 and ran 5400 m, so train() gives it 5400 * 2 / 3 = 3600
            // steps.
            call(token, "POST", "joy-shinguard/trains", "[" + train("t1", me, 2, 60, 88, 7100) + "," + train("t2", me, 1, 45, 72, 5400) + "]");
        });
        SGRecordActivity.redirectTo(home);
        SGRecordActivity history = next(SGRecordActivity.class);
        // runFor with 5 seconds allows up to 50 steps of 100 ms for both rows to show.
        runFor(() -> shown(history).contains("|45'00\"|/72|Delete|") && shown(history).contains("|60'00\"|/88|Delete|"), 5);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        tapRow(list, 1);
        ShinPerformanceActivity performance = next(ShinPerformanceActivity.class);
        assertTrue(shown(performance), shown(performance).contains("|45'00\"|/72|") && shown(performance).contains("|Steps|3600|"));

        // The trend tab must show t2's /72, and the best score shown at the end is t1's 88.
        tapText(history, "Recent data");
        runFor(() -> shown(history).contains("|/72|"), 5);
        assertTrue(shown(history).endsWith("|Best|88|"));

        tapText(history, "Records");
        runFor(() -> shown(history).contains("/88"), 5);
        ((ViewGroup) ((RecyclerView) history.findViewById(R.id.recycler_view)).getChildAt(2).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        // The first button of row 2's swipe menu deletes the 88 training; it leaves the list, and
        // the server marks t1 deleted.
        runFor(() -> !shown(history).contains("/88"), 5);
        assertTrue(shown(history).contains("/72|"));
        assertTrue(call(token, "GET", "joy-shinguard/trains/t1", null).getAsJsonObject().get("deleted").getAsBoolean());
    }

    @Test
    public void eventSubmit_handsATrainingToTheSchedule_andShowsItsReport() throws Exception {
        HomeActivity home = logInToHome(token -> {
            teamWithBoundPlayer(token);
            call(token, "POST", "joy-shinguard/trains", "[" + train("t3", me, 1, 30, 77, 3900) + "]");
        });
        ScheduleModel schedule = new Gson().fromJson(call(token, "GET", "joy-shinguard/groups/schedules/" + scheduleId, null), ScheduleModel.class);
        // The schedule's start is given as one hour ago (3_600_000 ms), and the list has to show
        // t3, which began 1 minute ago with score 77.
        EventShinListActivity.redirectToSchedule(home, schedule, System.currentTimeMillis() - 3_600_000);
        EventShinListActivity trainings = next(EventShinListActivity.class);
        runFor(() -> shown(trainings).contains("/77"), 5);
        ListView rows = trainings.findViewById(R.id.list_event);
        // The row at position 1 opens the preview of t3.
        rows.performItemClick(null, 1, 0);
        EventShinPerformActivity preview = next(EventShinPerformActivity.class);
        assertTrue(shown(preview).contains("|30'00\"|/77|"));

        tap(preview, R.id.button_campaign);
        // A successful submit finishes the preview, shows the success toast, opens the report web
        // page and stores t3 with its score as the schedule's first item.
        runFor(preview::isFinishing, 5);
        assertEquals("日程提交成功", toast());
        Intent report = shadowOf(app()).getNextStartedActivity();
        assertEquals(DetailWebActivity.class.getName(), report.getComponent().getClassName());
        JsonObject item = call(token, "GET", "joy-shinguard/groups/schedules/" + scheduleId + "/items", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("t3", item.get("trainId").getAsString());
        assertEquals(77, item.get("score").getAsInt());

        // With the schedule deleted, a preview restarted from the same intent fails to submit,
        // shows the failure toast and stays open.
        call(token, "DELETE", "joy-shinguard/groups/schedules/" + scheduleId, null);
        EventShinPerformActivity again = start(EventShinPerformActivity.class, preview.getIntent());
        tap(again, R.id.button_campaign);
        settle();
        assertEquals("日程提交失败", toast());
        assertFalse(again.isFinishing());
    }
}
