/*
 * Describes one scheduled session for a team, mapped by Gson from JSON where id, name,
 * groupMatchId, groupMatchTitle and beginTime land in differently named fields. It links to its
 * team through groupId, groupName and groupLogo, and to a match group through scheduleGroupId and
 * scheduleGroupName. getStatusType turns the raw status string into a StatusType, and several
 * getters replace a missing text field with an empty string so that views can show it directly.
 * The object can be passed as a Parcelable, with thirteen fields written and read in one fixed
 * order.
 */
package com.bravalin.shinguard.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bravalin.insait.common.enums.StatusType;
import com.bravalin.insaitjoyteam.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class ScheduleModel extends BaseModel {
    @SerializedName("id")
    private int scheduleId;
    @SerializedName("name")
    private String scheduleName;
    private int groupId;
    private String groupLogo;
    private String groupName;
    @SerializedName("groupMatchId")
    private String scheduleGroupId;
    @SerializedName("groupMatchTitle")
    private String scheduleGroupName;
    @SerializedName("beginTime")
    private long startTime;
    private long endTime;
    /**
     * Raw status text; getStatusType compares it against NOT_START and ENDED.
     */
    private String status;
    private String creatorId;
    private String creatorName;
    private String creatorAvatar;

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Only the exact strings NOT_START and ENDED map to their matching types; any other value,
     * such as a lower-case or unknown status, falls back to STARTING. The status must be set
     * before this call, because equals is invoked on it directly.
     */
    public StatusType getStatusType() {
        if (getStatus().equals("NOT_START")) {
            return StatusType.NOT_START;
        } else if (getStatus().equals("ENDED")) {
            return StatusType.ENDED;
        } else {
            return StatusType.STARTING;
        }
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGroupLogo() {
        // TextUtils.isEmpty treats both null and empty text as missing, so callers get a non-null
        // value in every case.
        return TextUtils.isEmpty(groupLogo) ? "" : groupLogo;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorAvatar() {
        // Unlike getGroupLogo, this checks only for null; an empty string is returned as it is.
        return creatorAvatar == null ? "" : creatorAvatar;
    }

    public void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    public String getScheduleGroupId() {
        return scheduleGroupId;
    }

    public void setScheduleGroupId(String scheduleGroupId) {
        this.scheduleGroupId = scheduleGroupId;
    }

    public String getScheduleGroupName() {
        // A null match-group title comes back as an empty string.
        return scheduleGroupName == null ? "" : scheduleGroupName;
    }

    public void setScheduleGroupName(String scheduleGroupName) {
        this.scheduleGroupName = scheduleGroupName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class data goes first. The thirteen fields then follow in the exact order that
        // the Parcel constructor and readFromParcel read them, so inserting or moving a field must
        // be mirrored in both.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.scheduleId);
        dest.writeString(this.scheduleName);
        dest.writeInt(this.groupId);
        dest.writeString(this.groupLogo);
        dest.writeString(this.groupName);
        dest.writeString(this.scheduleGroupId);
        dest.writeString(this.scheduleGroupName);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.status);
        dest.writeString(this.creatorId);
        dest.writeString(this.creatorName);
        dest.writeString(this.creatorAvatar);
    }

    /**
     * Refills an existing instance in the same sequence as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.scheduleId = source.readInt();
        this.scheduleName = source.readString();
        this.groupId = source.readInt();
        this.groupLogo = source.readString();
        this.groupName = source.readString();
        this.scheduleGroupId = source.readString();
        this.scheduleGroupName = source.readString();
        this.startTime = source.readLong();
        this.endTime = source.readLong();
        this.status = source.readString();
        this.creatorId = source.readString();
        this.creatorName = source.readString();
        this.creatorAvatar = source.readString();
    }

    public ScheduleModel() {
    }

    /**
     * Used by CREATOR to rebuild an instance; strings come back null wherever null was written.
     */
    protected ScheduleModel(Parcel in) {
        this.scheduleId = in.readInt();
        this.scheduleName = in.readString();
        this.groupId = in.readInt();
        this.groupLogo = in.readString();
        this.groupName = in.readString();
        this.scheduleGroupId = in.readString();
        this.scheduleGroupName = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.status = in.readString();
        this.creatorId = in.readString();
        this.creatorName = in.readString();
        this.creatorAvatar = in.readString();
    }

    public static final Parcelable.Creator<ScheduleModel> CREATOR = new Parcelable.Creator<ScheduleModel>() {
        @Override
        public ScheduleModel createFromParcel(Parcel source) {
            return new ScheduleModel(source);
        }

        @Override
        public ScheduleModel[] newArray(int size) {
            return new ScheduleModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
