/*
 * Caps the scroll offset at a settable limit in scrollTo and onOverScrolled, and in
 * onNestedPreScroll takes a nested child's upward scroll until that limit is reached. The limit is
 * clamped to zero or more when set, and the current position is pulled back if it lies beyond.
 * Every scroll change is passed on to the listener as the new x and y offsets.
 */
package com.bravalin.insait.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Scrolls no further than maxScrollY (the header's height), and takes an inner list's upward
 * scroll for itself until it gets there, so the header collapses before the list moves. Reports
 * each scroll position to the listener.
 */
public class CoordinatorScrollview extends NestedScrollView {

    public interface CoordinatorScrollListener {
        void onScroll(int x, int y);
    }

    /**
     * No cap until setMaxScrollY is called.
     */
    private int mMaxScrollY = Integer.MAX_VALUE;
    private CoordinatorScrollListener mListener;

    public CoordinatorScrollview(@NonNull Context context) {
        super(context);
    }

    public CoordinatorScrollview(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorScrollview(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxScrollY(int maxScrollY) {
        mMaxScrollY = Math.max(maxScrollY, 0);
        if (getScrollY() > mMaxScrollY) scrollTo(getScrollX(), mMaxScrollY);
    }

    public void setCoordinatorScrollListener(CoordinatorScrollListener listener) {
        mListener = listener;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including those from scrollBy and smooth scrolling, ends here, so no path
        // can go past the cap.
        super.scrollTo(x, Math.min(y, mMaxScrollY));
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Clamps the position reached by drags and flings that report through overscroll.
        super.onOverScrolled(scrollX, Math.min(scrollY, mMaxScrollY), clampedX, clampedY);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Positive dy scrolls content upward. With the cap at 300, the view at 250 and dy 80,
        // delta is 50, the view reaches 300, and the child scrolls the remaining 30.
        if (dy > 0 && getScrollY() < mMaxScrollY) {
            int delta = Math.min(dy, mMaxScrollY - getScrollY());
            scrollBy(0, delta);
            consumed[1] += delta;
            return;
        }
        // Downward scrolls, and upward scrolls once at the cap, get the default nested scrolling.
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) mListener.onScroll(l, t);
    }
}
