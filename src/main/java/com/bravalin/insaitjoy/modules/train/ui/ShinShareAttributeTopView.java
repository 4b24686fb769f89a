/*
 * A header bar for an attribute section: an icon, a title, a numeric value and an
 * IntervalProcessBar that share one maximum. Every constructor funnels into the three-argument
 * one, which inflates the layout into this RelativeLayout, binds fields with xUtils, and gives the
 * bar a maximum of 100 and default border and background colors. Callers then set the title, icon,
 * style and theme colors. setProcess writes the same clamped value to both the bar and the text.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoy.widget.IntervalProcessBar;
import com.bravalin.insaitjoyteam.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShinShareAttributeTopView extends RelativeLayout {
    @ViewInject(R.id.img_attribute_icon)
    protected ImageView mAttributeImg;

    @ViewInject(R.id.processBar_attribute_value)
    protected IntervalProcessBar mAttributeProcessBar;

    @ViewInject(R.id.tv_attribute_value)
    protected TextView mAttributeValueTv;

    @ViewInject(R.id.tv_layout_title)
    protected TextView mTilteTv;

    @ViewInject(R.id.layout_attribute_content)
    protected RelativeLayout mHeadLayout;

    /**
     * The upper bound serves both the bar and the clamping in setProcess, and changes only through
     * setMaxValue.
     */
    protected int mMaxValue = 100;

    public ShinShareAttributeTopView(Context context) {
        this(context, null);
    }

    public ShinShareAttributeTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShinShareAttributeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_top, this, true);

        x.view().inject(this);

        // This uses the field's initial 100, since setMaxValue cannot have been called yet during
        // construction.
        mAttributeProcessBar.setMax(mMaxValue);

        mAttributeProcessBar.setBarBorderBgColor(ContextCompat.getColor(getContext(), R.color.yellow_ffc200));
        mAttributeProcessBar.setBarBgColor(ContextCompat.getColor(getContext(), R.color.line_1AFFFF));
    }

    public void setAttributeType(int type) {
        // 1: light style
        if (type == 1) {
            mTilteTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_363636));
        }
    }

    /**
     * resId colors both the value text and the bar border, replacing the border color set in
     * initView; bgResId replaces the bar background color.
     */
    public void setThemeColor(int resId, int bgResId) {
        mAttributeValueTv.setTextColor(ContextCompat.getColor(getContext(), resId));
        mAttributeProcessBar.setBarBorderBgColor(ContextCompat.getColor(getContext(), resId));
        mAttributeProcessBar.setBarBgColor(ContextCompat.getColor(getContext(), bgResId));
    }

    /**
     * A value already shown is not revisited, so a value set earlier above the new maximum stays
     * as it was.
     */
    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        mAttributeProcessBar.setMax(maxValue);
    }

    /**
     * Only the top is clamped: with a maximum of 100, 150 becomes 100, while a negative value
     * passes through unchanged.
     */
    public void setProcess(int value) {
        if (value > mMaxValue) {
            value = mMaxValue;
        }

        mAttributeProcessBar.setProcess(value);
        mAttributeValueTv.setText(String.valueOf(value));
    }

    /**
     * The null checks on the title and icon views cover an id missing from the inflated layout.
     */
    public void setTitleResId(int resId) {
        if (mTilteTv != null) {
            mTilteTv.setText(resId);
        }
    }

    public void setIconResId(int resId) {
        if (mAttributeImg != null) {
            mAttributeImg.setImageResource(resId);
        }
    }
}
