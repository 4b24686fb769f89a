/*
 * Binds a sectioned list of paired values. Header rows show headerTitle. Data rows show a title,
 * the left and right values formatted by isInt, and an up or down arrow when the two values
 * differ. updateData swaps in a new list and redraws every row.
 */
package com.bravalin.insaitjoyteam.modules.compare

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravalin.insaitjoyteam.R
import com.bravalin.insaitjoyteam.modules.compare.model.CompareDataDoubleSection

class CompareDataDoubleAdapter(data: MutableList<CompareDataDoubleSection>) : BaseSectionQuickAdapter<CompareDataDoubleSection,
        BaseViewHolder>(R.layout.header_compare_double_title, R.layout.item_compare_double_data, data) {

    override fun convert(helper: BaseViewHolder, item: CompareDataDoubleSection) {
        helper.setText(R.id.titleTv, item.title)
        // With isInt false, 12.46 becomes "12.5"; with isInt true, it becomes "12". String.format
        // uses the default locale, so the decimal separator can vary.
        val format = if (item.isInt) "%.0f" else "%.1f"
        helper.setText(R.id.leftDataTv, String.format(format, item.leftValue))
        helper.setText(R.id.rightDataTv, String.format(format, item.rightValue))
        // Only exact equality hides the arrow. For example, 3.0 and 3.0 hide it, while 3.0 and
        // 3.04 show an arrow even though both display as "3.0".
        if (item.leftValue == item.rightValue) {
            helper.setGone(R.id.stateImgV, true)
        } else {
            helper.setGone(R.id.stateImgV, false)
            // For example, a left value of 2 and a right value of 5 show ic_up.
            if (item.leftValue < item.rightValue) {
                helper.setImageResource(R.id.stateImgV, R.drawable.ic_up)
            } else {
                helper.setImageResource(R.id.stateImgV, R.drawable.ic_down)
            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: CompareDataDoubleSection) {
        helper.setText(R.id.headerTv, item.headerTitle)

    }

    /**
     * 更新数据
     * @param data List<CompareDataDoubleSection> 数据源
     */
    @Suppress("INVISIBLE_SETTER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun updateData(data: MutableList<CompareDataDoubleSection>) {
        // The suppressions let this assign the adapter's restricted data property.
        // notifyDataSetChanged then rebinds all rows, because no diff is computed.
        this.data = data
        notifyDataSetChanged()
    }
}
