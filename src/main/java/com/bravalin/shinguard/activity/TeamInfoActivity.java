/*
 * Runs the screen that creates a new team or edits an existing one; edit mode is chosen when a
 * TeamModel arrives in the intent extra, and create mode when it does not. Each picture returned
 * by PictureCaptureHelper is shown at once and uploaded straight away, and the remote path it
 * yields is kept in mAvatarPath. On Done the name is checked, and the picture is uploaded again
 * first if the helper reports a change but no remote path has come back yet. The presenter then
 * creates or modifies the team. Edit mode can also delete the team, which posts an SGTeamEvent and
 * returns RESULT_OK to the caller.
 */
package com.bravalin.shinguard.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravalin.insaitjoy.common.ShinConstant;
import com.bravalin.insaitjoy.modules.train.helper.PictureCaptureHelper;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.eventbus.SGTeamEvent;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamInfoPresenter;
import com.bravalin.shinguard.presenter.SGTeamPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建/编辑球队界面
 */
public class TeamInfoActivity extends BaseActivity {

    /**
     * Key for the Parcelable TeamModel; whether it is present decides between edit mode and create
     * mode in onCreate.
     */
    private static final String EXTRA_TEAM_MODEL = "EXTRA_TEAM_MODEL";
    /**
     * Boolean set only by the requestCode overload; uploadGroup reads it to decide whether a newly
     * created team is handed back through setResult and announced with an SGTeamEvent.
     */
    private static final String EXTRA_RESULT = "EXTRA_RESULT";

    /**
     * Starts the screen without a result flag, so after a successful creation it just finishes,
     * with no setResult and no SGTeamEvent.
     */
    public static void redirectTo(Context context, TeamModel groupModel) {
        Intent i = new Intent(context, TeamInfoActivity.class);
        i.putExtra(EXTRA_TEAM_MODEL, groupModel);
        context.startActivity(i);
    }

    /**
     * Starts the screen for a result; the outcome reaches the caller's onActivityResult under
     * requestCode.
     */
    public static void redirectTo(Activity context, TeamModel groupModel, int requestCode) {
        Intent i = new Intent(context, TeamInfoActivity.class);
        i.putExtra(EXTRA_TEAM_MODEL, groupModel);
        i.putExtra(EXTRA_RESULT, true);
        context.startActivityForResult(i, requestCode);
    }

    private ImageButton mLogoBtn;
    private TextView mLogoTip;
    private ImageButton mDeleteBtn;
    private EditText mNameEditTv;

    /**
     * Null in create mode. In edit mode it is changed in place (name, logo, local logo path) and
     * returned as the "TeamModel" result extra.
     */
    private TeamModel mTeamModel;
    private SGTeamInfoPresenter mPresenter;
    /**
     * Handles picking and capturing the logo; onDoneClick reads its isChanged and getImgUri to
     * decide whether a second upload is needed.
     */
    private PictureCaptureHelper mCaptureHelper;

    /**
     * 创建球队时 头像链接类型为 网络链接
     */
    protected String mAvatarPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_team_create);

        TextView title = findViewById(R.id.tv_title);
        mLogoBtn = findViewById(R.id.btn_team_logo);
        mLogoTip = findViewById(R.id.tv_tip_logo);
        mDeleteBtn = findViewById(R.id.btn_delete);
        mNameEditTv = findViewById(R.id.edt_team_name);

        // Null when the caller passed no model, which selects create mode.
        mTeamModel = getIntent().getParcelableExtra(EXTRA_TEAM_MODEL);

        if (mTeamModel != null) {
            title.setText(R.string.title_team_edit);
            Glide.with(this)
                    .load(BaseApp.getProxy().getProxyUrl(mTeamModel.getLogo()))
                    .placeholder(R.drawable.ic_team_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .into(mLogoBtn);
            mNameEditTv.setText(mTeamModel.getName());
            // Puts the caret at the end of the name, but never past 20: a 25-character name puts
            // it at 20, an 8-character name at 8.
            mNameEditTv.setSelection(Math.min(mTeamModel.getName().length(), 20));
            // The logo hint stays visible only while the team has no logo.
            mLogoTip.setVisibility(TextUtils.isEmpty(mTeamModel.getLogo()) ? View.VISIBLE : View.INVISIBLE);
            mDeleteBtn.setVisibility(View.VISIBLE);
            mDeleteBtn.setOnClickListener((View v) -> {
                MessageAlert dlg = new MessageAlert(TeamInfoActivity.this);
                dlg.setTitle(R.string.title_dialog_team_delete);
                dlg.setMessage("解散球队后，所有队员将退出球队，球队日程数据将清除。");
                dlg.setConfirmText(R.string.button_team_delete);
                dlg.setConfirmBackground(R.drawable.bg_radius_f83f4f);
                // On confirm, a progress dialog is shown and the team is deleted by id. On success
                // the change is broadcast, the selected team id is reset to 0, and RESULT_OK is
                // returned with an empty intent. The dialog is dismissed whether or not the delete
                // succeeds.
                dlg.setConfirmListener((dialog, which) -> {
                    TipHelper.showProgressDialog(TeamInfoActivity.this);
                    SGTeamPresenter.instance().deleteTeam(mTeamModel.getTeamId(), success -> {
                        if (success) {
                            SGTeamEvent event = new SGTeamEvent();
                            event.setCreateOrDeletedTeam(true);
                            EventBus.getDefault().post(event);
                            SGTeamPresenter.instance().setSelectedTeamId(0);
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }
                        TipHelper.dismissProgressDialog();
                    });
                });
                dlg.show();
            });
        } else {
            title.setText(R.string.title_team_create);
        }

        mPresenter = new SGTeamInfoPresenter(this);
        // The helper's callback re-posts its work through mHandler before touching any views.
        mCaptureHelper = new PictureCaptureHelper(this, (path) -> {
            mHandler.post(() -> {
                // An empty path means the picture was rejected, and the user is warned that the
                // avatar is too big.
                if (!TextUtils.isEmpty(path)) {
                    if (mTeamModel != null) {
                        // Stores the local file on the model; TeamScheduleActivity.configLogo
                        // falls back to this path when the model has no remote logo.
                        mTeamModel.setLogoFilePath(path);
                    }
                    Glide.with(this)
                            .load(path)
                            .circleCrop()
                            .placeholder(R.drawable.ic_team_logo)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(mLogoBtn);
                    mLogoTip.setVisibility(View.INVISIBLE);
                    // Cleared before each new upload so that Done never reuses the remote path of
                    // an earlier picture while this upload is pending or has failed.
                    mAvatarPath = null;
                    mPresenter.uploadAvatar(path, (ossPath, source) -> {
                        // The remote path is accepted only if it is non-empty and the presenter
                        // reports the same source path this request uploaded.
                        if (!TextUtils.isEmpty(ossPath) && source.equals(path)) {
                            //上传成功
                            mAvatarPath = ossPath;
                        }
                    });
                } else {
                    TipHelper.showWarnTip(TeamInfoActivity.this, R.string.error_avatar_too_big);
                }
            });
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Scans the returned permissions and treats a missing grant entry as -1, meaning not
        // granted. The camera starts only when CAMERA is granted, and the loop returns right after
        // starting it.
        if (requestCode == ShinConstant.GET_PERMISSION_CAMERA_REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                String per = permissions[i];
                int result = -1;
                if (grantResults.length > i) {
                    result = grantResults[i];
                }
                if (per.equals(Manifest.permission.CAMERA)) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        //打开摄像头
                        mCaptureHelper.startCamera();
                        return;
                    }
                }
            }
        }
    }

    public void onLogoClick(View view) {
        mCaptureHelper.showCapturePickerDialog();
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onDoneClick(View view) {
        String name = mNameEditTv.getText().toString();
        // An empty name stops here with a warning, before any progress dialog or upload.
        if (TextUtils.isEmpty(name)) {
            TipHelper.showWarnTip(this, "球队名称不能为空");
            return;
        }

        if (mTeamModel == null) {
            //创建球队
            TipHelper.showProgressDialog(this);
            // Creation waits for this second upload. If it returns an empty path or a different
            // source, failToCreate runs instead.
            if (TextUtils.isEmpty(mAvatarPath) && mCaptureHelper.isChanged()) {
                //没有上传成功的情况下，单独上传
                mPresenter.uploadAvatar(mCaptureHelper.getImgUri(), (ossPath, source) -> {
                    if (!TextUtils.isEmpty(ossPath) && source.equals(mCaptureHelper.getImgUri())) {
                        uploadGroup(name, ossPath);
                    } else {
                        failToCreate();
                    }
                });
            } else {
                // mAvatarPath can still be null here if no picture was picked, so the team is then
                // created with a null avatar path.
                uploadGroup(name, mAvatarPath);
            }

        } else {
            //编辑球队
            mTeamModel.setName(name);
            // Edit calls pass a null callback, so this screen never waits for modifyGroup. In this
            // branch mTeamModel.setLogo is not called, so the returned model keeps its old logo
            // plus the local file path set by the picker callback.
            if (TextUtils.isEmpty(mAvatarPath) && mCaptureHelper.isChanged()) {
                //没有上传成功的情况下，单独上传
                mPresenter.uploadAvatar(mCaptureHelper.getImgUri(), (ossPath, source) -> {
                    if (!TextUtils.isEmpty(ossPath) && source.equals(mCaptureHelper.getImgUri())) {
                        mPresenter.modifyGroup(name, ossPath, mTeamModel.getTeamId(), null);
                    }
                });
            } else if (!TextUtils.isEmpty(mAvatarPath)) {
                //修改头像
                mTeamModel.setLogo(mAvatarPath);
                mPresenter.modifyGroup(name, mAvatarPath, mTeamModel.getTeamId(), null);
            } else {
                //不修改头像
                mPresenter.modifyGroup(name, mTeamModel.getLogo(), mTeamModel.getTeamId(), null);
            }

            // The result is set and the screen closes at once, before the upload or modifyGroup
            // has reported back.
            Intent intent = new Intent();
            intent.putExtra("TeamModel",mTeamModel);
            setResult(RESULT_OK,intent);

            finish();
        }

    }

    /**
     * A non-null model from the presenter counts as success. The screen finishes either way, but
     * the model is returned only when it was started for a result.
     */
    private void uploadGroup(String name, String avatarPath) {
        mPresenter.uploadGroup(name, avatarPath, model -> {
            if (model != null) {
                if (getIntent().getBooleanExtra(EXTRA_RESULT, false)) {
                    Intent intent = new Intent();
                    intent.putExtra("TeamModel", model);
                    setResult(RESULT_OK, intent);
                    SGTeamEvent event = new SGTeamEvent();
                    event.setCreateOrDeletedTeam(true);
                    EventBus.getDefault().post(event);
                }
                finish();
            } else {
                failToCreate();
            }
        });
    }

    /**
     * Dismisses the progress dialog and warns the user, leaving the screen open so they can press
     * Done again.
     */
    private void failToCreate() {
        TipHelper.dismissProgressDialog();
        TipHelper.showWarnTip(TeamInfoActivity.this, "创建球队失败，请重试");
    }
}
