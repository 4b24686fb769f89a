package cn.bravalin.collapsecalendar.manager;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.joda.time.Weeks;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection and paging of the calendar. The selected day is always inside what is shown: in
 * WEEK the week (Monday first) that holds it, in MONTH the weeks of its month. Paging moves the
 * selection by a week or a month, within min and max.
 */
public class CalendarManager {

    public enum State {
        MONTH,
        WEEK
    }

    private LocalDate mSelected;
    private State mState;
    private final LocalDate mMinDate;
    private final LocalDate mMaxDate;
    private final LocalDate mToday = LocalDate.now();

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        mSelected = selected;
        mState = state;
        mMinDate = minDate;
        mMaxDate = maxDate;
    }

    public State getState() {
        return mState;
    }

    public LocalDate getSelectedDay() {
        return mSelected;
    }

    public boolean isToday(LocalDate date) {
        return date.equals(mToday);
    }

    /**
     * The month shown, as its first day.
     */
    public LocalDate getActiveMonth() {
        return mSelected.withDayOfMonth(1);
    }

    private static LocalDate weekStart(LocalDate date) {
        return date.withDayOfWeek(DateTimeConstants.MONDAY);
    }

    /**
     * Row of the selected day's week in its month grid, the first row being 0.
     */
    public int getWeekOfMonth() {
        return Weeks.weeksBetween(weekStart(getActiveMonth()), weekStart(mSelected)).getWeeks();
    }

    /**
     * The Mondays of the month's weeks, the first on or before the 1st.
     */
    private List<LocalDate> getMonthWeeks() {
        List<LocalDate> weeks = new ArrayList<>();
        LocalDate monthEnd = getActiveMonth().dayOfMonth().withMaximumValue();
        for (LocalDate week = weekStart(getActiveMonth()); !week.isAfter(monthEnd); week = week.plusWeeks(1)) {
            weeks.add(week);
        }
        return weeks;
    }

    /**
     * The Mondays of the weeks shown in the current state.
     */
    public List<LocalDate> getWeeks() {
        if (mState == State.MONTH) {
            return getMonthWeeks();
        }
        List<LocalDate> weeks = new ArrayList<>();
        weeks.add(weekStart(mSelected));
        return weeks;
    }

    public LocalDate getFirstShownDay() {
        return getWeeks().get(0);
    }

    public LocalDate getLastShownDay() {
        List<LocalDate> weeks = getWeeks();
        return weeks.get(weeks.size() - 1).plusDays(6);
    }

    /**
     * True for days of the month shown; days of the neighbour months fill its first and last week.
     */
    public boolean isInActiveMonth(LocalDate date) {
        return date.getYear() == mSelected.getYear() && date.getMonthOfYear() == mSelected.getMonthOfYear();
    }

    public void toggleView() {
        mState = mState == State.WEEK ? State.MONTH : State.WEEK;
    }

    /**
     * Selects a day within min and max; returns whether the selection changed.
     */
    public boolean selectDay(LocalDate date) {
        if (date.equals(mSelected) || date.isBefore(mMinDate) || date.isAfter(mMaxDate)) {
            return false;
        }
        mSelected = date;
        return true;
    }

    public boolean next() {
        return selectDay(mState == State.WEEK ? mSelected.plusWeeks(1) : mSelected.plusMonths(1));
    }

    public boolean prev() {
        return selectDay(mState == State.WEEK ? mSelected.minusWeeks(1) : mSelected.minusMonths(1));
    }
}
