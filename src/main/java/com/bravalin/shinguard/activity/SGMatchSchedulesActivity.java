/*
 * Shows one match schedule group. The two redirectTo launchers put the group, an optional team and
 * a list position into the intent, and onCreate reads those extras back. It fills the header from
 * the group and hosts a TeamScheduleListFragment that gets the group and, when present, the team
 * id. The position picks the header background, and the add button passes the current team and
 * group on to SGScheduleCreateActivity. When the intent carries no group, only the back and add
 * buttons are set up.
 */
package com.bravalin.shinguard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.utils.TimeUtil;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.team.TeamScheduleListFragment;

public class SGMatchSchedulesActivity extends BaseActivity {

    private TeamModel mTeamModel;

    private SGMatchesModel mMatchesModel;

    private TextView mNameTv;

    private TextView mTimeTv;

    private ImageView mBgView;

    /**
     * Opens the screen without a team, so the list fragment gets no "TEAM_ID" and the add button
     * passes a null team.
     */
    public static void redirectTo(Activity context, SGMatchesModel scheduleGroup, int indx) {
        Intent intent = new Intent(context, SGMatchSchedulesActivity.class);
        intent.putExtra("MatchModel", (Parcelable) scheduleGroup);
        intent.putExtra("position", indx);
        context.startActivity(intent);
    }

    public static void redirectTo(Activity context, TeamModel team, SGMatchesModel scheduleGroup, int indx) {
        Intent intent = new Intent(context, SGMatchSchedulesActivity.class);
        intent.putExtra("TeamModel", (Parcelable) team);
        intent.putExtra("MatchModel", (Parcelable) scheduleGroup);
        intent.putExtra("position", indx);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_match_schedule);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // The lambda reads the fields only when it is clicked, so it sees the values assigned on
        // the next lines.
        findViewById(R.id.btn_add).setOnClickListener(v -> SGScheduleCreateActivity.redirectTo(this, mTeamModel, mMatchesModel));

        mTeamModel = getIntent().getParcelableExtra("TeamModel");
        mMatchesModel = getIntent().getParcelableExtra("MatchModel");
        // Defaults to 0 when the extra is missing, which selects bg_group_r_3.
        int indx = getIntent().getIntExtra("position", 0);

        // Without a group the header views stay unassigned and no fragment is added, so initData
        // must only run inside this branch.
        if (mMatchesModel != null) {
            mNameTv = findViewById(R.id.tv_schedule_name);
            mTimeTv = findViewById(R.id.tv_schedule_time);
            mBgView = findViewById(R.id.bg_group);

            initData(mMatchesModel, indx);

            TeamScheduleListFragment fragment = new TeamScheduleListFragment();

            Bundle args = new Bundle();
            // The team id is only passed with the "TeamModel" extra, which only the four-argument
            // redirectTo puts into the intent.
            if (mTeamModel != null) {
                args.putInt("TEAM_ID", mTeamModel.getTeamId());
            }
            args.putParcelable("ScheduleGroup", mMatchesModel);
            fragment.setArguments(args);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.scheduleListFragment, fragment);
            transaction.commit();
        }
    }

    /**
     * Needs the three view fields that onCreate assigns first. Backgrounds cycle over three
     * drawables by position: index 4 gives 4 % 3 = 1, so bg_group_r_1, and index 3 gives
     * bg_group_r_3. A negative index leaves a negative remainder that matches no case, so the
     * background is left as it is.
     */
    public void initData(SGMatchesModel groupModel, int indx) {
        switch (indx % 3) {
            case 0:
                mBgView.setImageResource(R.drawable.bg_group_r_3);
                break;
            case 1:
                mBgView.setImageResource(R.drawable.bg_group_r_1);
                break;
            case 2:
                mBgView.setImageResource(R.drawable.bg_group_r_2);
                break;
        }
        mNameTv.setText(groupModel.getSdGroupName());
        String dateFormat = "yyyy-MM-dd";
        String format = "%s %s";
        // Builds "date weekday" from the group's creation time: the date in yyyy-MM-dd form, a
        // space, then what getDayOfWeek returns.
        String date = String.format(format, TimeUtil.formatByType(groupModel.getCreateTime(), dateFormat), TimeUtil.getDayOfWeek(groupModel.getCreateTime()));
        mTimeTv.setText(String.format("日期：%s", date));
    }
}
