/*
 * Builds a ScreenPicker over a list of TeamModel entries, styled like the other pickers in this
 * package. It hides the third linkage column, keeps a fixed text size and cannot be dismissed by
 * touching outside.
 */
package com.bravalin.insait.common.picker;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.shinguard.model.TeamModel;

import java.util.List;

public class MyScreenPicker extends ScreenPicker{
    public MyScreenPicker(Activity activity, List<TeamModel> data) {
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
        setCanceledOnTouchOutside(false);
        setTextSizeAutoFit(false);
        // The third linkage column is hidden, so only the upper levels appear as wheels.
        setHideLinkageThird(true);
        setOffset(3);
        setAnimationStyle(R.style.dialogWindowAnim);
    }
}
