/*
 * Represents a team with its logo, invite code, creator and list of match groups, mapped by Gson
 * with id becoming teamId. As the first level of a wheel-picker linkage, it exposes teamId as its
 * id and the match groups as the second level, and each SGMatchesModel in turn ends the chain with
 * no third level. The match list is parceled as a typed list through SGMatchesModel.CREATOR,
 * placed after the team's own fields.
 */
package com.bravalin.shinguard.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bravalin.insaitjoyteam.base.BaseModel;
import com.bravalin.wheelpicker.entity.LinkageFirst;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamModel extends BaseModel implements LinkageFirst<SGMatchesModel> {
    @SerializedName("id")
    private int teamId;
    private String name;
    private String logo;
    private String logoFilePath;
    private String inviteCode;
    private String creatorId;
    /**
     * Stays null until it is set or filled from JSON. getMatches and getSeconds both hand out this
     * same list object, so changes a caller makes to it show up here.
     */
    private List<SGMatchesModel> matches;

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        // Null and empty logo text both come back as an empty string, and the same holds for
        // logoFilePath below.
        return TextUtils.isEmpty(logo) ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoFilePath() {
        return TextUtils.isEmpty(logoFilePath) ? "" : logoFilePath;
    }

    public void setLogoFilePath(String logoFilePath) {
        this.logoFilePath = logoFilePath;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public List<SGMatchesModel> getMatches() {
        return matches;
    }

    public void setMatches(List<SGMatchesModel> matches) {
        this.matches = matches;
    }

    @Override
    public Object getId() {
        return teamId;
    }

    @Override
    public List<SGMatchesModel> getSeconds() {
        return matches;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.teamId);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.logoFilePath);
        dest.writeString(this.inviteCode);
        dest.writeString(this.creatorId);
        // writeTypedList records the list size, or -1 for a null list, followed by each match's
        // own parcel data, which createTypedArrayList reads back with SGMatchesModel.CREATOR.
        dest.writeTypedList(this.matches);
    }

    public void readFromParcel(Parcel source) {
        this.teamId = source.readInt();
        this.name = source.readString();
        this.logo = source.readString();
        this.logoFilePath = source.readString();
        this.inviteCode = source.readString();
        this.creatorId = source.readString();
        this.matches = source.createTypedArrayList(SGMatchesModel.CREATOR);
    }

    public TeamModel() {
    }

    protected TeamModel(Parcel in) {
        this.teamId = in.readInt();
        this.name = in.readString();
        this.logo = in.readString();
        this.logoFilePath = in.readString();
        this.inviteCode = in.readString();
        this.creatorId = in.readString();
        // A null list written by writeToParcel comes back as null rather than as an empty list.
        this.matches = in.createTypedArrayList(SGMatchesModel.CREATOR);
    }

    public static final Parcelable.Creator<TeamModel> CREATOR = new Parcelable.Creator<TeamModel>() {
        @Override
        public TeamModel createFromParcel(Parcel source) {
            return new TeamModel(source);
        }

        @Override
        public TeamModel[] newArray(int size) {
            return new TeamModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
