/*
 * Holds one content view and implements only pull-down refresh: a drag from the content's top past
 * 60 dp starts a plain spinner and calls the listener, and finishRefresh() hides the spinner and
 * slides the content back. SmartRefreshLayout itself also offers pull-up loading and lets callers
 * plug in their own header and footer views; this stub has neither.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (pull-to-refresh container), written from the app's callers.
 * It holds one content view from the layout. Pulling the content down while it is scrolled to its
 * top moves it down; released past the header height it shows a spinner in the gap and calls the
 * refresh listener once. finishRefresh() hides the spinner and moves the content back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private final ProgressBar mHeader;
    private View mContent;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new ProgressBar(context);
        mHeader.setIndeterminate(true);
        mHeader.setVisibility(GONE);
        int size = mHeaderHeight * 2 / 3;
        addView(mHeader, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != mHeader) {
            mContent = child;
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        if (mContent != null) {
            mContent.animate().translationY(0).start();
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing && mContent != null && ev.getY() - mDownY > mTouchSlop
                        && !canScrollUp(mContent)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return !mRefreshing && mContent != null && !canScrollUp(mContent);
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !mRefreshing && mContent != null && ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // The content follows the finger at half speed and never moves up past its place.
                    mContent.setTranslationY(Math.max(0, (ev.getY() - mDownY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && mContent.getTranslationY() >= mHeaderHeight) {
                        mRefreshing = true;
                        mContent.animate().translationY(mHeaderHeight).start();
                        mHeader.setVisibility(VISIBLE);
                        if (mListener != null) {
                            mListener.onRefresh(this);
                        }
                    } else {
                        mContent.animate().translationY(0).start();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // Whether the view or any view inside it is scrolled away from its top.
    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == VISIBLE && canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
