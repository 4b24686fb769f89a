/*
 * Schedule picker started for a result with a CompareSelectModel extra. prepareData restores the
 * model and seeds selects with its preselected items. The adapter callback replaces selects on
 * every change, and updateBottom shows the confirm bar only while exactly two are chosen. initData
 * loads the schedule statistics for the model's team, player and time range and hands them to the
 * adapter along with the preselection.
 */
package com.bravalin.insaitjoyteam.modules.compare

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalin.insaitjoyteam.databinding.ActivityCompareSelectBinding
import com.bravalin.insaitjoyteam.modules.compare.model.CompareSelectModel
import com.bravalin.insaitjoyteam.modules.compare.model.TeamScheduleStatisticsModel
import com.bravalin.insaitjoyteam.utils.TipHelper
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseVmActivity

/**
 * Picks the two schedules to compare among those of the selection's team, player and cycle, and
 * returns them as "events".
 */
class CompareEventActivity : BaseVmActivity<ActivityCompareSelectBinding, CompareSelectViewModel>() {

    companion object {
        private const val SELECT_MODEL = "SELECT_MODEL"

        @JvmStatic
        fun redirectTo(ctx: Activity, selectModel: CompareSelectModel, code: Int) {
            val intent = Intent(ctx, CompareEventActivity::class.java)
            intent.putExtra(SELECT_MODEL, selectModel)
            ctx.startActivityForResult(intent, code)
        }
    }

    private var mAdapter: CompareEventAdapter? = null
    private var selectModel: CompareSelectModel? = null
    private var selects: ArrayList<TeamScheduleStatisticsModel>? = null

    override fun bindView(): ActivityCompareSelectBinding = ActivityCompareSelectBinding.inflate(layoutInflater)

    override fun prepareData(intent: Intent?) {
        intent?.let {
            // API 33 and up use the typed getter; older versions only have the untyped one.
            selectModel = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableExtra(SELECT_MODEL, CompareSelectModel::class.java)
            } else {
                it.getParcelableExtra(SELECT_MODEL)
            }
        }
        // Null when no model came in or it has no selectItem, which keeps the bottom bar hidden.
        selects = selectModel?.selectItem
    }

    override fun initView() {
        mBinding.topBar.tvTitle.text = "选择日程"
        mAdapter = CompareEventAdapter(this) { items ->
            selects = items
            updateBottom()
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
        updateBottom()
    }

    override fun initEvent() {
        mBinding.topBar.imgBack.clickNoRepeat { finish() }
        // The compare screen reads exactly two schedules, so only a pair is returned.
        mBinding.confirm.clickNoRepeat {
            selects?.let {
                // Any other count finishes without setResult, so the caller gets RESULT_CANCELED.
                if (it.size == 2) {
                    setResult(RESULT_OK, Intent().putParcelableArrayListExtra("events", ArrayList(it)))
                }
            }
            finish()
        }
    }

    override fun initData() {
        // Without a model nothing is fetched and the list stays empty.
        val model = selectModel ?: return
        TipHelper.showProgressDialog(this)
        viewModel.fetchStatistics(this, model.team.teamId, model.selectedPlayer?.playerId, model.startTime(), model.endTime()) { list, _ ->
            TipHelper.dismissProgressDialog()
            mBinding.emptyLayout.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            // Passes the model's original selectItem, not the current selects, as the items to
            // mark.
            mAdapter?.updateData(list, model.selectItem)
        }
    }

    private fun updateBottom() {
        mBinding.bottomLayout.visibility = if (selects?.size == 2) View.VISIBLE else View.GONE
    }
}
