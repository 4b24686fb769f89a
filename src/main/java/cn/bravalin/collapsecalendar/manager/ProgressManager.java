package cn.bravalin.collapsecalendar.manager;

import cn.bravalin.collapsecalendar.CollapseCalendarView;

/**
 * Drives the calendar between its week height and its month height. Heights are counted above
 * the week height: 0 is collapsed, getEndSize() fully expanded. A drag delta counts from where the
 * drag began (expanded when started from the month).
 */
public abstract class ProgressManager {

    protected final CollapseCalendarView mCalendarView;
    protected final int mWeekOfMonth;
    protected final boolean mFromMonth;
    protected boolean mInitialized;
    protected int mEndSize;
    protected int mCurrentHeight;

    protected ProgressManager(CollapseCalendarView calendarView, int weekOfMonth, boolean fromMonth) {
        mCalendarView = calendarView;
        mWeekOfMonth = weekOfMonth;
        mFromMonth = fromMonth;
    }

    public void applyDelta(float delta) {
        if (!mInitialized) {
            return;
        }
        float height = (mFromMonth ? mEndSize : 0) + delta;
        apply(Math.max(0, Math.min(height, mEndSize)) / mEndSize);
    }

    /**
     * @param progress 0 for the week, 1 for the month
     */
    public abstract void apply(float progress);

    public abstract void finish(boolean expanded);

    public boolean isInitialized() {
        return mInitialized;
    }

    public int getCurrentHeight() {
        return mCurrentHeight;
    }

    public int getEndSize() {
        return mEndSize;
    }
}
