package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * One half of a two-sided comparison bar: the level bar with its fill in the stroke colour, growing
 * from the left end or, for the left column, from the right end towards the left. A max of 0 (no
 * best value yet) draws an empty track.
 */
public class SubjectProgressBar extends ProgressBar {

    public SubjectProgressBar(Context context) {
        this(context, null);
    }

    public SubjectProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubjectProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mColor = Color.parseColor("#FF0CAAB2");
    }

    public void setStrokeColor(int color) {
        this.mColor = color;
        invalidate();
    }
}
