/*
 * Shows a titled value with a unit, as a vertical LinearLayout built from the view_shin_attribute
 * layout. The constructor reads the title, unit, centering flag and scheme number from XML
 * attributes. It then fills the inflated text views and applies the chosen color scheme. Callers
 * push the displayed number through one of the setValue overloads, and setAttributeType can be
 * called again to switch schemes.
 */
package com.bravalin.insaitjoy.modules.home.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyteam.R;

public class ShinAttributeView extends LinearLayout {
    protected TextView mTitleTv;
    protected TextView mValueTv;

    protected TextView mUnitTv;
    protected LinearLayout mValueLayout;

    private String mAttributeTitle;
    private String mUnitTitle;
    private boolean mAlignmentCenter;
    protected int mType;
    private boolean mIsPerformance;


    public ShinAttributeView(Context context) {
        this(context,null);
    }

    public ShinAttributeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ShinAttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position in the styleable array: 0 is centering (default true), 1
        // the title, 2 the scheme number (default 0), 3 the unit.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.ShinAttributeView);
        if(typedArray != null){
            mAttributeTitle = typedArray.getString(1);
            mUnitTitle = typedArray.getString(3);
            mAlignmentCenter = typedArray.getBoolean(0,true);
            mType = typedArray.getInt(2,0);
            typedArray.recycle();
        }
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.TOP);
        // Inflated with attachToRoot true, so the returned view is this layout and the lookups
        // below search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_shin_attribute,this,true);
        mTitleTv = view.findViewById(R.id.tv_attribute_view_title);
        mValueTv = view.findViewById(R.id.tv_attribute_view_value);
        mUnitTv = view.findViewById(R.id.tv_attribute_view_unit);
        mValueLayout = view.findViewById(R.id.layout_attribute_view_value);
        // A missing title or unit leaves whatever text the inflated layout already holds.
        if(mAttributeTitle != null){
            mTitleTv.setText(mAttributeTitle);
        }
        if(mUnitTitle != null){
            mUnitTv.setText(mUnitTitle);
        }
        // Left alignment applies to the value row's gravity and the title's text alignment; the
        // unit is left unchanged.
        if(!mAlignmentCenter){
            mValueLayout.setGravity(Gravity.LEFT);
            mTitleTv.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
        }
        // Scheme 1 maps to LIGHT, 2 to NIGHT, and any other number, including the default 0, to
        // NORMAL.
        switch (mType){
            default:
                setAttributeType(ShinAttributeType.NORMAL);
                break;
            case 1:
                setAttributeType(ShinAttributeType.LIGHT);
                break;
            case 2:
                setAttributeType(ShinAttributeType.NIGHT);
                break;
        }
    }

    /**
     * LIGHT and NIGHT also set a top margin of size__4dp on the value row, while NORMAL leaves the
     * margin as it is, so switching back to NORMAL keeps a margin set earlier. The cast requires
     * the value row's layout params to be MarginLayoutParams.
     */
    public void setAttributeType(ShinAttributeType type){
        switch (type){
            case NORMAL:
                mTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NORMAL.mTitleColor));
                mValueTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NORMAL.mValueColor));
                mUnitTv.setTextColor(ContextCompat.getColor(getContext(),ShinAttributeType.NORMAL.mUnitColor));
                break;
            case LIGHT:
                mTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mTitleColor));
                mValueTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mValueColor));
                mUnitTv.setTextColor(ContextCompat.getColor(getContext(),ShinAttributeType.LIGHT.mUnitColor));
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) mValueLayout.getLayoutParams();
                // getDimension returns pixels as a float, truncated here to an int.
                layoutParams.setMargins( 0, (int)getResources().getDimension(R.dimen.size__4dp), 0, 0);
                mValueLayout.setLayoutParams(layoutParams);
                break;
            case NIGHT:
                mTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mTitleColor));
                mValueTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mValueColor));
                mUnitTv.setTextColor(ContextCompat.getColor(getContext(),ShinAttributeType.NIGHT.mUnitColor));
                ViewGroup.MarginLayoutParams layoutParams1 = (MarginLayoutParams) mValueLayout.getLayoutParams();
                layoutParams1.setMargins( 0, (int)getResources().getDimension(R.dimen.size__4dp), 0, 0);
                mValueLayout.setLayoutParams(layoutParams1);
                break;

        }
    }

    public void setValue(int value){
        if(value == 0) {
            mValueTv.setText("0");
        }else {
            mValueTv.setText(String.valueOf(value));
        }
    }
    public void setValue(float value){
        // Zero, including -0.0, shows "0" rather than "0.0"; other values keep one decimal, e.g.
        // 3.14159 shows "3.1", formatted in the default locale, so the decimal mark may be a
        // comma.
        if(value == 0) {
            mValueTv.setText("0");
        }else {
            mValueTv.setText(String.format("%.1f",value));
        }
    }

    public void setValue(String value){
        mValueTv.setText(value);
    }
}
