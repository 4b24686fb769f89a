/*
 * Shows a data comparison screen for a CompareSelectModel passed in the launching Intent.
 * redirectTo stores the model as a Parcelable extra, and prepareData reads it back into
 * selectModel. initView and initData both depend on that field, so it must be set before they run;
 * if it stays null, no fragment is added and the header stays empty. initView chooses a single or
 * double comparison fragment, and initData fills the header icon and name from either a player or
 * a team.
 */
package com.bravalin.insaitjoyteam.modules.compare

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.bravalin.insaitjoyteam.R
import com.bravalin.insaitjoyteam.databinding.ActivityCompareDataBinding
import com.bravalin.insaitjoyteam.modules.compare.model.CompareSelectModel
import com.bravalin.insaitlib.ext.clickNoRepeat
import com.bravalin.insaitlib.ui.base.BaseActivity

class CompareDataActivity : BaseActivity<ActivityCompareDataBinding>() {


    companion object {
        private const val SELECT_MODEL = "SELECT_MODEL"
        @JvmStatic
        fun redirectTo(ctx: Activity, selectModel: CompareSelectModel) {
            val intent = Intent(ctx, CompareDataActivity::class.java)
            intent.putExtra(SELECT_MODEL, selectModel)
            ctx.startActivity(intent)
        }
    }
    /**
     * Lazy, so each fragment is only built on first access; a given launch uses at most one of the
     * two.
     */
    private val singleFragment:CompareDataSingleFragment by lazy { CompareDataSingleFragment() }
    private val doubleFragment: CompareDataDoubleFragment by lazy { CompareDataDoubleFragment() }

    private var selectModel:CompareSelectModel? = null

    override fun bindView(): ActivityCompareDataBinding {
        return ActivityCompareDataBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {
        intent?.let {
            // The typed getParcelableExtra overload exists only from API 33; older devices fall
            // back to the untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                selectModel = it.getParcelableExtra(SELECT_MODEL, CompareSelectModel::class.java)
            } else {
                selectModel = it.getParcelableExtra(SELECT_MODEL)
            }
        }
    }

    override fun initView() {
        mBinding.tvTitle.text = "数据比对分析"
        if (selectModel != null) {
            // No selectItem means there is one subject to show, so the single fragment is used;
            // otherwise the double one. The model is assigned before the fragment is attached, so
            // it is available when that fragment builds its views.
            if (selectModel?.selectItem == null) {
                singleFragment.selectModel = selectModel!!
                showFragment(singleFragment)
            } else {
                doubleFragment.selectModel = selectModel!!
                showFragment(doubleFragment)
            }
        }
    }

    override fun initEvent() {
        mBinding.imgBack.clickNoRepeat {
            finish()
        }
        mBinding.changeBtn.clickNoRepeat {
            // 去修改选择
            finish()
        }
    }

    override fun initData() {
        if (selectModel != null) {
            // A selected player takes priority over the team; the team branch reads team without a
            // null check.
            if (selectModel?.selectedPlayer != null) {
                val player = selectModel!!.selectedPlayer!!
                // A null or empty avatar shows the local default image. Otherwise Coil loads the
                // image asynchronously, shows the same drawable until it arrives, and crops the
                // result to a circle.
                if (player.avatar.isNullOrEmpty()) {
                    mBinding.iconImgV.setImageResource(R.drawable.avatar_r)
                } else {
                    val iconImgV = mBinding.iconImgV
                    val loader = Coil.imageLoader(iconImgV.context)
                    val request = ImageRequest.Builder(iconImgV.context)
                        .data(player.avatar)
                        .target(iconImgV)
                        .placeholder(R.drawable.avatar_r)
                        .transformations(CircleCropTransformation())
                        .build()
                    loader.enqueue(request)
                }
                mBinding.nameTv.text = player.playerName
            } else {
                val team = selectModel!!.team
                if (team.logo.isNullOrEmpty()) {
                    mBinding.iconImgV.setImageResource(R.drawable.ic_team_logo)
                } else {
                    val iconImgV = mBinding.iconImgV
                    val loader = Coil.imageLoader(iconImgV.context)
                    val request = ImageRequest.Builder(iconImgV.context)
                        .data(team.logo)
                        .target(iconImgV)
                        .placeholder(R.drawable.ic_team_logo)
                        .transformations(CircleCropTransformation())
                        .build()
                    loader.enqueue(request)
                }
                mBinding.nameTv.text = team.name
            }
        }
    }

    /**
     * 展示指定Fragment
     * @param fragment Fragment
     */
    private fun showFragment(fragment:Fragment) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // replace removes any fragment already in the container, so repeated calls never stack
        // fragments.
        transaction.replace(R.id.fragmentContainerView, fragment)
        transaction.commit()
    }

}
