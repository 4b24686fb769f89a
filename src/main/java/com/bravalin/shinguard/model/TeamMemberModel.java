/*
 * Models one member of a team with body data, a pair of foot-device identifiers, and UI state such
 * as selection and sync progress; Gson fills it, with nickname becoming playerName. Getters soften
 * missing data: device addresses come back upper-cased or empty, and the team nickname falls back
 * to the player name. isRegistered combines the player id with the unregistered flag. The member
 * is parceled field by field, with booleans stored as a byte or an int and the sync state as its
 * enum ordinal, and the Parcel constructor must read them in exactly that order.
 */
package com.bravalin.shinguard.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bravalin.insaitjoyteam.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class TeamMemberModel extends BaseModel {

    private int groupId;
    private String playerId;
    @SerializedName("nickname")
    private String playerName;
    private String avatar;
    private String avatarFilePath;
    /**
     * 性别
     */
    private String gender;
    /**
     * 是否是创建者
     */
    private boolean isCreator;
    private String hostTeam;
    /**
     * 身高
     */
    private int height;
    /**
     * 体重
     */
    private int weight;
    /**
     * 左脚设备No
     */
    private String macAddressLeft;
    /**
     * 右脚设备No
     */
    private String macAddressRight;
    private String deviceName;
    private String deviceNo;
    private boolean isSelected;
    /**
     * 是否为未注册成员
     */
    private boolean unregistered;
    /**
     * 球队中的名称
     */
    private String groupNickname;
    /**
     * 球队中的球衣号码
     */
    private int groupShirtNumber;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarFilePath() {
        return avatarFilePath;
    }

    public void setAvatarFilePath(String avatarFilePath) {
        this.avatarFilePath = avatarFilePath;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isCreator() {
        return isCreator;
    }

    public void setCreator(boolean creator) {
        isCreator = creator;
    }

    public String getHostTeam() {
        return hostTeam;
    }

    public void setHostTeam(String hostTeam) {
        this.hostTeam = hostTeam;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getMacAddressLeft() {
        // Upper-casing returns stored values in one form whatever their case; a null field gives
        // an empty string, so callers need no null check.
        if (macAddressLeft != null) {
            return macAddressLeft.toUpperCase();
        }
        return "";
    }

    public void setMacAddressLeft(String macAddressLeft) {
        this.macAddressLeft = macAddressLeft;
    }

    public String getMacAddressRight() {
        if (macAddressRight != null) {
            return macAddressRight.toUpperCase();
        }
        return "";
    }

    public void setMacAddressRight(String macAddressRight) {
        this.macAddressRight = macAddressRight;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Defaults to None for instances built with the no-argument constructor; after unparceling it
     * is null if null was written.
     */
    private TeamMemberSyncType syncType = TeamMemberSyncType.None;

    public TeamMemberSyncType getSyncType() {
        return syncType;
    }

    public void setSyncType(TeamMemberSyncType syncType) {
        this.syncType = syncType;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isUnregistered() {
        return unregistered;
    }

    public void setUnregistered(boolean unregistered) {
        this.unregistered = unregistered;
    }

    public String getGroupNickname() {
        // isEmpty covers both null and empty text, so a member without a team nickname shows the
        // player name instead, and that name may itself be null.
        if (TextUtils.isEmpty(groupNickname)) {
            return playerName;
        }
        return groupNickname;
    }

    public void setGroupNickname(String groupNickname) {
        this.groupNickname = groupNickname;
    }

    public int getGroupShirtNumber() {
        return groupShirtNumber;
    }

    public void setGroupShirtNumber(int groupShirtNumber) {
        this.groupShirtNumber = groupShirtNumber;
    }

    /**
     * A member counts as registered only with a non-empty player id and the unregistered flag
     * false; for example, a member with an id but with unregistered set to true is not registered.
     */
    public boolean isRegistered() {
        return !TextUtils.isEmpty(playerId) && !unregistered;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.groupId);
        dest.writeString(this.playerId);
        dest.writeString(this.playerName);
        dest.writeString(this.avatar);
        dest.writeString(this.gender);
        // This boolean is stored as one byte, 1 or 0, while isSelected and unregistered further
        // down use an int; the constructor reads each one with the matching call.
        dest.writeByte(this.isCreator ? (byte) 1 : (byte) 0);
        dest.writeString(this.hostTeam);
        dest.writeString(this.avatarFilePath);
        dest.writeInt(this.height);
        dest.writeInt(this.weight);
        dest.writeString(this.macAddressLeft);
        dest.writeString(this.macAddressRight);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceNo);
        // The sync state is written as its ordinal, with -1 standing for null, so reordering or
        // inserting constants in TeamMemberSyncType changes what a written value decodes to.
        dest.writeInt(this.syncType == null ? -1 : this.syncType.ordinal());
        dest.writeInt(this.isSelected ? 1 : 0);
        dest.writeInt(this.unregistered ? 1 : 0);
        dest.writeString(this.groupNickname);
        dest.writeInt(this.groupShirtNumber);
    }

    public TeamMemberModel() {
    }

    protected TeamMemberModel(Parcel in) {
        this.groupId = in.readInt();
        this.playerId = in.readString();
        this.playerName = in.readString();
        this.avatar = in.readString();
        this.gender = in.readString();
        this.isCreator = in.readByte() != 0;
        this.hostTeam = in.readString();
        this.avatarFilePath = in.readString();
        this.height = in.readInt();
        this.weight = in.readInt();
        this.macAddressLeft = in.readString();
        this.macAddressRight = in.readString();
        this.deviceName = in.readString();
        this.deviceNo = in.readString();
        int tmpSyncType = in.readInt();
        // -1 restores null; any other number indexes values(), so for example 2 becomes Failure.
        this.syncType = tmpSyncType == -1 ? null : TeamMemberSyncType.values()[tmpSyncType];
        this.isSelected = in.readInt() != 0;
        this.unregistered = in.readInt() != 0;
        this.groupNickname = in.readString();
        this.groupShirtNumber = in.readInt();
    }

    public static final Parcelable.Creator<TeamMemberModel> CREATOR = new Parcelable.Creator<TeamMemberModel>() {
        @Override
        public TeamMemberModel createFromParcel(Parcel source) {
            return new TeamMemberModel(source);
        }

        @Override
        public TeamMemberModel[] newArray(int size) {
            return new TeamMemberModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sync progress states for a member; through ordinal(), their declaration order is part of the
     * parcel format.
     */
    public enum TeamMemberSyncType {
        None,
        Synchronize,
        Failure,
        EmptyData,
        Successful;
    }

}
