/*
 * Fixed-list adapter for a ViewPager2: each added fragment becomes the page at the index where it
 * was added.
 */
package com.bravalin.insaitjoyteam.modules.event.schedule.setting;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are the fragments added, in order of adding.
 */
public class ViewPager2Adapter extends FragmentStateAdapter {

    /**
     * Add every fragment before the adapter is attached, because addFragment does not notify the
     * pager.
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    public ViewPager2Adapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // position ranges over 0..size-1; the stored instance is returned.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
