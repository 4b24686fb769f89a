/*
 * Serves a fixed list of fragments to a ViewPager by position, with the page count equal to the
 * list size.
 */
package com.bravalin.insaitjoy.modules.datainfo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter//FragmentStatePagerAdapter与FragmentPagerAdapter的区别就在于FragmentStatePagerAdapter被回收时Fragment的数据会被保存下来
//FragmentPagerAdapter对于被回收的Fragment在createView时只是做了个detach
(manager: FragmentManager, fragments: List<Fragment>) : FragmentStatePagerAdapter(manager) {
    var fragments: List<Fragment> = fragments

    override fun getItem(position: Int): Fragment {
        // Position must lie within the list, or indexing throws.
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
