/*
 * Dialog with a date picker; Done builds a Calendar from the picker's year, month and day, passes
 * its Date to the listener, then dismisses.
 */
package com.bravalin.insaitjoyteam.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.databinding.ViewDatePickerBinding;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a day. Done hands the listener the start (00:00) of the picked day and closes the dialog;
 * cancel only closes it.
 */
public class DatePickerDialog extends Dialog {

    public interface OnDatePickListener {
        void onDatePicked(Date date);
    }

    private final ViewDatePickerBinding mBinding;

    public DatePickerDialog(Context context, OnDatePickListener listener) {
        super(context, R.style.MyDialog);
        mBinding = ViewDatePickerBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());

        mBinding.btnCancel.setOnClickListener(v -> dismiss());
        mBinding.btnDone.setOnClickListener(v -> {
            Calendar day = Calendar.getInstance();
            // clear zeroes every field, time of day included, so the result is that day at
            // midnight in the default time zone.
            day.clear();
            // DatePicker's month counts from 0, as Calendar's does, so it passes through
            // unchanged.
            day.set(mBinding.datePicker.getYear(), mBinding.datePicker.getMonth(), mBinding.datePicker.getDayOfMonth());
            // With no listener, Done only closes the dialog.
            if (listener != null) listener.onDatePicked(day.getTime());
            dismiss();
        });
    }

    public void setMinDate(long minDate) {
        // Epoch milliseconds; earlier days cannot be picked.
        mBinding.datePicker.setMinDate(minDate);
    }
}
