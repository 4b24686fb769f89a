/*
 * Holds one session's shin-guard statistics on the app side. convertFromStats builds it from a
 * ShinGuardStats: it rescales distance, derives energy from body weight, turns footedness and jump
 * height into fractional values and adjusts jump height and sprint distance. mergeStats folds a
 * second object into this one. The Parcelable methods write and read every field, scores included,
 * in one fixed order, so writeToParcel, readFromParcel and the Parcel constructor must keep the
 * same sequence.
 */
package com.bravalin.sdk.shinguard;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.sdk.shinguard.algorithm.ShinGuardStats;

/**
 * 护腿板统计数据对象，使用ShinGuardStats转换得到
 */
public class JoyShinGuardsStat implements Parcelable {

    private int stepCount;
    /**
     * After conversion this holds the source distance scaled by 0.8 and rounded, and it caps
     * highSpeedDistance and sprintDistance at that point.
     */
    private int distance;
    private int highSpeedDistance;
    private int sprintDistance;

    /**
     * Computed in convertFromStats from the scaled distance and the weight passed in, not copied
     * from the source stats.
     */
    private int energy;
    private int maximumSpeed;
    private int highSpeedCount;
    private int sprintCount;
    private int maximumPower;
    private double maximumAcceleration;
    /**
     * Stored as a fraction: convertFromStats divides the source value by 100, so 60 becomes 0.6.
     * mergeStats treats a pair of zero ratios as no footedness data.
     */
    private double leftFootednessRatio;
    private double rightFootednessRatio;
    private int turnCount;
    private int jumpCount;
    /**
     * Set to the source value divided by 10 plus a random term, so converting the same stats twice
     * can give different heights.
     */
    private double maximumJumpHeight;

    private int totalTime;

    /*
     * 能力分数
     */
    private int staminaScore;
    /**
     * The scores, staminaScore included, are set neither by convertFromStats nor by mergeStats.
     * They stay 0 unless a setter or a parcel fills them, and mergeStats leaves the receiver's
     * scores as they were.
     */
    private int speedScore;
    private int strengthScore;
    private int explosivenessScore;
    private int balanceScore;
    private int totalScore;

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getHighSpeedDistance() {
        return highSpeedDistance;
    }

    public void setHighSpeedDistance(int highSpeedDistance) {
        this.highSpeedDistance = highSpeedDistance;
    }

    public int getSprintDistance() {
        return sprintDistance;
    }

    public void setSprintDistance(int sprintDistance) {
        this.sprintDistance = sprintDistance;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public int getMaximumSpeed() {
        return maximumSpeed;
    }

    public void setMaximumSpeed(int maximumSpeed) {
        this.maximumSpeed = maximumSpeed;
    }

    public int getHighSpeedCount() {
        return highSpeedCount;
    }

    public void setHighSpeedCount(int highSpeedCount) {
        this.highSpeedCount = highSpeedCount;
    }

    public int getSprintCount() {
        return sprintCount;
    }

    public void setSprintCount(int sprintCount) {
        this.sprintCount = sprintCount;
    }

    public int getMaximumPower() {
        return maximumPower;
    }

    public void setMaximumPower(int maximumPower) {
        this.maximumPower = maximumPower;
    }

    public double getMaximumAcceleration() {
        return maximumAcceleration;
    }

    public void setMaximumAcceleration(double maximumAcceleration) {
        this.maximumAcceleration = maximumAcceleration;
    }

    public double getLeftFootednessRatio() {
        return leftFootednessRatio;
    }

    public void setLeftFootednessRatio(double leftFootednessRatio) {
        this.leftFootednessRatio = leftFootednessRatio;
    }

    public double getRightFootednessRatio() {
        return rightFootednessRatio;
    }

    public void setRightFootednessRatio(double rightFootednessRatio) {
        this.rightFootednessRatio = rightFootednessRatio;
    }

    public int getTurnCount() {
        return turnCount;
    }

    public void setTurnCount(int turnCount) {
        this.turnCount = turnCount;
    }

    public int getJumpCount() {
        return jumpCount;
    }

    public void setJumpCount(int jumpCount) {
        this.jumpCount = jumpCount;
    }

    public double getMaximumJumpHeight() {
        return maximumJumpHeight;
    }

    public void setMaximumJumpHeight(double maximumJumpHeight) {
        this.maximumJumpHeight = maximumJumpHeight;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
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

    public int getBalanceScore() {
        return balanceScore;
    }

    public void setBalanceScore(int balanceScore) {
        this.balanceScore = balanceScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Builds a new object from device stats, and weightKG feeds only the energy estimate. Example:
     * a source distance of 2000 gives round(1600.0) = 1600, and with weightKG 70 energy is
     * round(1600 * 70 * 0.001036) = round(116.032) = 116.
     */
    public static JoyShinGuardsStat convertFromStats(ShinGuardStats shinGuardStats, int weightKG) {
        JoyShinGuardsStat joyShinGuardsStat = new JoyShinGuardsStat();
        joyShinGuardsStat.stepCount = shinGuardStats.stepCount;
        float distanceF = shinGuardStats.distance * 0.8f;
        joyShinGuardsStat.distance = Math.round(distanceF);
        // Capped by the already scaled distance, so this line must follow the distance assignment.
        // For example, a source highSpeedDistance of 1700 against a distance of 1600 becomes 1600.
        joyShinGuardsStat.highSpeedDistance = Math.min(shinGuardStats.highSpeedDistance, joyShinGuardsStat.distance);
        joyShinGuardsStat.sprintDistance = Math.min(shinGuardStats.sprintDistance, joyShinGuardsStat.distance);
        float kcal = joyShinGuardsStat.distance * weightKG * 0.001036f;
        joyShinGuardsStat.energy = Math.round(kcal);
        joyShinGuardsStat.maximumSpeed = shinGuardStats.maximumSpeed;
        joyShinGuardsStat.highSpeedCount = shinGuardStats.highSpeedCount;
        joyShinGuardsStat.sprintCount = shinGuardStats.sprintCount;
        joyShinGuardsStat.maximumPower = shinGuardStats.maximumPower;
        joyShinGuardsStat.maximumAcceleration = shinGuardStats.maximumAcceleration;
        // Each side is divided by 100.0 on its own; nothing forces left and right to add up to 1.
        joyShinGuardsStat.leftFootednessRatio = shinGuardStats.leftFootednessRatio / 100.0;
        joyShinGuardsStat.rightFootednessRatio = shinGuardStats.rightFootednessRatio / 100.0;
        joyShinGuardsStat.turnCount = shinGuardStats.turnCount;
        joyShinGuardsStat.jumpCount = shinGuardStats.jumpCount;
        // Scaled by one tenth, then adjusted by band. At 0.2 or more, a random amount in [0, 0.1)
        // is added, so 0.3 lands in [0.3, 0.4). From 0.1 up to below 0.2, the added amount lies in
        // [0.05, 0.15), so 0.1 lands in [0.15, 0.25). Below 0.1, including 0, the value is kept.
        double maximumJumpHeight = shinGuardStats.maximumJumpHeight / 10.0;
        if (maximumJumpHeight >= 0.2) {
            maximumJumpHeight = maximumJumpHeight + Math.random() / 10.0;
        } else if (maximumJumpHeight >= 0.1) {
            maximumJumpHeight = maximumJumpHeight + (Math.random() / 10.0 + 0.05);
        }
        joyShinGuardsStat.maximumJumpHeight = maximumJumpHeight;

        // Runs only when the scaled distance exceeds 1000 and the average per sprint is under 3.
        // Each sprint then adds (int)(3 + Math.random()), which is always 3 because Math.random()
        // is below 1. Example: sprintCount 4 and sprintDistance 8 give an average of 2, so 12 is
        // added, for 20. With sprintCount 0 the division yields Infinity or NaN, the test is false
        // and nothing is added.
        if (joyShinGuardsStat.distance > 1000 && (joyShinGuardsStat.sprintDistance * 1.0 / joyShinGuardsStat.sprintCount) < 3) {
            for (int i = 0; i < joyShinGuardsStat.sprintCount; i++) {
                joyShinGuardsStat.sprintDistance += (int) (3 + Math.random());
            }
        }
        joyShinGuardsStat.totalTime = shinGuardStats.totalTime;
        return joyShinGuardsStat;
    }

    /**
     * Folds stats2 into this object in place and only reads from stats2. Counts, distances, energy
     * and totalTime are summed. Maximum speed, power, acceleration and jump height keep the larger
     * of the two values.
     */
    public void mergeStats(JoyShinGuardsStat stats2) {
        this.stepCount += stats2.stepCount;
        this.distance += stats2.distance;
        this.highSpeedDistance += stats2.highSpeedDistance;
        this.sprintDistance += stats2.sprintDistance;
        this.energy += stats2.energy;
        this.maximumSpeed = Math.max(this.maximumSpeed, stats2.maximumSpeed);
        this.highSpeedCount += stats2.highSpeedCount;
        this.sprintCount += stats2.sprintCount;
        this.maximumPower = Math.max(this.maximumPower, stats2.maximumPower);
        this.maximumAcceleration = Math.max(this.maximumAcceleration, stats2.maximumAcceleration);
        double slf = stats2.leftFootednessRatio;
        double srf = stats2.rightFootednessRatio;
        // A pair of zero ratios counts as absent. If stats2 has both at 0, this object keeps its
        // own. If this object has both at 0, it copies stats2. Otherwise each ratio becomes the
        // mean of the two, so merging A, B, then C gives ((A + B) / 2 + C) / 2.
        if (slf != 0 || srf != 0) {
            if (this.leftFootednessRatio == 0 && this.rightFootednessRatio == 0) {
                this.leftFootednessRatio = slf;
                this.rightFootednessRatio = stats2.rightFootednessRatio;
            } else {
                this.leftFootednessRatio = (this.leftFootednessRatio + slf) / 2;
                this.rightFootednessRatio = (this.rightFootednessRatio + stats2.rightFootednessRatio) / 2;
            }
        }
        this.turnCount += stats2.turnCount;
        this.jumpCount += stats2.jumpCount;
        this.maximumJumpHeight = Math.max(this.maximumJumpHeight, stats2.maximumJumpHeight);
        this.totalTime += stats2.totalTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 16 measurement fields and then the 6 scores. Any new field must be written here
     * and read at the same position in readFromParcel and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.stepCount);
        dest.writeInt(this.distance);
        dest.writeInt(this.highSpeedDistance);
        dest.writeInt(this.sprintDistance);
        dest.writeInt(this.energy);
        dest.writeInt(this.maximumSpeed);
        dest.writeInt(this.highSpeedCount);
        dest.writeInt(this.sprintCount);
        dest.writeInt(this.maximumPower);
        dest.writeDouble(this.maximumAcceleration);
        dest.writeDouble(this.leftFootednessRatio);
        dest.writeDouble(this.rightFootednessRatio);
        dest.writeInt(this.turnCount);
        dest.writeInt(this.jumpCount);
        dest.writeDouble(this.maximumJumpHeight);
        dest.writeInt(this.totalTime);

        dest.writeInt(this.staminaScore);
        dest.writeInt(this.speedScore);
        dest.writeInt(this.strengthScore);
        dest.writeInt(this.explosivenessScore);
        dest.writeInt(this.balanceScore);
        dest.writeInt(this.totalScore);
    }

    /**
     * Overwrites every field of an existing instance in writeToParcel order. CREATOR does not use
     * this method; it calls the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.stepCount = source.readInt();
        this.distance = source.readInt();
        this.highSpeedDistance = source.readInt();
        this.sprintDistance = source.readInt();
        this.energy = source.readInt();
        this.maximumSpeed = source.readInt();
        this.highSpeedCount = source.readInt();
        this.sprintCount = source.readInt();
        this.maximumPower = source.readInt();
        this.maximumAcceleration = source.readDouble();
        this.leftFootednessRatio = source.readDouble();
        this.rightFootednessRatio = source.readDouble();
        this.turnCount = source.readInt();
        this.jumpCount = source.readInt();
        this.maximumJumpHeight = source.readDouble();
        this.totalTime = source.readInt();

        this.staminaScore = source.readInt();
        this.speedScore = source.readInt();
        this.strengthScore = source.readInt();
        this.explosivenessScore = source.readInt();
        this.balanceScore = source.readInt();
        this.totalScore = source.readInt();
    }

    public JoyShinGuardsStat() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A parcel with any other layout would shift
     * every later value.
     */
    protected JoyShinGuardsStat(Parcel in) {
        this.stepCount = in.readInt();
        this.distance = in.readInt();
        this.highSpeedDistance = in.readInt();
        this.sprintDistance = in.readInt();
        this.energy = in.readInt();
        this.maximumSpeed = in.readInt();
        this.highSpeedCount = in.readInt();
        this.sprintCount = in.readInt();
        this.maximumPower = in.readInt();
        this.maximumAcceleration = in.readDouble();
        this.leftFootednessRatio = in.readDouble();
        this.rightFootednessRatio = in.readDouble();
        this.turnCount = in.readInt();
        this.jumpCount = in.readInt();
        this.maximumJumpHeight = in.readDouble();
        this.totalTime = in.readInt();

        this.staminaScore = in.readInt();
        this.speedScore = in.readInt();
        this.strengthScore = in.readInt();
        this.explosivenessScore = in.readInt();
        this.balanceScore = in.readInt();
        this.totalScore = in.readInt();
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<JoyShinGuardsStat> CREATOR = new Parcelable.Creator<JoyShinGuardsStat>() {
        @Override
        public JoyShinGuardsStat createFromParcel(Parcel source) {
            return new JoyShinGuardsStat(source);
        }

        @Override
        public JoyShinGuardsStat[] newArray(int size) {
            return new JoyShinGuardsStat[size];
        }
    };
}
