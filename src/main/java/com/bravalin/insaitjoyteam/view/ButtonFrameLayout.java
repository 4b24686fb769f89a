/*
 * Gives a FrameLayout a press effect. Down plays show_down, and up or cancel plays show_up. Each
 * animation is loaded lazily once, shortened to 80 ms and left at its end state by fillAfter.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.bravalin.insaitjoyteam.R;

public class ButtonFrameLayout extends FrameLayout {
    protected Animation mShowDownAnim;
    protected Animation mShowUpAnim;

    public ButtonFrameLayout(Context context) {
        super(context);
    }

    public ButtonFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // ACTION_MASK removes the pointer index bits, so a second finger's down or up does not
        // match these cases and triggers nothing.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                showDownAnim();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showUpAnim();
                break;
            default:
                break;
        }
        // Always consuming the event keeps the gesture coming to this view even when the
        // superclass would decline it, so the release animation is not skipped.
        return true;
    }

    private synchronized void showDownAnim() {
        if (mShowDownAnim == null) {
            mShowDownAnim = AnimationUtils.loadAnimation(getContext(), R.anim.show_down);
            mShowDownAnim.setDuration(80);
            mShowDownAnim.setFillAfter(true);
        }
        startAnimation(mShowDownAnim);
    }

    private synchronized void showUpAnim() {
        if (mShowUpAnim == null) {
            mShowUpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.show_up);
            mShowUpAnim.setDuration(80);
            mShowUpAnim.setFillAfter(true);
        }
        startAnimation(mShowUpAnim);
    }
}
