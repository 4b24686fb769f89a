package com.bravalin.wheelpicker.picker;

import android.app.Activity;

/**
 * A single picker over strings, with its own listener shape.
 */
public class OptionPicker extends SinglePicker<String> {

    public OptionPicker(Activity activity, String[] items) {
        super(activity, items);
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);

        void onOptionCancel();
    }
}
