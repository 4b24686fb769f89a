package com.bravalin.insait.model.user;

/**
 * One entry of the user's roles (user-info/users/{userId}/roles), e.g. {"roleCode":"TEAM"}.
 */
public class UserRole {

    public static final String TEAM = "TEAM";

    private String roleCode;

    /**
     * A team role may create teams.
     */
    public boolean isTeamRole() {
        return TEAM.equals(roleCode);
    }
}
