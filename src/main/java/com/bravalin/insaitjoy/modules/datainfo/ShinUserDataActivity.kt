/*
 * Shows a player's profile screen, with a collapsible header above a tab strip and a ViewPager
 * holding one info fragment. Callers open it through redirectTo, which packs the user id and
 * UserStats into the intent. onCreate lays out the views and builds the pager. Every onResume
 * pushes the stats into the fragment and, for the signed-in user only, fills the header from
 * BaseApp's user info and reveals the edit button. Sizes that depend on measured view heights are
 * computed in post callbacks.
 */
package com.bravalin.insaitjoy.modules.datainfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bravalin.insait.common.ui.CoordinatorScrollview
import com.bravalin.insait.model.user.UserInfo
import com.bravalin.insait.model.user.UserStats
import com.bravalin.insait.modules.user.ModifyUserInfoActivity
import com.bravalin.insaitjoyteam.R
import com.bravalin.insaitjoyteam.base.BaseActivity
import com.bravalin.insaitjoyteam.base.BaseApp
import com.bravalin.insaitjoyteam.utils.ScreenUtil
import com.bravalin.insaitjoyteam.utils.StatusBarUtil
import com.google.android.material.tabs.TabLayout

class ShinUserDataActivity: BaseActivity() {

    companion object {
        @JvmStatic
        fun redirectTo(ctx: Context, userId: String, userStats: UserStats) {
            var intent = Intent(ctx, ShinUserDataActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("USER_STATS", userStats)
            ctx.startActivity(intent)
        }
    }

    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    /**
     * Status bar height plus 60dp, the strip the title bar keeps covering once the header has
     * scrolled away.
     */
    private var barHeight = 0

    private lateinit var mUserId: String

    private val tabTextData = arrayOf("球员信息")

    private val fragmentData = mutableListOf<Fragment>()

    private val infoFragment = SDInfoFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shin_user_data)

        barHeight = StatusBarUtil.getStatusBarHeight(this) + ScreenUtil.dip2px(this, 60F)

        // A missing extra becomes the text "null" through toString rather than leaving the
        // lateinit unset.
        mUserId = intent.getStringExtra("user_id").toString()

        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()

        // Read on every resume, so the fragment is given the same stats again each time the screen
        // returns to the foreground.
        val stats = intent.getParcelableExtra<UserStats>("USER_STATS")

        infoFragment.setupData(stats)
        // Header fields and the edit button change only on the signed-in user's own profile.
        // Reading userInfo here picks up whatever BaseApp holds after coming back from the edit
        // screen.
        if (isLoginUser()) {
            infoFragment.setupUserInfo(BaseApp.getInstance().userInfo)

            val userInfo = BaseApp.getInstance().userInfo
            updateUserInfo(userInfo)
        }
    }

    private fun updateUserInfo(userInfo: UserInfo) {

        // 等待布局完成
        findViewById<View>(R.id.head_layout).post {
            findViewById<TextView>(R.id.playerNameTv).text = userInfo.nickname
            findViewById<ImageButton>(R.id.edit_img_btn).visibility = View.VISIBLE

            // With no avatar the load is skipped and the image view keeps its current content.
            if (!TextUtils.isEmpty(userInfo.avatar)) {
                Glide.with(this@ShinUserDataActivity)
                    .load(BaseApp.getProxy().getProxyUrl(userInfo.avatar))
                    .circleCrop()
                    .placeholder(R.drawable.ic_team_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(findViewById<ImageView>(R.id.playerIconImgV))
            }
        }


    }

    private fun initView() {
        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels

        StatusBarUtil.setImmerseStatusBarSystemUiVisibility(this)

        val layoutParams = ConstraintLayout.LayoutParams(findViewById<RelativeLayout>(R.id.title_bar).layoutParams)
        // The immersive status bar lets content draw underneath it, so the title bar grows by that
        // height to keep its contents below it.
        layoutParams.height = layoutParams.height + StatusBarUtil.getStatusBarHeight(this)
        findViewById<RelativeLayout>(R.id.title_bar).layoutParams = layoutParams

        findViewById<CoordinatorScrollview>(R.id.coordinator_scroll_view).post {
            val lParams = findViewById<ViewPager>(R.id.view_pager).layoutParams
            lParams.width = screenWidth
            // Sized after the scroll view is measured so the pager fills what is left below the
            // tabs and title bar, for example 2000 − 120 − 252 = 1628 px.
            lParams.height =  findViewById<CoordinatorScrollview>(R.id.coordinator_scroll_view).height - findViewById<TabLayout>(R.id.tab_layout).height - barHeight
            findViewById<ViewPager>(R.id.view_pager).layoutParams = lParams
        }

        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3

        findViewById<ImageButton>(R.id.back_img_btn).setOnClickListener {
            finish()
        }

        findViewById<ImageButton>(R.id.edit_img_btn).setOnClickListener {
            gotoEdit()
        }

        // 等待布局完成
        findViewById<View>(R.id.head_layout).post {
            // The header may scroll up until only barHeight of it remains, hidden under the title
            // bar.
            val maxHeight = findViewById<View>(R.id.head_layout).height - barHeight
            findViewById<CoordinatorScrollview>(R.id.coordinator_scroll_view).setMaxScrollY(maxHeight)
            findViewById<CoordinatorScrollview>(R.id.coordinator_scroll_view).setCoordinatorScrollListener { x, y ->
                // 根据滚动距离调整标题栏背景透明度
                val scrollVal = if (y >= 100) {
                    y.toFloat()
                } else {
                    0F
                }
                findViewById<ConstraintLayout>(R.id.title_bar_bg).alpha = (1F.coerceAtMost(scrollVal/maxHeight))
            }
        }
    }

    private fun initData() {
        //添加数据
        for (i in tabTextData.indices) {
            // tabTextData and fragmentData must stay the same length, or getTabAt returns null and
            // the !! throws.
            findViewById<TabLayout>(R.id.tab_layout).addTab(findViewById<TabLayout>(R.id.tab_layout).newTab())
            findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)!!.text = tabTextData[i]
        }

        // initData runs once from onCreate; calling it again would add the fragment twice.
        fragmentData.add(infoFragment)

        //创建适配器
        findViewById<ViewPager>(R.id.view_pager).adapter = ViewPagerAdapter(this.supportFragmentManager, fragmentData)
        //将ViewPager和TabLayout绑定
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))

        // setupWithViewPager rebuilds the tabs from the adapter, which supplies no page titles, so
        // the texts are set again here.
        for (i in tabTextData.indices) {
            findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)!!.text = tabTextData[i]
        }
    }

    private fun isLoginUser() : Boolean {
        return mUserId == BaseApp.getInstance().currentUserId
    }

    private fun gotoEdit() {
        // 修改个人信息
        ModifyUserInfoActivity.redirectToEdit(this)
    }

}
