/*
 * Holds the strength results of a training record (a score and the highest kick power) on top of
 * BaseTrainModel, and carries them through Android Parcels. The two ints go after the base data,
 * and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.bravalin.insaitjoyteam.models.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class StrengthModel extends BaseTrainModel {
    protected int score;
    protected int maxKickPower;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getMaxKickPower() {
        return maxKickPower;
    }

    public void setMaxKickPower(int maxKickPower) {
        this.maxKickPower = maxKickPower;
    }

    /** start *********** Parcelable 接口  ************************************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Score comes first and maxKickPower second. The Parcel constructor depends on this order.
        dest.writeInt(this.score);
        dest.writeInt(this.maxKickPower);
    }

    public StrengthModel() {
    }

    /**
     * Reads score and then maxKickPower, matching the writeInt sequence.
     */
    protected StrengthModel(Parcel in) {
        this.score = in.readInt();
        this.maxKickPower = in.readInt();
    }

    public static final Parcelable.Creator<StrengthModel> CREATOR = new Parcelable.Creator<StrengthModel>() {
        @Override
        public StrengthModel createFromParcel(Parcel source) {
            return new StrengthModel(source);
        }

        @Override
        public StrengthModel[] newArray(int size) {
            return new StrengthModel[size];
        }
    };
    /** end *********** Parcelable 接口 ************************************/
}
