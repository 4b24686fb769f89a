/*
 * A numbered step badge with a title beneath it. The badge shows either the step number or a
 * success or failure icon, and changeStepType switches between them. The number and title are read
 * once from XML attributes when the view is built, and setTitle can replace the title later. Every
 * method relies on the views the constructor looks up from the view_step layout.
 */
package com.bravalin.insaitjoyteam.ble.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravalin.insaitjoyteam.R;

import org.xutils.x;

public class ShinStepView extends ConstraintLayout {

    protected TextView mNumberTv;

    protected TextView mTitleTv;

    protected ImageView mTypeImgV;

    public enum ShinStepState {
        WAITING,
        PROCESSING,
        SUCCESS,
        FAILURE,
    }

    public ShinStepView(@NonNull Context context) {
        this(context, null);
    }

    public ShinStepView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShinStepView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attribute index 0 is read as the step number, with 1 as the default. Index 1 is read as
        // the title, which is null when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShinStepView);
        int number = typedArray.getInt(0, 1);
        String title = typedArray.getString(1);
        typedArray.recycle();

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        // Inflating with attach set to true makes the layout's children direct children of this
        // view, so the findViewById lookups below resolve.
        LayoutInflater.from(context).inflate(R.layout.view_step, this, true);
        x.view().inject(this);

        mNumberTv = (TextView) findViewById(R.id.tv_step_number);
        mNumberTv.setText(String.valueOf(number));

        mTitleTv = (TextView) findViewById(R.id.tv_step_title);
        mTitleTv.setText(title);

        mTypeImgV = (ImageView) findViewById(R.id.img_step_type);
    }

    public void setTitle(int resId) {
        if (mTitleTv != null) {
            mTitleTv.setText(resId);
        }
    }

    public void setTitle(String title) {
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


    }

    /**
     * SUCCESS and FAILURE hide the number, show the matching icon and use full opacity. WAITING
     * shows the number at 30 percent opacity, and PROCESSING shows it at full opacity. A null
     * state takes the else branch and looks like PROCESSING.
     */
    public void changeStepType(ShinStepState shinStepState) {
        if (shinStepState == ShinStepState.SUCCESS || shinStepState == ShinStepState.FAILURE) {
            // INVISIBLE rather than GONE keeps the hidden view's space, so swapping the number and
            // the icon does not shift the layout.
            mNumberTv.setVisibility(View.INVISIBLE);
            mTypeImgV.setVisibility(View.VISIBLE);
            setAlpha(1.0f);
            mTypeImgV.setImageResource(shinStepState == ShinStepState.SUCCESS ? R.drawable.ic_success_shin : R.drawable.ic_fail_min);
        } else {
            mTypeImgV.setVisibility(View.INVISIBLE);
            mNumberTv.setVisibility(View.VISIBLE);
            setAlpha(shinStepState == ShinStepState.WAITING ? 0.3f : 1.0f);
        }
    }
}
