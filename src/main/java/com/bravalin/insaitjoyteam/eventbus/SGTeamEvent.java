/*
 * Mutable holder of team state: a member model, a selected team id and six independent boolean
 * flags. Each constructor sets at most one field and leaves the rest at Java defaults (null, 0,
 * false). Every flag has a setter, while the team id can only be set through its constructor.
 */
package com.bravalin.insaitjoyteam.eventbus;

import com.bravalin.shinguard.model.TeamMemberModel;

public class SGTeamEvent {

    private boolean createOrDeletedTeam;

    private int selectedTeamId;

    private TeamMemberModel memberModel;

    private boolean successBinding;

    private boolean successUnbind;

    private boolean teamSynced;

    private boolean mScheduleCreated;

    private boolean mSGroupCreated;

    public TeamMemberModel getMemberModel() {
        return memberModel;
    }

    public void setMemberModel(TeamMemberModel memberModel) {
        this.memberModel = memberModel;
    }

    public SGTeamEvent(TeamMemberModel memberModel) {
        this.memberModel = memberModel;
    }

    /**
     * Sets only the schedule-created flag; new SGTeamEvent(true) picks this overload, while new
     * SGTeamEvent(5) picks the int one.
     */
    public SGTeamEvent(boolean scheduleCreated) {
        mScheduleCreated = scheduleCreated;
    }

    public boolean isScheduleCreated() {
        return mScheduleCreated;
    }

    public void setScheduleCreated(boolean scheduleCreated) {
        mScheduleCreated = scheduleCreated;
    }

    public SGTeamEvent(){

    }

    public boolean isSGroupCreated() {
        return mSGroupCreated;
    }

    public void setSGroupCreated(boolean SGroupCreated) {
        mSGroupCreated = SGroupCreated;
    }

    /**
     * The only way to set selectedTeamId; events built with the other constructors report 0 from
     * getSelectedTeamId.
     */
    public SGTeamEvent(int selectedTeamId) {
        this.selectedTeamId = selectedTeamId;
    }

    public int getSelectedTeamId() {
        return selectedTeamId;
    }

    public boolean isCreateOrDeletedTeam() {
        return createOrDeletedTeam;
    }

    public void setCreateOrDeletedTeam(boolean createOrDeletedTeam) {
        this.createOrDeletedTeam = createOrDeletedTeam;
    }

    public boolean isSuccessBinding() {
        return successBinding;
    }

    public void setSuccessBinding(boolean successBinding) {
        this.successBinding = successBinding;
    }

    public boolean isSuccessUnbind() {
        return successUnbind;
    }

    public void setSuccessUnbind(boolean successUnbind) {
        this.successUnbind = successUnbind;
    }

    public boolean isTeamSynced() {
        return teamSynced;
    }

    public void setTeamSynced(boolean teamSynced) {
        this.teamSynced = teamSynced;
    }
}
