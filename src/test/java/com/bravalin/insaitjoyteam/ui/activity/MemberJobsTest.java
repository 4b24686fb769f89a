/*
 * Drives the team-member screens end to end against the server that logInToHome signs in to. Each
 * test builds data on the server first, walks the screens by tapping, then checks both what the
 * server stores and what the lists show. teamHome stores the new team's id in teamId, which
 * serverMembers, annId and bindAnnAtServer read afterwards, so they work only after a teamHome
 * setup has run. The assertions expect server member lists with the creator at index 0 and the
 * players after in the order they were added: the user, then Ann, then Bob or a newly added
 * player. The scan presenter and shin-guard manager singletons are cleared after each test.
 */
package com.bravalin.insaitjoyteam.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.StartedApp;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.shinguard.activity.SGMemberScanBindActivity;
import com.bravalin.shinguard.presenter.SGMemberBindPresenter;
import com.bravalin.shinguard.team.TeamMembersFragment;
import com.bravalin.sim.SimShinGuardPair;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** A team's members, their data and their shin guards. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest extends StartedApp {
    /**
     * Id of the team made in teamHome's setup; it is set during login, before any test step reads
     * it.
     */
    private int teamId;

    /** The scan's singletons are not left to the tests that follow (StartedApp drops the app's). */
    @After
    public void dropTheScan() throws Exception {
        // Reflection nulls the presenter's static "instance" field, so a later test builds a fresh
        // presenter instead of reusing this test's.
        Field scans = SGMemberBindPresenter.class.getDeclaredField("instance");
        scans.setAccessible(true);
        scans.set(null, null);
        ShinGuardManager.clearInstance();
    }

    /** The user's own team (made earlier on the server) with the given virtual players; Home. */
    private HomeActivity teamHome(String... players) throws Exception {
        return teamHome(null, players);
    }

    /** The same, with more made on the server first. */
    private HomeActivity teamHome(SetUp more, String... players) throws Exception {
        return logInToHome(token -> {
            // The team "Lions" is created and its id stored first, since every player post below
            // needs it in the path.
            teamId = call(token, "POST", "joy-shinguard/groups", "{\"name\":\"Lions\"}").getAsJsonObject().get("id").getAsInt();
            for (String p : players) {
                // Each virtual player gets the same nickname and team nickname, height 170 and
                // weight 60.
                call(token, "POST", "joy-shinguard/groups/" + teamId + "/virtual-players",
                        "{\"groupNickname\":\"" + p + "\",\"nickname\":\"" + p + "\",\"height\":170,\"weight\":60}");
            }
            // The extra setup runs last, after teamId is set and the players exist, so lambdas
            // such as libraryPair or bindAnnAtServer can rely on both.
            if (more != null) more.with(token);
        });
    }

    private SGMembersActivity members(HomeActivity home) {
        // Home's player button opens the members list; settling lets it load its server data
        // before the test reads it.
        tap(home, R.id.btn_player);
        SGMembersActivity members = next(SGMembersActivity.class);
        settle();
        return members;
    }

    private JsonArray serverMembers() throws Exception {
        // Only the first page of up to 20 members is read, which covers every team these tests
        // build.
        return serverGet("joy-shinguard/groups/" + teamId + "/players?pageNumber=1&pageSize=20").getAsJsonArray("content");
    }

    @Test
    public void creatorBrowsesMembersAndDeletesOne() throws Exception {
        SGMembersActivity members = members(teamHome("Ann", "Bob"));
        // The team holds three members: the creator, Ann and Bob.
        assertTrue(shown(members), shown(members).contains("Ann|") && shown(members).contains("Bob|"));

        SwipeRecyclerView list = members.findViewById(R.id.swipe_recycler_view);
        // Swiping row 1 (Ann; row 0 is the creator) opens its right-hand menu, whose first child
        // is the delete action that the confirm dialog then carries out.
        list.smoothOpenRightMenu(1);
        settle();
        tapIn(((ViewGroup) list.getChildAt(1).findViewById(R.id.swipe_right)).getChildAt(0), View.NO_ID);
        tapDialog(R.id.btn_dialog_confirm);
        settle();
        // Three members less Ann leaves 2 on the server.
        assertEquals(2, serverMembers().size());
        assertFalse(shown(members).contains("Ann|"));
    }

    @Test
    public void onlyTheCreatorBindsAndDeletes() throws Exception {
        SGMembersActivity members = members(logInToHome(token -> {
            // A team of the user's own is made only to read the user's id from its creatorId, then
            // deleted, so the captain's team becomes the only one the user is in.
            int mine = call(token, "POST", "joy-shinguard/groups", "{\"name\":\"Mine\"}").getAsJsonObject().get("id").getAsInt();
            String me = call(token, "GET", "joy-shinguard/groups/byPlayer", null).getAsJsonObject()
                    .getAsJsonArray("content").get(0).getAsJsonObject().get("creatorId").getAsString();
            call(token, "DELETE", "joy-shinguard/groups/" + mine, null);
            // A second account, the captain, creates "Tigers" and adds the user through its invite
            // code, making the user a member but not the creator.
            String captain = registerAtServer(newPhone(), "secret77");
            JsonObject team = call(captain, "POST", "joy-shinguard/groups", "{\"name\":\"Tigers\"}").getAsJsonObject();
            call(captain, "POST", "joy-shinguard/groups/invitation/" + team.get("inviteCode").getAsString() + "/" + me, null);
        }));
        SwipeRecyclerView list = members.findViewById(R.id.swipe_recycler_view);
        // The two rows are the captain and the user.
        assertEquals(2, list.getAdapter().getItemCount());
        // A member who is not the creator gets no bottom buttons, no bind button on rows and no
        // swipe menu.
        assertEquals(View.GONE, members.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.btn_binding).getVisibility());
        assertFalse(list.isSwipeItemMenuEnabled());
    }

    /** Taps row i of the form (0 avatar, 1 nickname, 2 height, 3 weight, 4 gender, 5 number). */
    private static void row(SGMemberCreateActivity form, int i) {
        // The avatar row reacts to a tap on its image, every other row to its container layout.
        tapIn(rowOf(form.findViewById(R.id.recyclerView), i), i == 0 ? R.id.img_avatar : R.id.layout_contain);
    }

    /** Row i of a list, scrolled into view. */
    private static View rowOf(RecyclerView list, int i) {
        // A row outside the laid-out part has no view holder; scrolling and then idling the main
        // looper lays it out, otherwise findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void nickname(SGMemberCreateActivity form, String name) {
        // Row 1 opens the nickname dialog, the latest dialog, whose input is filled and then
        // confirmed.
        row(form, 1);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_dialog_input)).setText(name);
        tapDialog(R.id.btn_dialog_confirm);
    }

    /** Saves the form; it closes a second later. */
    private static void save(SGMemberCreateActivity form) {
        tap(form, R.id.btn_save);
        // A successful save closes the form after a delay, so the test idles until it is finishing
        // before settling the list behind it.
        idleUntil(form::isFinishing);
        settle();
    }

    /** The form for a new player, from the members' add button, past its first-run explanation. */
    private static SGMemberCreateActivity newPlayerForm(SGMembersActivity members) {
        // The add button opens a choice dialog; its new-player option starts the form, which shows
        // an explanation first that btn_confirm dismisses.
        tap(members, R.id.btn_add);
        tapDialog(R.id.layout_new_player);
        SGMemberCreateActivity form = next(SGMemberCreateActivity.class);
        tapDialog(R.id.btn_confirm);
        return form;
    }

    @Test
    public void creatorAddsAPlayerAndEditsIt() throws Exception {
        SGMembersActivity members = members(teamHome("Ann"));
        SGMemberCreateActivity form = newPlayerForm(members);
        row(form, 0);
        // The sheet's second button followed by a gallery pick sets a picture, checked later by a
        // non-null avatar.
        tapDialog(R.id.btn_sheet_second);
        pickFromGallery();
        nickname(form, "Cid");
        row(form, 2);
        // Moved from the wheel's starting value, height lands on 150; weight, moved by 20, lands
        // on 60.
        pick(10);
        row(form, 3);
        pick(20);
        row(form, 4);
        // The gender sheet's second option is stored as FEMALE.
        tapDialog(R.id.btn_sheet_second);
        row(form, 5);
        // Three steps down from the suggested 10 gives shirt number 7.
        pick(-3);
        save(form);

        // Creator, Ann, then the new player Cid at index 2.
        JsonObject cid = serverMembers().get(2).getAsJsonObject();
        assertEquals("Cid", cid.get("groupNickname").getAsString());
        assertEquals(150, cid.get("height").getAsInt());
        assertEquals(60, cid.get("weight").getAsInt());
        assertEquals("FEMALE", cid.get("gender").getAsString());
        assertEquals(7, cid.get("groupShirtNumber").getAsInt());
        assertFalse(cid.get("avatar").isJsonNull());
        // The list row shows the nickname followed by the shirt number.
        assertTrue(shown(members), shown(members).contains("Cid|7|"));

        RecyclerView list = members.findViewById(R.id.swipe_recycler_view);
        // Cid's info button opens the data screen, whose edit button reopens the form for this
        // player.
        list.getChildAt(2).findViewById(R.id.btn_member_info).performClick();
        SGMemberDataActivity data = next(SGMemberDataActivity.class);
        settle();
        tap(data, R.id.editImgBtn);
        form = next(SGMemberCreateActivity.class);
        row(form, 5);
        // Two steps up from the saved 7 gives 9, and the data screen shows the new number once the
        // form closes.
        pick(2);
        save(form);
        assertEquals(9, serverMembers().get(2).getAsJsonObject().get("groupShirtNumber").getAsInt());
        assertTrue(shown(data), shown(data).contains("Cid|9|"));
    }

    @Test
    public void creatorEditsARegisteredMembersNicknameAndNumberOnly() throws Exception {
        SGMembersActivity members = members(teamHome("Ann"));
        RecyclerView list = members.findViewById(R.id.swipe_recycler_view);
        // Row 0 is the creator, a registered user rather than a virtual player.
        tapIn(list.getChildAt(0), R.id.btn_member_info);
        SGMemberDataActivity data = next(SGMemberDataActivity.class);
        settle();
        tap(data, R.id.editImgBtn);
        SGMemberCreateActivity form = next(SGMemberCreateActivity.class);
        // Dismisses the form's first-run explanation.
        tapDialog(R.id.btn_confirm);
        Dialog before = ShadowDialog.getLatestDialog();
        row(form, 2); // height: not the team's to change
        // The height row opened no dialog, so the latest dialog is still the one seen before the
        // tap.
        assertSame(before, ShadowDialog.getLatestDialog());
        nickname(form, "Skipper");
        row(form, 5);
        pick(0); // the suggested 10
        save(form);

        JsonObject me = serverMembers().get(0).getAsJsonObject();
        assertEquals("Skipper", me.get("groupNickname").getAsString());
        assertEquals(10, me.get("groupShirtNumber").getAsInt());
        // The creator's height is untouched at 180, not the 170 the virtual players get.
        assertEquals(180, me.get("height").getAsInt());
        assertTrue(shown(members), shown(members).contains("Skipper|10|"));
    }

    @Test
    public void aNewPlayerNeedsAChangeANameAndAHeight() throws Exception {
        SGMemberCreateActivity form = newPlayerForm(members(teamHome("Ann")));
        // Clears earlier toasts so toast() reports only what these saves show.
        ShadowToast.reset();
        tap(form, R.id.btn_save); // nothing changed yet
        // Saving an untouched form gives no message at all.
        assertNull(toast());
        row(form, 3);
        // Once something changed, the checks come in order: nickname first, then height.
        pick(5);
        tap(form, R.id.btn_save);
        assertEquals(text(R.string.player_info_nickname_hint), toast());
        nickname(form, "Dan");
        tap(form, R.id.btn_save);
        assertEquals(text(R.string.player_info_height_hint), toast());
        row(form, 2);
        pick(10);
        // With the server down the save fails; waiting 1.5 s covers the one-second delay after
        // which a successful save would have closed the form.
        withServerDown(() -> {
            tap(form, R.id.btn_save); // the save fails
            long later = System.currentTimeMillis() + 1500; // a saved form closes a second after
            idleUntil(() -> System.currentTimeMillis() > later);
        });
        settle();
        assertFalse(form.isFinishing());
        // Only the creator and Ann remain: Dan was not stored.
        assertEquals(2, serverMembers().size());
    }

    @Test
    public void aMembersInfoAndTrainingRecords() throws Exception {
        HomeActivity home = teamHome(token -> {
            // The setup adds a schedule, reads back its id and posts one training record for Ann
            // with a stamina running distance of 4321.
            call(token, "POST", "joy-shinguard/groups/" + teamId + "/schedules", "{\"name\":\"Drill\",\"beginTime\":1700000000000}");
            int schedule = call(token, "GET", "joy-shinguard/groups/schedules?groupId=" + teamId, null).getAsJsonObject()
                    .getAsJsonArray("content").get(0).getAsJsonObject().get("id").getAsInt();
            // The record lasts 1700002700000 − 1700000000000 = 2,700,000 ms, which the records tab
            // shows as 45 min, and its score 81 shows as "/81".
            call(token, "POST", "joy-shinguard/groups/schedules/" + schedule + "/" + annId(token) + "/performance", "[{\"id\":\"t1\","
                    + "\"startTime\":1700000000000,\"endTime\":1700002700000,\"score\":81,"
                    + "\"performance\":{\"stamina\":{\"score\":70,\"runningDistance\":4321}}}]");
        }, "Ann");
        SGMembersActivity members = members(home);
        RecyclerView list = members.findViewById(R.id.swipe_recycler_view);
        // Ann's row, index 1, opens her data screen.
        list.getChildAt(1).findViewById(R.id.btn_member_info).performClick();
        SGMemberDataActivity data = next(SGMemberDataActivity.class);
        settle();
        List<Fragment> tabs = data.getSupportFragmentManager().getFragments();
        assertTrue(shown(data), shown(data).contains("|Ann|"));
        // The first tab shows the distance 4321 in two places.
        assertTrue(textIn(tabs.get(0).getView()), textIn(tabs.get(0).getView()).contains("|4321|4321|"));
        // The second tab lists the record by its start date, score and duration.
        assertTrue(textIn(tabs.get(1).getView()), textIn(tabs.get(1).getView()).contains("2023-11-14|/81|运动时长：45 min|"));
    }

    private static String textIn(View root) {
        // Starting with "|" and ending each text with "|" lets a check such as "|Ann|" match a
        // whole text rather than part of one; views hidden themselves or by a parent are skipped
        // by isShown.
        StringBuilder sb = new StringBuilder("|");
        for (TextView v : views(root, TextView.class)) if (v.isShown()) sb.append(v.getText()).append('|');
        return sb.toString();
    }

    /** A pair in the user's device library. */
    private static void libraryPair(String token, String left, String name, String no) throws Exception {
        // The right MAC is the left with every ":01" turned into ":02": c4:5a:10:00:00:01 gives
        // c4:5a:10:00:00:02, and c4:5a:10:00:01:01 gives c4:5a:10:00:02:02; the member list later
        // shows the deviceNo, such as A7.
        call(token, "POST", "joy-shinguard/group-devices", "{\"macAddressLeft\":\"" + left + "\",\"macAddressRight\":\""
                + left.replace(":01", ":02") + "\",\"deviceName\":\"" + name + "\",\"deviceNo\":\"" + no + "\"}");
    }

    /** The id of the first player, Ann. */
    private String annId(String token) throws Exception {
        // Index 1, since the creator comes first in the player list.
        return call(token, "GET", "joy-shinguard/groups/" + teamId + "/players", null).getAsJsonObject()
                .getAsJsonArray("content").get(1).getAsJsonObject().get("playerId").getAsString();
    }

    /** The first player (Ann) gets the pair C4:5A:10:00:00:01/02, named 07. */
    private void bindAnnAtServer(String token) throws Exception {
        // Binds on the server directly, without the screens.
        call(token, "POST", "joy-shinguard/groups/" + teamId + "/players/" + annId(token) + "/devicebinding",
                "{\"macAddressLeft\":\"c4:5a:10:00:00:01\",\"macAddressRight\":\"c4:5a:10:00:00:02\",\"deviceName\":\"07\"}");
    }

    /** Lets the device's clock run (the pair advertises on it) until the condition holds. */
    private static void passTimeUntil(BooleanSupplier condition) {
        idleUntil(() -> {
            // Each check moves the main looper's clock on by 100 ms, so delayed posts get their
            // turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static void tapIn(View row, int id) {
        // With NO_ID the row itself is tapped; performClick is true only when a click listener
        // ran, so a view without one fails here.
        assertTrue((id == View.NO_ID ? row : row.findViewById(id)).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void creatorBindsALibraryPairToAMember() throws Exception {
        SGMembersActivity members = members(teamHome(token -> libraryPair(token, "c4:5a:10:00:00:01", "07", "A7"), "Ann"));
        RecyclerView list = members.findViewById(R.id.swipe_recycler_view);
        // Ann's row opens the bind screen, which lists the library pair.
        tapIn(list.getChildAt(1), R.id.btn_binding);
        SGMemberBindActivity bind = next(SGMemberBindActivity.class);
        // A binding the server doesn't store keeps the screen open, with no spinner left.
        withServerDown(() -> {
            tap(bind, R.id.btn_connect_device);
            // The failed call still hides the loading tip; waiting for that makes sure the failure
            // was handled before the screen is checked.
            idleUntil(() -> !TipHelper.isShowing());
        });
        assertFalse(bind.isFinishing());
        // The retry, with the server up, stores the pair and closes the screen.
        tap(bind, R.id.btn_connect_device);
        settle();

        assertTrue(bind.isFinishing());
        JsonObject ann = serverMembers().get(1).getAsJsonObject();
        assertEquals("c4:5a:10:00:00:01", ann.get("macAddressLeft").getAsString());
        assertEquals("c4:5a:10:00:00:02", ann.get("macAddressRight").getAsString());
        assertEquals("07", ann.get("deviceName").getAsString());
        // Ann's row now shows the pair's deviceNo.
        assertTrue(shown(members), shown(members).contains("Ann|A7|"));
    }

    @Test
    public void aPairBoundToOneMemberIsNotOfferedToAnother() throws Exception {
        SGMembersActivity members = members(teamHome(token -> {
            libraryPair(token, "c4:5a:10:00:00:01", "07", "A7");
            libraryPair(token, "c4:5a:10:00:01:01", "08", "A8");
            // Ann already holds the 07 pair, so Bob (row 2) is offered the 08 pair alone.
            bindAnnAtServer(token);
        }, "Ann", "Bob"));
        RecyclerView list = members.findViewById(R.id.swipe_recycler_view);
        tapIn(list.getChildAt(2), R.id.btn_binding);
        SGMemberBindActivity bind = next(SGMemberBindActivity.class);
        RecyclerView offered = bind.findViewById(R.id.recycler_view);
        assertEquals(1, offered.getAdapter().getItemCount());
        assertTrue(textIn(offered), textIn(offered).startsWith("|A8|"));
    }

    @Test
    public void creatorBindsTheScannedPairToAMember() throws Exception {
        // The Bluetooth scan and connect permissions are granted so the scan screen can run.
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // The simulated pair is removed in the finally block so it does not carry over into later
        // tests.
        SimShinGuardPair pair = SimShinGuardPair.install(7);
        try {
            SGMembersActivity members = members(teamHome("Ann"));
            RecyclerView list = members.findViewById(R.id.swipe_recycler_view);
            tapIn(list.getChildAt(1), R.id.btn_binding);
            SGMemberBindActivity bind = next(SGMemberBindActivity.class);
            // with the location service off, the scan screen is left at once: no prompt comes after it
            shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
            tap(bind, R.id.btn_scan);
            // The scan screen is finished by hand; one second later no showing dialog may carry
            // the location-service message.
            next(SGMemberScanBindActivity.class).finish();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Dialog latest = ShadowDialog.getLatestDialog();
            assertFalse(latest != null && latest.isShowing() && latest.findViewById(R.id.tv_dialog_message) != null
                    && text(R.string.msg_dialog_location_service).equals(((TextView) latest.findViewById(R.id.tv_dialog_message)).getText().toString()));

            // With location on, a second scan runs, and time is passed until the pair's connect
            // button appears.
            shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
            tap(bind, R.id.btn_scan);
            SGMemberScanBindActivity scan = next(SGMemberScanBindActivity.class);
            passTimeUntil(() -> scan.findViewById(R.id.btn_connect_device) != null);
            tap(scan, R.id.btn_connect_device);
            settle();

            // Connecting closes both the scan screen and the bind screen.
            assertTrue(scan.isFinishing() && bind.isFinishing());
            JsonObject ann = serverMembers().get(1).getAsJsonObject();
            // The server stores the MACs in lower case.
            assertEquals(SimShinGuardPair.LEFT_MAC.toLowerCase(), ann.get("macAddressLeft").getAsString());
            assertEquals(SimShinGuardPair.RIGHT_MAC.toLowerCase(), ann.get("macAddressRight").getAsString());
            assertTrue(shown(members), shown(members).contains("Ann|07|"));
        } finally {
            pair.uninstall();
        }
    }

    /** The creator's batch screen (bind or unbind) for the listed rows, which are picked. */
    private static SGMemberBatchActivity batch(SGMembersActivity members, int button, int... rows) {
        tap(members, button);
        SGMemberBatchActivity batch = next(SGMemberBatchActivity.class);
        // Each batch screen shows an explanation first, dismissed before rows are picked.
        tapDialog(R.id.btn_confirm); // the first-run explanation
        RecyclerView list = batch.findViewById(R.id.recyclerView);
        // Rows are picked by clicking them, and every listed row must have a click listener.
        for (int row : rows) assertTrue(list.getChildAt(row).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // btn_handle runs the bind or unbind for the picked rows.
        tap(batch, R.id.btn_handle);
        settle();
        return batch;
    }

    @Test
    public void creatorBindsAndUnbindsSeveralMembersAtOnce() throws Exception {
        SGMembersActivity members = members(teamHome(token -> {
            libraryPair(token, "c4:5a:10:00:00:01", "07", "A7");
            libraryPair(token, "c4:5a:10:00:01:01", "08", "A8");
        }, "Ann", "Bob"));
        // A one-element array lets the lambda hand the screen out, since a local it captures must
        // be effectively final.
        SGMemberBatchActivity[] failed = new SGMemberBatchActivity[1];
        withServerDown(() -> {
            // Ann and Bob, rows 1 and 2, are picked for binding.
            failed[0] = batch(members, R.id.btn_bind, 1, 2);
            idleUntil(() -> !TipHelper.isShowing());
            long later = System.currentTimeMillis() + 1500; // a success closes the screen a second after
            idleUntil(() -> System.currentTimeMillis() > later);
            assertFalse(failed[0].isFinishing()); // the binding failed: the screen stays
        });
        SGMemberBatchActivity batch = failed[0];
        tap(batch, R.id.btn_handle); // again, with the server back
        // This time the binding succeeds and the screen closes by itself.
        idleUntil(batch::isFinishing);
        settle();
        JsonArray all = serverMembers();
        // The creator, not picked, stays unbound; Ann gets the first library pair and Bob the
        // second.
        assertTrue(all.get(0).getAsJsonObject().get("macAddressLeft").isJsonNull());
        assertEquals("c4:5a:10:00:00:01", all.get(1).getAsJsonObject().get("macAddressLeft").getAsString());
        assertEquals("c4:5a:10:00:01:01", all.get(2).getAsJsonObject().get("macAddressLeft").getAsString());
        assertTrue(shown(members), shown(members).contains("Ann|A7|") && shown(members).contains("Bob|A8|"));
        // The success toast appears when the list resumes.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(members); // back on the list
        assertEquals("批量绑定成功", toast());

        batch = batch(members, R.id.btn_unbind, 0); // Ann, the first one bound
        idleUntil(batch::isFinishing);
        settle();
        // Only Ann's pair is released; Bob keeps the 08 pair.
        assertTrue(serverMembers().get(1).getAsJsonObject().get("macAddressLeft").isJsonNull());
        assertEquals("c4:5a:10:00:01:01", serverMembers().get(2).getAsJsonObject().get("macAddressLeft").getAsString());
        assertFalse(shown(members), shown(members).contains("A7|"));
    }

    @Test
    public void creatorUnbindsAMembersPair_onTheHomeMembersTab() throws Exception {
        HomeActivity home = teamHome(this::bindAnnAtServer, "Ann");
        // The home screen's members tab is the TeamMembersFragment among its fragments.
        RecyclerView list = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TeamMembersFragment).findFirst().get().requireView().findViewById(R.id.swipe_recycler_view);
        assertTrue(textIn(rowOf(list, 1)), textIn(rowOf(list, 1)).matches("\\|Ann\\|.*\\|07\\|.*"));
        // On a bound row the binding button asks for confirmation, then unbinds.
        tapIn(rowOf(list, 1), R.id.btn_binding);
        tapDialog(R.id.btn_dialog_confirm);
        settle();

        assertTrue(serverMembers().get(1).getAsJsonObject().get("macAddressLeft").isJsonNull());
        assertFalse(textIn(rowOf(list, 1)), textIn(rowOf(list, 1)).contains("|07|"));
    }

    @Test
    public void batchBindingMorePlayersThanFreePairs_saysNotEnoughShinGuards() throws Exception {
        SGMembersActivity members = members(teamHome(token -> libraryPair(token, "c4:5a:10:00:00:01", "07", "A7"), "Ann", "Bob"));
        // Two players are picked while only one pair is free.
        SGMemberBatchActivity batch = batch(members, R.id.btn_bind, 1, 2);

        // The latest dialog's title reports the shortage.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals("护腿板数量不足", title.getText().toString());
        assertFalse(batch.isFinishing());
        // Nothing is bound, not even one of the two players.
        for (JsonElement m : serverMembers()) assertTrue(m.getAsJsonObject().get("macAddressLeft").isJsonNull());
    }
}
