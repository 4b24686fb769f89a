package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis, written from the app's callers: a vertical axis with its
 * labels, grid lines and optional zero line.
 */
public class YAxis extends AxisBase {
    private boolean mDrawZeroLine;
    private float mMaxWidth = Float.POSITIVE_INFINITY;

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    /** Widest the label column may get, in dp. */
    public float getMaxWidth() {
        return mMaxWidth;
    }

    public void setMaxWidth(float maxWidth) {
        mMaxWidth = maxWidth;
    }
}
