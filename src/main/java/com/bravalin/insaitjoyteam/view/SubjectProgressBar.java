package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * One half of a two-sided comparison bar: a light track with a bar in the stroke colour whose
 * length is process / max of the width, growing from the left end or, for the left column, from
 * the right end towards the left.
 */
public class SubjectProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mBgColor = Color.parseColor("#FFEFEFEF");
    private int mStrokeColor = Color.parseColor("#FF0CAAB2");

    private float maxValue = 100.0f;
    private float process = 0;
    private boolean startLeft = true;

    public SubjectProgressBar(Context context) {
        this(context, null);
    }

    public SubjectProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubjectProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setMax(float max) {
        this.maxValue = max;
        invalidate();
    }

    public void setProcess(float process) {
        this.process = process;
        invalidate();
    }

    public void setStartLeft(boolean startLeft) {
        this.startLeft = startLeft;
        invalidate();
    }

    public void setStrokeColor(int color) {
        this.mStrokeColor = color;
        invalidate();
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
        float radius = height / 2;

        mRect.set(left, top, left + width, top + height);
        mPaint.setColor(mBgColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // A max of 0 (no best value yet) draws an empty track.
        float proportion = maxValue > 0 ? Math.max(0, Math.min(1, process / maxValue)) : 0;
        if (proportion <= 0) {
            return;
        }
        float fill = width * proportion;
        if (startLeft) {
            mRect.set(left, top, left + fill, top + height);
        } else {
            mRect.set(left + width - fill, top, left + width, top + height);
        }
        mPaint.setColor(mStrokeColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
