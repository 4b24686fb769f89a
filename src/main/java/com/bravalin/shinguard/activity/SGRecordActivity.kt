/*
 * A screen that puts a ShinHistoryFragment into the layout's history container, sets its title and
 * finishes when the back icon is tapped; redirectTo starts it from any Context.
 */
package com.bravalin.shinguard.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.bravalin.insaitjoy.modules.history.activity.ShinHistoryFragment
import com.bravalin.insaitjoyteam.R
import com.bravalin.insaitjoyteam.base.BaseActivity

class SGRecordActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun redirectTo(ctx: Context) {
            val intent = Intent(ctx, SGRecordActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sgrecord)

        // 添加历史界面
        val fragment = ShinHistoryFragment()
        // replace swaps out any fragment restored after recreation instead of stacking a second
        // one, and allowing state loss lets the commit go ahead even after the state was saved.
        supportFragmentManager.beginTransaction().replace(R.id.layout_history, fragment).commitAllowingStateLoss()
        findViewById<View>(R.id.img_back).setOnClickListener {
            finish()
        }
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "记录"
    }
}
