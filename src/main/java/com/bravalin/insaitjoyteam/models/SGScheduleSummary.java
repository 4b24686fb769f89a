/*
 * Holds one schedule's aggregate results: player count, an average overall score and six average
 * component scores, plus a creation time. It can be passed between Android components as a
 * Parcelable, with BaseModel as its base, and is also Serializable. Its write and read paths
 * handle the same ten fields in the same fixed order.
 */
package com.bravalin.insaitjoyteam.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insaitjoyteam.base.BaseModel;

import java.io.Serializable;

public class SGScheduleSummary extends BaseModel implements Serializable {

    /**
     * Ints here, doubles for the averages and a long for createdTime; the Parcel format depends on
     * these types, so changing one means changing writeToParcel, the Parcel constructor and
     * readFromParcel together.
     */
    private int scheduleId;
    private int playerCount;
    private double avgScore;
    private double avgStaminaScore;
    private double avgSpeedScore;
    private double avgStrengthScore;
    private double avgExplosivenessScore;
    private double avgDexterityScore;
    private double avgBalanceScore;
    private long createdTime;

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }

    public double getAvgStaminaScore() {
        return avgStaminaScore;
    }

    public void setAvgStaminaScore(double avgStaminaScore) {
        this.avgStaminaScore = avgStaminaScore;
    }

    public double getAvgSpeedScore() {
        return avgSpeedScore;
    }

    public void setAvgSpeedScore(double avgSpeedScore) {
        this.avgSpeedScore = avgSpeedScore;
    }

    public double getAvgStrengthScore() {
        return avgStrengthScore;
    }

    public void setAvgStrengthScore(double avgStrengthScore) {
        this.avgStrengthScore = avgStrengthScore;
    }

    public double getAvgExplosivenessScore() {
        return avgExplosivenessScore;
    }

    public void setAvgExplosivenessScore(double avgExplosivenessScore) {
        this.avgExplosivenessScore = avgExplosivenessScore;
    }

    public double getAvgDexterityScore() {
        return avgDexterityScore;
    }

    public void setAvgDexterityScore(double avgDexterityScore) {
        this.avgDexterityScore = avgDexterityScore;
    }

    public double getAvgBalanceScore() {
        return avgBalanceScore;
    }

    public void setAvgBalanceScore(double avgBalanceScore) {
        this.avgBalanceScore = avgBalanceScore;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Returns 0 because no file descriptors are in the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the BaseModel part first, then scheduleId, playerCount, the seven doubles from
     * avgScore to avgBalanceScore, and createdTime; Parcel stores no field names, so only the
     * order identifies each value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.scheduleId);
        dest.writeInt(this.playerCount);
        dest.writeDouble(this.avgScore);
        dest.writeDouble(this.avgStaminaScore);
        dest.writeDouble(this.avgSpeedScore);
        dest.writeDouble(this.avgStrengthScore);
        dest.writeDouble(this.avgExplosivenessScore);
        dest.writeDouble(this.avgDexterityScore);
        dest.writeDouble(this.avgBalanceScore);
        dest.writeLong(this.createdTime);
    }

    /**
     * Overwrites this object's fields from the Parcel's current position, in the write order of
     * the ten fields; reading in another order would silently mix values, such as swapping two
     * averages.
     */
    public void readFromParcel(Parcel source) {
        this.scheduleId = source.readInt();
        this.playerCount = source.readInt();
        this.avgScore = source.readDouble();
        this.avgStaminaScore = source.readDouble();
        this.avgSpeedScore = source.readDouble();
        this.avgStrengthScore = source.readDouble();
        this.avgExplosivenessScore = source.readDouble();
        this.avgDexterityScore = source.readDouble();
        this.avgBalanceScore = source.readDouble();
        this.createdTime = source.readLong();
    }

    /**
     * Leaves every field at 0 so an instance can be built and filled through the setters.
     */
    public SGScheduleSummary() {
    }

    /**
     * Used by CREATOR; reads the ten fields in the same order as readFromParcel.
     */
    protected SGScheduleSummary(Parcel in) {
        this.scheduleId = in.readInt();
        this.playerCount = in.readInt();
        this.avgScore = in.readDouble();
        this.avgStaminaScore = in.readDouble();
        this.avgSpeedScore = in.readDouble();
        this.avgStrengthScore = in.readDouble();
        this.avgExplosivenessScore = in.readDouble();
        this.avgDexterityScore = in.readDouble();
        this.avgBalanceScore = in.readDouble();
        this.createdTime = in.readLong();
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel; newArray returns an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<SGScheduleSummary> CREATOR = new Parcelable.Creator<SGScheduleSummary>() {
        @Override
        public SGScheduleSummary createFromParcel(Parcel source) {
            return new SGScheduleSummary(source);
        }

        @Override
        public SGScheduleSummary[] newArray(int size) {
            return new SGScheduleSummary[size];
        }
    };
}
