/*
 * Holds one match group of a team, filled by Gson from the JSON keys id, title and createdTime,
 * and able to pass between Android components as a Parcelable. As the second level of a
 * wheel-picker linkage, it reports sdGroupId and sdGroupName as its id and name and supplies no
 * third-level entries. writeToParcel and the Parcel constructor use the same field order, and any
 * added field must keep it.
 */
package com.bravalin.shinguard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insaitjoyteam.base.BaseModel;
import com.bravalin.wheelpicker.entity.LinkageSecond;
import com.bravalin.wheelpicker.entity.LinkageThird;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SGMatchesModel extends BaseModel implements LinkageSecond<LinkageThird> {
    @SerializedName("id")
    private String sdGroupId;
    @SerializedName("title")
    private String sdGroupName;
    private int groupId;
    @SerializedName("createdTime")
    private long createTime;
    private String creatorId;

    public String getSdGroupId() {
        return sdGroupId;
    }

    public void setSdGroupId(String sdGroupId) {
        this.sdGroupId = sdGroupId;
    }

    public String getSdGroupName() {
        return sdGroupName;
    }

    public void setSdGroupName(String sdGroupName) {
        this.sdGroupName = sdGroupName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, then the five fields in the order the Parcel constructor
        // reads them back; changing one order without the other shifts every later value.
        super.writeToParcel(dest, flags);
        dest.writeString(this.sdGroupId);
        dest.writeString(this.sdGroupName);
        dest.writeInt(this.groupId);
        dest.writeLong(this.createTime);
        dest.writeString(this.creatorId);
    }

    /**
     * Refills an existing instance using the same field sequence as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.sdGroupId = source.readString();
        this.sdGroupName = source.readString();
        this.groupId = source.readInt();
        this.createTime = source.readLong();
        this.creatorId = source.readString();
    }

    public SGMatchesModel() {
    }

    /**
     * Used by CREATOR to rebuild an instance; it reads the five fields in the same sequence
     * writeToParcel emits them.
     */
    protected SGMatchesModel(Parcel in) {
        this.sdGroupId = in.readString();
        this.sdGroupName = in.readString();
        this.groupId = in.readInt();
        this.createTime = in.readLong();
        this.creatorId = in.readString();
    }

    public static final Parcelable.Creator<SGMatchesModel> CREATOR = new Parcelable.Creator<SGMatchesModel>() {
        @Override
        public SGMatchesModel createFromParcel(Parcel source) {
            return new SGMatchesModel(source);
        }

        @Override
        public SGMatchesModel[] newArray(int size) {
            return new SGMatchesModel[size];
        }
    };

    @Override
    public List<LinkageThird> getThirds() {
        return new ArrayList<>();
    }

    @Override
    public String getId() {
        return sdGroupId;
    }

    @Override
    public String getName() {
        return sdGroupName;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
