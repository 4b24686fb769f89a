/*
 * Builds date and time wheels in one horizontal row and keeps the selected values in fields that
 * listeners update as wheels turn. Before building, the selection is clamped into the configured
 * range in the order year, month, day, because each bound depends on the fields above it; the same
 * cascade reruns when the year or month wheel changes. Submit reports the fields as zero-padded
 * strings.
 */
package com.bravalin.wheelpicker.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.bravalin.wheelpicker.widget.WheelView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Year, month and day wheels (dateMode YEAR_MONTH_DAY) followed, unless timeMode is NONE, by
 * hour and minute wheels. Months and days follow the year and month chosen and stay inside the
 * date range. Months are 1-based.
 */
public class DateTimePicker extends WheelPicker {

    /**
     * Passing NONE as dateMode or timeMode leaves out that group of wheels; any other value shows
     * it.
     */
    public static final int NONE = -1;
    public static final int YEAR_MONTH_DAY = 0;

    private final int dateMode;
    private final int timeMode;
    /**
     * The default range covers years 2000 to 2050, with month and day bounds applying only in the
     * first and last year.
     */
    private int startYear = 2000, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    /**
     * Hour and minute default to 0; selected values stay unchecked until makeCenterView clamps
     * them.
     */
    private int selectedYear = 2000, selectedMonth = 1, selectedDay = 1, selectedHour, selectedMinute;
    private OnDateTimePickListener onDateTimePickListener;

    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity);
        this.dateMode = dateMode;
        this.timeMode = timeMode;
    }

    /**
     * No checks here; if the start falls after the end, clamp resolves the conflict in favour of
     * the start bound.
     */
    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /**
     * Month is 1-based; values outside the range are clamped when the view is built, not here.
     */
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    /**
     * These bounds read selectedYear and selectedMonth, so those must be updated before the bounds
     * are asked for.
     */
    private int firstMonth() {
        return selectedYear == startYear ? startMonth : 1;
    }

    private int lastMonth() {
        return selectedYear == endYear ? endMonth : 12;
    }

    private int firstDay() {
        return selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
    }

    private int lastDay() {
        // GregorianCalendar months are 0-based, hence the minus one; getActualMaximum gives 28 to
        // 31, with 29 for February of a leap year.
        int days = new GregorianCalendar(selectedYear, selectedMonth - 1, 1).getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
        // Math.min keeps an end day of 31 inside a 30-day end month.
        return selectedYear == endYear && selectedMonth == endMonth ? Math.min(endDay, days) : days;
    }

    private static int clamp(int value, int min, int max) {
        // If min exceeds max the result is min.
        return Math.max(min, Math.min(value, max));
    }

    private static List<String> numbers(int from, int to, String format) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Locale.US keeps the digits ASCII whatever the device locale.
            list.add(String.format(Locale.US, format, i));
        }
        return list;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        if (dateMode != NONE) {
            // Year first, then month, then day, since each bound reads the fields clamped before
            // it.
            selectedYear = clamp(selectedYear, startYear, endYear);
            selectedMonth = clamp(selectedMonth, firstMonth(), lastMonth());
            selectedDay = clamp(selectedDay, firstDay(), lastDay());

            final WheelView yearView = addWheel(layout, null);
            final WheelView monthView = addWheel(layout, "-");
            final WheelView dayView = addWheel(layout, "-");
            // A wheel index is the value minus the first value, so year 2003 in a list starting at
            // 2000 is index 3.
            yearView.setItems(numbers(startYear, endYear, "%d"), selectedYear - startYear);
            monthView.setItems(numbers(firstMonth(), lastMonth(), "%02d"), selectedMonth - firstMonth());
            dayView.setItems(numbers(firstDay(), lastDay(), "%02d"), selectedDay - firstDay());

            // A new year can move the month and day bounds, so both are clamped and refilled; with
            // an end month of 6, moving into the end year turns a selected month 9 into 6.
            yearView.setOnItemSelectListener(index -> {
                selectedYear = startYear + index;
                selectedMonth = clamp(selectedMonth, firstMonth(), lastMonth());
                monthView.setItems(numbers(firstMonth(), lastMonth(), "%02d"), selectedMonth - firstMonth());
                selectedDay = clamp(selectedDay, firstDay(), lastDay());
                dayView.setItems(numbers(firstDay(), lastDay(), "%02d"), selectedDay - firstDay());
            });
            // The month list starts at firstMonth(), so the index is offset by it; only the day
            // list needs refilling.
            monthView.setOnItemSelectListener(index -> {
                selectedMonth = firstMonth() + index;
                selectedDay = clamp(selectedDay, firstDay(), lastDay());
                dayView.setItems(numbers(firstDay(), lastDay(), "%02d"), selectedDay - firstDay());
            });
            // The day index maps back to a value the same way the list was built.
            dayView.setOnItemSelectListener(index -> selectedDay = firstDay() + index);
        }

        if (timeMode != NONE) {
            // The time wheels list every hour and minute from 0, so index and value are the same.
            selectedHour = clamp(selectedHour, 0, 23);
            selectedMinute = clamp(selectedMinute, 0, 59);
            // A space label separates time from date only when date wheels are shown.
            WheelView hourView = addWheel(layout, dateMode != NONE ? " " : null);
            WheelView minuteView = addWheel(layout, ":");
            hourView.setItems(numbers(0, 23, "%02d"), selectedHour);
            minuteView.setItems(numbers(0, 59, "%02d"), selectedMinute);
            hourView.setOnItemSelectListener(index -> selectedHour = index);
            minuteView.setOnItemSelectListener(index -> selectedMinute = index);
        }
        return layout;
    }

    private WheelView addWheel(LinearLayout layout, String separator) {
        if (separator != null) {
            layout.addView(createLabelView(separator));
        }
        WheelView wheelView = createWheelView();
        // Zero width with weight 1 gives each wheel an equal share of the row; separator labels
        // take only their own width.
        layout.addView(wheelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheelView;
    }

    @Override
    protected void onSubmit() {
        // Only the OnYearMonthDayTimePickListener subtype receives values, and a listener of the
        // base type gets nothing; month 3 is reported as 03.
        if (onDateTimePickListener instanceof OnYearMonthDayTimePickListener) {
            ((OnYearMonthDayTimePickListener) onDateTimePickListener).onDateTimePicked(
                    String.valueOf(selectedYear),
                    String.format(Locale.US, "%02d", selectedMonth),
                    String.format(Locale.US, "%02d", selectedDay),
                    String.format(Locale.US, "%02d", selectedHour),
                    String.format(Locale.US, "%02d", selectedMinute));
        }
    }

    /**
     * Marker type, so setOnDateTimePickListener can accept any listener subtype.
     */
    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
