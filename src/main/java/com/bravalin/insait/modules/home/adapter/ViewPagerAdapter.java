/*
 * Feeds a list of prepared views to a ViewPager, one page per view, but maps each requested
 * position onto the list with a modulo, so a position past the end wraps back to the start.
 */
package com.bravalin.insait.modules.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> mViewList;

    public ViewPagerAdapter(List<View> views) {
        mViewList = views;
    }

    @Override
    public int getCount() {
        if (mViewList != null) return mViewList.size();
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 views, position 4 gives 4 % 3 = 1, the second view; getCount still reports only
        // the list size.
        container.addView(mViewList.get(position % mViewList.size()));
        return mViewList.get(position % mViewList.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view passed in object, which is the one instantiateItem added.
        container.removeView((View) object);
    }

    /**
     * No getItemPosition override exists here, so the library default keeps already built pages
     * after the swap unless the pager recreates them.
     */
    public void replaceAll(List<View> newViewList) {
        mViewList = newViewList;
        notifyDataSetChanged();
    }
}
