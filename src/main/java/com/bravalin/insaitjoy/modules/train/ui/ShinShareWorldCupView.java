/*
 * A vertical container that inflates view_share_world_cup into itself, with all three constructors
 * going through initView. It binds no data and sets no listeners, and injection has no annotated
 * fields to fill.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bravalin.insaitjoyteam.R;

import org.xutils.x;

public class ShinShareWorldCupView extends LinearLayout {

    public ShinShareWorldCupView(Context context) {
        super(context);
        initView(context, null);
    }

    public ShinShareWorldCupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ShinShareWorldCupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs){

        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_share_world_cup, this, true);
        x.view().inject(this);
    }

}
