/*
 * Renders one metric row: a title, the best value on the left and the average on the right, each
 * with its own coloured progress bar. Construction inflates the row, caches its views, sets each
 * bar's direction and colour, and takes an optional title from a styled attribute. setupData then
 * overwrites the title, both texts and both bars from a PerformanceItemEntity.
 */
package com.bravalin.insaitjoy.modules.datainfo.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoy.modules.datainfo.entity.PerformanceItemEntity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.SubjectProgressBar;

public class SCPerformanceItemView extends ConstraintLayout {

    private TextView mTitleTv;
    private TextView mLeftValueTv;
    private TextView mRightValueTv;

    private SubjectProgressBar mLeftBar;
    private SubjectProgressBar mRightBar;

    public SCPerformanceItemView(Context context) {
        this(context,null);
    }

    public SCPerformanceItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SCPerformanceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.adapter_user_performance, this, true);
        findView();

        // Index 0 of the SCPerformanceItemView styleable supplies the initial title; the
        // TypedArray is recycled right after it is read.
        TypedArray st = context.obtainStyledAttributes(attrs, R.styleable.SCPerformanceItemView, 0, 0);

        if( mTitleTv != null ) {
            mTitleTv.setText(st.getString(0));
        }
        st.recycle();
    }


    private void findView() {
        mLeftBar = findViewById(R.id.bar_left);
        mRightBar  = findViewById(R.id.bar_right);
        mTitleTv  = findViewById(R.id.tv_item_title);
        mLeftValueTv  = findViewById(R.id.tv_value_left);
        mRightValueTv = findViewById(R.id.tv_value_right);
        // The left bar is set not to start from the left and the right bar to start from the left,
        // so the two bars run in opposite directions.
        mLeftBar.setStartLeft(false);
        mLeftBar.setStrokeColor(ContextCompat.getColor(getContext(), R.color.blue_0caab2));
        mRightBar.setStartLeft(true);
        mRightBar.setStrokeColor(ContextCompat.getColor(getContext(), R.color.theme_green));
    }

    public void setupData(PerformanceItemEntity item) {

        // Speed and acceleration show one decimal, e.g. 7.46 becomes "7.5". Foot ratios show whole
        // numbers plus "%", e.g. 62.4 becomes "62%". All other types show whole numbers.
        if (item.type == PerformanceItemEntity.ItemType.ACCELERATION || item.type == PerformanceItemEntity.ItemType.SPEED) {
            mLeftValueTv.setText(String.format("%.1f", item.bestValue));
            mRightValueTv.setText(String.format("%.1f", item.avgValue));
        } else if (item.type == PerformanceItemEntity.ItemType.FOOT_RIGHT || item.type == PerformanceItemEntity.ItemType.FOOT_LEFT) {
            mLeftValueTv.setText(String.format("%.0f%s", item.bestValue,item.type.unit));
            mRightValueTv.setText(String.format("%.0f%s", item.avgValue,item.type.unit));
        } else {
            mLeftValueTv.setText(String.format("%.0f", item.bestValue));
            mRightValueTv.setText(String.format("%.0f", item.avgValue));
        }
        // Foot ratios are scaled out of 100. Every other metric is scaled to its best value, so
        // the left bar is full and the right bar shows average over best, e.g. best 8000 and
        // average 6000 fill 75%.
        if (item.type == PerformanceItemEntity.ItemType.FOOT_RIGHT || item.type == PerformanceItemEntity.ItemType.FOOT_LEFT){
            mRightBar.setMax(100.0F);
            mLeftBar.setMax(100.0F);
        }else{
            mRightBar.setMax((float) item.bestValue);
            mLeftBar.setMax((float) item.bestValue);
        }

        mRightBar.setProcess((float) item.avgValue);
        mLeftBar.setProcess((float) item.bestValue);
        // The title set here replaces any title taken from the XML attribute.
        mTitleTv.setText(item.type.title);
    }
}
