/*
 * Horizontal LinearLayout whose children are TextViews built from a title array, each taking an
 * equal share of the width. A single index records the checked child. Clicks go through
 * setSelectIndex, which restyles every child and then notifies the listener. The bordered
 * background is set in the constructor, and the checked child paints over it.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Segmented control: one button per title side by side, exactly one of them checked. Tapping a
 * button or setSelectIndex checks it and, when the checked index changes, tells the listener the
 * new 0-based index.
 */
public class SwitchButton extends LinearLayout {

    private static final int COLOR_CHECKED = Color.parseColor("#FF0CAAB2");
    private static final int COLOR_UNCHECKED = Color.WHITE;

    private OnCheckedChangeListener mListener;
    /**
     * Index into the children; it stays 0 when there are none and is reset to 0 by each
     * setButtonTitles.
     */
    private int mSelectIndex = 0;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(COLOR_UNCHECKED);
        border.setStroke(dp(1), COLOR_CHECKED);
        border.setCornerRadius(dp(4));
        setBackground(border);
    }

    /**
     * Builds one button per title; the first is checked.
     */
    public void setButtonTitles(String[] titles) {
        removeAllViews();
        // This reset does not call the listener, so the listener is not told about the return to
        // the first button.
        mSelectIndex = 0;
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView button = new TextView(getContext());
            button.setText(titles[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setPadding(dp(12), dp(6), dp(12), dp(6));
            button.setOnClickListener(v -> setSelectIndex(index));
            // Width 0 with weight 1 splits the width evenly between the buttons.
            addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateButtons();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public void setSelectIndex(int index) {
        // Out-of-range indexes and the already checked one are ignored, so tapping the checked
        // button fires nothing.
        if (index < 0 || index >= getChildCount() || index == mSelectIndex) {
            return;
        }
        mSelectIndex = index;
        updateButtons();
        if (mListener != null) {
            mListener.onCheckedChanged(this, index);
        }
    }

    private void updateButtons() {
        for (int i = 0; i < getChildCount(); i++) {
            // Only TextViews built by setButtonTitles may be children, or this cast fails.
            TextView button = (TextView) getChildAt(i);
            boolean checked = i == mSelectIndex;
            button.setSelected(checked);
            // A checked button gets the filled colour and white text; an unchecked one is
            // transparent over the white border fill and has coloured text.
            button.setBackgroundColor(checked ? COLOR_CHECKED : Color.TRANSPARENT);
            button.setTextColor(checked ? COLOR_UNCHECKED : COLOR_CHECKED);
        }
    }

    private int dp(float dp) {
        // The int cast truncates: 1 dp at density 2.75 gives 2 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, int index);
    }
}
