package com.github.ybq.android.spinkit;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for Android-SpinKit's SpriteFactory, written from the app's callers: makes the spinner
 * drawable for a {@link Style}.
 */
public class SpriteFactory {

    public static Sprite create(Style style) {
        switch (style) {
            case FADING_CIRCLE:
            default:
                return new FadingCircle();
        }
    }

    /** Twelve dots on a ring; the bright spot runs round it once per cycle and fades behind. */
    private static class FadingCircle extends Sprite {
        private static final int DOTS = 12;

        @Override
        protected void drawFrame(Canvas canvas, float fraction) {
            Rect b = getBounds();
            float size = Math.min(b.width(), b.height());
            float dot = size / 12f;
            float ring = size / 2f - dot;
            for (int i = 0; i < DOTS; i++) {
                // How far behind the bright spot dot i is, in turns: 0 just lit, near 1 faded out.
                float behind = ((fraction - i / (float) DOTS) % 1f + 1f) % 1f;
                getPaint().setAlpha((int) (getAlpha() * (1f - behind)));
                double angle = 2 * Math.PI * i / DOTS - Math.PI / 2;
                canvas.drawCircle(b.exactCenterX() + (float) (ring * Math.cos(angle)),
                        b.exactCenterY() + (float) (ring * Math.sin(angle)), dot, getPaint());
            }
        }
    }
}
