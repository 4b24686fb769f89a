/*
 * A help overlay holding a comprehensive score view. Score data is passed through to that child,
 * and hiding the overlay removes it from layout and records a true flag in per-user preferences.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravalin.insaitjoy.common.ShinComprehensiveScoreView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;

import org.xutils.x;

public class ShinShareHelperView extends ConstraintLayout {

    private ShinComprehensiveScoreView mScoreView;

    public ShinShareHelperView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public ShinShareHelperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ShinShareHelperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs){
        LayoutInflater.from(getContext()).inflate(R.layout.shin_view_share_help, this, true);
        x.view().inject(this);
        // Looked up by id rather than injected. If the layout has no such id this is null, which
        // is why setComprehensiveScoreData checks it.
        mScoreView = findViewById(R.id.view_score);
    }

    public void hideView(){
        // GONE frees the overlay's space, unlike the INVISIBLE used by the screenshot toggles in
        // the sibling views.
        setVisibility(GONE);
        // Writes true on every call, so repeated hides are harmless.
        UserSpUtils.getInstance().putBoolean("SHOW_SHIN_HELP", true);
    }

    public void setComprehensiveScoreData(ShinTrainModel trainModel){
        if (mScoreView != null){
            mScoreView.setComprehensiveScoreData(trainModel);
        }
    }
}
