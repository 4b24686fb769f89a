/*
 * Builds an AddressPicker that takes its text colors from app resources and sets fixed sizes, a
 * top bar, a divider line and the dialog animation. It hides the province column and cannot be
 * dismissed by touching outside.
 */
package com.bravalin.insait.common.picker;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.wheelpicker.entity.Province;
import com.bravalin.wheelpicker.picker.AddressPicker;

import java.util.ArrayList;

public class MyAddressPicker extends AddressPicker {
    public MyAddressPicker(Activity activity, ArrayList<Province> data) {
        super(activity, data);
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
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        setTextSizeAutoFit(false);
        // The province column is hidden, so the data's province level is not shown as a wheel.
        setHideProvince(true);
        setOffset(3);
        setAnimationStyle(R.style.dialogWindowAnim);
    }
}
