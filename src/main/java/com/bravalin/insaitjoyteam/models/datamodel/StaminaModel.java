/*
 * Holds the stamina results of a training record (score, steps, energy use, three distances and a
 * speed value) on top of BaseTrainModel, and carries them through Android Parcels. writeToParcel
 * writes the base class data and then seven ints in declaration order. The protected Parcel
 * constructor, reached through CREATOR, reads those ints back in the same order. Every field
 * defaults to 0 until it is set.
 */
package com.bravalin.insaitjoyteam.models.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class StaminaModel extends BaseTrainModel {
    protected int score;
    protected int steps;
    protected int energyConsumption;
    protected int runningDistance;
    protected int highSpeedRunningDistance;
    protected int sprintDistance;
    /**
     * Unlike the other fields, this one is private, so subclasses can reach it only through
     * getSpeedInMPer and setSpeedInMPer.
     */
    private int speedInMPer;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getEnergyConsumption() {
        return energyConsumption;
    }

    public void setEnergyConsumption(int energyConsumption) {
        this.energyConsumption = energyConsumption;
    }

    public int getRunningDistance() {
        return runningDistance;
    }

    public void setRunningDistance(int runningDistance) {
        this.runningDistance = runningDistance;
    }

    public int getHighSpeedRunningDistance() {
        return highSpeedRunningDistance;
    }

    public void setHighSpeedRunningDistance(int highSpeedRunningDistance) {
        this.highSpeedRunningDistance = highSpeedRunningDistance;
    }

    public int getSprintDistance() {
        return sprintDistance;
    }

    public void setSprintDistance(int sprintDistance) {
        this.sprintDistance = sprintDistance;
    }

    public int getSpeedInMPer() {
        return speedInMPer;
    }

    public void setSpeedInMPer(int speedInMPer){
        this.speedInMPer = speedInMPer;
    }

    /** start *********** Parcelable 接口  ************************************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Seven ints follow the base data, in the same order as the field declarations. A new
        // field must be added at the matching position both here and in the Parcel constructor.
        dest.writeInt(this.score);
        dest.writeInt(this.steps);
        dest.writeInt(this.energyConsumption);
        dest.writeInt(this.runningDistance);
        dest.writeInt(this.highSpeedRunningDistance);
        dest.writeInt(this.sprintDistance);
        dest.writeInt(this.speedInMPer);
    }

    public StaminaModel() {
    }

    /**
     * Reads the seven ints in the order writeToParcel writes them. For example, the fifth int read
     * becomes highSpeedRunningDistance, and the seventh becomes speedInMPer.
     */
    protected StaminaModel(Parcel in) {
        this.score = in.readInt();
        this.steps = in.readInt();
        this.energyConsumption = in.readInt();
        this.runningDistance = in.readInt();
        this.highSpeedRunningDistance = in.readInt();
        this.sprintDistance = in.readInt();
        this.speedInMPer = in.readInt();
    }

    /**
     * Lets Parcel-based APIs, such as Intent extras or Bundles, rebuild StaminaModel objects and
     * arrays of them.
     */
    public static final Parcelable.Creator<StaminaModel> CREATOR = new Parcelable.Creator<StaminaModel>() {
        @Override
        public StaminaModel createFromParcel(Parcel source) {
            return new StaminaModel(source);
        }

        @Override
        public StaminaModel[] newArray(int size) {
            return new StaminaModel[size];
        }
    };
    /** end *********** Parcelable 接口 ************************************/
}
