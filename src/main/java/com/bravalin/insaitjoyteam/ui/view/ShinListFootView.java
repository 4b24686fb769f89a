/*
 * A vertical, full-width footer view that inflates its own layout and shows a device count line
 * under a list. All three constructors run initView, which inflates the layout, finds the count
 * text and sets it to zero, so the footer never appears with empty text. Callers then call
 * updateCount whenever the count changes.
 */
package com.bravalin.insaitjoyteam.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.R;

import org.xutils.x;

public class ShinListFootView extends LinearLayout {
    private TextView mCountTv;

    public ShinListFootView(Context context) {
        super(context);
        initView();
    }

    public ShinListFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShinListFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /*
     * 初始化视图
     */
    protected void initView() {
        // 设置方向
        setOrientation(LinearLayout.VERTICAL);
        // 设置LayoutParams参数信息
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置LayoutParams
        setLayoutParams(mLayoutParams);
        // Inflating with attachToRoot set to true makes the layout's views children of this
        // LinearLayout, and it must happen before findViewById or countTv would not be found.
        LayoutInflater.from(getContext()).inflate(R.layout.shin_list_recycler_bottom, this, true);
        x.view().inject(this);
        mCountTv = findViewById(R.id.countTv);
        updateCount(0);
    }

    public void updateCount(int count){
        // If the inflated layout has no countTv, findViewById gives null and updates are silently
        // skipped.
        if(mCountTv != null){
            // For example, a count of 3 shows "共3个设备".
            mCountTv.setText(String.format("共%d个设备", count));
        }
    }

}
