/*
 * Builds a single-column picker of number labels that each end with a unit. setRange fills the
 * items and remembers the unit, so setSelectedItem(int) can rebuild the matching label. The
 * listener methods let callers use the simpler OnSinglePickListener or the older OptionPicker
 * listener.
 */
package com.bravalin.insait.common.picker;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.wheelpicker.picker.OptionPicker;
import com.bravalin.wheelpicker.picker.SinglePicker;

public class NumberSinglePicker extends SinglePicker<String> {

    /**
     * The unit is set by setRange and read by setSelectedItem. Call setRange first, otherwise null
     * is concatenated into the label.
     */
    private String mUnit;

    public NumberSinglePicker(Activity activity) {
        super(activity, new String[0]);
        setTextColor(ContextCompat.getColor(activity,R.color.color_363636));
        setTextSize(18);
        setTextPadding(60);
        setCancelTextColor(ContextCompat.getColor(activity,R.color.color_8A94A6));
        setCancelTextSize(16);
        setSubmitTextColor(ContextCompat.getColor(activity,R.color.theme_green));
        setSubmitTextSize(16);
        setTitleTextColor(ContextCompat.getColor(activity,R.color.color_363636));
        setTitleTextSize(16);
        setTopHeight(50);
        setTopLineColor(ContextCompat.getColor(activity,R.color.line_E1E4E8_50));
        setTopLineHeight(3);
        setCanceledOnTouchOutside(false);
        setCycleDisable(true);
        setOffset(3);
        dividerConfig.setRatio(0);
        setAnimationStyle(R.style.dialogWindowAnim);
    }

    /**
     * setRange(150, 152, "cm") adds "150cm", "151cm" and "152cm", and a start above the end adds
     * nothing.
     */
    public void setRange(int startInt, int endInt,String unit) {
        mUnit=unit;
        setRange(startInt, endInt, 1, unit);
    }

    private void setRange(int startInt, int endInt, int step,String unit) {
        for (int i = startInt; i <= endInt; i += step) {
            addItem(i+unit);
        }
    }


    /**
     * Builds the label the same way setRange does, so 151 with unit "cm" selects "151cm".
     */
    public void setSelectedItem(int item) {
        super.setSelectedItem(item + mUnit);
    }

    public void setOnSinglePickListener(OnSinglePickListener listener) {
        super.setOnItemPickListener(listener);
    }


    @Deprecated
    public void setOnOptionPickListener(final OptionPicker.OnOptionPickListener listener) {
        // Adapts the older listener: a pick is forwarded as onOptionPicked with the same index and
        // text, and a cancel as onOptionCancel.
        setOnSinglePickListener(new OnSinglePickListener() {
            @Override
            public void onSinglePicked(int index, String item) {
                listener.onOptionPicked(index, item.toString());
            }

            @Override
            public void onCancel() {
                listener.onOptionCancel();
            }
        });
    }

    /**
     * 选项选择监听
     */
    public static abstract  class OnSinglePickListener implements SinglePicker.OnItemPickListener<String> {
        /**
         * Made final so subclasses implement onSinglePicked instead, and the index and item pass
         * through unchanged.
         */
        @Override
        public final void onItemPicked(int index, String item) {
            onSinglePicked(index, item);
        }

        public abstract void onSinglePicked(int index, String item);
    }


    public void setOnWheelListener(OnWheelListener listener) {
        super.setOnWheelListener(listener);
    }


    /**
     * Fixes the item type to String, so callers can pass a listener without writing the generic
     * parameter.
     */
    public interface OnWheelListener extends SinglePicker.OnWheelListener<String> {

    }
}
