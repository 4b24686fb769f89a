/*
 * Lets the user pick players from a passed-in list for either a batch bind or a batch unbind,
 * chosen by a boolean extra. startActivity packs the player list, the bound MAC list and the mode
 * into the Intent. prepareData reads them back into the view model before initView builds the
 * title, the action button and the adapter from the mode. Row taps go to the view model and
 * refresh one row. Observed selection state enables or dims the button, and observed load state
 * drives a progress dialog, a shortage alert, or a success event followed by finish. A first-run
 * explanation popup is shown once per mode, tracked in shared preferences.
 */
package com.bravalin.insaitjoyteam.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.bravalin.insaitjoyteam.R
import com.bravalin.insaitjoyteam.adapter.SGMemberBatchAdapter
import com.bravalin.insaitjoyteam.base.KBaseVmActivity
import com.bravalin.insaitjoyteam.databinding.ActivitySgmemberBatchBinding
import com.bravalin.insaitjoyteam.databinding.CommonInclBarBinding
import com.bravalin.insaitjoyteam.dialog.ExplainPopup
import com.bravalin.insaitjoyteam.eventbus.SGTeamEvent
import com.bravalin.insaitjoyteam.helper.LoadState
import com.bravalin.insaitjoyteam.ui.vm.SGMemberBatchVM
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils
import com.bravalin.insaitjoyteam.utils.TipHelper
import com.bravalin.shinguard.model.TeamMemberModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class SGMemberBatchActivity : KBaseVmActivity<ActivitySgmemberBatchBinding, SGMemberBatchVM>() {

    override fun bindView() = ActivitySgmemberBatchBinding.inflate(layoutInflater)

    /** 是否是批量绑定 true:批量绑定 false:批量解绑*/
    var isBinding = false
    /**
     * Activity-side copy of the Intent's player list; it stays empty when the extra is missing,
     * and initView then hides the bottom bar.
     */
    private var batchPlayers: ArrayList<TeamMemberModel> = arrayListOf()
    private lateinit var barBinding: CommonInclBarBinding
    private var mAdapter: SGMemberBatchAdapter? = null

    override fun prepareData(intent: Intent?) {
        intent?.let {
            isBinding = it.getBooleanExtra(EXTRA_BINDING, false)
            // Unchecked cast of the Serializable extra; a null extra leaves batchPlayers empty and
            // skips viewModel.setupData.
            val playerList= it.getSerializableExtra(EXTRA_BATCH_PLAYERS) as ArrayList<TeamMemberModel>?
            playerList?.let{
                batchPlayers= it.toCollection(ArrayList())
                viewModel.setupData(batchPlayers)
            }
            // setupBound runs only when the MAC list extra is present.
            val pairedMacs = it.getStringArrayListExtra(EXTRA_BOUND_MACS)
            pairedMacs?.let{
                viewModel.setupBound(it)
            }
        }
    }

    override fun initView() {
        // barBinding is lateinit, so the listeners set on it in initEvent fail if they run before
        // this line.
        barBinding = CommonInclBarBinding.bind(mBinding.root)
        barBinding.tvTitle.text=if(isBinding) "选择球员批量绑定" else "选择球员批量解绑"
        barBinding.imgRight.visibility= View.VISIBLE
        barBinding.imgRight.setImageResource(R.drawable.ic_empty_data)
        if(isBinding){
            mBinding.btnHandle.text="开始绑定"
            mBinding.btnHandle.setBackgroundResource(R.drawable.sl_btn_theme)
        }else{
            mBinding.btnHandle.text="开始解绑"
            mBinding.btnHandle.setBackgroundResource(R.drawable.sl_btn_00afcb)
        }

        // The adapter is built on the view model's list, so a selectPlayer change appears once
        // notifyItemChanged refreshes that position.
        mAdapter= SGMemberBatchAdapter(viewModel.batchPlayers){
            changePlayerType(it)
        }
        mBinding.recyclerView.adapter = mAdapter

        // This checks the activity's copy, not the adapter list; INVISIBLE hides the bottom bar
        // but keeps its space.
        if(batchPlayers.isEmpty()){
            mBinding.layoutBottom.visibility= View.INVISIBLE
        }
    }

    private fun changePlayerType(position: Int) {
        viewModel.selectPlayer(position)
        mAdapter?.notifyItemChanged(position)
    }

    override fun initEvent() {
        barBinding.imgBack.setOnClickListener { finish() }
        barBinding.imgRight.setOnClickListener { showTipPopup() }
        // Each emission replaces the click listener. A non-empty selection wires it to bind or
        // unbind by mode at full opacity; an empty one installs a no-op listener at alpha 0.5, so
        // the button still takes clicks but does nothing.
        viewModel.selectedIds.observe(this){
            if(it.count()>0){
                mBinding.btnHandle.setOnClickListener {
                    if (isBinding) viewModel.startBatchBinding()
                    else viewModel.startBatchUnbind()
                }
                mBinding.btnHandle.alpha=1f
            }else{
                mBinding.btnHandle.setOnClickListener { }
                mBinding.btnHandle.alpha=0.5f
            }
        }
        viewModel.loadState.observe(this){
            when(it){
                is LoadState.Start -> TipHelper.showProgressDialog(this)
                is LoadState.Error ->{
                    // Dialog work is skipped while the activity is finishing; only the exact
                    // message "Insufficient" opens the alert, and any other error just closes the
                    // progress dialog.
                    if(!this.isFinishing){
                        TipHelper.dismissProgressDialog()
                        if (it.msg.isNotEmpty() && it.msg== "Insufficient") {
                            showInsufficientAlert()
                        }
                    }
                }
                is LoadState.Finish -> {
                    TipHelper.dismissProgressDialog()
                    // Success handling runs only when bindSize is 0; otherwise the dialog closes
                    // and the screen stays open. The coroutine posts an SGTeamEvent flagged for
                    // the current mode, waits 1000 ms, then calls finish from an IO dispatcher
                    // thread.
                    if(viewModel.bindSize==0){
                        CoroutineScope(Dispatchers.IO).launch {
                            var successEvent=SGTeamEvent()
                            if(isBinding){
                                successEvent.isSuccessBinding=true
                            }else{
                                successEvent.isSuccessUnbind=true
                            }
                            EventBus.getDefault().post(successEvent)
                            delay(1000)
                            finish()
                        }
                    }
                }
            }
        }
    }

    private fun showInsufficientAlert() {
        val alertPopup=ExplainPopup(context).apply {
            title = "护腿板数量不足"
            message = "请到护腿板库添加设备"
        }
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(alertPopup)
            .show()
    }

    override fun onFirstResume() {
        super.onFirstResume()
        // Each mode has its own preference key, so the bind tip and the unbind tip are tracked
        // separately; a missing key reads as false and the tip is shown.
        val tipStr=if(isBinding)"MemberBatchTip" else "MemberUnBatchTip"
        val isShowTip=DefaultSpUtils.getInstance().getBoolean(tipStr ,false)
        if(!isShowTip){
            showTipPopup()
        }
    }

    private fun showTipPopup() {
        val tipPopup=ExplainPopup(context).apply {
            if(isBinding){
                title = "批量绑定说明"
                message = "对未绑定智能护腿板的球员，根据所选球员名单自动绑定"
            }else{
                title = "批量解绑说明"
                message = "对已绑定智能护腿板的球员，根据所选球员名单自动解绑"
            }

            // The key is written only on dismissal, so leaving before the popup is dismissed shows
            // it again on the next first resume; the right title-bar icon can reopen it at any
            // time.
            this.dismissWith {
                val tipStr=if(isBinding)"MemberBatchTip" else "MemberUnBatchTip"
                DefaultSpUtils.getInstance().putBoolean(tipStr,true)
            }
        }
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(tipPopup)
            .show()
    }

    companion object {

        /**
         * These keys are shared by startActivity and prepareData and must match on both sides.
         */
        const val EXTRA_BATCH_PLAYERS = "batchPlayers"
        const val EXTRA_BINDING = "isBinding"
        const val EXTRA_BOUND_MACS = "BoundMacs"

        /**
         * 启动 Activity 的静态方法
         * @param context 上下文
         * @param batchPlayers 要传递的球员列表
         */
        @JvmStatic
        fun startActivity(context: Context, batchPlayers: ArrayList<TeamMemberModel>,boundMacs: ArrayList<String>,isBinding:Boolean=false) {
            // When isBinding is omitted it defaults to false, which opens the screen in unbind
            // mode.
            val intent = Intent(context, SGMemberBatchActivity::class.java)
            intent.putExtra(EXTRA_BATCH_PLAYERS, batchPlayers)
            intent.putExtra(EXTRA_BINDING, isBinding)
            intent.putStringArrayListExtra(EXTRA_BOUND_MACS, boundMacs)
            context.startActivity(intent)
        }
    }

    override fun initData() {
    }

}
