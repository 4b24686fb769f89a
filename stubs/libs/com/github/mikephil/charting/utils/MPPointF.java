package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's MPPointF, written from the app's callers: a point in pixels (the
 * app's marker only returns null for its offsets).
 */
public class MPPointF {
    public float x;
    public float y;
}
