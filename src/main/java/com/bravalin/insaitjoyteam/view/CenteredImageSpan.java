/*
 * Draws its drawable vertically centered on the text line instead of on the baseline.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Wrap ImageSpan by CenteredImageSpan fix ui problem
 * Use CenteredImageSpan instead of ImageSpan
 */
public  class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint of the line's ascent and descent minus half the drawable height. E.g. y=100,
        // ascent -30, descent 8, leading 0, height 20: (108+70-20)/2 = 79, so the drawable spans
        // 79 to 99 with its center at 89, the text's center.
        int transY = ((y + fm.descent + y + fm.ascent - fm.leading - b.getBounds().bottom) / 2);
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
