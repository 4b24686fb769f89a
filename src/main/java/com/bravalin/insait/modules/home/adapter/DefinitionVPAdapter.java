/*
 * Supplies a fixed list of ready-made views to a ViewPager, one page per entry, adding a view when
 * the pager asks for a page and removing it when the pager drops it. Because getItemPosition marks
 * every page as gone, replaceAll makes the pager rebuild all pages from the new list.
 */
package com.bravalin.insait.modules.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class DefinitionVPAdapter extends PagerAdapter {
    private List<View> mViewList;

    public DefinitionVPAdapter(List<View> listViews) {
        this.mViewList = listViews;
    }

    @Override
    public int getCount() {
        if (mViewList != null) return mViewList.size();
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page key is the view itself, so identity comparison is enough to match them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void replaceAll(List<View> newViewList) {
        mViewList = newViewList;
        notifyDataSetChanged();
    }
}
