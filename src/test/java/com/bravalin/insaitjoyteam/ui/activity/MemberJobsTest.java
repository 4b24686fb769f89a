package com.bravalin.insaitjoyteam.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.StartedApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 21-26: a team's members, their data and their shin guards. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest extends StartedApp {
    private int teamId;

    /** The user's own team (made earlier on the server) with the given virtual players; Home. */
    private HomeActivity teamHome(String... players) throws Exception {
        return logInToHome(token -> {
            teamId = call(token, "POST", "joy-shinguard/groups", "{\"name\":\"Lions\"}").getAsJsonObject().get("id").getAsInt();
            for (String p : players) {
                call(token, "POST", "joy-shinguard/groups/" + teamId + "/virtual-players",
                        "{\"groupNickname\":\"" + p + "\",\"nickname\":\"" + p + "\",\"height\":170,\"weight\":60}");
            }
        });
    }

    private SGMembersActivity members(HomeActivity home) {
        tap(home, R.id.btn_player);
        SGMembersActivity members = next(SGMembersActivity.class);
        settle();
        return members;
    }

    private JsonArray serverMembers() throws Exception {
        return serverGet("joy-shinguard/groups/" + teamId + "/players?pageNumber=1&pageSize=20").getAsJsonArray("content");
    }

    @Test
    public void job21_creatorBrowsesMembersAndDeletesOne() throws Exception {
        SGMembersActivity members = members(teamHome("Ann", "Bob"));
        assertTrue(shown(members), shown(members).contains("Ann|") && shown(members).contains("Bob|"));

        SwipeRecyclerView list = members.findViewById(R.id.swipe_recycler_view);
        list.smoothOpenRightMenu(1);
        settle();
        assertTrue(list.getChildAt(1).findViewById(R.id.swipe_right) != null);
        ((android.view.ViewGroup) list.getChildAt(1).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        settle();
        tapDialog(R.id.btn_dialog_confirm);
        settle();
        assertEquals(2, serverMembers().size());
        assertFalse(shown(members).contains("Ann|"));
    }

    /** Taps row i of the form (0 avatar, 1 nickname, 2 height, 3 weight, 4 gender, 5 number). */
    private static void row(SGMemberCreateActivity form, int i) {
        RecyclerView rows = form.findViewById(R.id.recyclerView);
        rows.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows.findViewHolderForAdapterPosition(i).itemView.findViewById(i == 0 ? R.id.img_avatar : R.id.layout_contain).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void nickname(SGMemberCreateActivity form, String name) {
        row(form, 1);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_dialog_input)).setText(name);
        tapDialog(R.id.btn_dialog_confirm);
    }

    /** Saves the form; it closes a second later. */
    private static void save(SGMemberCreateActivity form) {
        tap(form, R.id.btn_save);
        idleUntil(form::isFinishing);
        settle();
    }

    @Test
    public void job22_creatorAddsAPlayerAndEditsIt() throws Exception {
        SGMembersActivity members = members(teamHome("Ann"));
        tap(members, R.id.btn_add);
        tapDialog(R.id.layout_new_player);
        SGMemberCreateActivity form = next(SGMemberCreateActivity.class);
        tapDialog(R.id.btn_confirm); // the first-run explanation
        row(form, 0);
        tapDialog(R.id.btn_sheet_second);
        pickFromGallery();
        nickname(form, "Cid");
        row(form, 2);
        pick(10);
        row(form, 3);
        pick(20);
        row(form, 4);
        tapDialog(R.id.btn_sheet_second);
        row(form, 5);
        pick(-3);
        save(form);

        JsonObject cid = serverMembers().get(2).getAsJsonObject();
        assertEquals("Cid", cid.get("groupNickname").getAsString());
        assertEquals(150, cid.get("height").getAsInt());
        assertEquals(60, cid.get("weight").getAsInt());
        assertEquals("FEMALE", cid.get("gender").getAsString());
        assertEquals(7, cid.get("groupShirtNumber").getAsInt());
        assertFalse(cid.get("avatar").isJsonNull());
        assertTrue(shown(members), shown(members).contains("Cid|7|"));

        RecyclerView list = members.findViewById(R.id.swipe_recycler_view);
        list.getChildAt(2).findViewById(R.id.btn_member_info).performClick();
        SGMemberDataActivity data = next(SGMemberDataActivity.class);
        settle();
        tap(data, R.id.editImgBtn);
        form = next(SGMemberCreateActivity.class);
        row(form, 5);
        pick(2);
        save(form);
        assertEquals(9, serverMembers().get(2).getAsJsonObject().get("groupShirtNumber").getAsInt());
        assertTrue(shown(data), shown(data).contains("Cid|9|"));
    }
}
