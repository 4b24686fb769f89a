/*
 * Lets the user create a schedule entry from a name, a date, a team and an optional schedule
 * group. A team and group passed in the launch intent are preselected, and a passed-in team cannot
 * be changed. Each selection goes through setSelectedGroup or setSelectedScheduleGroup, which
 * update the labels and call detectSubmit. Choosing a team also makes the presenter reload that
 * team's matches, which are the choices offered for the group. When no teams or groups exist, a
 * dialog opens a creation screen, and its result (request 102 or 103) flows back through
 * onActivityResult into the presenter.
 */
package com.bravalin.shinguard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bravalin.insait.common.picker.MySinglePicker;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.dialog.DatePickerDialog;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.eventbus.SGTeamEvent;
import com.bravalin.insaitjoyteam.modules.event.schedule.presenter.ScheduleCreatePresenter;
import com.bravalin.insaitjoyteam.utils.TimeUtil;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.wheelpicker.picker.SinglePicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SGScheduleCreateActivity extends BaseActivity {

    private EditText mEditText;
    private TextView mDateTv;
    private TextView mTeamTv;
    private TextView mScheduleGroupTv;
    private Button mSubmitBtn;
    private ScheduleCreatePresenter mPresenter;

    private TeamModel mSelectedTeam;
    private SGMatchesModel mSelectedGroup;
    private long mSelectedDate;

    private DatePickerDialog datePickerDialog;

    public static void redirectTo(Context context, TeamModel teamModel) {
        Intent intent = new Intent(context, SGScheduleCreateActivity.class);
        intent.putExtra("TeamModel", (Parcelable) teamModel);
        context.startActivity(intent);
    }

    public static void redirectTo(Context context, TeamModel teamModel, SGMatchesModel groupModel) {
        Intent intent = new Intent(context, SGScheduleCreateActivity.class);
        intent.putExtra("TeamModel", (Parcelable) teamModel);
        intent.putExtra("MatchModel", (Parcelable) groupModel);
        context.startActivity(intent);
    }

    /**
     * The presenter is created before the intent extras are applied because setSelectedGroup calls
     * mPresenter.fetchMatches straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schedule_create);
        mEditText = (EditText) findViewById(R.id.edt_schedule_name);
        mDateTv = (TextView) findViewById(R.id.tv_select_date);
        mTeamTv = (TextView) findViewById(R.id.tv_select_team);
        mSubmitBtn = (Button) findViewById(R.id.btn_schedule_create);
        mScheduleGroupTv = findViewById(R.id.tv_select_group);
        mPresenter = new ScheduleCreatePresenter(this);

        TeamModel teamModel = getIntent().getParcelableExtra("TeamModel");
        setSelectedGroup(teamModel);
        SGMatchesModel groupModel = getIntent().getParcelableExtra("MatchModel");
        setSelectedScheduleGroup(groupModel);

        findViewById(R.id.btn_back).setOnClickListener(view -> finish());
        findViewById(R.id.btn_cancel).setOnClickListener(view -> finish());
        findViewById(R.id.layout_select_date).setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(SGScheduleCreateActivity.this);
            onSelectDate();
        });

        // The team row only becomes clickable when no team came with the intent, so a team passed
        // in stays fixed for this screen.
        if(teamModel == null) {
            findViewById(R.id.layout_select_team).setOnClickListener(view -> onSelectTeam());
        }
        findViewById(R.id.layout_select_group).setOnClickListener(view -> onSelectScheduleGroup());

        // Only afterTextChanged does work: every edit to the name re-checks whether submit may be
        // enabled, so clearing the name disables it again.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                detectSubmit();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // firstLoad is inherited and cleared here, so headerRefresh runs only on a resume where it
        // is still true, not on every return to the screen.
        if(firstLoad) {
            firstLoad = false;
            mPresenter.headerRefresh(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 102 comes back from TeamInfoActivity with a newly created team, and request 103
        // comes back from SGMatchsCreateActivity after a group was created.
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == 102) {
                TeamModel teamModel = data.getParcelableExtra("TeamModel");
                if(teamModel != null) {
                    mHandler.post(() -> {
                        mPresenter.addNewTeam(teamModel);
                        // The new team is selected automatically only when it is now the
                        // presenter's single team. With two or more teams the user still picks one
                        // from the list.
                        if(mPresenter.getGroups().size() == 1) {
                            mTeamTv.setAlpha(1.0f);
                            mTeamTv.setText(teamModel.getName());
                            mSelectedTeam = teamModel;
                            detectSubmit();
                        }
                    });
                }
            } else if(requestCode == 103) {
                // No group is returned, so the match list for the selected team is reloaded to
                // include the one just created.
                mPresenter.fetchMatches(mSelectedTeam.getTeamId(), 1);
            }
        }
    }

    private void onSelectDate() {
        // Returning early while a dialog is already showing stops repeated taps from stacking a
        // second date picker.
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            return;
        }

        datePickerDialog = new DatePickerDialog(this, date -> {
            mDateTv.setAlpha(1.0f);
            mDateTv.setText(TimeUtil.dateToStringByBirthday(date.getTime()));
            mSelectedDate = date.getTime();
            detectSubmit();
        });
        // The picker's minimum date is the current time, so dates in the past cannot be chosen.
        datePickerDialog.setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Shows a picker of the presenter's teams. If that list is null or empty, it shows a dialog
     * that either finishes the screen or opens team creation with request 102.
     */
    private void onSelectTeam() {
        if(mPresenter.getGroups() != null && mPresenter.getGroups().size() > 0) {
            List<String> groups = new ArrayList<>();
            List<TeamModel> teams = new ArrayList<>();
            // Entries that are null or have no name are skipped, and names and models go into
            // parallel lists so the picked index maps onto teams. For example, with teams [A,
            // unnamed, B] the picker shows [A, B], and index 1 selects B.
            for(int i=0;i< mPresenter.getGroups().size();i++) {
                TeamModel model = mPresenter.getGroups().get(i);
                if(model != null && model.getName() != null) {
                    groups.add(model.getName());
                    teams.add(model);
                }
            }

            MySinglePicker picker = new MySinglePicker(this);
            picker.setTitleText(R.string.picker_title_team);
            picker.setItems(groups);
            picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    setSelectedGroup(teams.get(index));
                }

                @Override
                public void onCancel() {

                }
            });
            picker.show();

            return;
        }

        MessageAlert alert = new MessageAlert(this);
        alert.setTitle(R.string.title_dialog_team_null);
        alert.setMessage(R.string.msg_dialog_team_null);
        alert.setCancelText(R.string.button_exit);
        alert.setCancelListener((dialog, which) -> finish());
        alert.setConfirmText(R.string.button_immediately);
        alert.setConfirmListener((dialog, which) -> {
            TeamInfoActivity.redirectTo(this, null, 102);
        });
        alert.show();
    }

    /**
     * Requires a selected team. It then offers that team's matches by group name, skipping null
     * entries the same way onSelectTeam does.
     */
    private void onSelectScheduleGroup() {
        if(mSelectedTeam == null) {
            TipHelper.showWarnTip(this, "请先选择球队。");
            return;
        }

        if(mPresenter.getMatches() != null && mPresenter.getMatches().size() > 0) {
            List<String> groups = new ArrayList<>();
            List<SGMatchesModel> matches = new ArrayList<>();
            for(int i=0;i< mPresenter.getMatches().size();i++) {
                SGMatchesModel model = mPresenter.getMatches().get(i);
                if(model != null && model.getSdGroupName() != null) {
                    groups.add(model.getSdGroupName());
                    matches.add(model);
                }
            }

            MySinglePicker picker = new MySinglePicker(this);
            picker.setTitleText(R.string.picker_title_schedule_group);
            picker.setItems(groups);
            picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    setSelectedScheduleGroup(matches.get(index));
                }

                @Override
                public void onCancel() {

                }
            });
            picker.show();

            return;
        }

        // With no matches, only the team's creator is offered the dialog to create one. Any other
        // user just sees a warning tip.
        if(!mSelectedTeam.getCreatorId().equals(BaseApp.getInstance().getCurrentUserId())) {
            TipHelper.showWarnTip(this, R.string.msg_dialog_group_null);
            return;
        }

        MessageAlert alert = new MessageAlert(this);
        alert.setTitle(R.string.title_dialog_group_null);
        alert.setMessage(R.string.msg_dialog_group_null);
        alert.setCancelText(R.string.button_cancel);
        alert.setCancelListener((dialog, which) -> alert.dismiss());
        alert.setConfirmText(R.string.button_immediately);
        alert.setConfirmListener((dialog, which) -> {
            SGMatchsCreateActivity.redirectTo(this, mSelectedTeam, 103);
        });
        alert.show();
    }

    /**
     * A null model is ignored, so the current selection stays. Switching to a team with a
     * different id clears the chosen group because it belonged to the old team: with team 5
     * selected, choosing team 7 clears the group, while choosing team 5 again keeps it.
     */
    private void setSelectedGroup(TeamModel model) {
        if(model != null) {
            if(mSelectedTeam != null && mSelectedTeam.getTeamId() != model.getTeamId()) {
                setSelectedScheduleGroup(null);
            }
            mSelectedTeam = model;
            mTeamTv.setAlpha(1.0f);
            mTeamTv.setText(model.getName());

            detectSubmit();
            mPresenter.fetchMatches(model.getTeamId(), 1);
        }
    }

    /**
     * Passing null resets the label to the placeholder at 0.3 alpha. That branch skips
     * detectSubmit because the group is not required to submit.
     */
    private void setSelectedScheduleGroup(SGMatchesModel model) {
        if(model != null) {
            mSelectedGroup = model;
            mScheduleGroupTv.setAlpha(1.0f);
            mScheduleGroupTv.setText(model.getSdGroupName());
            detectSubmit();
        } else {
            mSelectedGroup = null;
            mScheduleGroupTv.setAlpha(0.3f);
            mScheduleGroupTv.setText(R.string.schedule_title_group_select);
        }
    }

    /**
     * Submit needs a non-empty name, a picked date (0 means none yet) and a team. The group is
     * optional, so name, date and team alone enable it.
     */
    private void detectSubmit() {
        boolean enable = !TextUtils.isEmpty(mEditText.getText()) && mSelectedDate != 0 && mSelectedTeam != null;
        changeSubmit(enable);
    }

    /**
     * The button is disabled by dimming it and removing its click listener rather than through
     * setEnabled, so a dimmed button does nothing when tapped.
     */
    private void changeSubmit(boolean enable) {
        if(enable) {
            mSubmitBtn.setAlpha(1f);
            mSubmitBtn.setOnClickListener(view -> onSubmitButton());
        } else {
            mSubmitBtn.setAlpha(0.5f);
            mSubmitBtn.setOnClickListener(null);
        }
    }

    private void onSubmitButton() {
        String name = mEditText.getText().toString();

        TipHelper.showProgressDialog(this);
        // Without a selected group, a null groupId is sent and the schedule is created with no
        // group.
        String groupId = null;
        if(mSelectedGroup != null) {
            groupId = mSelectedGroup.getSdGroupId();
        }
        mPresenter.submitSchedule(name, mSelectedDate, mSelectedTeam.getTeamId(), groupId, success -> {
            if(success) {
                TipHelper.showTip(this, "创建日程成功");
                // After success the submit listener is removed so the 1500 ms wait cannot start a
                // second submission. Then SGTeamEvent(true) is posted and the screen finishes.
                changeSubmit(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new SGTeamEvent(true));
                        finish();
                    }
                }, 1500);
            }

            // The progress dialog is dismissed whether or not the submission succeeded.
            TipHelper.dismissProgressDialog();
        });
    }
}
