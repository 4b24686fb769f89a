/*
 * Custom view that paints a rounded track, then a filled segment that covers process / max of the
 * inner width, from the left or the right edge. Each setter stores its value and invalidates, so
 * onDraw works everything out again from the fields. Subclasses can change the fill colour through
 * mColor.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal level bar (the battery bar): a grey track with the filled part growing from the left
 * or the right end. The fill turns red while process / max is below the low proportion.
 */
public class ProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by onDraw for both the track and the fill, so drawing allocates no rectangle.
     */
    private final RectF mRect = new RectF();
    private int mBgColor = Color.parseColor("#FFE0E0E0");
    protected int mColor = Color.parseColor("#FF2BC26B");
    private int mLowColor = Color.parseColor("#FFE53935");

    private float maxValue = 100.0f;
    private float process = 0;
    /**
     * At the default of 0 the low colour is never used, because a proportion of 0 returns before
     * the fill is drawn.
     */
    private float lowProportion = 0;
    private boolean startLeft = true;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setStartLeft(boolean startLeft) {
        this.startLeft = startLeft;
        invalidate();
    }

    public void setLowProportion(float lowProportion) {
        this.lowProportion = lowProportion;
        invalidate();
    }

    public void setMax(float max) {
        this.maxValue = max;
        invalidate();
    }

    public void setProcess(float process) {
        this.process = process;
        invalidate();
    }

    /**
     * Filled share of the bar, 0..1.
     */
    private float getProportion() {
        // Guards the division; a max of 0 or less shows an empty bar.
        if (maxValue <= 0) {
            return 0;
        }
        // Process 150 with max 100 clamps to 1. Process 30 gives 0.3, which stays mColor with
        // lowProportion 0.2, while 15 gives 0.15 and turns red.
        return Math.max(0, Math.min(1, process / maxValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the height gives the track round ends.
        float radius = height / 2;

        mRect.set(left, top, left + width, top + height);
        mPaint.setColor(mBgColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        float proportion = getProportion();
        if (proportion <= 0) {
            return;
        }
        float fill = width * proportion;
        if (startLeft) {
            mRect.set(left, top, left + fill, top + height);
        } else {
            // A right-start fill is anchored to the right inner edge: with width 200 and
            // proportion 0.25 it spans 150 to 200 past the left padding.
            mRect.set(left + width - fill, top, left + width, top + height);
        }
        mPaint.setColor(proportion < lowProportion ? mLowColor : mColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
