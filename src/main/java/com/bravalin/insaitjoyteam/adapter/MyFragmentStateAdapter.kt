/*
 * Feeds a ViewPager2 a fixed list of fragments, one page per entry, handing back the stored
 * instance for each position.
 */
package com.bravalin.insaitjoyteam.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class  MyFragmentStateAdapter(
    fragmentActivity: FragmentActivity,
    private val list : List<Fragment>
): FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        return list[position]
    }

}
