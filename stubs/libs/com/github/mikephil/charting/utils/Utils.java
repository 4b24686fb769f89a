package com.github.mikephil.charting.utils;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Stand-in for MPAndroidChart's Utils, written from the app's callers: text measuring.
 */
public class Utils {

    /** Advance width of the text in pixels. */
    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    /** Height of the text's ink bounds in pixels. */
    public static int calcTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
