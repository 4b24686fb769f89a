/*
 * Settings screen whose layout and three views are injected by the xUtils annotations before
 * onCreate runs. onCreate sets the title, shows the stored sound flag on the switch and routes
 * five clicks into onClick, which dispatches by view id. Logout and account deletion share
 * mMessageAlert, so each flow's isShowing guard sees whichever dialog was created last. Account
 * deletion takes two dialogs: onCancellationClick first, then cancelConfirmationAlert. The
 * language label is read from default preferences under "LOGIN_LANGUAGE", both on every resume and
 * after a pick in the language picker.
 */
package com.bravalin.insait.modules.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravalin.insait.common.picker.MySinglePicker;
import com.bravalin.insait.model.common.LanguageType;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;
import com.bravalin.insaitjoyteam.view.SwitchView;
import com.bravalin.wheelpicker.picker.SinglePicker;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.switchBtn_setting_m)
    protected SwitchView mSwitchView;
    @ViewInject(R.id.tv_title)
    protected TextView mTitleTv;
    @ViewInject(R.id.tv_setting_language)
    protected TextView mLanguageTv;
    /**
     * Holds the most recently created dialog; the isShowing guards in the logout and cancellation
     * flows depend on it being reassigned each time.
     */
    private MessageAlert mMessageAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleTv.setText(R.string.title_setting);
        // A stored true means sound is off and the default false means sound is on;
        // updateSoundState inverts the flag so the switch reads "on" when sound is enabled.
        updateSoundState(UserSpUtils.getInstance().getBoolean("is_close_sound", false));
        setClickListener();
    }

    private void setClickListener() {
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.layout_setting_about_score).setOnClickListener(this);
        findViewById(R.id.layout_setting_language).setOnClickListener(this);
        findViewById(R.id.layout_setting_logout).setOnClickListener(this);
        findViewById(R.id.switchBtn_setting_m).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_setting_about_score: {
                // The market: URI targets this app's own listing through getPackageName, so the
                // link follows the installed package id.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            break;
            case R.id.layout_setting_language:
                showLanguagePicker();
                break;
            case R.id.layout_setting_logout: {

                // Returns early while a dialog is visible, so repeated taps cannot stack a second
                // alert.
                if (mMessageAlert != null && mMessageAlert.isShowing()) return;

                // Logout runs only from the confirm callback; cancelling just closes the dialog.
                mMessageAlert = new MessageAlert(this, (dialog, which) -> {
                    BaseApp.getInstance().logout(SettingActivity.this);
                    dialog.dismiss();
                });
                mMessageAlert.setMessage(R.string.logout_tip);
                mMessageAlert.setTitle(R.string.logout_title);

                mMessageAlert.show();
            }
            break;
            case R.id.switchBtn_setting_m: {
                // Reads, inverts, writes, then redraws. Example: stored false (sound on) becomes
                // stored true, and updateSoundState(true) calls toggleSwitch(false).
                boolean isCloseSound = UserSpUtils.getInstance()
                        .getBoolean("is_close_sound", false);
                UserSpUtils.getInstance()
                        .putBoolean("is_close_sound", !isCloseSound);
                updateSoundState(!isCloseSound);
            }
            break;
        }
    }

    public void onCancellationClick(View view) {

        // Uses the same guard as logout, so neither flow opens while the other's dialog is
        // showing.
        if (mMessageAlert != null && mMessageAlert.isShowing()) return;

        mMessageAlert = new MessageAlert(this);
        mMessageAlert.setCancelable(true);
        // The button labels are reversed here: the cancel button is the "submit request" one, so
        // the cancel listener, not the confirm listener, moves on to the second dialog.
        mMessageAlert.setConfirmText("暂不提交");
        mMessageAlert.setCancelText("提交申请");
        mMessageAlert.setMessage(R.string.message_cancellation);
        mMessageAlert.setTitle(R.string.title_cancellation);
        mMessageAlert.setCancelListener((dialog, which) -> {
            // Dismissed before cancelConfirmationAlert replaces mMessageAlert, so the old
            // reference is not left showing.
            dialog.dismiss();

            cancelConfirmationAlert();
        });
        mMessageAlert.show();
    }

    /**
     * Replaces mMessageAlert, so the showing-guard now tracks this dialog. The account is deleted
     * for getCurrentUserId, and the app logs out only on success; on failure a warning is shown. The
     * dialog is dismissed either way.
     */
    private void cancelConfirmationAlert() {
        mMessageAlert = new MessageAlert(this);
        mMessageAlert.setCancelable(true);
        mMessageAlert.setConfirmText(R.string.button_delete);
        mMessageAlert.setCancelText(R.string.button_no);
        mMessageAlert.setMessage(R.string.message_cancellation2);
        mMessageAlert.setTitle(R.string.title_cancellation);
        mMessageAlert.setConfirmListener((dialog, which) -> {
            // The progress dialog is shown before the asynchronous call and dismissed in both
            // branches of its callback.
            TipHelper.showProgressDialog(SettingActivity.this);
            UserInfoHelper.deleteAccount(BaseApp.getInstance().getCurrentUserId(), (flag, message) -> {
                if (flag) {
                    BaseApp.getInstance().logout(this);
                    TipHelper.dismissProgressDialog();
                } else {
                    TipHelper.dismissProgressDialog();
                    TipHelper.showWarnTip(this, "注销失败，请检查网络");
                }
                dialog.dismiss();
            });

        });
        mMessageAlert.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so the label matches the stored value even after it changes
        // while this screen is in the background.
        updateLanguage();
    }

    protected void updateSoundState(boolean isCloseSound) {
        mSwitchView.toggleSwitch(!isCloseSound);
    }

    protected void updateLanguage() {
        // Falls back to an empty string when nothing is stored; when getByTypeName finds no match,
        // the label is set to null and shows empty.
        LanguageType type = LanguageType.getByTypeName(DefaultSpUtils.getInstance().getString("LOGIN_LANGUAGE", ""));
        mLanguageTv.setText(type != null ? type.labelRes : null);
    }

    protected void showLanguagePicker() {
        String language = DefaultSpUtils.getInstance().getString("LOGIN_LANGUAGE", "");

        List<LanguageType> types = LanguageType.toList();
        // The picker shows labelRes strings, and setSelectedItem is given the raw stored value, so
        // an item is preselected only when that value equals one of the labels.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            items.add(types.get(i).labelRes);
        }
        MySinglePicker picker = new MySinglePicker(this);
        picker.setTitleText(getResources().getString(R.string.select_title_language));
        picker.setItems(items);
        picker.setSelectedItem(language);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int index, Object item) {
                // The picked label string itself is what gets stored, and updateLanguage later
                // passes it to getByTypeName.
                DefaultSpUtils.getInstance().putString("LOGIN_LANGUAGE", (String) item);
                // The language is reset before updateLanguage so the label re-reads the new stored
                // value.
                DeviceUtil.resetAppLanguage(SettingActivity.this);
                updateLanguage();
            }

            @Override
            public void onCancel() {
            }
        });
        picker.show();
    }
}
