/*
 * Carries one player's training summary for display: name, avatar, a stored overall score, the
 * Performance breakdown and optional start and end times, and parcels it. The score field is set
 * independently and is not computed from the performance. Start and end times are nullable
 * Integers that read back as 0 through their getters but stay null across a parcel round trip.
 */
package com.bravalin.insaitjoyteam.models.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insaitjoyteam.base.BaseModel;

/**
 * 球员训练
 */
public class PlayerTrainModel extends BaseModel {
    /**
     * 名称
     */
    protected String name;

    /**
     * 头像地址
     */
    protected String avatar;

    /**
     * 综合成绩
     */
    protected int score;

    /**
     * 运动表现
     */
    protected Performance performance;

    /**
     * 开始时间
     */
    protected Integer startTime;

    /**
     * 结束时间
     */
    protected Integer endTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Performance getPerformance() {
        return performance;
    }

    public void setPerformance(Performance performance) {
        this.performance = performance;
    }

    public Integer getStartTime() {
        // Never null: an unset time becomes 0 via unboxing and reboxing.
        return startTime != null ? startTime.intValue() : 0;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public Integer getEndTime() {
        return endTime != null ? endTime.intValue() : 0;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    public PlayerTrainModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeInt(this.score);
        // The nested Performance writes its own six sub-models; a null performance is written as
        // null and read back as null.
        dest.writeParcelable(this.performance, flags);
        dest.writeValue(this.startTime);
        dest.writeValue(this.endTime);
    }

    /**
     * Field order here must match writeToParcel exactly; writeToParcel writes no BaseModel state
     * and this constructor reads none.
     */
    protected PlayerTrainModel(Parcel in) {
        this.name = in.readString();
        this.avatar = in.readString();
        this.score = in.readInt();
        this.performance = in.readParcelable(Performance.class.getClassLoader());
        this.startTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endTime = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PlayerTrainModel> CREATOR = new Parcelable.Creator<PlayerTrainModel>() {
        @Override
        public PlayerTrainModel createFromParcel(Parcel source) {
            return new PlayerTrainModel(source);
        }

        @Override
        public PlayerTrainModel[] newArray(int size) {
            return new PlayerTrainModel[size];
        }
    };
}
