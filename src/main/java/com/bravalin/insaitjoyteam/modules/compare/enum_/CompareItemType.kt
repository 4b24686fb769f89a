/*
 * Describes each comparison item: its display label and unit, whether its values are shown as
 * whole numbers, and an optional axis ceiling for per-player charts. All three lookups are plain
 * when expressions on the constant, so they keep no state and can be called in any order.
 */
package com.bravalin.insaitjoyteam.modules.compare.enum_

/**
 * 数据对比项
 */
enum class CompareItemType {
    Score, RunDistance, AvgDistance, HighSpeedRunDistance, AvgHighSpeedRunDistance,
    SprintDistance, AvgSprintDistance, HighSpeedRunCount, AvgHighSpeedRunCount,
    SprintCount, AvgSprintCount, MaxSpeed, AvgSpeed, MaxAccel,
    AvgMaxAccell, SharpTurns, AvgSharpTurns, MaxJump, AvgJump,
    MaxKickPower, AvgKickPower;

    /** [名称, 单位] */
    fun rawStringValues(): ArrayList<String> = when (this) {
        Score -> arrayListOf("综合评分", "")
        RunDistance -> arrayListOf("总跑动距离", "km")
        AvgDistance -> arrayListOf("平均跑动距离", "km")
        HighSpeedRunDistance -> arrayListOf("总高速跑动距离", "km")
        AvgHighSpeedRunDistance -> arrayListOf("平均高速跑动距离", "km")
        SprintDistance -> arrayListOf("总冲刺跑动距离", "km")
        AvgSprintDistance -> arrayListOf("平均冲刺跑动距离", "km")
        HighSpeedRunCount -> arrayListOf("高速跑动次数", "次")
        AvgHighSpeedRunCount -> arrayListOf("平均高速次数", "次")
        SprintCount -> arrayListOf("冲刺跑动次数", "次")
        AvgSprintCount -> arrayListOf("平均冲刺次数", "次")
        MaxSpeed -> arrayListOf("最快跑动速度", "m/s")
        AvgSpeed -> arrayListOf("平均最快速度", "m/s")
        MaxAccel -> arrayListOf("最大启动加速度", "m/s²")
        AvgMaxAccell -> arrayListOf("平均最大加速度", "m/s²")
        SharpTurns -> arrayListOf("总急转次数", "次")
        AvgSharpTurns -> arrayListOf("平均急转次数", "次")
        MaxJump -> arrayListOf("最大跳跃高度", "cm")
        AvgJump -> arrayListOf("平均最大跳跃高度", "cm")
        MaxKickPower -> arrayListOf("最大摆腿力量", "kg")
        AvgKickPower -> arrayListOf("平均最大摆腿力量", "kg")
    }

    /** 是否保留整数 */
    fun reserveIntegers(): Boolean = when (this) {
        AvgSharpTurns, AvgSprintCount, AvgHighSpeedRunCount,
        HighSpeedRunCount, SprintCount, SharpTurns, Score,
        MaxJump, AvgJump, MaxKickPower, AvgKickPower -> true
        else -> false
    }

    /** 个人对比坐标轴最大值，0 表示未指定 */
    fun playerAxisMaximum(): Float = when (this) {
        RunDistance -> 15.0f
        HighSpeedRunDistance -> 5.0f
        else -> 0f
    }
}
