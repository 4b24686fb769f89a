/*
 * A three-step progress row made of three ShinStepView badges joined by two lines, all looked up
 * from the inflated layout. resetView sets every step to WAITING and dims both lines to 30
 * percent. changeStepType then updates one step by its 1-based index and lights the line leading
 * into that step.
 */
package com.bravalin.insaitjoyteam.ble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravalin.insaitjoyteam.R;

import org.xutils.x;

public class ShinSyncStepView extends LinearLayout {

    protected ShinStepView mStepV1;

    protected ShinStepView mStepV2;

    protected ShinStepView mStepV3;

    protected View mLine1;

    protected View mLine2;

    public ShinSyncStepView(@NonNull Context context) {
        this(context, null);
    }

    public ShinSyncStepView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShinSyncStepView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        LayoutInflater.from(context).inflate(R.layout.view_shin_syn_step, this, true);
        x.view().inject(this);
        mStepV1 = (ShinStepView) findViewById(R.id.view_step_1);
        mStepV2 = (ShinStepView) findViewById(R.id.view_step_2);
        mStepV3 = (ShinStepView) findViewById(R.id.view_step_3);
        mLine1 = findViewById(R.id.line_1);
        mLine2 = findViewById(R.id.line_2);

        // Starts in the reset state, so no step looks active before the first changeStepType call.
        resetView();
    }

    public void resetView() {
        mStepV1.changeStepType(ShinStepView.ShinStepState.WAITING);
        mStepV2.changeStepType(ShinStepView.ShinStepState.WAITING);
        mStepV3.changeStepType(ShinStepView.ShinStepState.WAITING);
        mLine1.setAlpha(0.3f);
        mLine2.setAlpha(0.3f);
    }

    /**
     * Replaces only the third step's title. resetView does not restore the original title.
     */
    public void setUpdateTitle() {
        mStepV3.setTitle(R.string.title_update);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void changeStepType(int index, ShinStepView.ShinStepState stepState) {
        switch (index) {
            case 1:
                mStepV1.changeStepType(stepState);
                break;
            case 2:
                mLine1.setAlpha(1.0f);
                mStepV2.changeStepType(stepState);
                break;
            case 3:
                mLine2.setAlpha(1.0f);
                mStepV3.changeStepType(stepState);
                break;
        }
    }
}
