/*
 * Holds a dexterity result, with score, sharp-stop count and jump count as ints and a nullable
 * maximum jump height, and parcels them in a fixed order. The jump height getter turns null into
 * 0, while the parcel keeps null as null.
 */
package com.bravalin.insaitjoyteam.models.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 灵活性
 */
public class DexterityModel extends BaseTrainModel {

    /**
     * 分数
     */
    protected int score;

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
        // The ternary widens 0 to 0.0 and boxes it, so this never returns null even though the
        // field may be.
        return maxJumpHeight != null ? maxJumpHeight.doubleValue() : 0;
    }

    public void setMaxJumpHeight(Double maxJumpHeight) {
        this.maxJumpHeight = maxJumpHeight;
    }

    public DexterityModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.score);
        dest.writeInt(this.sharpCount);
        dest.writeInt(this.jumpCount);
        // writeValue is used for the Double so a null height can be written and read back.
        dest.writeValue(this.maxJumpHeight);
    }

    /**
     * Must read score, sharp count, jump count, then height, mirroring writeToParcel; readValue
     * restores the boxed Double or null.
     */
    protected DexterityModel(Parcel in) {
        this.score = in.readInt();
        this.sharpCount = in.readInt();
        this.jumpCount = in.readInt();
        this.maxJumpHeight = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Performance rebuilds its dexterity entry through this creator when it calls readParcelable.
     */
    public static final Parcelable.Creator<DexterityModel> CREATOR = new Parcelable.Creator<DexterityModel>() {
        @Override
        public DexterityModel createFromParcel(Parcel source) {
            return new DexterityModel(source);
        }

        @Override
        public DexterityModel[] newArray(int size) {
            return new DexterityModel[size];
        }
    };
}
