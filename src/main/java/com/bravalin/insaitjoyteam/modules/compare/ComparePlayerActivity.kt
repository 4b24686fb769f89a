/*
 * Lets the user pick one player from a list the caller supplies, then returns that player to the
 * caller. redirectTo puts the member list and a preselected id into the intent. prepareData reads
 * them into mMembers and mSelectedId, and initData passes both to ComparePlayerAdapter. The
 * adapter reports each tap through the callback built in initView, and the confirm button sends
 * the last reported member back under the "player" key.
 */
package com.bravalin.insaitjoyteam.modules.compare

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravalin.insaitjoyteam.databinding.ActivityCompareSelectBinding
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseActivity
import com.bravalin.shinguard.model.TeamMemberModel

class ComparePlayerActivity: BaseActivity<ActivityCompareSelectBinding>() {

    companion object{

        const val MEMBERS = "MEMBERS"
        const val SELECTED_ID = "SELECTED_ID"

        /**
         * The picked player comes back to ctx's onActivityResult under the given request code.
         */
        @JvmStatic
        fun redirectTo(ctx: Activity, members : ArrayList<TeamMemberModel>, selectedId : String, code: Int)
        {
            val intent = Intent(ctx, ComparePlayerActivity::class.java).apply {
                putExtra(MEMBERS, members)
                putExtra(SELECTED_ID, selectedId)
            }
            ctx.startActivityForResult(intent,code)
        }
    }

    private var mAdapter:ComparePlayerAdapter?=null
    private val mMembers = arrayListOf<TeamMemberModel>()
    private var mSelectedId: String = ""
    /**
     * Only the adapter callback sets this. A row preselected through SELECTED_ID stays unselected
     * here until the user taps a row.
     */
    private var selectedMember:TeamMemberModel? = null

    override fun bindView(): ActivityCompareSelectBinding=ActivityCompareSelectBinding.inflate(layoutInflater)
    override fun prepareData(intent: Intent?) {
        intent?.let {
            mMembers.clear()
            // API 33 and later use the typed getter, and older levels fall back to the untyped
            // one.
            val list = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableArrayListExtra(MEMBERS, TeamMemberModel::class.java)
            } else{
                it.getParcelableArrayListExtra(MEMBERS)
            }
            mSelectedId = it.getStringExtra(SELECTED_ID) ?: ""
            list?.let { l->
                mMembers.addAll(l)
            }
        }
    }

    override fun initView() {
        mBinding.topBar.tvTitle.text = "选择球员"
        mAdapter = ComparePlayerAdapter(this){ item->
            mBinding.bottomLayout.visibility = if(item==null) View.GONE else View.VISIBLE
            selectedMember = item
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
    }

    override fun initEvent() {
        mBinding.topBar.imgBack.clickNoRepeat { finish() }
        mBinding.confirm.clickNoRepeat {
            // With nothing selected, the activity finishes without setting a result, so the caller
            // gets RESULT_CANCELED.
            selectedMember?.let { p->
                setResult(RESULT_OK,Intent().putExtra("player",p))
            }
            finish()
        }
    }

    override fun initData() {
        // mAdapter is null until initView runs, and until then the safe call does nothing.
        mAdapter?.updateData(mMembers,mSelectedId)
    }
}
