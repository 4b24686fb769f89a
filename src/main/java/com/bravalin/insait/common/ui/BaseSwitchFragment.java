/*
 * Fragment base for a screen with a two-title switch button above a ViewPager2. configViewPager
 * fills the pager from a list of fragments. configSegmentTabLayout sets the two titles and makes
 * the switch change pages. Both look up views in the cached root view, so they must run after that
 * view exists.
 */
package com.bravalin.insait.common.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.modules.event.schedule.setting.ViewPager2Adapter;
import com.bravalin.insaitjoyteam.view.SwitchButton;

import java.util.List;

public class BaseSwitchFragment extends BaseFragment {

    protected SwitchButton mSwitchButton;
    protected ViewPager2 mViewPager;
    protected ViewPager2Adapter mAdapter;
    protected void configSegmentTabLayout() {
        mSwitchButton = mCacheView.findViewById(R.id.switch_button);
        if (mSwitchButton != null) {
            mSwitchButton.setButtonTitles(new String[]{getResources().getString(R.string.button_title_my_team), getResources().getString(R.string.button_title_my_org)});
            // The listener reads mViewPager only when the switch changes, so the pager can be set
            // up before or after this method. Index 0 shows page 0, and any other index shows page
            // 1.
            mSwitchButton.setOnCheckedChangeListener((button, index) -> {
                if (index == 0) {
                    mViewPager.setCurrentItem(0, false);
                } else {
                    mViewPager.setCurrentItem(1, false);
                }
            });
        }
    }

    protected void configViewPager(List<Fragment> fragments) {
        mViewPager = mCacheView.findViewById(R.id.view_pager_2);
        if (mViewPager != null) {
            ViewPager2Adapter adapter = new ViewPager2Adapter(requireActivity());
            // Null entries are skipped, so the page indices follow the non-null fragments. For
            // example, [A, null, B] gives A as page 0 and B as page 1.
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment != null) {
                    adapter.addFragment(fragment);
                }
            }
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(0, false);
            // Keeps up to two pages on each side alive, so switching does not recreate the
            // fragments.
            mViewPager.setOffscreenPageLimit(2);
            // Swiping is turned off, so only the switch button can change pages.
            mViewPager.setUserInputEnabled(false);
        }
    }
}
