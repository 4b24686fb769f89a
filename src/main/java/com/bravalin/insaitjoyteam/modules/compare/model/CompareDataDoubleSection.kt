/*
 * One row of a two-sided comparison list; it is a header whenever headerTitle is non-blank, and
 * otherwise a left/right data row.
 */
package com.bravalin.insaitjoyteam.modules.compare.model

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * 双侧对比数据行（SectionEntity）
 */
data class CompareDataDoubleSection(
    val headerTitle: String = "",
    val title: String = "",
    val leftValue: Float = 0f,
    val rightValue: Float = 0f,
    val isInt: Boolean = false
) : SectionEntity {
    override val isHeader: Boolean get() = headerTitle.isNotBlank()
}
