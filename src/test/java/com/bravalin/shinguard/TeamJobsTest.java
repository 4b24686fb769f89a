/*
 * Drives the team jobs from HomeActivity against the backend reached through TeamJobsApp's call:
 * creating, renaming and dissolving a team, switching teams, leaving one, joining by invite code
 * through the dialog or the clipboard, and copying an invitation. Each test seeds a user and teams
 * over HTTP, logs in, acts through the screens, and checks the home screen's team name or layouts
 * together with the server's byPlayer list read by myTeams. Logo changes go through
 * pickFromGallery, which waits for the app to open the gallery and then hands a picked image back.
 */
package com.bravalin.shinguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.TeamJobsApp;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.shinguard.activity.SGTeamListActivity;
import com.bravalin.shinguard.activity.TeamInfoActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** A team made, edited, dissolved, listed, left, joined and shared from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest extends TeamJobsApp {

    @Test
    public void createTeam_becomesTheCurrentTeam() throws Exception {
        HomeActivity home = logInNewUser();
        // A brand-new user has no team yet, so the empty layout shows until one is made.
        assertEquals(View.VISIBLE, home.findViewById(R.id.empty_layout).getVisibility());

        home.findViewById(R.id.btn_create_team).performClick();
        TeamInfoActivity info = next(TeamInfoActivity.class);
        type(info, R.id.edt_team_name, "Red Lions");
        info.findViewById(R.id.btn_team_logo).performClick();
        // The second sheet button leads to the gallery that pickFromGallery answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sheet_second).performClick();
        pickFromGallery();
        info.findViewById(R.id.btn_created).performClick();
        idleUntil(info::isFinishing);
        returnTo(home, info);

        assertSoon("Red Lions", () -> teamName(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.contain_layout).getVisibility());
        // The stored team must hold the name and a logo that is an http URL ending in /files/ and
        // a word, so the picked image must have been uploaded.
        assertTrue(myTeams(), myTeams().matches(".*\\{[^}]*\"name\":\"Red Lions\",\"logo\":\"http[^\"]+/files/\\w+\".*"));
    }

    @Test
    public void creatorRenamesTheTeamAndGivesItALogo() throws Exception {
        newUser();
        call("POST", "joy-shinguard/groups", "{\"name\":\"Red Lions\"}", token);
        HomeActivity home = logIn();

        home.findViewById(R.id.img_team_logo).performClick();
        TeamInfoActivity info = next(TeamInfoActivity.class);
        assertEquals("Red Lions", ((TextView) info.findViewById(R.id.edt_team_name)).getText().toString());
        type(info, R.id.edt_team_name, "Blue Lions");
        info.findViewById(R.id.btn_team_logo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sheet_second).performClick();
        pickFromGallery();
        info.findViewById(R.id.btn_created).performClick();
        // Waits on the server's byPlayer list, since the rename and logo are checked by what it
        // returns.
        idleUntil(() -> myTeams().matches(".*\"name\":\"Blue Lions\",\"logo\":\"http[^\"]+/files/\\w+\".*"));
        returnTo(home, info);

        assertSoon("Blue Lions", () -> teamName(home));
    }

    @Test
    public void creatorDissolvesTheTeam() throws Exception {
        newUser();
        call("POST", "joy-shinguard/groups", "{\"name\":\"Red Lions\"}", token);
        HomeActivity home = logIn();

        home.findViewById(R.id.img_team_logo).performClick();
        TeamInfoActivity info = next(TeamInfoActivity.class);
        // Delete plus confirm dissolves the team, after which the home screen falls back to the
        // empty layout.
        info.findViewById(R.id.btn_delete).performClick();
        confirm();
        returnTo(home, info);

        assertFalse(myTeams().contains("Red Lions"));
        assertSoon(View.VISIBLE, () -> home.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void listTeamsAndSwitch() throws Exception {
        newUser();
        call("POST", "joy-shinguard/groups", "{\"name\":\"Red Lions\"}", token);
        call("POST", "joy-shinguard/groups", "{\"name\":\"Old Boys\"}", token);
        HomeActivity home = logIn();
        assertSoon("Red Lions", () -> teamName(home));

        home.findViewById(R.id.img_more_team).performClick();
        SGTeamListActivity list = next(SGTeamListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Two teams made, two rows; tapping row 1 picks Old Boys, closes the list and makes it the
        // home team.
        assertEquals(2, rows.getAdapter().getItemCount());
        tapRow(rows, 1);
        assertTrue(list.isFinishing());
        closeFinished();
        assertSoon("Old Boys", () -> teamName(home));
    }

    @Test
    public void memberLeavesTheTeam_creatorGetsDissolveInstead() throws Exception {
        JsonObject team = othersTeam("City Stars");
        newUser();
        call("POST", "joy-shinguard/groups/invitation/" + team.get("inviteCode").getAsString() + "/" + userId, null, token);
        // City Stars is joined first and Red Lions created second, so row 0 is a team the user
        // only belongs to and row 1 one they created; the swipe menu text differs by that role.
        call("POST", "joy-shinguard/groups", "{\"name\":\"Red Lions\"}", token);
        HomeActivity home = logIn();

        home.findViewById(R.id.img_more_team).performClick();
        SGTeamListActivity list = next(SGTeamListActivity.class);
        assertEquals("解散该球队", menuText(swipeMenu(list.findViewById(R.id.recyclerView), 1)));
        View leave = swipeMenu(list.findViewById(R.id.recyclerView), 0);
        assertEquals("退出该球队", menuText(leave));
        leave.performClick();
        confirm();

        // Waits until the server drops City Stars, then expects one row, Red Lions, left in the
        // list.
        idleUntil(() -> !myTeams().contains("City Stars"));
        assertSoon(1, () -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void joinByCode_throughTheDialog() throws Exception {
        JsonObject team = othersTeam("City Stars");
        HomeActivity home = logInNewUser();

        home.findViewById(R.id.btn_join_team).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.etv_input_invitation)).setText(team.get("inviteCode").getAsString());
        settle();

        assertSoon("City Stars", () -> teamName(home));
        assertTrue(myTeams().contains("City Stars"));
    }

    @Test
    public void joinByCode_fromTheClipboardOnReturnToTheApp() throws Exception {
        JsonObject team = othersTeam("City Stars");
        HomeActivity home = logInNewUser();

        // The clipboard text carries the team name in quotes and the code in 【】 brackets; after
        // going to the background and back, the app shows a dialog asking whether to join that
        // team.
        clipboard().setPrimaryClip(ClipData.newPlainText("", "复制本条消息，打开👉茵战👈APP，加入“City Stars”球队，球队邀请码【"
                + team.get("inviteCode").getAsString() + "】"));
        backgroundAndBack(home);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message);
        assertEquals("是否加入“City Stars”球队？", message.getText().toString());
        confirm();

        next(SGTeamListActivity.class);
        // Confirming leads to SGTeamListActivity, with the server already listing City Stars.
        assertTrue(myTeams().contains("City Stars"));
    }

    @Test
    public void inviteCopiesTheTeamAndItsCode() throws Exception {
        newUser();
        JsonObject team = JsonParser.parseString(call("POST", "joy-shinguard/groups", "{\"name\":\"Red Lions\"}", token))
                .getAsJsonObject().getAsJsonObject("data");
        HomeActivity home = logIn();

        function(home, "邀请球员").performClick();

        String text = clipboard().getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(text, text.contains("“Red Lions”") && text.contains("【" + team.get("inviteCode").getAsString() + "】"));
        // the app's own copy is not offered back to it as an invitation
        backgroundAndBack(home);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message);
        assertFalse(message.getText().toString().startsWith("是否加入"));
    }

    /** The gallery the app opened hands back a picked image. */
    private static void pickFromGallery() throws Exception {
        // A one-element array lets the lambda hand out the intent it captured.
        Intent[] gallery = new Intent[1];
        idleUntil(() -> (gallery[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue(gallery[0].getComponent().getClassName().startsWith("com.luck.picture"));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // Writes an 80×60 RGB PNG to the cache dir and passes its path to the selector's result
        // callback as the picked media.
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", file);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        settle();
    }

    /**
     * Wraps the checked exception of call so it can be used inside idleUntil and assertSoon
     * lambdas.
     */
    private static String myTeams() {
        try {
            return call("GET", "joy-shinguard/groups/byPlayer", null, token);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String teamName(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.tv_team_name)).getText().toString();
    }

    /**
     * Package-private so MatchScheduleJobsTest can reuse it; searches the seven function slots for
     * a visible button whose text equals the given text exactly, and throws AssertionError
     * otherwise.
     */
    static Button function(HomeActivity home, String text) {
        int[] ids = {R.id.function_1, R.id.function_2, R.id.function_3, R.id.function_4, R.id.function_5, R.id.function_6, R.id.function_7};
        for (int id : ids) {
            Button b = home.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && text.contentEquals(b.getText())) return b;
        }
        throw new AssertionError("no button " + text);
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
