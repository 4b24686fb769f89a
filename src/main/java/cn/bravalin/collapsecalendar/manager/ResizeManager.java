/*
 * Resizes the calendar between its WEEK and MONTH states, either from a vertical touch drag or
 * from a timed animation. A down records the start, and a move past the touch slop switches to
 * DRAGGING and creates a ProgressManagerImpl that receives drag offsets. Up or cancel starts a
 * Scroller toward height 0 or the end size, and onDraw steps it until it stops, then drops the
 * progress manager. The state and the progress manager are shared by the touch, draw and animation
 * paths.
 */
package cn.bravalin.collapsecalendar.manager;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;

import cn.bravalin.collapsecalendar.CollapseCalendarView;

public class ResizeManager {

    private static final String TAG = "ResizeManager";

    /**
     * Runs the settle after a release; its y values are heights in pixels.
     */
    private final Scroller mScroller;
    /**
     * The display-scaled slop a move must exceed to start a drag, and the fling velocity range in
     * pixels per second.
     */
    private final int mTouchSlop, mMinFlingVelocity, mMaxFlingVelocity;

    private VelocityTracker mVelocityTracker;
    /**
     * mDownY feeds the slop test; mDragStartY is the origin for the offsets passed to applyDelta.
     */
    private float mDownY, mDragStartY;

    /**
     * IDLE until a drag begins, DRAGGING while offsets are applied, SETTLING while the Scroller
     * runs.
     */
    private State mState = State.IDLE;
    private CollapseCalendarView mCalendarView;
    private ProgressManager mProgressManager;

    /**
     * Lets the animation thread apply each step on the main thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    private enum State {
        IDLE,
        DRAGGING,
        SETTLING,
    }

    public ResizeManager(CollapseCalendarView view) {
        mCalendarView = view;
        mScroller = new Scroller(mCalendarView.getContext());

        final ViewConfiguration vc = ViewConfiguration.get(mCalendarView.getContext());
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    /**
     * Returns true only when a down interrupts a settle or a move passes the slop; up and cancel
     * finish the motion and fall through to false.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return onDownEvent(event);
            case MotionEvent.ACTION_MOVE:
                mVelocityTracker.addMovement(event);
                return checkForResizing(event);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                finishMotionEvent();
            default:
                return false;
        }
    }

    /**
     * Always returns true so the rest of the gesture keeps arriving.
     */
    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        if (action == MotionEvent.ACTION_MOVE) {
            mVelocityTracker.addMovement(event);
        }
        if (mState == State.DRAGGING) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // The offset is cumulative from the drag origin: an origin of 100 and a y of
                    // 160 give 60.
                    int y = calculateDistanceForDrag(event);
                    mProgressManager.applyDelta(y);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    finishMotionEvent();
                default:
            }
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE)
            checkForResizing(event);
        return true;
    }

    private boolean onDownEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        if (action != MotionEvent.ACTION_DOWN)
            throw new IllegalStateException("Has to be down event!");

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }

        mDownY = event.getY();

        // A down during a settle stops the Scroller and resumes the drag from the current height.
        // When collapsing toward 0, the offset at the finger is currY minus startY, so 300 to 200
        // gives -100; otherwise the offset is currY.
        if (!mScroller.isFinished()) {
            mScroller.forceFinished(true);
            if (mScroller.getFinalY() == 0) {
                mDragStartY = mDownY + mScroller.getStartY() - mScroller.getCurrY();
            } else {
                mDragStartY = mDownY - mScroller.getCurrY();
            }
            // Returning true makes the caller treat the gesture as a drag from its first event.
            mState = State.DRAGGING;
            return true;
        }
        return false;
    }

    public void recycle() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * The absolute distance from the down point must exceed the slop: with a slop of 8, a down at
     * 100 and a move to 109 start a drag.
     */
    public boolean checkForResizing(MotionEvent event) {
        if (mState == State.DRAGGING) return true;
        int y = calculateDistance(event);
        CalendarManager manager = mCalendarView.getManager();
        CalendarManager.State state = manager.getState();
        if (Math.abs(y) > mTouchSlop) {
            // start dragging
            mState = State.DRAGGING;
            // Resetting the origin makes the first offset 0 instead of jumping by the slop.
            mDragStartY = event.getY();
            // create progress manager if necessary
            if (mProgressManager == null) {
                // The week of month is read before a WEEK view is toggled; the last argument
                // records whether the drag began in MONTH.
                int weekOfMonth = manager.getWeekOfMonth();
                if (state == CalendarManager.State.WEEK) {
                    manager.toggleView();
                }
                mProgressManager = new ProgressManagerImpl(mCalendarView, weekOfMonth, state == CalendarManager.State.MONTH);
                ((ProgressManagerImpl) mProgressManager).initDataNormal();
            }
            return true;
        }
        return false;
    }

    /**
     * Only an IDLE manager starts the animation, and its steps begin once the progress manager
     * reports that initialization finished.
     */
    public void onAutoDraggingAction() {
        synchronized (mState) {
            if (mState != State.IDLE)
                return;
            mState = State.DRAGGING;
        }
        CalendarManager manager = mCalendarView.getManager();
        final CalendarManager.State state = manager.getState();
        // create progress manager if necessary
        if (mProgressManager == null) {
            int weekOfMonth = manager.getWeekOfMonth();
            if (state == CalendarManager.State.WEEK) {//假如是紧凑情况下,则展开情况
                manager.toggleView();
            }
            mProgressManager = new ProgressManagerImpl(mCalendarView, weekOfMonth, state == CalendarManager.State.MONTH);//layer 是否展开
            ((ProgressManagerImpl) mProgressManager).initData();
        }
        ((ProgressManagerImpl) mProgressManager).setProgressManagerImplCallback(new ProgressManagerImpl.ProgressManagerImplCallback() {
            @Override
            public void initializedFinish() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Splits the week view height into fifty steps, positive from WEEK and
                        // negative from MONTH: a height of 150 gives a unit of 3 and 51 offsets
                        // from 3 to 153, posted 5 ms apart.
                        final int move = ((ProgressManagerImpl) mProgressManager).getWeekViewHeight();
                        double unit;
                        if (state == CalendarManager.State.WEEK)
                            unit = move / 50.0;
                        else
                            unit = -move / 50.0;
                        double tmp = 0;
                        while (Math.abs(tmp) <= move) {
                            tmp += unit;
                            final int finalTmp = (int) tmp;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A queued step may run after the progress manager was
                                    // cleared.
                                    if (mProgressManager != null)
                                        mProgressManager.applyDelta(finalTmp);
                                }
                            });
                            try {
                                Thread.sleep(5);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Snaps progress to 1 from WEEK or to 0 from MONTH and finishes
                                // with that flag. It then clears the progress manager, returns to
                                // IDLE and reports the open flag.
                                synchronized (mState) {
                                    boolean status;
                                    if (state == CalendarManager.State.WEEK) {
                                        status = true;
                                        mProgressManager.apply(1);
                                    } else {
                                        status = false;
                                        mProgressManager.apply(0);
                                    }
                                    mProgressManager.finish(status);
                                    mProgressManager = null;
                                    mState = State.IDLE;
                                    mCalendarView.setCalendarOpenListener(status);
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * Without an initialized progress manager, a drag just returns to IDLE.
     */
    private void finishMotionEvent() {
        if (mProgressManager != null && mProgressManager.isInitialized()) {
            startScolling();
        } else if (mState == State.DRAGGING) {
            mState = State.IDLE;
        }
    }

    private void startScolling() {
        // Velocity is in pixels per second, capped at the maximum fling velocity.
        mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);

        final int initialVelocity = (int) mVelocityTracker.getYVelocity();

        if (!mScroller.isFinished())
            mScroller.forceFinished(true);

        final int start = mProgressManager.getCurrentHeight();
        int dx = 0;
        int dy;
        // A fast release follows its direction, upward to 0 and downward to the end size. A slow
        // release takes the nearer end: with an end size of 400, a height of 150 collapses and a
        // height of 250 expands by 150.
        if (Math.abs(initialVelocity) > mMinFlingVelocity) {
            if (initialVelocity <= 0) {
                dy = -start;
            } else {
                dy = mProgressManager.getEndSize() - start;
            }
        } else {
            int end = mProgressManager.getEndSize();
            if (end / 2 > start) {
                dy = -start;
            } else {
                dy = end - start;
            }
        }
        // Only y is animated, starting at the current height and moving by dy; x stays 0.
        mScroller.startScroll(dx, start, dx, dy);
        mCalendarView.postInvalidate();
        synchronized (mState) {
            mState = State.SETTLING;
        }
    }

    private int calculateDistance(MotionEvent event) {
        return (int) (event.getY() - mDownY);
    }

    private int calculateDistanceForDrag(MotionEvent event) {
        return (int) (event.getY() - mDragStartY);
    }

    /**
     * Applies currY over the end size as progress, so 200 of 400 gives 0.5, and redraws. Once the
     * Scroller has stopped while SETTLING, finish gets whether the progress is above 0.
     */
    public void onDraw() {
        synchronized (mState) {
            if (!mScroller.isFinished()) {
                mScroller.computeScrollOffset();
                float progress = mScroller.getCurrY() * 1f / mProgressManager.getEndSize();
                mProgressManager.apply(progress);
                mCalendarView.postInvalidate();
            } else if (mState == State.SETTLING) {
                mState = State.IDLE;
                float progress = mScroller.getCurrY() * 1f / mProgressManager.getEndSize();
                mProgressManager.finish(progress > 0);
                mProgressManager = null;
            }
        }
    }
}
