/*
 * Builds the calendar's views once in the constructor: a header with back and forward arrows
 * around the month title, a Monday-first row of weekday labels, and six reusable rows of seven
 * DayView cells. populateLayout re-binds those cells from the CalendarManager passed to init,
 * stores each cell's date in its tag, hides unused rows and marks selected, flagged, today and
 * in-month days. Taps and arrow clicks change the manager's selection, redraw, then report to the
 * OnDateSelect and OnFlipListener listeners. Touch interception, touch handling and a hook before
 * each draw go to ResizeManager, which resizes the weeks area to collapse or expand it.
 */
package cn.bravalin.collapsecalendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import cn.bravalin.collapsecalendar.manager.CalendarManager;
import cn.bravalin.collapsecalendar.manager.ResizeManager;
import cn.bravalin.collapsecalendar.widget.DayView;

/**
 * A calendar that shows either the week of the selected day or its whole month. The header pages
 * by a week or a month (the selection moves along); a tap selects a day; a vertical drag, or
 * onToggleViewAction, collapses the month into the week or expands it, through ResizeManager.
 */
public class CollapseCalendarView extends LinearLayout {

    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }

    public interface OnFlipListener {
        void onFlipped(CalendarManager.State state, LocalDate date);

        /**
         * @param dateStartAndEnd the first and the last day shown
         */
        void onFlippedStartAndEnd(LocalDate[] dateStartAndEnd);

        void onCalendarOpen(boolean isOpen);
    }

    /**
     * A Monday-first month needs at most six rows: a 31-day month whose 1st is a Sunday fills one
     * day of row one, four full rows, then the 30th and 31st in row six.
     */
    private static final int MAX_WEEKS = 6;

    private final ResizeManager mResizeManager;
    private final TextView mTitleView;
    private final LinearLayout mWeeksView;
    /**
     * Every week row has this fixed height; ProgressManagerImpl multiplies it by the visible row
     * count to size the collapse.
     */
    private final int mWeekHeight;
    /**
     * Held as LocalDate so a record at any time of day matches the cell's date by equals.
     */
    private final Set<LocalDate> mFlags = new HashSet<>();
    /**
     * Null until init; populateLayout and flip return early while it is null, and onDayClick reads
     * it.
     */
    private CalendarManager mManager;
    private OnDateSelect mListener;
    private OnFlipListener mOnFlipListener;

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mWeekHeight = dp(44);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = cell("\u2039");
        prev.setOnClickListener(v -> flip(false));
        header.addView(prev, new LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));
        mTitleView = cell("");
        header.addView(mTitleView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView next = cell("\u203A");
        next.setOnClickListener(v -> flip(true));
        header.addView(next, new LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));

        LinearLayout weekDays = new LinearLayout(context);
        LocalDate monday = new LocalDate().withDayOfWeek(1);
        for (int d = 0; d < 7; d++) {
            TextView label = cell(monday.plusDays(d).dayOfWeek().getAsShortText(Locale.getDefault()));
            label.setTextColor(0xFF8A94A6);
            weekDays.addView(label, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        addView(weekDays, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(32)));

        // ColorStateList takes the first spec that matches the view's states, so a selected day
        // wins over in-period, and the empty spec is the fallback for every other day.
        ColorStateList dayColors = new ColorStateList(
                new int[][]{{R.attr.state_selected}, {R.attr.state_inperiod}, {}},
                new int[]{0xFFFFFFFF, 0xFF363636, 0xFFB0B6C0});
        mWeeksView = new LinearLayout(context);
        mWeeksView.setOrientation(VERTICAL);
        // The rows are created only here; populateLayout rebinds their dates and visibility
        // instead of rebuilding views.
        for (int r = 0; r < MAX_WEEKS; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int d = 0; d < 7; d++) {
                DayView day = new DayView(context);
                day.toSkin1Type();
                day.setGravity(Gravity.CENTER);
                day.setTextColor(dayColors);
                // The tag is the date that populateLayout last wrote into this cell, so a click
                // always selects what the cell shows.
                day.setOnClickListener(v -> onDayClick((LocalDate) v.getTag()));
                row.addView(day, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            mWeeksView.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mWeekHeight));
        }
        // Wrap content here; during a drag ProgressManagerImpl sets a fixed height and restores
        // WRAP_CONTENT when it finishes.
        addView(mWeeksView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mResizeManager = new ResizeManager(this);
    }

    private int dp(int value) {
        // applyDimension scales by screen density and the cast truncates: 44dp at density 2.625 is
        // 115.5, giving 115 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView cell(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF363636);
        return view;
    }

    /**
     * Shows the manager's selection and reports it to the date listener.
     */
    public void init(CalendarManager manager) {
        mManager = manager;
        populateLayout();
        if (mListener != null) {
            // Reported even when the selection is the one already shown.
            mListener.onDateSelected(manager.getSelectedDay());
        }
    }

    public CalendarManager getManager() {
        return mManager;
    }

    public void setListener(OnDateSelect listener) {
        mListener = listener;
    }

    public void setOnFlipListener(OnFlipListener listener) {
        mOnFlipListener = listener;
    }

    public ViewGroup getWeeksView() {
        return mWeeksView;
    }

    public int getWeekHeight() {
        return mWeekHeight;
    }

    /**
     * Reports the first and last day shown, for the days that carry records to be fetched.
     */
    public void getStartAndEnd() {
        if (mOnFlipListener != null && mManager != null) {
            mOnFlipListener.onFlippedStartAndEnd(new LocalDate[]{mManager.getFirstShownDay(), mManager.getLastShownDay()});
        }
    }

    /**
     * Days with records, as epoch milliseconds; shown after the next populateLayout.
     */
    public void setLongFlags(List<Long> flags) {
        mFlags.clear();
        if (flags != null) {
            for (Long millis : flags) {
                // LocalDate(long) reads the instant in the default time zone, so the same
                // millisecond can mark different days in different zones.
                mFlags.add(new LocalDate(millis.longValue()));
            }
        }
    }

    /**
     * Fills the title and the week rows from the manager: one row in WEEK, the month's rows in
     * MONTH.
     */
    public void populateLayout() {
        if (mManager == null) {
            return;
        }
        // The title is the selected day's month, so in WEEK a week running over two months is
        // titled by the month holding the selection.
        mTitleView.setText(mManager.getActiveMonth().toString("yyyy-MM"));
        LocalDate selected = mManager.getSelectedDay();
        List<LocalDate> weeks = mManager.getWeeks();
        for (int r = 0; r < MAX_WEEKS; r++) {
            ViewGroup row = (ViewGroup) mWeeksView.getChildAt(r);
            // Rows past the manager's list are GONE: WEEK leaves only the first row, and
            // ProgressManagerImpl counts the non-GONE rows to size the collapse.
            if (r >= weeks.size()) {
                row.setVisibility(GONE);
                continue;
            }
            row.setVisibility(VISIBLE);
            for (int d = 0; d < 7; d++) {
                LocalDate date = weeks.get(r).plusDays(d);
                DayView day = (DayView) row.getChildAt(d);
                day.setTag(date);
                day.setText(String.valueOf(date.getDayOfMonth()));
                // Flags passed in order: is the selection, has a record, is today, lies in the
                // shown month.
                day.setStates(date.equals(selected), mFlags.contains(date), mManager.isToday(date), mManager.isInActiveMonth(date));
            }
        }
    }

    private void onDayClick(LocalDate date) {
        // Taken before the selection changes so the shown range can be compared afterwards; in
        // MONTH, tapping a neighbour month's day moves the grid to that month.
        LocalDate firstShown = mManager.getFirstShownDay();
        // False for the day already selected or one outside min and max; nothing is redrawn or
        // reported then.
        if (!mManager.selectDay(date)) {
            return;
        }
        populateLayout();
        if (!firstShown.equals(mManager.getFirstShownDay())) {
            getStartAndEnd();
        }
        if (mListener != null) {
            mListener.onDateSelected(date);
        }
    }

    private void flip(boolean forward) {
        // next and prev move the selection by a week in WEEK or a month in MONTH, and return false
        // when that would leave min or max.
        if (mManager == null || !(forward ? mManager.next() : mManager.prev())) {
            return;
        }
        populateLayout();
        if (mOnFlipListener != null) {
            mOnFlipListener.onFlipped(mManager.getState(), mManager.getSelectedDay());
        }
        // Paging always moves the shown days, so the new range is reported without a comparison.
        getStartAndEnd();
    }

    /**
     * Collapses the month or expands the week, animated.
     */
    public void onToggleViewAction() {
        mResizeManager.onAutoDraggingAction();
    }

    /**
     * Called by ResizeManager when an automatic toggle ends.
     */
    public void setCalendarOpenListener(boolean isOpen) {
        if (mOnFlipListener != null) {
            mOnFlipListener.onCalendarOpen(isOpen);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ResizeManager gets the first look at each gesture; once it claims one, the day cells
        // stop receiving it.
        return mResizeManager.onInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch that reaches this view itself is handled only by ResizeManager.
        return mResizeManager.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Runs before the children draw, on every frame.
        mResizeManager.onDraw();
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Called after the view has left the window.
        mResizeManager.recycle();
    }
}
