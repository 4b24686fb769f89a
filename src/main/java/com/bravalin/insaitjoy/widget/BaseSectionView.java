/*
 * Inflates a titled row with one value field, styles it from the SectionInput attributes, and
 * routes text in and out through whichever value view is active. The constructor reads the
 * attributes, inflates the layout, injects the annotated views and only then applies title, hint,
 * colors and visibility, because the injected fields are null until injection runs. mIsEditType is
 * fixed in the constructor and decides for setTextValue and getTextValue whether the editable
 * field or the read-only text view is used; the other one stays hidden.
 */
package com.bravalin.insaitjoy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insait.common.helper.NameLengthFilter;
import com.bravalin.insaitjoyteam.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BaseSectionView extends LinearLayout {

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");
    private static final int DEFAULT_TEXT_HINT_COLOR = Color.parseColor("#999999");

    @ViewInject(R.id.tv_input_title)
    protected TextView mTitleTv;

    @ViewInject(R.id.edit_input_value)
    protected EditText mInputValueEdit;
    @ViewInject(R.id.tv_input_value)
    protected TextView mInputValueTv;
    protected int mInputColor = DEFAULT_TEXT_COLOR;
    protected int mInputHintColor = DEFAULT_TEXT_HINT_COLOR;
    protected boolean mIsEditType;

    @ViewInject(R.id.view_bottom_line)
    protected View mBottomLineView;

    public BaseSectionView(Context context) {
        this(context, null);
    }

    public BaseSectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);

        int titleTextId = 0;
        int titleTextColor = DEFAULT_TEXT_HINT_COLOR;
        int hintTextId = 0;
        boolean isHideBottom = false;
        // Resource ids default to -1 so the later checks can tell a missing title or hint from a
        // given one, and a missing value-type attribute leaves the row editable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SectionInput);

        if (typedArray != null) {
            titleTextId = typedArray.getResourceId(R.styleable.SectionInput_section_title, -1);
            titleTextColor = typedArray.getColor(R.styleable.SectionInput_section_title_color, DEFAULT_TEXT_COLOR);

            mInputColor = typedArray.getColor(R.styleable.SectionInput_section_value_color, DEFAULT_TEXT_COLOR);
            hintTextId = typedArray.getResourceId(R.styleable.SectionInput_section_value_hint, -1);
            mInputHintColor = typedArray.getColor(R.styleable.SectionInput_section_value_hint_color, DEFAULT_TEXT_HINT_COLOR);

            isHideBottom = typedArray.getBoolean(R.styleable.SectionInput_section_value_hide_bottom_line, false);
            mIsEditType = typedArray.getBoolean(R.styleable.SectionInput_section_value_type_edit, true);

            typedArray.recycle();
        }

        View view = LayoutInflater.from(context).inflate(R.layout.shin_view_section_edit_layout, this, true);
        // Fills the @ViewInject fields from the inflated tree; every use of mTitleTv, the value
        // views and the bottom line below depends on this call.
        x.view().inject(view);

        if (titleTextId != -1) {
            mTitleTv.setText(titleTextId);
        }
        mTitleTv.setTextColor(titleTextColor);

        if (hintTextId != -1) {
            // Both value views get the same hint, so the row shows it whichever of the two is
            // visible.
            mInputValueEdit.setHint(hintTextId);
            mInputValueTv.setHint(hintTextId);
        }
        mInputValueEdit.setTextColor(mInputColor);
        mInputValueEdit.setHintTextColor(mInputHintColor);
        mInputValueTv.setTextColor(mInputColor);
        mInputValueTv.setHintTextColor(mInputHintColor);

        if (mIsEditType) {
            mInputValueEdit.setVisibility(VISIBLE);
            mInputValueTv.setVisibility(GONE);
        } else {
            mInputValueTv.setVisibility(VISIBLE);
            mInputValueEdit.setVisibility(GONE);
        }

        // INVISIBLE rather than GONE keeps the line's space in the layout, so the row keeps its
        // height with the line hidden.
        mBottomLineView.setVisibility(isHideBottom ? INVISIBLE : VISIBLE);
    }

    public void setTextValue(String value) {
        if (mIsEditType) {
            mInputValueEdit.setText(value);
        } else {
            mInputValueTv.setText(value);
        }
    }

    public void toNickNameType() {
        // setFilters replaces any filters already on the edit field and leaves the read-only text
        // view alone, so it only affects rows in edit mode.
        mInputValueEdit.setFilters(new InputFilter[]{new NameLengthFilter(24)});
    }

    public String getTextValue() {
        if (mIsEditType) {
            // Empty or null text yields "" rather than null; otherwise surrounding whitespace is
            // trimmed, so "  abc " comes back as "abc".
            if (!TextUtils.isEmpty(mInputValueEdit.getText())) {
                return mInputValueEdit.getText().toString().trim();
            }
        } else {
            if (!TextUtils.isEmpty(mInputValueTv.getText())) {
                return mInputValueTv.getText().toString().trim();
            }
        }

        return "";
    }

}
