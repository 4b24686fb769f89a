/*
 * Deserializes three roles with Gson (PLAYER, TEAM, and one with no roleCode) and checks that
 * isTeamRole is true only for TEAM.
 */
package com.bravalin.insait.model.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

/** Only a TEAM role lets the home screen offer "create team". */
public class UserRoleTest {

    @Test
    public void onlyTheTeamRoleIsATeamRole() {
        List<UserRole> roles = new Gson().fromJson("[{\"roleCode\":\"PLAYER\"},{\"roleCode\":\"TEAM\"},{}]",
                new TypeToken<List<UserRole>>() {}.getType());
        assertFalse(roles.get(0).isTeamRole());
        assertTrue(roles.get(1).isTeamRole());
        // A missing roleCode must give false rather than fail, whether it comes from an empty JSON
        // object or from the no-argument constructor.
        assertFalse(roles.get(2).isTeamRole());
        assertFalse(new UserRole().isTeamRole());
    }
}
