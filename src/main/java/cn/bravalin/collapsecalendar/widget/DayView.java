/*
 * A TextView day cell that exposes four custom drawable states, selected, flagging, today and
 * in-period, for state-based backgrounds and colors, and shows a bottom marker on flagged days.
 * setStates stores the flags and refreshes the drawable state only when one has changed.
 * onCreateDrawableState then merges the matching attribute arrays into that state.
 */
package cn.bravalin.collapsecalendar.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.bravalin.collapsecalendar.R;

public class DayView extends TextView {

    protected Drawable mDrawable;

    private static final int[] STATE_SELECTED = {R.attr.state_selected};

    private static final int[] STATE_FLAGGING = {R.attr.state_flagging};

    private static final int[] STATE_TODAY = {R.attr.state_today};

    private static final int[] STATE_INPERIOD = {R.attr.state_inperiod};

    private boolean mSelected;
    private boolean mFlagging;

    private boolean mToday;

    private boolean mInPeriod;


    public DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The marker drawable is loaded once, and the shorter constructors delegate here so every
        // instance has it.
        mDrawable = getResources().getDrawable(R.mipmap.ic_point_up);
    }

    public DayView(Context context) {
        this(context, null);
    }

    public DayView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public void toSkin1Type() {
        this.getContext().getAssets();
        // Replaces the background with the bg_btn_calendar_blue resource.
        setBackgroundResource(R.drawable.bg_btn_calendar_blue);
    }


    public void setStates(boolean selected, boolean flagging, boolean today, boolean inPeriod) {
        // Refreshing only on a change avoids rebuilding the state through onCreateDrawableState.
        final boolean changed = mSelected != selected || mFlagging != flagging
                || mToday != today || mInPeriod != inPeriod;

        mSelected = selected;
        mFlagging = flagging;
        mToday = today;
        mInPeriod = inPeriod;

        if (changed) {
            refreshDrawableState();
        }

        // The marker appears only on flagged, unselected days and is cleared otherwise on every
        // call.
        if(flagging && !selected){
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, mDrawable);
        }else{
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves four extra slots, one for each custom state that may be merged below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 4);

        if (mSelected) {
            mergeDrawableStates(drawableState, STATE_SELECTED);
        }

        if (mFlagging) {
            mergeDrawableStates(drawableState, STATE_FLAGGING);
        }

        if (mToday) {
            mergeDrawableStates(drawableState, STATE_TODAY);
        }

        if (mInPeriod) {
            mergeDrawableStates(drawableState, STATE_INPERIOD);
        }

        return drawableState;
    }

}
