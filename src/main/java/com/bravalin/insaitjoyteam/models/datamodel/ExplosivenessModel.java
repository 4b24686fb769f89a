/*
 * Holds an explosiveness result, with score, maximum acceleration, sharp-stop and jump counts and
 * maximum jump height, and parcels them in a fixed order. The last three fields duplicate the
 * dexterity model; Performance's parcel constructor overwrites them with the dexterity values, and
 * ShinTrainModel fills both from the same database columns. Nullable Double fields read back as 0
 * through their getters.
 */
package com.bravalin.insaitjoyteam.models.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 爆发力
 */
public class ExplosivenessModel extends BaseTrainModel {

    /**
     * 分数
     */
    protected int score;

    /**
     * 最大加速度
     */
    protected Double maxAcceleration;

    /**
     * 急停次数
     */
    protected int sharpCount;

    /**
     * 跳跃次数
     */
    protected int jumpCount;

    /**
     * 最大跳跃高度
     */
    protected Double maxJumpHeight;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Double getMaxAcceleration() {
        // Returns 0.0 instead of null, so an acceleration never recorded reads as zero.
        return maxAcceleration != null ? maxAcceleration.doubleValue() : 0;
    }

    public void setMaxAcceleration(Double maxAcceleration) {
        this.maxAcceleration = maxAcceleration;
    }

    public int getSharpCount() {
        return sharpCount;
    }

    public void setSharpCount(int sharpCount) {
        this.sharpCount = sharpCount;
    }

    public int getJumpCount() {
        return jumpCount;
    }

    public void setJumpCount(int jumpCount) {
        this.jumpCount = jumpCount;
    }

    public Double getMaxJumpHeight() {
        return maxJumpHeight != null ? maxJumpHeight.doubleValue() : 0;
    }

    public void setMaxJumpHeight(Double maxJumpHeight) {
        this.maxJumpHeight = maxJumpHeight;
    }

    public ExplosivenessModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.score);
        // Double fields go through writeValue, which records a type tag and so carries null; ints
        // go through writeInt.
        dest.writeValue(this.maxAcceleration);
        dest.writeInt(this.sharpCount);
        dest.writeInt(this.jumpCount);
        dest.writeValue(this.maxJumpHeight);
    }

    /**
     * Order must match writeToParcel field for field; a mismatch would misread bytes, not just
     * values, because writeValue entries take more room than a single int.
     */
    protected ExplosivenessModel(Parcel in) {
        this.score = in.readInt();
        this.maxAcceleration = (Double) in.readValue(Double.class.getClassLoader());
        this.sharpCount = in.readInt();
        this.jumpCount = in.readInt();
        this.maxJumpHeight = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExplosivenessModel> CREATOR = new Parcelable.Creator<ExplosivenessModel>() {
        @Override
        public ExplosivenessModel createFromParcel(Parcel source) {
            return new ExplosivenessModel(source);
        }

        @Override
        public ExplosivenessModel[] newArray(int size) {
            return new ExplosivenessModel[size];
        }
    };
}
