/*
 * Lets the user choose what to compare: team or one player, a one‑month or three‑month window, all
 * schedule sessions or two chosen ones, and a metric dimension. Each choice is written into
 * viewModel.selectModel, and the matching pair or group of buttons is re‑highlighted. The player
 * and event pickers return through onActivityResult. The compare button either opens
 * CompareDataActivity directly or first fetches statistics, and dataChanged decides which. Any
 * change to the object, cycle or section marks the data stale through updateSection.
 */
package com.bravalin.insaitjoyteam.modules.compare

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import com.bravalin.insaitjoyteam.databinding.ActivityCompareItemsBinding
import com.bravalin.insaitjoyteam.databinding.ButtonCompareBinding
import com.bravalin.insaitjoyteam.modules.compare.enum_.CompareDimension
import com.bravalin.insaitjoyteam.modules.compare.model.TeamScheduleStatisticsModel
import com.bravalin.insaitjoyteam.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmActivity
import com.bravalin.shinguard.model.TeamMemberModel

class CompareSelectActivity : BaseVmActivity<ActivityCompareItemsBinding, CompareSelectViewModel>() {

    /**
     * Request codes that onActivityResult uses to tell the player picker's result from the event
     * picker's.
     */
    private val playerCode: Int = 100
    private val eventCode: Int= 200
    /**
     * Starts true so that the first compare press always fetches. updateSection sets it to true,
     * and resetSection calls updateSection. Each compare press clears it.
     */
    private var dataChanged: Boolean = true

    override fun bindView(): ActivityCompareItemsBinding = ActivityCompareItemsBinding.inflate(layoutInflater)

    override fun initView() {
        mBinding.teamObject.run {
            titleTv.text = viewModel.teamModel().name
        }
        mBinding.playerObject.run {
            titleTv.text = "指定球员分析"
        }
        mBinding.monthCycle.run {
            titleTv.text = "近1个月"
        }
        mBinding.moreCycle.run {
            titleTv.text = "近3个月"
        }
        mBinding.allSection.run {
            titleTv.text = "全部日程场次"
        }
        mBinding.twoSection.run {
            titleTv.text = "指定2个日程场次"
        }
        mBinding.allDimension.run {
            titleTv.text = "总览"
        }
        mBinding.runningDimension.run {
            titleTv.text = "跑动能力"
        }
        mBinding.speedDimension.run {
            titleTv.text = "速度"
        }
        mBinding.explosivenessDimension.run {
            titleTv.text = "爆发力"
        }
        mBinding.powerDimension.run {
            titleTv.text = "力量"
        }
        mBinding.topBar.tvTitle.text = "选择分析项"
    }

    override fun initEvent() {
        mBinding.topBar.imgBack.clickNoRepeat { finish() }

        mBinding.teamObject.root.clickNoRepeat {
            // A null selectedPlayer means team‑wide statistics. resetSection clears the chosen
            // events and marks the data stale.
            viewModel.selectModel.selectedPlayer = null
            resetSection()
            updateObject(true)
        }
        mBinding.playerObject.root.clickNoRepeat {
            // Passes the current player's id so the picker can mark it. An empty string is passed
            // when no player is chosen.
            val id = viewModel.selectModel.selectedPlayer?.playerId ?: ""

            // Members are loaded only on the first tap. onPause dismisses the progress dialog when
            // the picker screen opens.
            if (viewModel.members.isEmpty()) {
                TipHelper.showProgressDialog(this)
                viewModel.fetchPlayers(this, viewModel.teamModel().teamId, 0) { _, _ ->
                    ComparePlayerActivity.redirectTo(this, viewModel.members, id, playerCode)
                }
            } else {
                ComparePlayerActivity.redirectTo(this, viewModel.members, id, playerCode)
            }

        }

        mBinding.monthCycle.root.clickNoRepeat {
            updateCycle(true)
        }
        mBinding.moreCycle.root.clickNoRepeat {
            updateCycle(false)
        }

        mBinding.allSection.root.clickNoRepeat {
            // Choosing all sessions drops any two events picked earlier.
            resetSection()
        }
        mBinding.twoSection.root.clickNoRepeat {
            CompareEventActivity.redirectTo(this, viewModel.selectModel, eventCode)
        }

        mBinding.allDimension.root.clickNoRepeat {
            updateDimension(CompareDimension.All)
        }
        mBinding.runningDimension.root.clickNoRepeat {
            updateDimension(CompareDimension.Running)
        }
        mBinding.speedDimension.root.clickNoRepeat {
            updateDimension(CompareDimension.Speed)
        }
        mBinding.explosivenessDimension.root.clickNoRepeat {
            updateDimension(CompareDimension.Explosiveness)
        }
        mBinding.powerDimension.root.clickNoRepeat {
            updateDimension(CompareDimension.Power)
        }

        mBinding.compareBtn.clickNoRepeat {
            // When exactly two events are chosen, the data screen opens without fetching, because
            // selectModel already carries those items.
            if (viewModel.selectModel.selectItem != null && viewModel.selectModel.selectItem!!.size == 2) {
                CompareDataActivity.redirectTo(this,viewModel.selectModel)
                return@clickNoRepeat
            }
            // If nothing has changed since the last press, the statistics already in
            // selectModel.allData are reused.
            if (!dataChanged) {
                CompareDataActivity.redirectTo(this,viewModel.selectModel)
            } else {
                TipHelper.showProgressDialog(this)
                val selectModel = viewModel.selectModel
                viewModel.fetchStatistics(this, selectModel.team.teamId, selectModel.selectedPlayer?.playerId, selectModel.startTime(), selectModel.endTime()) { list, _ ->
                    viewModel.selectModel.allData = list
                    // An empty or null result marks the data stale again, so the next press
                    // retries the fetch.
                    if (list.isNullOrEmpty()) dataChanged = true
                    CompareDataActivity.redirectTo(this, viewModel.selectModel)
                }
            }
            dataChanged = false
        }
    }

    /**
     * Default selection is team, one month, all sessions and the overview dimension. updateCycle
     * also resets the section, so the data starts out stale.
     */
    override fun initData() {
        updateObject(true)
        updateCycle(true)
        updateSection(true)
        updateDimension(CompareDimension.All)
    }

    override fun prepareData(intent: Intent?) {}

    override fun onPause() {
        super.onPause()

        // Dismisses the dialog shown before a fetch once another screen covers this one.
        TipHelper.dismissProgressDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are ignored when there is no data Intent or the result is not RESULT_OK.
        data?.run {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == playerCode) {
                    // The player button is highlighted even if the "player" extra is missing. The
                    // chosen player and the sections change only when that extra is present.
                    updateObject(false)
                    getParcelableExtra<TeamMemberModel>("player")?.let {
                        viewModel.selectModel.selectedPlayer = it
                        resetSection()
                    }
                } else if (requestCode == eventCode) {
                    updateSection(false)
                    // The typed overload is used on API 33 and above. Older versions use the
                    // untyped call.
                    viewModel.selectModel.selectItem = if (Build.VERSION.SDK_INT >= 33) getParcelableArrayListExtra("events", TeamScheduleStatisticsModel::class.java) else getParcelableArrayListExtra("events")
                }
            }
        }
    }

    private fun updateObject(isTeam: Boolean){
        changeBtnState(mBinding.teamObject, isTeam)
        changeBtnState(mBinding.playerObject, !isTeam)
    }

    /**
     * Changing the window changes startTime and endTime, so the chosen events are cleared and the
     * data is marked stale.
     */
    private fun updateCycle(isMonth: Boolean){
        changeBtnState(mBinding.monthCycle, isMonth)
        changeBtnState(mBinding.moreCycle, !isMonth)

        viewModel.selectModel.isOneMonth = isMonth
        resetSection()
    }

    private fun resetSection(){
        viewModel.selectModel.selectItem = null

        updateSection(true)
    }
    /**
     * isAll highlights "all sessions", and false highlights "two sessions". Every call marks the
     * data stale, whichever way the choice went.
     */
    private fun updateSection(isAll: Boolean){
        changeBtnState(mBinding.allSection, isAll)
        changeBtnState(mBinding.twoSection, !isAll)

        this.dataChanged = true
    }

    /**
     * Any dimension not listed, including All, highlights the overview button.
     */
    private fun updateDimension(dimension: CompareDimension){
        when (dimension) {
            CompareDimension.Running -> {
                selectedDimension(mBinding.runningDimension)
            }
            CompareDimension.Speed -> {
                selectedDimension(mBinding.speedDimension)
            }
            CompareDimension.Explosiveness -> {
                selectedDimension(mBinding.explosivenessDimension)
            }
            CompareDimension.Power -> {
                selectedDimension(mBinding.powerDimension)
            }
            else -> {
                selectedDimension(mBinding.allDimension)
            }
        }

        viewModel.selectModel.selectDimension = dimension
    }

    /**
     * Exactly one of the five dimension buttons ends up selected: the one that equals the passed
     * binding.
     */
    private fun selectedDimension(compareBtn: ButtonCompareBinding) {
        changeBtnState(mBinding.allDimension, compareBtn == mBinding.allDimension)
        changeBtnState(mBinding.runningDimension, compareBtn == mBinding.runningDimension)
        changeBtnState(mBinding.speedDimension, compareBtn == mBinding.speedDimension)
        changeBtnState(mBinding.explosivenessDimension, compareBtn == mBinding.explosivenessDimension)
        changeBtnState(mBinding.powerDimension, compareBtn == mBinding.powerDimension)
    }

    /**
     * Selection is shown in two ways: the content view's selected state and the visibility of the
     * separate selectedView.
     */
    private fun changeBtnState(compareBtn: ButtonCompareBinding, selected: Boolean) {
        compareBtn.contentView.isSelected = selected
        compareBtn.selectedView.visibility = if (selected) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CompareSelectActivity::class.java))
        }
    }
}
