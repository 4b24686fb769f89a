/*
 * Base for screens that switch between two fragment pages with a two-title switch button instead
 * of swiping. Subclasses call configViewPager to fill the pager and configSegmentTabLayout to link
 * the switch to it. The switch listener uses mViewPager, so the pager must be set up before the
 * switch is tapped.
 */
package com.bravalin.insaitjoyteam.modules.event.schedule.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.modules.event.schedule.setting.ViewPager2Adapter;
import com.bravalin.insaitjoyteam.view.SwitchButton;

import java.util.List;

public class BaseSwitchActivity extends BaseActivity {

    protected SwitchButton mSwitchButton;
    protected ViewPager2 mViewPager;
    protected ViewPager2Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void configSegmentTabLayout() {
        mSwitchButton = findViewById(R.id.switch_button);
        if (mSwitchButton != null) {
            String[] titles = new String[]{getResources().getString(R.string.button_title_my_team), getResources().getString(R.string.button_title_my_org)};
            mSwitchButton.setButtonTitles(titles);
            // Index 0 shows page 0 and any other index shows page 1, with no animation.
            mSwitchButton.setOnCheckedChangeListener((switchButton, index) -> {
                if (index == 0) {
                    mViewPager.setCurrentItem(0, false);
                } else {
                    mViewPager.setCurrentItem(1, false);
                }
            });
        }
    }

    protected void configViewPager(List<Fragment> fragments) {
        // tabs
        mViewPager = findViewById(R.id.view_pager_2);
        if (mViewPager != null) {
            ViewPager2Adapter adapter = new ViewPager2Adapter(this);
            // Null entries are skipped, so page positions follow the non-null fragments in list
            // order.
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment != null) {
                    adapter.addFragment(fragment);
                }
            }
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(0, false);
            // A limit of 2 keeps both pages alive off screen, and with user input turned off only
            // the switch changes the page.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setUserInputEnabled(false);
        }
    }
}
