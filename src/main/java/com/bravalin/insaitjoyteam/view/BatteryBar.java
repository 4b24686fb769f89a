/*
 * Wraps a battery progress bar from the view_battery layout and forwards setter calls to it. Each
 * constructor runs initData, which sets match-parent layout params, inflates the layout, finds the
 * bar and makes it start from the left. The public setters are thin pass-throughs.
 */
package com.bravalin.insaitjoyteam.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bravalin.insaitjoyteam.R;

import org.xutils.x;

public class BatteryBar extends LinearLayout {
    protected ProgressBar mProgressBar;
    public BatteryBar(Activity context) {
        super(context);
        initData();
    }

    public BatteryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public BatteryBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }


    protected void initData(){
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_battery, this, true);
        x.view().inject(this);
        // The bar is looked up by id rather than through injection, and it is the only child this
        // class keeps a reference to.
        mProgressBar = rootView.findViewById(R.id.bar_battery_value);
        mProgressBar.setStartLeft(true);
    }

    /**
     * Each setter silently does nothing if no bar was found. None of them keeps the value itself,
     * so the bar holds all the state.
     */
    public void setLowProportion(float lowProportion){
        if (mProgressBar != null) {
            mProgressBar.setLowProportion(lowProportion);
        }
    }

    public void setProcess(float process){
        if (mProgressBar != null) {
            mProgressBar.setProcess(process);
        }
    }

    public void setMax(float max){
        if (mProgressBar != null) {
            mProgressBar.setMax(max);
        }
    }

    public void setStartLeft(boolean startLeft){
        if (mProgressBar != null) {
            mProgressBar.setStartLeft(startLeft);
        }
    }

}
