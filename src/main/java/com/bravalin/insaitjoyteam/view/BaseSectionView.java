/*
 * Builds a vertical labelled field row from a fixed layout: an optional icon, a title, a value
 * that is either editable or read-only text, and an optional value image. The constructor reads
 * the SectionInput attributes, inflates the layout, binds the annotated fields, then applies the
 * icon, title, hint, colours and mode. mIsEditType decides which of the two value views is shown.
 * setTextValue and getTextValue both follow it, so they never touch the hidden view.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.bravalin.insait.common.helper.NameLengthFilter;
import com.bravalin.insaitjoyteam.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BaseSectionView extends LinearLayout {
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#FFFFFF");
    private static final int DEFAULT_TEXT_HINT_COLOR = Color.parseColor("#999999");
    @ViewInject(R.id.img_input_icon)
    protected ImageView mTitleImg;
    @ViewInject(R.id.tv_input_title)
    protected TextView mTitleTv;
    @ViewInject(R.id.edit_input_value)
    protected EditText mInputValueEdit;
    @ViewInject(R.id.tv_input_value)
    protected TextView mInputValueTv;
    @ViewInject(R.id.imgv_input_tip)
    protected View mTipImg;
    @ViewInject(R.id.view_bottom_line)
    protected View mBottomLineView;
    @ViewInject(R.id.img_value)
    protected ImageView mValueImgV;

    protected int mInputColor = DEFAULT_TEXT_COLOR;
    protected int mInputHintColor = DEFAULT_TEXT_HINT_COLOR;
    /**
     * Set in the constructor from the styleable, defaulting to true when the attribute is absent.
     */
    protected boolean mIsEditType;

    public BaseSectionView(Context context) {
        this(context, null);
    }

    public BaseSectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);

        int titleImgRes = 0;
        int titleRes = 0;
        int titleColor = DEFAULT_TEXT_HINT_COLOR;
        int hintRes = 0;
        // Values are read by index position in the SectionInput styleable. A getResourceId default
        // of -1 marks an attribute as absent, and that value is tested below.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SectionInput);
        if(ta != null){
            titleImgRes = ta.getResourceId(1, -1);
            titleRes = ta.getResourceId(6, -1);
            // When the attribute is missing, the title uses DEFAULT_TEXT_COLOR. The hint-colour
            // starting value above applies only if no TypedArray was obtained.
            titleColor = ta.getColor(7, DEFAULT_TEXT_COLOR);
            mInputColor = ta.getColor(2, DEFAULT_TEXT_COLOR);
            hintRes = ta.getResourceId(3, -1);
            mInputHintColor = ta.getColor(4, DEFAULT_TEXT_HINT_COLOR);
            ta.getBoolean(0, false);
            mIsEditType = ta.getBoolean(5, true);
            ta.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.view_section_edit_layout, this, true);
        // Binding must come after the inflate, because the @ViewInject fields stay null until the
        // inflated children exist. Every step below dereferences them.
        x.view().inject(rootView);

        if (titleImgRes == -1) {
            mTitleImg.setVisibility(View.GONE);
        } else {
            mTitleImg.setVisibility(View.VISIBLE);
            mTitleImg.setImageResource(titleImgRes);
        }
        // If no title resource is given, the title keeps whatever text the layout itself defines.
        if(titleRes != -1){
            mTitleTv.setText(titleRes);
        }
        mTitleTv.setTextColor(titleColor);
        if(hintRes != -1){
            mInputValueEdit.setHint(hintRes);
            mInputValueTv.setHint(hintRes);
        }
        mInputValueEdit.setTextColor(mInputColor);
        mInputValueEdit.setHintTextColor(mInputHintColor);
        mInputValueTv.setTextColor(mInputColor);
        mInputValueTv.setHintTextColor(mInputHintColor);
        if (mIsEditType) {
            mInputValueEdit.setVisibility(View.VISIBLE);
            mInputValueTv.setVisibility(View.GONE);
        } else {
            mInputValueTv.setVisibility(View.VISIBLE);
            mInputValueEdit.setVisibility(View.GONE);
        }
    }

    public void setInitView(int textRes) {
        mTitleTv.setText(textRes);
    }

    public void setTextValue(String value) {
        if (mIsEditType) {
            mInputValueEdit.setText(value);
        } else {
            mInputValueTv.setText(value);
        }
    }

    public void setImageValue(@DrawableRes int resId) {
        // A resId of zero clears the image. INVISIBLE keeps the image's space in the row, so the
        // rest of the layout does not shift.
        if (resId != 0) {
            mValueImgV.setVisibility(View.VISIBLE);
            mValueImgV.setImageResource(resId);
        } else {
            mValueImgV.setVisibility(View.INVISIBLE);
        }
    }

    public void toNickNameType() {
        // setFilters replaces any filters already on the field, so calling this after adding
        // others discards them.
        mInputValueEdit.setFilters(new InputFilter[]{new NameLengthFilter(24)});
    }

    public String getTextValue() {
        // Returns an empty string rather than null when the active view is empty. Otherwise the
        // text is trimmed, so "  ab " yields "ab".
        String valueStr = "";
        if (mIsEditType) {
            if (!TextUtils.isEmpty(mInputValueEdit.getText())) {
                valueStr = mInputValueEdit.getText().toString().trim();
            }
        } else {
            if (!TextUtils.isEmpty(mInputValueTv.getText())){
                valueStr = mInputValueTv.getText().toString().trim();
            }
        }
        return valueStr;
    }
}
