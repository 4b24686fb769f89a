/*
 * Shows one synced training session. Its start date, weekday and hour share one line, its duration
 * fills a second text view, and an embedded ShinComprehensiveScoreView shows its scores. The
 * constructor inflates view_shin_data into this vertical layout and finds the three children.
 * setSyncTrainData then fills them from a ShinTrainModel and does nothing for a null model.
 */
package com.bravalin.insaitjoy.modules.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoy.common.ShinComprehensiveScoreView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.TimeUtil;

public class ShinSyncDataView extends LinearLayout {
    protected TextView mDurationTv;
    protected TextView mDateTv;

    protected ShinComprehensiveScoreView mScoreView;

    public ShinSyncDataView(Context context) {
        this(context,null);
    }

    public ShinSyncDataView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ShinSyncDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.TOP);
        // Inflated with attachToRoot true, so the three lookups below find children now inside
        // this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_shin_data,this,true);
        mDurationTv = view.findViewById(R.id.tv_shin_home_duration);
        mDateTv = view.findViewById(R.id.tv_shin_home_date);
        mScoreView = view.findViewById(R.id.view_shin_comprehensive_score);
    }


    public void setSyncTrainData(ShinTrainModel model){
        if(model != null){
            String date = TimeUtil.dateToStringByBirthday(model.getStartTime());
            String week = TimeUtil.getDayOfWeek(model.getStartTime());
            String hour = TimeUtil.timeToHHmm(model.getStartTime());
            // The three parts all come from the same start time and are joined with " | "
            // separators.
            mDateTv.setText(date+" | "+week+" | "+hour);
            // The duration is multiplied by 1000L so the product is a long; e.g. 90 becomes 90000,
            // whereas an int product would overflow above about 2.1 million.
            String duration = String.format(getResources().getString(R.string.train_duration_unit), TimeUtil.stringToDuration(model.getDuration()*1000L));
            mDurationTv.setText(duration);
            // The score view receives the whole model and reads its own fields from it.
            mScoreView.setComprehensiveScoreData(model);
        }
    }
}
