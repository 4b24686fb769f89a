/*
 * Builds a single-column string picker that starts with no items and is styled like the other
 * pickers here. Wheels do not wrap around and the divider ratio is 0, so callers must add the
 * items before showing it.
 */
package com.bravalin.insait.common.picker;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.wheelpicker.picker.SinglePicker;

public class MySinglePicker extends SinglePicker<String> {

    public MySinglePicker(Activity activity) {
        // Starts with an empty array, so the picker shows nothing until items are added.
        super(activity, new String[0]);
        setTextColor(ContextCompat.getColor(activity,R.color.color_363636));
        setTextSize(18);
        setTextPadding(50);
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

}
