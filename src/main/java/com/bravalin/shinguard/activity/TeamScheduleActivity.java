/*
 * Shows a team's detail screen: a header with logo, name and invite code above three pages
 * (matches, schedule list, members) switched by a segmented button. Each page fragment is built
 * only from the team id in the passed TeamModel. The creator can open TeamInfoActivity for a
 * result under EDIT_GROUP. A returned model with the same team id replaces mTeamModel and
 * refreshes the header, while the fragments stay as they are.
 */
package com.bravalin.shinguard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.modules.event.schedule.activity.BaseSwitchActivity;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.team.TeamMatchesFragment;
import com.bravalin.shinguard.team.TeamMembersFragment;
import com.bravalin.shinguard.team.TeamScheduleListFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * 球队详情界面
 */
public class TeamScheduleActivity extends BaseSwitchActivity {
    /**
     * The model under this key is required: onCreate reads its team id without a null check.
     */
    private static final String EXTRA_TEAM_MODEL = "EXTRA_TEAM_MODEL";
    /**
     * Request code passed to TeamInfoActivity.redirectTo and matched in onActivityResult.
     */
    private static final int EDIT_GROUP = 101;

    public static void redirectTo(Context context, TeamModel groupModel) {
        Intent i = new Intent(context, TeamScheduleActivity.class);
        i.putExtra(EXTRA_TEAM_MODEL, groupModel);
        context.startActivity(i);
    }

    private SimpleDraweeView mLogoBtn;
    private TextView mNameTv;
    private TextView mInvitationTv;
    private TeamModel mTeamModel;

    /**
     * Returns the current model, which is replaced after a successful edit.
     */
    public TeamModel getGroup() {
        return mTeamModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_schedule);
        configSegmentTabLayout();
        mSwitchButton.setButtonTitles(new String[]{
                getResources().getString(R.string.button_title_schedule_group),
                getResources().getString(R.string.button_title_schedule),
                getResources().getString(R.string.button_title_member)});
        // The segment position is used directly as the page index, and the page switches without a
        // scroll animation.
        mSwitchButton.setOnCheckedChangeListener((button, position) -> {
            mViewPager.setCurrentItem(position, false);
        });

        mTeamModel = getIntent().getParcelableExtra(EXTRA_TEAM_MODEL);

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // The order of these adds fixes page indices 0, 1 and 2 to match the order of the three
        // button titles.
        fragments.add(TeamMatchesFragment.newInstance(mTeamModel.getTeamId()));
        fragments.add(TeamScheduleListFragment.newInstance(mTeamModel.getTeamId()));
        fragments.add(TeamMembersFragment.newInstance(mTeamModel.getTeamId()));
        configViewPager(fragments);
        // With three pages, a limit of 3 keeps every page alive once it has been created.
        mViewPager.setOffscreenPageLimit(3);
        //初始化头视图
        mLogoBtn = findViewById(R.id.img_team_logo);
        mNameTv = findViewById(R.id.tv_team_name);
        mInvitationTv = findViewById(R.id.tv_code_invitation);
        // Only the team creator, matched against getCurrentUserId, can open the edit screen from the
        // logo.
        if (!TextUtils.isEmpty(mTeamModel.getCreatorId()) && mTeamModel.getCreatorId().equals(BaseApp.getInstance().getCurrentUserId())) {
            mLogoBtn.setOnClickListener(view -> {
                TeamInfoActivity.redirectTo(this, mTeamModel, EDIT_GROUP);
            });
        }
        configHeaderData(mTeamModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == EDIT_GROUP) {
            if (data != null) {
                TeamModel model = data.getParcelableExtra("TeamModel");
                // Ignores results for another team or with no model. A delete returns an empty
                // intent, so the model is null and the header stays unchanged.
                if (model != null && model.getTeamId() == mTeamModel.getTeamId()) {
                    mHandler.post(() -> {
                        mTeamModel = model;
                        configHeaderData(model);
                    });
                }
            }
        }
    }

    /**
     * A remote logo wins over a local file. The local path, set by TeamInfoActivity after a pick,
     * is used only when there is no remote logo. When neither exists, nothing is loaded here.
     */
    private void configLogo(TeamModel groupModel) {
        if (!TextUtils.isEmpty(groupModel.getLogo())) {
            Glide.with(this)
                    .load(BaseApp.getProxy().getProxyUrl(groupModel.getLogo()))
                    .circleCrop()
                    .placeholder(R.drawable.ic_team_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mLogoBtn);
        } else if (!TextUtils.isEmpty(groupModel.getLogoFilePath())) {
            Glide.with(this)
                    .load(new File(groupModel.getLogoFilePath()))
                    .circleCrop()
                    .placeholder(R.drawable.ic_team_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mLogoBtn);
        }
    }

    private void configHeaderData(TeamModel groupModel) {
        if (groupModel != null) {
            // Sets the drawee's URI first, null when there is no logo, and then configLogo may
            // load into the same view with Glide.
            mLogoBtn.setImageURI(TextUtils.isEmpty(groupModel.getLogo()) ? null : BaseApp.getProxy().getProxyUrl(groupModel.getLogo()));
            mNameTv.setText(groupModel.getName());
            mInvitationTv.setText(groupModel.getInviteCode());
            configLogo(groupModel);
        }
    }

    public void onBackClick(View view) {
        finish();
    }
}
