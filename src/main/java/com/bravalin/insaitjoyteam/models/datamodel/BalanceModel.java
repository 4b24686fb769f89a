/*
 * Holds one training session's balance result, a score plus left and right foot ratios, and moves
 * it between Android components as a Parcelable. The ratios stay nullable inside the object and in
 * the parcel, while the getters hand callers 0 in place of null. Field order in writeToParcel and
 * the parcel constructor must match exactly.
 */
package com.bravalin.insaitjoyteam.models.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 平衡性
 */
public class BalanceModel extends BaseTrainModel {

    /**
     * 分数
     */
    protected int score;

    /**
     * 左脚占比
     */
    protected Double leftFootRatio;

    /**
     * 右脚占比
     */
    protected Double rightFootRatio;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Double getLeftFootRatio() {
        // Never returns null: a missing ratio comes back as 0.0, so callers can't tell an unset
        // value from a real zero.
        return leftFootRatio != null ? leftFootRatio.doubleValue() : 0;
    }

    public void setLeftFootRatio(Double leftFootRatio) {
        this.leftFootRatio = leftFootRatio;
    }

    public Double getRightFootRatio() {
        return rightFootRatio != null ? rightFootRatio.doubleValue() : 0;
    }

    public void setRightFootRatio(Double rightFootRatio) {
        this.rightFootRatio = rightFootRatio;
    }

    public BalanceModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.score);
        // writeValue keeps null intact, so an unset ratio is still null after unparcelling rather
        // than 0.
        dest.writeValue(this.leftFootRatio);
        dest.writeValue(this.rightFootRatio);
    }

    protected BalanceModel(Parcel in) {
        this.score = in.readInt();
        this.leftFootRatio = (Double) in.readValue(Double.class.getClassLoader());
        this.rightFootRatio = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BalanceModel> CREATOR = new Parcelable.Creator<BalanceModel>() {
        @Override
        public BalanceModel createFromParcel(Parcel source) {
            return new BalanceModel(source);
        }

        @Override
        public BalanceModel[] newArray(int size) {
            return new BalanceModel[size];
        }
    };
}
