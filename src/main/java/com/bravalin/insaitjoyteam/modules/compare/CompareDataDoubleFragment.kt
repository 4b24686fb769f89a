/*
 * Shows two selected records side by side in a list. `loadData` takes the externally set
 * `selectModel`, and `updateUI` puts the earlier record on the left, fills the header, then
 * rebuilds `mData` as a title section per compare type followed by one row per item type, with
 * each side's value taken from the view model. The header binding only exists once the lazy
 * adapter has been first touched in `initView`.
 */
package com.bravalin.insaitjoyteam.modules.compare

import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.bravalin.insaitjoyteam.databinding.BottomCompareDoubleBinding
import com.bravalin.insaitjoyteam.databinding.FragmentCompareDataDoubleBinding
import com.bravalin.insaitjoyteam.databinding.HeaderCompareDoubleBinding
import com.bravalin.insaitjoyteam.modules.compare.enum_.CompareType
import com.bravalin.insaitjoyteam.modules.compare.model.CompareDataDoubleSection
import com.bravalin.insaitjoyteam.modules.compare.model.CompareSelectModel
import com.bravalin.insaitjoyteam.utils.TimeUtil
import com.bravalin.insaitlib.ui.base.BaseVmFragment

class CompareDataDoubleFragment : BaseVmFragment<FragmentCompareDataDoubleBinding, CompareDataViewModel>() {
    /**
     * Must be set before `loadData`; if it or its `selectItem` is null, nothing is drawn.
     */
    var selectModel: CompareSelectModel? = null


    private var headerBinding: HeaderCompareDoubleBinding? = null

    private val mData = ArrayList<CompareDataDoubleSection>()





    /**
     * Built on first access; creating it also inflates and attaches the header and footer and
     * assigns `headerBinding`.
     */
    private val mAdapter: CompareDataDoubleAdapter by lazy {
        CompareDataDoubleAdapter(mData).apply {
            headerBinding = HeaderCompareDoubleBinding.inflate(layoutInflater, mBinding.recyclerView, false)
            headerBinding?.let { addHeaderView(it.root) }
            addFooterView(BottomCompareDoubleBinding.inflate(layoutInflater, mBinding.recyclerView, false).root)
        }
    }


    override fun bindView(): FragmentCompareDataDoubleBinding = FragmentCompareDataDoubleBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        mBinding.recyclerView.adapter = mAdapter
    }

    override fun initEvent() {

    }


    override fun loadData() {
        val model = selectModel ?: return
        if (model.selectItem == null) return

        updateUI(model)
    }


    private fun updateUI(model: CompareSelectModel) {
        //如果model不空才能正常显示
        var firstModel = model.selectItem!![0]
        // Only indices 0 and 1 are read, so `selectItem` needs at least two entries.
        var secondModel = model.selectItem!![1]

        // Orders by start time so the earlier record is on the left; equal times keep list order.
        if (firstModel.beginTime > secondModel.beginTime) {
            firstModel = model.selectItem!![1]
            secondModel = model.selectItem!![0]
        }

        //刷新header
        headerBinding?.apply {
            leftNameTv.text = firstModel.name
            leftDateTv.text = "${TimeUtils.millis2String(firstModel.beginTime,"yyyy-MM-dd")} ${TimeUtil.getDayOfWeek(firstModel.beginTime)}"

            rightNameTv.text = secondModel.name
            rightDateTv.text = "${TimeUtils.millis2String(secondModel.beginTime,"yyyy-MM-dd")} ${TimeUtil.getDayOfWeek(secondModel.beginTime)}"
        }

        // Clearing first stops repeated loads from appending duplicate sections.
        mData.clear()
        val isPlayer = model.selectedPlayer != null
        val player = model.selectedPlayer

        model.selectDimension.compareTypes.forEach {compareType ->
            if (compareType != CompareType.RunCount) {
                val section = CompareDataDoubleSection(compareType.compareTypeName)
                mData.add(section)
            }

            // Player rows are used whenever a player is selected, otherwise team rows.
            val compareItem = if (isPlayer) compareType.playerCompareItemType else compareType.teamCompareItemType

            compareItem.forEach {  compareItemType ->
                val values = compareItemType.rawStringValues()
                // For values `["x", ""]` the label is `x`; for `["x", "y"]` it is `x(y)`.
                val unit = if (values[1].isEmpty()) values[0] else "${values[0]}(${values[1]})"
                val reserve = compareItemType.reserveIntegers()

                //处理左右数据
                val leftItemData = viewModel.handleItemData(compareItemType, arrayListOf(firstModel), player)
                val rightItemData = viewModel.handleItemData(compareItemType, arrayListOf(secondModel), player)

                val section = CompareDataDoubleSection("", unit, leftItemData, rightItemData, reserve)
                mData.add(section)
            }

        }


        // Called with the backing list itself.
        mAdapter.updateData(mData)
    }
}
