/*
 * Holds one player's result in a schedule: schedule, player and train ids, three long time values,
 * an overall score and six component scores. Like SGScheduleSummary, it is a Parcelable through
 * BaseModel and is Serializable. Its Parcel write and read paths must list the thirteen fields in
 * one fixed order.
 */
package com.bravalin.insaitjoyteam.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insaitjoyteam.base.BaseModel;

import java.io.Serializable;

public class SGTeamPlayerRecord extends BaseModel implements Serializable {

    private int scheduleId;
    /**
     * playerId and trainId are strings, unlike the int scheduleId; Parcel writeString and
     * readString carry a null value through as null.
     */
    private String playerId;
    private long scheduleTime;
    private String trainId;
    /**
     * startTime and endTime are separate longs, and nothing here keeps endTime at or after
     * startTime.
     */
    private long startTime;
    private long endTime;
    /**
     * Scores are ints here, while SGScheduleSummary keeps its averages as doubles.
     */
    private int score;
    private int staminaScore;
    private int speedScore;
    private int strengthScore;
    private int explosivenessScore;
    private int dexterityScore;
    private int balanceScore;


    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public long getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(long scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStaminaScore() {
        return staminaScore;
    }

    public void setStaminaScore(int staminaScore) {
        this.staminaScore = staminaScore;
    }

    public int getSpeedScore() {
        return speedScore;
    }

    public void setSpeedScore(int speedScore) {
        this.speedScore = speedScore;
    }

    public int getStrengthScore() {
        return strengthScore;
    }

    public void setStrengthScore(int strengthScore) {
        this.strengthScore = strengthScore;
    }

    public int getExplosivenessScore() {
        return explosivenessScore;
    }

    public void setExplosivenessScore(int explosivenessScore) {
        this.explosivenessScore = explosivenessScore;
    }

    public int getDexterityScore() {
        return dexterityScore;
    }

    public void setDexterityScore(int dexterityScore) {
        this.dexterityScore = dexterityScore;
    }

    public int getBalanceScore() {
        return balanceScore;
    }

    public void setBalanceScore(int balanceScore) {
        this.balanceScore = balanceScore;
    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the BaseModel part, then int, string, long, string, long, long and seven ints. Each
     * read must use the matching read method in that order; reading a long where an int was
     * written shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.scheduleId);
        dest.writeString(this.playerId);
        dest.writeLong(this.scheduleTime);
        dest.writeString(this.trainId);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.score);
        dest.writeInt(this.staminaScore);
        dest.writeInt(this.speedScore);
        dest.writeInt(this.strengthScore);
        dest.writeInt(this.explosivenessScore);
        dest.writeInt(this.dexterityScore);
        dest.writeInt(this.balanceScore);
    }

    /**
     * Refills this existing object from the Parcel in the same thirteen-field order as
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.scheduleId = source.readInt();
        this.playerId = source.readString();
        this.scheduleTime = source.readLong();
        this.trainId = source.readString();
        this.startTime = source.readLong();
        this.endTime = source.readLong();
        this.score = source.readInt();
        this.staminaScore = source.readInt();
        this.speedScore = source.readInt();
        this.strengthScore = source.readInt();
        this.explosivenessScore = source.readInt();
        this.dexterityScore = source.readInt();
        this.balanceScore = source.readInt();
    }

    /**
     * Starts with null ids and zero times and scores until the setters fill them.
     */
    public SGTeamPlayerRecord() {
    }

    /**
     * Used by CREATOR; it mirrors readFromParcel field by field, so a change to one must also be
     * made to the other and to writeToParcel.
     */
    protected SGTeamPlayerRecord(Parcel in) {
        this.scheduleId = in.readInt();
        this.playerId = in.readString();
        this.scheduleTime = in.readLong();
        this.trainId = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.score = in.readInt();
        this.staminaScore = in.readInt();
        this.speedScore = in.readInt();
        this.strengthScore = in.readInt();
        this.explosivenessScore = in.readInt();
        this.dexterityScore = in.readInt();
        this.balanceScore = in.readInt();
    }

    /**
     * Static field that Android requires to rebuild instances from a Parcel; newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<SGTeamPlayerRecord> CREATOR = new Parcelable.Creator<SGTeamPlayerRecord>() {
        @Override
        public SGTeamPlayerRecord createFromParcel(Parcel source) {
            return new SGTeamPlayerRecord(source);
        }

        @Override
        public SGTeamPlayerRecord[] newArray(int size) {
            return new SGTeamPlayerRecord[size];
        }
    };
}
