/*
 * Binds a ViewPager to a fixed list of page views and to a RadioGroup of dot indicators, with one
 * disabled RadioButton per page. The constructor registers the page listener, sets the adapter and
 * builds the dots, so the views list must be complete when the helper is created. A swipe goes
 * through the listener, which updates mCurrentPageIndex, checks the matching dot and forwards the
 * index to the optional PagerHelperListener. setIndex drives the same state from code.
 */
package com.bravalin.insaitjoy.modules.train.helper;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.bravalin.insait.modules.home.adapter.ViewPagerAdapter;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.utils.ScreenUtil;

import java.util.ArrayList;

/**
 * Viewpager帮助类
 */
public class ViewPagerHelper {

    protected ViewPager mViewPager;
    protected RadioGroup mRgIndicator;
    protected ArrayList<View> mPagerViews;
    protected Context mContext;
    protected PagerHelperListener mListener;
    /**
     * Shared by the page listener, setIndex and getCurrentView, and it starts at the first page.
     */
    protected int mCurrentPageIndex = 0;

    public ViewPagerHelper(Context context, ViewPager viewPager, RadioGroup rgIndicator, ArrayList<View> views) {
        mContext = context;
        mViewPager = viewPager;
        mRgIndicator = rgIndicator;
        mPagerViews = views;

        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        configViewPager();
        createIndicators();

    }

    protected ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // setIndex stores the index before calling setCurrentItem, so this check fails for
            // changes made from code. Only swipes reach mListener.
            if (mCurrentPageIndex != i) {
                mCurrentPageIndex = i;
                setIndicator(mCurrentPageIndex);
                if (mListener != null) {
                    mListener.onPageSelected(i);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * The pager moves only when index is below the number of pages. The indicator is
     * updated in every case.
     */
    public void setIndex(int index) {
        // Set before setCurrentItem so that the page-selected callback sees no change and does not
        // notify the listener.
        mCurrentPageIndex = index;
        if (mViewPager != null && mPagerViews.size() > index) {
            mViewPager.setCurrentItem(index);
        }
        setIndicator(index);
    }

    public void setPagerMargin(int margin) {
        if (mViewPager != null) {
            mViewPager.setPageMargin(margin);
        }
    }

    public int getCurrentIndex() {
        return mCurrentPageIndex;
    }

    public View getCurrentView() {
        // Returns null when setIndex was given an index past the last page.
        if (mPagerViews.size() > mCurrentPageIndex) {
            return mPagerViews.get(mCurrentPageIndex);
        }
        return null;
    }

    private void configViewPager() {
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(mPagerViews);
        mViewPager.setAdapter(pagerAdapter);
    }

    private void createIndicators() {
        // The dots are 8 by 3 dp, with a 6 dp gap between neighbours.
        final int radioWidth = ScreenUtil.dip2px(mContext, 8);
        final int radioHeight = ScreenUtil.dip2px(mContext, 3);
        final int radioMargin = ScreenUtil.dip2px(mContext, 6);

        for (int i = 0; i < mPagerViews.size(); i++) {
            RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams(radioWidth, radioHeight);
            RadioButton btn = new RadioButton(mContext);
            // Disabled so that taps cannot change the checked dot; only the pager selection moves
            // it.
            btn.setEnabled(false);// 设置为不可点击
            btn.setChecked(false);
            btn.setBackgroundResource(R.drawable.sl_rdobtn_guide_page);
            btn.setButtonDrawable(null);
            // Only dots after the first get a left margin, so the row has no leading gap.
            if (i > 0) {
                radioParams.leftMargin = radioMargin;
            }
            mRgIndicator.addView(btn, radioParams);
        }
        setIndicator(mCurrentPageIndex);
    }

    protected void setIndicator(int index) {
        // An out-of-range index is ignored. With 3 dots, setIndicator(5) leaves the current dot
        // checked.
        if (index >= 0 && index < mRgIndicator.getChildCount()) {
            // The buttons are created without ids. RadioGroup gives generated ids to children
            // added without one, so the dot can be checked by id.
            mRgIndicator.check(mRgIndicator.getChildAt(index).getId());
        }
    }

    public void setListener(PagerHelperListener listener) {
        mListener = listener;
    }

    public interface PagerHelperListener {

        void onPageSelected(int index);
    }

}
