/*
 * Holds one player's aggregated training statistics: session count, total distance, composite
 * score averages, and per-metric averages and maximums. It is a plain bean that can pass between
 * Android components as a Parcelable and is also marked Serializable. Setters store raw values
 * unchanged, while several getters rescale on read. Speeds are divided by 3.6, jump heights are
 * multiplied by 100, foot ratios become truncated integer percentages, and kick power is
 * integer-divided by 10. A Parcel round trip goes through writeToParcel on one side and, on the
 * other, the Parcel constructor (via CREATOR) or readFromParcel, which must read fields in exactly
 * the order they were written.
 */
package com.bravalin.insaitjoyteam.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insaitjoyteam.base.BaseModel;

import java.io.Serializable;

public class SGTeamPlayerStats extends BaseModel implements Serializable {

    private String playerId ;

    /**
     * 课次
     */
    private int scheduleCount;
    /**
     * 总距离（米）
     */
    private int sumDistance ;


    /**
     * [综合]平均分(总分)
     */
    private double avgScore ;
    /**
     * [综合]平均分-体能
     */
    private double avgStaminaScore ;
    /**
     * [综合]平均分-速度
     */
    private double avgSpeedScore ;
    /**
     * [综合]平均分-力量
     */
    private double avgStrengthScore ;
    /**
     * [综合]平均分-爆发
     */
    private double avgExplosivenessScore ;
    /**
     * [综合]平均分-灵敏
     */
    private double avgDexterityScore ;
    /**
     * [综合]平均分-平衡
     */
    private double avgBalanceScore ;

    /**
     * [平均]跑动距离（米）
     */
    private int avgRunningDistance ;
    /**
     * [平均]高速跑动距离（米）
     */
    private int avgHighSpeedRunningDistance ;
    /**
     * [平均]冲刺距离（米）
     */
    private int avgSprintDistance ;
    /**
     * [平均]最大速度（km/h）
     */
    private double avgSpeed ;
    /**
     * [平均]加速度距离（米）
     */
    private double avgAcceleration ;
    /**
     * [平均]急转
     */
    private int avgSharpCount ;
    /**
     * [平均]最高起跳 ( 0 0 0 )
     */
    private double avgJumpHeight ;
    /**
     * [平均]左脚触球比例(L 90%)
     */
    private double avgLeftFootRatio ;
    /**
     * [平均]右脚触球比例(R 10%)
     */
    private double avgRightFootRatio ;
    /**
     * [平均]踢球速度
     */
    private int avgKickPower ;

    /**
     * [最大]跑动距离（米）
     */
    private int maxRunningDistance ;
    /**
     * [最大]高速跑动距离（米）
     */
    private int maxHighSpeedRunningDistance ;
    /**
     * [最大]冲刺距离（米）
     */
    private int maxSprintDistance ;

    /**
     * [最大]最大速度（km/h）
     */
    private double maxSpeed ;
    /**
     * [最大]加速度距离（米）
     */
    private double maxAcceleration ;
    /**
     * [最大]急转
     */
    private int maxSharpCount ;
    /**
     * [最大]最高起跳 ( 0 0 0 )
     */
    private double maxJumpHeight ;
    /**
     * [最大]左脚触球比例(L 90%)
     */
    private double maxLeftFootRatio ;
    /**
     * [最大]右脚触球比例(R 10%)
     */
    private double maxRightFootRatio ;
    /**
     * [最大]踢球速度
     */
    private int maxKickPower ;


    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public int getScheduleCount() {
        return scheduleCount;
    }

    public void setScheduleCount(int scheduleCount) {
        this.scheduleCount = scheduleCount;
    }

    public int getSumDistance() {
        return sumDistance;
    }

    public void setSumDistance(int sumDistance) {
        this.sumDistance = sumDistance;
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

    public int getAvgRunningDistance() {
        return avgRunningDistance;
    }

    public void setAvgRunningDistance(int avgRunningDistance) {
        this.avgRunningDistance = avgRunningDistance;
    }

    public int getAvgHighSpeedRunningDistance() {
        return avgHighSpeedRunningDistance;
    }

    public void setAvgHighSpeedRunningDistance(int avgHighSpeedRunningDistance) {
        this.avgHighSpeedRunningDistance = avgHighSpeedRunningDistance;
    }

    public int getAvgSprintDistance() {
        return avgSprintDistance;
    }

    public void setAvgSprintDistance(int avgSprintDistance) {
        this.avgSprintDistance = avgSprintDistance;
    }

    /**
     * Converts the stored km/h value to metres per second by multiplying by 1000 and dividing by
     * 3600, e.g. a stored 36.0 returns 10.0. The field itself, and what goes into the Parcel, keep
     * the unconverted value.
     */
    public double getAvgSpeed() {
        return avgSpeed*1000/3600;
    }

    /**
     * Stores the argument with no conversion, so it expects the km/h figure. Passing getAvgSpeed()
     * back in would store a value 3.6 times smaller than before.
     */
    public void setAvgSpeed(double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public double getAvgAcceleration() {
        return avgAcceleration;
    }

    public void setAvgAcceleration(double avgAcceleration) {
        this.avgAcceleration = avgAcceleration;
    }

    public int getAvgSharpCount() {
        return avgSharpCount;
    }

    public void setAvgSharpCount(int avgSharpCount) {
        this.avgSharpCount = avgSharpCount;
    }

    /**
     * Scales the stored value by 100 on every read, e.g. a stored 0.45 returns 45.0. The setter
     * stores its argument unscaled, so the getter and setter use different scales.
     */
    public double getAvgJumpHeight() {
        return avgJumpHeight*100;
    }

    public void setAvgJumpHeight(double avgJumpHeight) {
        this.avgJumpHeight = avgJumpHeight;
    }

    /**
     * Turns the stored fraction into an integer percentage. The cast truncates toward zero rather
     * than rounding, so a stored 0.905 returns 90. The return type is int even though the field
     * and the setter use double.
     */
    public int getAvgLeftFootRatio() {
        return (int) (avgLeftFootRatio*100);
    }

    public void setAvgLeftFootRatio(double avgLeftFootRatio) {
        this.avgLeftFootRatio = avgLeftFootRatio;
    }

    /**
     * Applies the same truncating percentage conversion as the left-foot ratio. The two results
     * are computed independently, so nothing in this class makes them sum to 100.
     */
    public int getAvgRightFootRatio() {
        return (int) (avgRightFootRatio*100);
    }

    public void setAvgRightFootRatio(double avgRightFootRatio) {
        this.avgRightFootRatio = avgRightFootRatio;
    }

    /**
     * Integer division by 10 drops the remainder, e.g. a stored 127 returns 12 and a stored 9
     * returns 0. The setter stores the undivided value.
     */
    public int getAvgKickPower() {
        return avgKickPower/10;
    }

    public void setAvgKickPower(int avgKickPower) {
        this.avgKickPower = avgKickPower;
    }

    public int getMaxRunningDistance() {
        return maxRunningDistance;
    }

    public void setMaxRunningDistance(int maxRunningDistance) {
        this.maxRunningDistance = maxRunningDistance;
    }

    public int getMaxHighSpeedRunningDistance() {
        return maxHighSpeedRunningDistance;
    }

    public void setMaxHighSpeedRunningDistance(int maxHighSpeedRunningDistance) {
        this.maxHighSpeedRunningDistance = maxHighSpeedRunningDistance;
    }

    public int getMaxSprintDistance() {
        return maxSprintDistance;
    }

    public void setMaxSprintDistance(int maxSprintDistance) {
        this.maxSprintDistance = maxSprintDistance;
    }

    /**
     * Applies the same km/h to m/s conversion as getAvgSpeed, e.g. a stored 72.0 returns 20.0.
     */
    public double getMaxSpeed() {
        return maxSpeed*1000/3600;
    }

    /**
     * Stores the argument unconverted, in the same km/h scale the field comment describes, not the
     * m/s scale the getter returns.
     */
    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public double getMaxAcceleration() {
        return maxAcceleration;
    }

    public void setMaxAcceleration(double maxAcceleration) {
        this.maxAcceleration = maxAcceleration;
    }

    public int getMaxSharpCount() {
        return maxSharpCount;
    }

    public void setMaxSharpCount(int maxSharpCount) {
        this.maxSharpCount = maxSharpCount;
    }

    /**
     * Multiplies by 100 like getAvgJumpHeight, e.g. a stored 0.5 returns 50.0.
     */
    public double getMaxJumpHeight() {
        return maxJumpHeight*100;
    }

    public void setMaxJumpHeight(double maxJumpHeight) {
        this.maxJumpHeight = maxJumpHeight;
    }

    /**
     * Returns a truncated integer percentage of the stored fraction, e.g. a stored 0.25 returns
     * 25.
     */
    public int getMaxLeftFootRatio() {
        return (int) (maxLeftFootRatio*100);
    }

    public void setMaxLeftFootRatio(double maxLeftFootRatio) {
        this.maxLeftFootRatio = maxLeftFootRatio;
    }

    /**
     * Applies the same truncating percentage conversion as the other foot-ratio getters, on the
     * stored maximum.
     */
    public int getMaxRightFootRatio() {
        return (int) (maxRightFootRatio*100);
    }

    public void setMaxRightFootRatio(double maxRightFootRatio) {
        this.maxRightFootRatio = maxRightFootRatio;
    }

    /**
     * Integer-divides the stored value by 10, e.g. a stored 55 returns 5.
     */
    public int getMaxKickPower() {
        return maxKickPower/10;
    }

    public void setMaxKickPower(int maxKickPower) {
        this.maxKickPower = maxKickPower;
    }


    /**
     * Writes the superclass data first, then each field in declaration order, using writeInt for
     * int fields and writeDouble for double fields. Parcel data carries no field names, so the
     * constructor and readFromParcel must read the same types in the same sequence, or every later
     * value shifts. The raw stored values are written, not the converted getter results.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.playerId);
        dest.writeInt(this.scheduleCount);
        dest.writeInt(this.sumDistance);
        dest.writeDouble(this.avgScore);
        dest.writeDouble(this.avgStaminaScore);
        dest.writeDouble(this.avgSpeedScore);
        dest.writeDouble(this.avgStrengthScore);
        dest.writeDouble(this.avgExplosivenessScore);
        dest.writeDouble(this.avgDexterityScore);
        dest.writeDouble(this.avgBalanceScore);
        dest.writeInt(this.avgRunningDistance);
        dest.writeInt(this.avgHighSpeedRunningDistance);
        dest.writeInt(this.avgSprintDistance);
        dest.writeDouble(this.avgSpeed);
        dest.writeDouble(this.avgAcceleration);
        dest.writeInt(this.avgSharpCount);
        dest.writeDouble(this.avgJumpHeight);
        dest.writeDouble(this.avgLeftFootRatio);
        dest.writeDouble(this.avgRightFootRatio);
        dest.writeInt(this.avgKickPower);
        dest.writeInt(this.maxRunningDistance);
        dest.writeInt(this.maxHighSpeedRunningDistance);
        dest.writeInt(this.maxSprintDistance);
        dest.writeDouble(this.maxSpeed);
        dest.writeDouble(this.maxAcceleration);
        dest.writeInt(this.maxSharpCount);
        dest.writeDouble(this.maxJumpHeight);
        dest.writeDouble(this.maxLeftFootRatio);
        dest.writeDouble(this.maxRightFootRatio);
        dest.writeInt(this.maxKickPower);
    }

    /**
     * Refills an existing instance from a Parcel, using the same field order and types as the
     * Parcel constructor. Any field added to writeToParcel must be added at the matching position
     * here as well.
     */
    public void readFromParcel(Parcel source) {
        this.playerId = source.readString();
        this.scheduleCount = source.readInt();
        this.sumDistance = source.readInt();
        this.avgScore = source.readDouble();
        this.avgStaminaScore = source.readDouble();
        this.avgSpeedScore = source.readDouble();
        this.avgStrengthScore = source.readDouble();
        this.avgExplosivenessScore = source.readDouble();
        this.avgDexterityScore = source.readDouble();
        this.avgBalanceScore = source.readDouble();
        this.avgRunningDistance = source.readInt();
        this.avgHighSpeedRunningDistance = source.readInt();
        this.avgSprintDistance = source.readInt();
        this.avgSpeed = source.readDouble();
        this.avgAcceleration = source.readDouble();
        this.avgSharpCount = source.readInt();
        this.avgJumpHeight = source.readDouble();
        this.avgLeftFootRatio = source.readDouble();
        this.avgRightFootRatio = source.readDouble();
        this.avgKickPower = source.readInt();
        this.maxRunningDistance = source.readInt();
        this.maxHighSpeedRunningDistance = source.readInt();
        this.maxSprintDistance = source.readInt();
        this.maxSpeed = source.readDouble();
        this.maxAcceleration = source.readDouble();
        this.maxSharpCount = source.readInt();
        this.maxJumpHeight = source.readDouble();
        this.maxLeftFootRatio = source.readDouble();
        this.maxRightFootRatio = source.readDouble();
        this.maxKickPower = source.readInt();
    }

    /**
     * Leaves every numeric field at 0 and playerId at null until the setters are called.
     */
    public SGTeamPlayerStats() {
    }

    /**
     * Rebuilds an instance by reading fields in the order writeToParcel emitted them. It is
     * reached through CREATOR.createFromParcel.
     */
    protected SGTeamPlayerStats(Parcel in) {
        this.playerId = in.readString();
        this.scheduleCount = in.readInt();
        this.sumDistance = in.readInt();
        this.avgScore = in.readDouble();
        this.avgStaminaScore = in.readDouble();
        this.avgSpeedScore = in.readDouble();
        this.avgStrengthScore = in.readDouble();
        this.avgExplosivenessScore = in.readDouble();
        this.avgDexterityScore = in.readDouble();
        this.avgBalanceScore = in.readDouble();
        this.avgRunningDistance = in.readInt();
        this.avgHighSpeedRunningDistance = in.readInt();
        this.avgSprintDistance = in.readInt();
        this.avgSpeed = in.readDouble();
        this.avgAcceleration = in.readDouble();
        this.avgSharpCount = in.readInt();
        this.avgJumpHeight = in.readDouble();
        this.avgLeftFootRatio = in.readDouble();
        this.avgRightFootRatio = in.readDouble();
        this.avgKickPower = in.readInt();
        this.maxRunningDistance = in.readInt();
        this.maxHighSpeedRunningDistance = in.readInt();
        this.maxSprintDistance = in.readInt();
        this.maxSpeed = in.readDouble();
        this.maxAcceleration = in.readDouble();
        this.maxSharpCount = in.readInt();
        this.maxJumpHeight = in.readDouble();
        this.maxLeftFootRatio = in.readDouble();
        this.maxRightFootRatio = in.readDouble();
        this.maxKickPower = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR field for unmarshalling. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<SGTeamPlayerStats> CREATOR = new Parcelable.Creator<SGTeamPlayerStats>() {
        @Override
        public SGTeamPlayerStats createFromParcel(Parcel source) {
            return new SGTeamPlayerStats(source);
        }

        @Override
        public SGTeamPlayerStats[] newArray(int size) {
            return new SGTeamPlayerStats[size];
        }
    };

    /**
     * The fields written in writeToParcel are only strings, ints and doubles, so no special
     * content flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
