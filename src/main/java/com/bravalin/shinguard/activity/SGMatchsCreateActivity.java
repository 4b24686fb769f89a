/*
 * Lets the user name a new match group and choose its team, then submits it through
 * ScheduleCreatePresenter. The team comes from one of three places: the intent, a picker filled
 * from the presenter's owner groups, or TeamInfoActivity when the user has no team and returns
 * with request code 102. Every change to the name or the team goes through detectSubmit, which
 * makes the submit button active only when both are set. On success the screen posts an
 * SGTeamEvent and finishes with RESULT_OK after one second.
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

import com.bravalin.insait.common.picker.MySinglePicker;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.eventbus.SGTeamEvent;
import com.bravalin.insaitjoyteam.modules.event.schedule.presenter.ScheduleCreatePresenter;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.wheelpicker.picker.SinglePicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SGMatchsCreateActivity extends BaseActivity {

    private EditText mEditText;

    private TextView mTeamTv;

    private Button mSubmitBtn;

    private ScheduleCreatePresenter mPresenter;

    /**
     * Null until a team is chosen; detectSubmit treats null as no team and keeps submit disabled.
     */
    private TeamModel mSelectedGroup;

    public static void redirectTo(Context context, TeamModel team) {
        Intent intent = new Intent(context, SGMatchsCreateActivity.class);
        intent.putExtra("group", (Parcelable) team);
        context.startActivity(intent);
    }

    /**
     * Launches for a result; after a successful submit the screen finishes with RESULT_OK and an
     * empty intent.
     */
    public static void redirectTo(Activity context, TeamModel team, int requestCode) {
        Intent intent = new Intent(context, SGMatchsCreateActivity.class);
        intent.putExtra("group", (Parcelable) team);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schedule_group_create);

        mEditText = findViewById(R.id.edt_schedule_name);

        mTeamTv = findViewById(R.id.tv_select_team);

        mSubmitBtn = findViewById(R.id.btn_schedule_create);

        mPresenter = new ScheduleCreatePresenter(this);

        TeamModel team = getIntent().getParcelableExtra("group");
        // Must run after the views are found, since it writes to mTeamTv and the submit button; a
        // null team is ignored and submit stays disabled.
        setSelectedGroup(team);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> finish());
        // A team passed in is fixed: the team row opens the picker only when no team was given.
        if (team == null) {
            findViewById(R.id.layout_select_team).setOnClickListener(view -> onSelectTeam());
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                detectSubmit();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the presenter's refresh on every resume; the picker and onActivityResult read
        // getOwnerGroups afterwards.
        mPresenter.headerRefresh(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the request code that onSelectTeam's no-team dialog passes to TeamInfoActivity.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            TeamModel group = data.getParcelableExtra("TeamModel");
            if (group != null) {
                // The runnable runs later on the handler, calling refresh first. The returned team
                // is adopted only when the presenter then holds exactly one owner group, with the
                // same steps as setSelectedGroup.
                mHandler.post(() -> {
                    mPresenter.headerRefresh(null);
                    if (mPresenter.getOwnerGroups().size() == 1) {
                        mTeamTv.setAlpha(1.0f);
                        mTeamTv.setText(group.getName());
                        mSelectedGroup = group;
                        detectSubmit();
                    }
                });
            }
        }
    }

    private void onSelectTeam() {
        // With at least one owner group a picker is shown; otherwise a dialog offers to leave the
        // screen or to go and create or join a team.
        if (mPresenter.getOwnerGroups() != null && mPresenter.getOwnerGroups().size() > 0) {
            List<String> names = new ArrayList<>();
            List<TeamModel> models = new ArrayList<>();
            // names and models are filled in the same step, and groups that are null or have no
            // name are skipped, so a picker index points to the same entry in models. For example,
            // groups [A, null, C] give names [A, C], and picking index 1 selects C.
            for (int idx = 0; idx < mPresenter.getOwnerGroups().size(); idx++) {
                TeamModel model = (TeamModel) mPresenter.getOwnerGroups().get(idx);
                if (model != null && model.getName() != null) {
                    names.add(model.getName());
                    models.add(model);
                }
            }
            MySinglePicker picker = new MySinglePicker(this);

            picker.setTitleText(R.string.picker_title_team);
            picker.setItems(names);

            picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    setSelectedGroup(models.get(index));
                }

                @Override
                public void onCancel() {
                }
            });

            picker.show();
        } else {
            MessageAlert messageAlert = new MessageAlert(this);
            messageAlert.setTitle(R.string.title_dialog_team_null);
            messageAlert.setMessage("请先创建或加入球队，再添加赛事。");

            messageAlert.setCancelText(R.string.button_exit);
            // Cancelling the dialog closes this screen too.
            messageAlert.setCancelListener((dialogInterface, i) -> finish());

            messageAlert.setConfirmText(R.string.button_immediately);
            messageAlert.setConfirmListener((dialogInterface, i) -> {
                // Opens TeamInfoActivity with a null team and request code 102, whose result
                // onActivityResult handles.
                TeamInfoActivity.redirectTo(SGMatchsCreateActivity.this, null, 102);
            });

            messageAlert.show();
        }
    }

    private void setSelectedGroup(TeamModel group) {
        if (group != null) {
            mSelectedGroup = group;
            mTeamTv.setAlpha(1.0f);
            mTeamTv.setText(group.getName());
            detectSubmit();
        }
    }

    /**
     * Called after each text change and each team choice; a typed name with no team yet leaves the
     * button at half alpha with no listener.
     */
    private void detectSubmit() {
        boolean enable = !TextUtils.isEmpty(mEditText.getText()) && mSelectedGroup != null;
        changeSubmit(enable);
    }

    /**
     * Disabling removes the click listener as well as dimming, so a dimmed button ignores taps.
     */
    private void changeSubmit(boolean enable) {
        if (enable) {
            mSubmitBtn.setAlpha(1.0f);
            mSubmitBtn.setOnClickListener(view -> onSubmitButton());
        } else {
            mSubmitBtn.setAlpha(0.5f);
            mSubmitBtn.setOnClickListener(null);
        }
    }

    private void onSubmitButton() {
        String name = mEditText.getText().toString();

        TipHelper.showProgressDialog(SGMatchsCreateActivity.this);
        // mSelectedGroup is non-null here because the listener is attached only when detectSubmit
        // saw a team.
        mPresenter.submitScheduleGroup(name, mSelectedGroup.getTeamId(), success -> {
            if (success) {
                TipHelper.showTip(SGMatchsCreateActivity.this, "创建赛事成功");
                // Disables the button at once so taps during the one-second wait before finishing
                // cannot submit again.
                changeSubmit(false);

                SGTeamEvent teamEvent = new SGTeamEvent();
                teamEvent.setSGroupCreated(true);
                EventBus.getDefault().post(teamEvent);

                mHandler.postDelayed(() -> {
                    SGMatchsCreateActivity.this.setResult(RESULT_OK, new Intent());
                    SGMatchsCreateActivity.this.finish();
                }, 1000);
            }

            // Dismissed on both outcomes; after a failure the button stays active, so the user can
            // try again.
            TipHelper.dismissProgressDialog();

        });
    }
}
