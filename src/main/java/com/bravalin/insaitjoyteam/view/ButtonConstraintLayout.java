/*
 * Gives a ConstraintLayout a press effect. A touch down plays the show_down animation, and a
 * release or cancel plays show_up. Each animation is loaded once on first use and kept at its end
 * by fillAfter, so the pressed state holds until the release animation replaces it.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravalin.insaitjoyteam.R;

public class ButtonConstraintLayout extends ConstraintLayout {
    protected Animation mShowDownAnim;
    protected Animation mShowUpAnim;

    public ButtonConstraintLayout(Context context) {
        super(context);
    }

    public ButtonConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass still handles the event first, so click listeners keep working. Its
        // result is ignored and true is returned, so this view receives the rest of the gesture,
        // including the UP that restores it.
        super.onTouchEvent(event);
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
        return true;
    }

    private synchronized void showDownAnim() {
        if (mShowDownAnim == null) {
            mShowDownAnim = AnimationUtils.loadAnimation(getContext(), R.anim.show_down);
            // The 80 ms duration set here overrides whatever the animation resource declares.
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
