/*
 * Plain holder for the summary of one training session, filled once by
 * AlgorithmHelper.finalizeSession and read through public fields. As that method fills it,
 * distances are rounded metres (one frame per second, so summed m/s) and maximum speed is in km/h.
 * Acceleration is in 0.1 m/s². The two footedness ratios are percentages that sum to 100 or are
 * both 0. totalTime is in seconds, and energy is 0.
 */
package com.bravalin.sdk.shinguard.algorithm;

/**
 * 关键指标
 */
public class ShinGuardStats {


    // 步数
    public int stepCount;
    // 距离
    public int distance;
    //高速跑距离
    public int highSpeedDistance;
    //冲刺距离
    public int sprintDistance;
    //能量
    public int energy;
    //最大速度
    public int maximumSpeed;
    //高速跑次数
    public int highSpeedCount;
    //冲刺次数
    public int sprintCount;
    //最大功率
    public int maximumPower;
    //最大加速度
    public int maximumAcceleration;
    //左脚占有率
    public int leftFootednessRatio;
    //右脚占有率
    public int rightFootednessRatio;
    //掉头次数
    public int turnCount;
    //跳跃次数
    public int jumpCount;
    //最大跳跃高度
    public int maximumJumpHeight;
    //总用时
    public int totalTime;

    /**
     * Takes its sixteen values by position in field order, so callers must match the argument
     * order exactly. Many of them are adjacent ints, so a swapped pair still compiles.
     */
    public ShinGuardStats(int stepCount, int distance, int highSpeedDistance, int sprintDistance, int energy, int maximumSpeed, int highSpeedCount, int sprintCount, int maximumPower, int maximumAcceleration, int leftFootednessRatio, int rightFootednessRatio, int turnCount, int jumpCount, int maximumJumpHeight, int totalTime) {
        this.stepCount = stepCount;
        this.distance = distance;
        this.highSpeedDistance = highSpeedDistance;
        this.sprintDistance = sprintDistance;
        this.energy = energy;
        this.maximumSpeed = maximumSpeed;
        this.highSpeedCount = highSpeedCount;
        this.sprintCount = sprintCount;
        this.maximumPower = maximumPower;
        this.maximumAcceleration = maximumAcceleration;
        this.leftFootednessRatio = leftFootednessRatio;
        this.rightFootednessRatio = rightFootednessRatio;
        this.turnCount = turnCount;
        this.jumpCount = jumpCount;
        this.maximumJumpHeight = maximumJumpHeight;
        this.totalTime = totalTime;
    }

    /**
     * Multi-line dump of the metrics for logging, one name and value per line.
     */
    @Override
    public String toString() {
        return "ShinGuardStats {" +
                "\nstepCount = " + stepCount +
                "\ndistance = " + distance +
                "\nhighSpeedDistance = " + highSpeedDistance +
                "\nsprintDistance = " + sprintDistance +
                "\nenergy = " + energy +
                "\nmaximumSpeed = " + maximumSpeed +
                "\nhighSpeedCount = " + highSpeedCount +
                "\nsprintCount = " + sprintCount +
                "\nmaximumPower = " + maximumPower +
                "\nmaximumAcceleration = " + maximumAcceleration +
                "\nleftFootednessRatio = " + leftFootednessRatio +
                "\nrightFootednessRatio = " + rightFootednessRatio +
                "\nturnCount = " + turnCount +
                "\njumpCount = " + jumpCount +
                "\nmaximumJumpHeight = " + maximumJumpHeight +
                "\n}" ;
    }


}
