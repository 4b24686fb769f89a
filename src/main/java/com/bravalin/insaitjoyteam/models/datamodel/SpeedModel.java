/*
 * Holds the speed results of a training record (a score, a top speed and two counters) on top of
 * BaseTrainModel, and moves them through Android Parcels. writeToParcel lets the base class write
 * first and then appends the four ints. CREATOR is the entry point that Parcel-based APIs use to
 * rebuild single instances and arrays.
 */
package com.bravalin.insaitjoyteam.models.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class SpeedModel extends BaseTrainModel {
    protected int score;
    protected int maxSpeed;
    protected int highSpeedRunningCount;
    protected int sprintCount;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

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

    /** start ***********  Parcelable 接口  ************************************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The four writeInt calls below set the layout after the base data. Adding a field means
        // putting it at the same position here and in the Parcel constructor.
        dest.writeInt(this.score);
        dest.writeInt(this.maxSpeed);
        dest.writeInt(this.highSpeedRunningCount);
        dest.writeInt(this.sprintCount);
    }

    public SpeedModel() {
    }

    /**
     * Reached only through CREATOR. It reads score, maxSpeed, highSpeedRunningCount and
     * sprintCount in that exact sequence, so a reordered field would take its neighbour's value.
     */
    protected SpeedModel(Parcel in) {
        this.score = in.readInt();
        this.maxSpeed = in.readInt();
        this.highSpeedRunningCount = in.readInt();
        this.sprintCount = in.readInt();
    }

    public static final Parcelable.Creator<SpeedModel> CREATOR = new Parcelable.Creator<SpeedModel>() {
        @Override
        public SpeedModel createFromParcel(Parcel source) {
            return new SpeedModel(source);
        }

        @Override
        public SpeedModel[] newArray(int size) {
            return new SpeedModel[size];
        }
    };
    /** end *********** Parcelable 接口 ************************************/
}
