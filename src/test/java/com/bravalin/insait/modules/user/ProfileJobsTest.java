/*
 * Drives the profile screens end to end under Robolectric and then checks what the server stored.
 * One test has a new user fill every profile field, pick an avatar and a background, save, and
 * later reopen the editor from Settings to change only the height. Another seeds a training and a
 * team through the API, reads them on the player data screen and sets the priority team from the
 * editor. The third walks through the save's required-field checks and a save that fails while the
 * server is down. Screens follow one another through next and giveBack, with settle or main-looper
 * idling so that posted work and responses land before each assert.
 */
package com.bravalin.insait.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bravalin.insaitjoy.modules.datainfo.UserHomeTeamActivity;
import com.bravalin.insaitjoy.modules.train.ShinLocationChooseActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.StartedApp;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.ui.fragment.SettingFragment;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.modules.user.ui.PlayerInfoSectionView;
import com.bravalin.insaitjoy.modules.datainfo.ShinUserDataActivity;
import com.bravalin.insaitjoy.modules.datainfo.choose.TeamChooseActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import java.time.LocalDate;

/** Complete and edit the profile, see one's player data. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends StartedApp {

    /**
     * A new user fills every field, saves, and the server record is checked; a later height-only
     * change must keep the nickname.
     */
    @Test
    public void newUserCompletesTheProfile_savedOnTheServer() throws Exception {
        // A fresh phone number gives a new account, and the test expects the login to open the
        // profile form before Home.
        logInWithCode(launch(), newPhone());
        ModifyUserInfoActivity profile = next(ModifyUserInfoActivity.class);
        settle();
        ((EditText) profile.findViewById(R.id.et_user_info_name)).setText("Striker");
        // pick moves a wheel by the given steps; the asserts below expect height 35 to end at 175
        // and weight 30 to end at 70.
        tap(profile, R.id.section_player_info_height);
        pick(35);
        tap(profile, R.id.section_player_info_weight);
        pick(30);
        tap(profile, R.id.section_player_info_gender);
        tapDialog(R.id.btn_sheet_first);
        // The asserted birthday year is the current year minus 20, so only the year is compared
        // later.
        tap(profile, R.id.section_player_info_birthday);
        pick(-20);
        tap(profile, R.id.section_player_info_foot);
        pick(1);
        // Each of the three numbers moves one wheel; the region id checked after saving is
        // whatever these three positions select.
        tap(profile, R.id.section_player_info_area);
        pick(0, 2, 1);

        // Position is chosen on its own screen, and giveBack hands that screen's result to the
        // form, as for the club below.
        tap(profile, R.id.section_player_info_position);
        ShinLocationChooseActivity position = next(ShinLocationChooseActivity.class);
        tap(position, R.id.btn_location_cf);
        tap(position, R.id.btn_location_comfirm);
        giveBack(profile, position);

        tap(profile, R.id.section_player_info_team);
        UserHomeTeamActivity club = next(UserHomeTeamActivity.class);
        // The club list gets 400 ms of main-looper time to fill; if its second child has no click
        // listener, performClick returns false and the assert fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView clubs = club.findViewById(R.id.recycler_view);
        assertTrue(clubs.getChildAt(1).performClick());
        tap(club, R.id.btn_done);
        giveBack(profile, club);

        // Avatar and background both use the sheet's second button and the gallery; served() later
        // proves that each upload reached the server with content.
        tap(profile, R.id.siv_player_icon);
        tapDialog(R.id.btn_sheet_second);
        pickFromGallery();
        settle();
        tap(profile, R.id.btn_user_info_bg);
        tapDialog(R.id.btn_sheet_second);
        pickFromGallery();
        settle();

        // Saving moves on to Home, and the stored player is then fetched by the current user id.
        tap(profile, R.id.btn_info_save);
        HomeActivity home = next(HomeActivity.class);
        String me = BaseApp.getInstance().getCurrentUserId();
        JsonObject stored = serverGet("joy-shinguard/players/" + me);
        assertEquals("Striker", stored.get("nickname").getAsString());
        assertEquals(175, stored.get("height").getAsInt());
        assertEquals(70, stored.get("weight").getAsInt());
        assertEquals("MALE", stored.get("gender").getAsString());
        assertEquals(LocalDate.now().getYear() - 20, LocalDate.parse(stored.get("birthday").getAsString()).getYear());
        assertEquals("4403", stored.get("regionId").getAsString());
        assertEquals("CF", stored.get("position").getAsString());
        assertNotNull(stored.get("preferFoot"));
        assertNotNull(stored.get("hostTeam"));
        // served() returns the byte count of the image at that URL, so any value above zero means
        // the upload has content.
        assertTrue(served(stored.get("avatar").getAsString()) > 0);
        // The background image is stored apart from the player record, under the user extension
        // path.
        assertTrue(served(serverGet("joy-football/user/extension").get("bgImage").getAsString()) > 0);

        // the app keeps the new name: Settings shows it, and a later save of the height alone sends it again
        ((TabLayout) home.findViewById(R.id.tablayout_home_bottom)).getTabAt(2).select();
        // Idling lets the Settings tab bind its header before the shown name is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Striker", ((TextView) home.findViewById(R.id.tv_header_user_name)).getText().toString());
        tap(home, R.id.btn_user_detail);
        tap(next(ShinUserDataActivity.class), R.id.edit_img_btn);
        ModifyUserInfoActivity edit = next(ModifyUserInfoActivity.class);
        settle();
        assertEquals("Striker", ((EditText) edit.findViewById(R.id.et_user_info_name)).getText().toString());
        // pick(1) moves the height from 175 to 176; leaving by the back button, not by save, has
        // to send it, and the nickname must still be Striker.
        tap(edit, R.id.section_player_info_height);
        pick(1);
        tap(edit, R.id.img_user_info_back);
        settle();
        stored = serverGet("joy-shinguard/players/" + me);
        assertEquals(176, stored.get("height").getAsInt());
        assertEquals("Striker", stored.get("nickname").getAsString());
    }

    @Test
    public void myPlayerData_thenEditTheProfileFromThere() throws Exception {
        // Seeds the account through the API with the user's token: one training whose running
        // distance is 6543 and a team named Red Lions.
        HomeActivity home = logInToHome(token -> {
            call(token, "POST", "joy-shinguard/trains", "[{\"id\":\"t1\",\"startTime\":1,\"endTime\":2,\"score\":81,"
                    + "\"performance\":{\"stamina\":{\"runningDistance\":6543,\"score\":77},\"speed\":{\"maxSpeed\":7.5},"
                    + "\"strength\":{},\"explosiveness\":{},\"dexterity\":{},\"balance\":{}}}]");
            call(token, "POST", "joy-shinguard/groups", "{\"name\":\"Red Lions\"}");
        });
        ((TabLayout) home.findViewById(R.id.tablayout_home_bottom)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        tap(home, R.id.btn_user_detail);
        ShinUserDataActivity data = next(ShinUserDataActivity.class);
        // The player data gets 100 ms to arrive; the shown text doubles as the failure message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shown(data), shown(data).contains("Keeper"));
        assertTrue(shown(data), shown(data).contains("6543"));

        tap(data, R.id.edit_img_btn);
        ModifyUserInfoActivity edit = next(ModifyUserInfoActivity.class);
        settle();
        assertEquals("180cm", ((PlayerInfoSectionView) edit.findViewById(R.id.section_player_info_height)).getTextValue());
        // The ranks section opens the team chooser, and its first row is tapped; the server's
        // priorityGroupName then has to read Red Lions.
        tap(edit, R.id.section_player_info_ranks);
        TeamChooseActivity teams = next(TeamChooseActivity.class);
        settle();
        assertTrue(((RecyclerView) teams.findViewById(R.id.recycler_view)).getChildAt(0).performClick());
        tap(teams, R.id.btn_done);
        giveBack(edit, teams);
        // Back is the action that saves here: the form must finish and the server must hold the
        // chosen team.
        tap(edit, R.id.img_user_info_back);
        settle();
        assertTrue(edit.isFinishing());
        assertEquals("Red Lions", serverGet("joy-shinguard/players/" + BaseApp.getInstance().getCurrentUserId())
                .get("priorityGroupName").getAsString());

        // my data is asked for again, and Home is left before it comes
        shadowOf(app()).clearNextStartedActivities();
        // Earlier started activities were cleared, so the check below sees only what this click
        // starts.
        home.findViewById(R.id.btn_user_detail).performClick();
        // The Settings fragment is removed synchronously with commitNow, before the requested data
        // comes back.
        home.getSupportFragmentManager().beginTransaction().remove(home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingFragment).findFirst().get()).commitNow();
        settle();
        // The response arrives after the fragment is gone and must open no screen.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    /**
     * The save checks its fields in the order name, height, weight, each with its own toast, and
     * stays on the form after a failed save.
     */
    @Test
    public void profile_needsNameHeightAndWeight_aFailedSaveStaysAndSaysSo() throws Exception {
        logInWithCode(launch(), newPhone());
        ModifyUserInfoActivity profile = next(ModifyUserInfoActivity.class);
        settle();
        ((EditText) profile.findViewById(R.id.et_user_info_name)).setText("");
        tap(profile, R.id.btn_info_save);
        assertEquals(text(R.string.error_input_nickname_empty), toast());
        ((EditText) profile.findViewById(R.id.et_user_info_name)).setText("Striker");
        tap(profile, R.id.btn_info_save);
        assertEquals(text(R.string.player_info_height_hint), toast());
        tap(profile, R.id.section_player_info_height);
        pick(30);
        tap(profile, R.id.btn_info_save);
        assertEquals(text(R.string.player_info_weight_hint), toast());
        tap(profile, R.id.section_player_info_weight);
        pick(30);
        // an avatar picked before the upload token came: its upload fails, and the save uploads it again
        UserSpUtils.getInstance().putString("qiniu_token", "");
        // The upload token was just emptied, so this avatar's upload fails and the save has to
        // upload it again.
        tap(profile, R.id.siv_player_icon);
        tapDialog(R.id.btn_sheet_second);
        pickFromGallery();
        settle();

        // While the server is down, idleUntil keeps running until the failure toast appears.
        withServerDown(() -> {
            tap(profile, R.id.btn_info_save);
            idleUntil(() -> "个人信息更新失败，请检查网络".equals(toast()));
        });
        // After the failed save the form stays open and no other screen is started.
        assertFalse(profile.isFinishing());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    /** The size of the image the server serves at this URL. */
    private static int served(String url) throws Exception {
        // Only images under the test server's files path pass, and a failing URL is reported as
        // the message.
        assertTrue(url, url.startsWith(server.baseUrl() + "files/"));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes().length;
        }
    }
}
