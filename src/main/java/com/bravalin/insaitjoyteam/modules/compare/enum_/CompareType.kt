/*
 * Defines the six comparison types and, for each, a trend title plus the items shown in team
 * comparisons and in per-player comparisons. RunDistance and RunCount share one title, so a title
 * does not identify a single type. Each player list is the team list with the Avg items removed.
 * Score is the exception and has the same single item in both lists.
 */
package com.bravalin.insaitjoyteam.modules.compare.enum_

/**
 * 对比类型（6 种）
 */
enum class CompareType {
    Score, RunDistance, RunCount, Speed, Explosiveness, Strength;

    val compareTypeName: String
        get() = when (this) {
            Score -> "总览趋势"
            RunDistance, RunCount -> "跑动能力趋势"
            Speed -> "速度趋势"
            Explosiveness -> "爆发力趋势"
            Strength -> "力量趋势"
        }

    /** 团队对比使用的比较项 */
    val teamCompareItemType: ArrayList<CompareItemType>
        get() = when (this) {
            Score -> arrayListOf(CompareItemType.Score)
            RunDistance -> arrayListOf(
                CompareItemType.RunDistance,
                CompareItemType.AvgDistance,
                CompareItemType.HighSpeedRunDistance,
                CompareItemType.AvgHighSpeedRunDistance,
                CompareItemType.SprintDistance,
                CompareItemType.AvgSprintDistance,
            )
            RunCount -> arrayListOf(
                CompareItemType.HighSpeedRunCount,
                CompareItemType.AvgHighSpeedRunCount,
                CompareItemType.SprintCount,
                CompareItemType.AvgSprintCount,
            )
            Speed -> arrayListOf(CompareItemType.MaxSpeed, CompareItemType.AvgSpeed)
            Explosiveness -> arrayListOf(
                CompareItemType.MaxAccel,
                CompareItemType.AvgMaxAccell,
                CompareItemType.SharpTurns,
                CompareItemType.AvgSharpTurns,
                CompareItemType.MaxJump,
                CompareItemType.AvgJump,
            )
            Strength -> arrayListOf(CompareItemType.MaxKickPower, CompareItemType.AvgKickPower)
        }

    /** 个人对比使用的比较项 */
    val playerCompareItemType: ArrayList<CompareItemType>
        get() = when (this) {
            Score -> arrayListOf(CompareItemType.Score)
            RunDistance -> arrayListOf(
                CompareItemType.RunDistance,
                CompareItemType.HighSpeedRunDistance,
                CompareItemType.SprintDistance,
            )
            RunCount -> arrayListOf(
                CompareItemType.HighSpeedRunCount,
                CompareItemType.SprintCount,
            )
            Speed -> arrayListOf(CompareItemType.MaxSpeed)
            Explosiveness -> arrayListOf(
                CompareItemType.MaxAccel,
                CompareItemType.SharpTurns,
                CompareItemType.MaxJump,
            )
            Strength -> arrayListOf(CompareItemType.MaxKickPower)
        }
}
