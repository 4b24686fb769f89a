/*
 * Carries one player's profile and score data: identity, name, avatar, birthday, home team, city,
 * score and a training id. It implements Serializable alongside the Parcelable methods of its base
 * class, so it can be passed either way. Parceling writes eight fields after the base data and
 * reads them back in the same order, with score kept as a nullable Integer.
 */
package com.bravalin.shinguard.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insaitjoyteam.base.BaseModel;

import java.io.Serializable;

public class TeamSyncModel extends BaseModel implements Serializable {

    private String playerId;
    private String name;
    private String avatar;
    private String birthday;
    private String hostTeam;
    private String city;
    /**
     * An Integer rather than an int, so a missing score stays null instead of becoming 0.
     */
    private Integer score;
    private String trainId;

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHostTeam() {
        return hostTeam;
    }

    public void setHostTeam(String hostTeam) {
        this.hostTeam = hostTeam;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.playerId);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.birthday);
        dest.writeString(this.hostTeam);
        dest.writeString(this.city);
        // writeValue tags the value with its type, which lets a null score survive the round trip;
        // a plain writeInt could not carry null.
        dest.writeValue(this.score);
        dest.writeString(this.trainId);
    }

    public void readFromParcel(Parcel source) {
        this.playerId = source.readString();
        this.name = source.readString();
        this.avatar = source.readString();
        this.birthday = source.readString();
        this.hostTeam = source.readString();
        this.city = source.readString();
        // readValue returns Object, hence the cast; only a boxed Integer or null is expected at
        // this position.
        this.score = (Integer) source.readValue(Integer.class.getClassLoader());
        this.trainId = source.readString();
    }

    public TeamSyncModel() {
    }

    /**
     * Used by CREATOR; it reads the same eight values in the order writeToParcel writes them.
     */
    protected TeamSyncModel(Parcel in) {
        this.playerId = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.birthday = in.readString();
        this.hostTeam = in.readString();
        this.city = in.readString();
        this.score = (Integer) in.readValue(Integer.class.getClassLoader());
        this.trainId = in.readString();
    }

    public static final Parcelable.Creator<TeamSyncModel> CREATOR = new Parcelable.Creator<TeamSyncModel>() {
        @Override
        public TeamSyncModel createFromParcel(Parcel source) {
            return new TeamSyncModel(source);
        }

        @Override
        public TeamSyncModel[] newArray(int size) {
            return new TeamSyncModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
