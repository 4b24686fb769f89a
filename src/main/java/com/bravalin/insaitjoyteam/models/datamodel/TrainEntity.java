/*
 * Describes one training record kept both in a local database and in the cloud: local row id,
 * cloud id, owner, timestamps, an upload flag, and video and activity references. resolveCour
 * fills the shared columns from the row a Cursor currently points at. writeToParcel and the Parcel
 * constructor move every field across Parcels in one fixed order, and CREATOR rebuilds instances
 * from that order.
 */
package com.bravalin.insaitjoyteam.models.datamodel;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insaitjoyteam.base.BaseModel;

public class TrainEntity extends BaseModel {
    public TrainEntity() {

    }

    public long localId;            //本地数据库唯一id
    public String id;               //云端唯一id
    public String userId;           //用户id
    public long createTime;         //创建时间
    public long updateTime;         //更新时间
    public boolean isUploaded;      //是否上传

    public int getVideoState() {
        return videoState;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    protected int videoState;

    public String getVideoIds() {
        return videoIds;
    }

    public void setVideoIds(String videoIds) {
        this.videoIds = videoIds;
    }

    protected String videoIds;  //所有视频id


    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    /**
     * 将cursor当前行的数据解析到本实体
     */
    public void resolveCour(Cursor c) {
        // The cursor must already be positioned on a row. getColumnIndex returns -1 when a column
        // name is missing from the result set. videoIds, videoState and activityId are not read
        // here, so they keep whatever values they already had.
        localId = c.getInt(c.getColumnIndex("_id"));
        id = c.getString(c.getColumnIndex("id"));
        userId = c.getString(c.getColumnIndex("userId"));
        createTime = c.getLong(c.getColumnIndex("createTime"));
        updateTime = c.getLong(c.getColumnIndex("updateTime"));

        // The column stores the flag as an integer. Only 1 maps to true; 0 or any other value maps
        // to false.
        int uploaded = c.getInt(c.getColumnIndex("isUploaded"));
        if (uploaded == 1) {
            isUploaded = true;
        } else {
            isUploaded = false;
        }
    }

    /** start *********** Parcelable 接口  ************************************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel layout: three longs and two strings interleaved, then the
        // flag as a single byte (1 or 0), then videoIds, videoState and activityId. The Parcel
        // constructor must read in this same sequence.
        dest.writeLong(this.localId);
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeByte(this.isUploaded ? (byte) 1 : (byte) 0);
        dest.writeString(this.videoIds);
        dest.writeInt(this.videoState);
        dest.writeString(this.activityId);
    }

    /**
     * Reads the fields back exactly as writeToParcel wrote them. Any nonzero flag byte restores
     * isUploaded as true, and strings written as null come back as null.
     */
    protected TrainEntity(Parcel in) {
        this.localId = in.readLong();
        this.id = in.readString();
        this.userId = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.isUploaded = in.readByte() != 0;
        this.videoIds = in.readString();
        this.videoState = in.readInt();
        this.activityId = in.readString();
    }

    public static final Parcelable.Creator<TrainEntity> CREATOR = new Parcelable.Creator<TrainEntity>() {
        @Override
        public TrainEntity createFromParcel(Parcel source) {
            return new TrainEntity(source);
        }

        @Override
        public TrainEntity[] newArray(int size) {
            return new TrainEntity[size];
        }
    };

    protected String activityId;

    /**
     * end ***********   Parcelable 接口 ************************************
     **/
}
