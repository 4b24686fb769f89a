/*
 * Mutable holder pairing a TeamMemberModel with a flag telling whether that member was newly
 * created; until the setters run, the model is null and the flag is false.
 */
package com.bravalin.insaitjoyteam.eventbus;

import com.bravalin.shinguard.model.TeamMemberModel;

public class SGMemberEvent {

    private TeamMemberModel memberModel;

    private boolean createdNewMember;

    public TeamMemberModel getMemberModel() {
        return memberModel;
    }

    public void setMemberModel(TeamMemberModel memberModel) {
        this.memberModel = memberModel;
    }

    public boolean isCreatedNewMember() {
        return createdNewMember;
    }

    public void setCreatedNewMember(boolean createdNewMember) {
        this.createdNewMember = createdNewMember;
    }
}
