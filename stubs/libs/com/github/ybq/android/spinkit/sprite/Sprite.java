/*
 * start() runs a linear ValueAnimator from 0 to 1 every 1.2 s and stores each value in mFraction
 * before invalidating, so each draw() passes the latest fraction to the subclass's drawFrame.
 */
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Stand-in for Android-SpinKit's Sprite, written from the app's callers: an animated spinner
 * drawable. start() runs it in an endless 1.2 s cycle; subclasses draw one frame for a point of
 * the cycle.
 */
public abstract class Sprite extends Drawable implements Animatable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mFraction;
    private int mAlpha = 255;

    protected Sprite() {
        mPaint.setColor(0xFFFFFFFF);
    }

    /** Draws the frame at {@code fraction} (0..1) of the cycle inside getBounds(). */
    protected abstract void drawFrame(Canvas canvas, float fraction);

    protected Paint getPaint() {
        return mPaint;
    }

    @Override
    public void draw(Canvas canvas) {
        drawFrame(canvas, mFraction);
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1200);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(a -> {
            mFraction = (float) a.getAnimatedValue();
            invalidateSelf();
        });
        mAnimator.start();
    }

    @Override
    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
