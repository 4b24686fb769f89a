/*
 * Maps each comparison dimension to the CompareType values it covers: All returns all six types in
 * a fixed order, and each other dimension returns only its own subset.
 */
package com.bravalin.insaitjoyteam.modules.compare.enum_

/**
 * 比较维度
 */
enum class CompareDimension {
    All, Running, Speed, Explosiveness, Power;

    /**
     * Every read builds a new list, so a caller may change the result without affecting later
     * reads.
     */
    val compareTypes: ArrayList<CompareType>
        get() = when (this) {
            All -> arrayListOf(
                CompareType.Score,
                CompareType.RunDistance,
                CompareType.RunCount,
                CompareType.Speed,
                CompareType.Explosiveness,
                CompareType.Strength,
            )
            Running -> arrayListOf(CompareType.RunDistance, CompareType.RunCount)
            Speed -> arrayListOf(CompareType.Speed)
            Explosiveness -> arrayListOf(CompareType.Explosiveness)
            Power -> arrayListOf(CompareType.Strength)
        }
}
