/*
 * Shows one team member's profile: a header with nickname, avatar, shirt number and an edit
 * button, above a two-page pager holding an info fragment and a records fragment. The model
 * arrives in the launching intent (see redirectTo). onCreate fills the header and builds a
 * presenter from the model. The first onResume asks the presenter for the summary and the records
 * and pushes each result into its fragment. Between register in onCreate and unregister in
 * onDestroy, any SGMemberEvent carrying a model refreshes the header, and the edit button opens
 * SGMemberCreateActivity with the model.
 */
package com.bravalin.insaitjoyteam.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation

import com.bravalin.insaitjoy.modules.datainfo.ViewPagerAdapter
import com.bravalin.insaitjoyteam.R
import com.bravalin.insaitjoyteam.base.BaseActivity
import com.bravalin.insaitjoyteam.base.BaseApp
import com.bravalin.insaitjoyteam.eventbus.SGMemberEvent
import com.bravalin.insaitjoyteam.presenter.SGTeamPlayerPresenter
import com.bravalin.insaitjoyteam.ui.fragment.SGPlayerInfoFragment
import com.bravalin.insaitjoyteam.ui.fragment.SGPlayerRecordsFragment
import com.bravalin.insaitjoyteam.utils.TipHelper
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView
import com.bravalin.shinguard.model.TeamMemberModel
import com.google.android.material.tabs.TabLayout

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SGMemberDataActivity : BaseActivity() {
    /**
     * Built only when the intent carries a model; otherwise the safe calls in onResume skip both
     * fetches.
     */
    private var mPresenter: SGTeamPlayerPresenter? = null
    private var mUserId: String? = null
    /**
     * Read from the "EditPlayer" extra; it shows the edit button for other players' entries and is
     * also passed to the records fragment as its share flag.
     */
    private var canEdit = false

    /**
     * Each fragment is taken from the fragment manager's restored fragments, or created once per
     * activity, so the fetch callbacks in onResume fill the same instances the pager shows.
     */
    private val infoFragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<SGPlayerInfoFragment>().firstOrNull()
            ?: SGPlayerInfoFragment()
    }
    private val recordFragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<SGPlayerRecordsFragment>().firstOrNull()
            ?: SGPlayerRecordsFragment()
    }
    /**
     * Tab captions, matched by index to fragmentData: index 0 labels the info page and index 1 the
     * records page.
     */
    private val tabTextData =
        arrayOf("\u7403\u5458\u4fe1\u606f", "\u8fd0\u52a8\u8bb0\u5f55")
    private var fragmentData: MutableList<Fragment> = ArrayList()
    /**
     * Lets the fetches in onResume run only once per activity instance, so coming back from the
     * edit screen does not reload them.
     */
    private var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_player_data)

        mUserId = intent.getStringExtra("user_id")?.toString()
        canEdit = intent.getBooleanExtra("EditPlayer", false)

        //传递过来的球员信息，进行展示
        val playerModel: TeamMemberModel? = intent.getParcelableExtra("PlayerModel")
        if (playerModel != null) {
            mPresenter = SGTeamPlayerPresenter(this, playerModel)
            // The header is filled at once from the passed model, before any network data arrives.
            updateUserStats(playerModel)
        }

        //数据加载
        initView()
        initData()
        // Registered after the views exist, since onMessageEvent writes into them.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false
            TipHelper.showProgressDialog(this)
            // Both requests start one after the other without waiting. Each callback closes the
            // progress dialog and posts its fragment update through mHandler instead of touching
            // the fragment inside the callback.
            mPresenter?.fetchPlayerSummary { code ->
                TipHelper.dismissProgressDialog()
                // The non-null assertion is reached only from a callback started on mPresenter, so
                // mPresenter is set here.
                mHandler.post { infoFragment.setupData(mPresenter!!.getPlayerStats()) }
            }
            mPresenter?.fetchPlayerRecords { code ->
                TipHelper.dismissProgressDialog()
                mHandler.post {
                    recordFragment.setCanShare(canEdit)
                    recordFragment.refreshRecycler(mPresenter!!.getPlayerRecords())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; events without a model are dropped, so only an event that
     * carries a model changes the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SGMemberEvent?) {
        if (event == null || event.getMemberModel() == null) return

        val modelData = event.getMemberModel()
        updateUserStats(modelData)
    }

    private fun updateUserStats(playerModel: TeamMemberModel) {
        //基础信息展示
        findViewById<TextView>(R.id.playerNameTv).post {
            findViewById<TextView>(R.id.playerNameTv).text = playerModel.groupNickname

            //头像展示
            if (playerModel.avatar?.isNotEmpty() == true) {
                val imageView = findViewById<ImageView>(R.id.playerIconImgV)
                // The avatar address is passed through the app's proxy. Coil then loads it
                // circle-cropped, showing avatar_r until the image arrives.
                val proxyUrl = BaseApp.getProxy().getProxyUrl(playerModel.avatar)
                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                    .data(proxyUrl)
                    .target(imageView)
                    .placeholder(R.drawable.avatar_r)
                    .transformations(CircleCropTransformation())
                    .scale(Scale.FILL)
                    .build()
                imageLoader.enqueue(request)
            }

            //编辑按钮
            if (playerModel.playerId == BaseApp.getInstance().currentUserId || canEdit) {
                findViewById<ImageButton>(R.id.editImgBtn).visibility = View.VISIBLE
                // The listener captures this model, so after an event the button edits the newest
                // model.
                findViewById<ImageButton>(R.id.editImgBtn).setOnClickListener {
                    onEditClick(
                        playerModel
                    )
                }
            }

            //球衣号码
            if (playerModel.groupShirtNumber != 0) {
                findViewById<AlternateBoldTextView>(R.id.playerNoTv).visibility = View.VISIBLE
                findViewById<AlternateBoldTextView>(R.id.playerNoTv).text =
                    playerModel.groupShirtNumber.toString()
            }else{
                findViewById<AlternateBoldTextView>(R.id.playerNoTv).visibility = View.INVISIBLE
            }
        }
    }

    private fun initView() {
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        // A limit of 2 keeps both pages alive, so swiping does not destroy a fragment and lose the
        // data pushed into it from onResume.
        viewPager.offscreenPageLimit = 2

        findViewById<ImageButton>(R.id.backImgBtn).setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        // 初始化默认数量
        val count = tabTextData.size
        for (i in 0 until count) {
            findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab())
            val tab = findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)
            tab!!.text = tabTextData[i]
        }

        // This is the first access to the lazy fragments, so restored instances are picked up
        // here; the order must match tabTextData.
        fragmentData.add(infoFragment)
        fragmentData.add(recordFragment)

        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter =
            ViewPagerAdapter(
                supportFragmentManager,
                fragmentData
            )

        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))

        // setupWithViewPager rebuilds the tabs from the adapter, so the captions are set again
        // after it.
        for (i in tabTextData.indices) {
            val tab = findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)
            tab!!.text = tabTextData[i]
        }
    }

    private fun onEditClick(playerModel: TeamMemberModel) {
        // An empty group nickname is filled from playerName on the shared model object itself
        // before the edit screen opens.
        if (TextUtils.isEmpty(playerModel.groupNickname)) {
            playerModel.groupNickname = playerModel.playerName
        }
        SGMemberCreateActivity.startActivity(this, playerModel)
    }

    companion object {
        @JvmStatic
        fun redirectTo(ctx: Context, playerModel: TeamMemberModel, canEdit: Boolean = false) {
            val intent = Intent(ctx, SGMemberDataActivity::class.java)
            intent.putExtra("PlayerModel", playerModel)
            intent.putExtra("EditPlayer", canEdit)
            ctx.startActivity(intent)
        }
    }

}
