/*
 * Carries a combined training result of score, maximum speed, high-speed run count and sprint
 * count, all plain ints, and parcels them for passing between Android components. Because the base
 * class writes nothing, the parcel holds exactly these four ints, and the parcel constructor must
 * read them in the same order they are written.
 */
package com.bravalin.insaitjoyteam.models.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 综合
 */
public class CompositeModel extends BaseTrainModel {

    /**
     * 分数
     */
    protected int score;
    /**
     * 最大速度
     */
    protected int maxSpeed;
    /**
     * 飞奔次数
     */
    protected int highSpeedRunningCount;
    /**
     * 加速跑次数
     */
    protected int sprintCount;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Unset values default to 0 like every int field here, so a zero count and a missing count
     * look the same.
     */
    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getHighSpeedRunningCount() {
        return highSpeedRunningCount;
    }

    public void setHighSpeedRunningCount(int highSpeedRunningCount) {
        this.highSpeedRunningCount = highSpeedRunningCount;
    }

    public int getSprintCount() {
        return sprintCount;
    }

    public void setSprintCount(int sprintCount) {
        this.sprintCount = sprintCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.score);
        dest.writeInt(this.maxSpeed);
        dest.writeInt(this.highSpeedRunningCount);
        dest.writeInt(this.sprintCount);
    }

    public CompositeModel() {
    }

    /**
     * Reads positionally: swapping two lines here would silently assign, say, the max speed to
     * score, since all four are ints and no type check catches it.
     */
    protected CompositeModel(Parcel in) {
        this.score = in.readInt();
        this.maxSpeed = in.readInt();
        this.highSpeedRunningCount = in.readInt();
        this.sprintCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CompositeModel> CREATOR = new Parcelable.Creator<CompositeModel>() {
        @Override
        public CompositeModel createFromParcel(Parcel source) {
            return new CompositeModel(source);
        }

        @Override
        public CompositeModel[] newArray(int size) {
            return new CompositeModel[size];
        }
    };
}
