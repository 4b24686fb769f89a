package cn.bravalin.collapsecalendar.manager;

import android.view.View;
import android.view.ViewGroup;

import cn.bravalin.collapsecalendar.CollapseCalendarView;
import cn.bravalin.collapsecalendar.models.AbstractViewHolder;
import cn.bravalin.collapsecalendar.models.StubViewHolder;

/**
 * Collapses the month into the week of the selected day: the weeks area shrinks to one row
 * while it scrolls that row to the top, and the other rows fade. The calendar must be in MONTH
 * while this runs; finish puts it in the state reached.
 */
public class ProgressManagerImpl extends ProgressManager {

    public interface ProgressManagerImplCallback {
        void initializedFinish();
    }

    private ProgressManagerImplCallback mCallback;
    private AbstractViewHolder[] mHolders = new AbstractViewHolder[0];
    private int mWeekHeight;

    public ProgressManagerImpl(CollapseCalendarView calendarView, int weekOfMonth, boolean startedExpanded) {
        super(calendarView, weekOfMonth, startedExpanded);
    }

    public void setProgressManagerImplCallback(ProgressManagerImplCallback callback) {
        mCallback = callback;
    }

    /**
     * For the automatic toggle: sets up, then tells the callback (set after this call) on the
     * next turn of the main loop.
     */
    public void initData() {
        initDataNormal();
        mCalendarView.post(() -> {
            if (mCallback != null) {
                mCallback.initializedFinish();
            }
        });
    }

    /**
     * For a drag: lays out the month's rows and takes the sizes from the fixed row height, then
     * shows the state the drag started from.
     */
    public void initDataNormal() {
        mCalendarView.populateLayout();
        ViewGroup weeks = mCalendarView.getWeeksView();
        int rows = 0;
        for (int i = 0; i < weeks.getChildCount(); i++) {
            if (weeks.getChildAt(i).getVisibility() != View.GONE) {
                rows++;
            }
        }
        mWeekHeight = mCalendarView.getWeekHeight();
        mEndSize = mWeekHeight * (rows - 1);
        mHolders = new AbstractViewHolder[rows];
        for (int i = 0; i < rows; i++) {
            mHolders[i] = i == mWeekOfMonth ? new StubViewHolder() : new FadeViewHolder(weeks.getChildAt(i));
        }
        mInitialized = true;
        apply(mFromMonth ? 1 : 0);
    }

    /**
     * The height the weeks area gains from week to month.
     */
    public int getWeekViewHeight() {
        return mEndSize;
    }

    @Override
    public void apply(float progress) {
        mCurrentHeight = Math.round(mEndSize * progress);
        ViewGroup weeks = mCalendarView.getWeeksView();
        ViewGroup.LayoutParams params = weeks.getLayoutParams();
        params.height = mWeekHeight + mCurrentHeight;
        weeks.setLayoutParams(params);
        weeks.scrollTo(0, Math.round(mWeekOfMonth * mWeekHeight * (1 - progress)));
        for (AbstractViewHolder holder : mHolders) {
            holder.animate(progress);
        }
    }

    @Override
    public void finish(boolean expanded) {
        ViewGroup weeks = mCalendarView.getWeeksView();
        ViewGroup.LayoutParams params = weeks.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        weeks.setLayoutParams(params);
        weeks.scrollTo(0, 0);
        for (AbstractViewHolder holder : mHolders) {
            holder.onFinish(expanded);
        }
        CalendarManager manager = mCalendarView.getManager();
        if ((manager.getState() == CalendarManager.State.MONTH) != expanded) {
            manager.toggleView();
        }
        mCalendarView.populateLayout();
        mCalendarView.getStartAndEnd();
    }

    /**
     * A row that is only shown in the month: it fades out as the calendar collapses.
     */
    private static class FadeViewHolder extends AbstractViewHolder {
        private final View mView;

        FadeViewHolder(View view) {
            mView = view;
        }

        @Override
        protected void onAnimate(float progress) {
            mView.setAlpha(progress);
        }

        @Override
        public void onFinish(boolean isMonthExpand) {
            mView.setAlpha(1);
        }
    }
}
