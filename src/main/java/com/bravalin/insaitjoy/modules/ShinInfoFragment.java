/*
 * Shows a connected sensor's details (name, device number, left and right battery levels, firmware
 * and hardware versions, upgrade availability) and turns user actions into ShinInfoListener
 * callbacks. Views are looked up once in setupCacheViews. Most setters post their view updates
 * through mHandler, so they can be called from any thread that can post to it. The host must call
 * setListener before upgrade, rename and reset taps do anything, because every callback path
 * checks mListener for null first. Renaming goes from onStartEdit to the host, which is expected
 * to call showTitleDialog, and then to onChangeName or onCancelEdit.
 */
package com.bravalin.insaitjoy.modules;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.dialog.EditDialog;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.insaitjoyteam.view.BatteryBar;
import com.bravalin.sdk.ble.model.BatteryInfo;

/**
 * Battery bars, version texts and the upgrade button only work once setupCacheViews has run,
 * because the setters use these fields without null checks.
 */
public class ShinInfoFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "ShinInfoFragment";
    protected TextView mSensorNameTv;
    protected BatteryBar mBatteryLeft;
    protected BatteryBar mBatteryRight;
    protected TextView mFirmwareVersionTv;
    protected TextView mHardwareVersionTv;
    protected Button mUpgradeBtn;
    protected TextView mUpgradeTipTv;
    protected View mContentLayout;
    protected ShinInfoListener mListener;
    protected EditDialog mEditDialog;
    protected boolean mWriting;
    protected TextView mDeviceNoTv;
    /**
     * Holds the latest number given to setupDeviceNo, so onViewCreated can show it if it arrived
     * before the views existed.
     */
    private String mDeviceNo;

    public static ShinInfoFragment newInstance() {
        ShinInfoFragment fragment = new ShinInfoFragment();
        return fragment;
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.shin_activity_my_sensor;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mSensorNameTv = mCacheView.findViewById(R.id.tv_shin_info_name);
        mContentLayout = mCacheView.findViewById(R.id.layout_shin_info_content);
        mBatteryLeft = mCacheView.findViewById(R.id.bar_shin_connect_battery_left);
        mBatteryRight = mCacheView.findViewById(R.id.bar_shin_connect_battery_right);
        mFirmwareVersionTv = mCacheView.findViewById(R.id.tv_firmware_version);
        mHardwareVersionTv = mCacheView.findViewById(R.id.tv_hardware_version);
        mUpgradeBtn = mCacheView.findViewById(R.id.btn_dialog_confirm);
        mUpgradeTipTv = mCacheView.findViewById(R.id.tv_sensor_version_tip);
        mDeviceNoTv = mCacheView.findViewById(R.id.deviceNoTv);

        // With a max of 100, a 0.35 low proportion works out to a volume of 35.
        mBatteryRight.setLowProportion(0.35F);
        mBatteryRight.setMax(100.0F);
        mBatteryLeft.setLowProportion(0.35F);
        mBatteryLeft.setMax(100.0F);
        // The same listener handles all four clickable areas, and onClick tells them apart by view
        // id.
        mCacheView.findViewById(R.id.img_common_back).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_shin_info_name).setOnClickListener(this);
        mCacheView.findViewById(R.id.btn_dialog_confirm).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_shin_reset).setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a setupDeviceNo call made before the text view was bound, when the posted update
        // found mDeviceNoTv still null.
        if (!TextUtils.isEmpty(mDeviceNo) && mDeviceNoTv != null) {
            mDeviceNoTv.setText(mDeviceNo);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_dialog_confirm) {
            if (mListener != null) {
                mListener.onStartUpgrade();
            }
        } else if (v.getId() == R.id.img_common_back) {
            // Back finishes the whole hosting activity, not just this fragment.
            requireActivity().finish();
        } else if (v.getId() == R.id.layout_shin_reset) {
            showResetDialog();
        } else if (v.getId() == R.id.layout_shin_info_name) {
            if (mListener != null) {
                mListener.onStartEdit();
            }
        }
    }

    /**
     * Stores the number first, so it survives even if the posted update runs before the views are
     * bound.
     */
    public void setupDeviceNo(String no) {
        mDeviceNo = no;
        mHandler.post(() -> {
            if (mDeviceNoTv != null) {
                mDeviceNoTv.setText(no);
            }
        });
    }

    public void changeName(String name) {
        mHandler.post(() -> {
            // A null name is shown as an empty string, not "null".
            String finalName = name;
            if (finalName == null) {
                finalName = "";
            }
            mSensorNameTv.setText(finalName);
        });
    }

    public void changeDeviceInfo(String name, BatteryInfo leftInfo, BatteryInfo rightInfo) {
        mHandler.post(() -> {
            String finalName = name;
            if (finalName == null) {
                finalName = "";
            }
            mSensorNameTv.setText(finalName);
            // Each side updates independently, so a null info leaves that bar at its previous
            // level. For example, passing only leftInfo with volume 80 moves the left bar and
            // leaves the right bar unchanged.
            if (leftInfo != null) {
                Log.d(TAG, "left battery " + leftInfo.getVolume());
                mBatteryLeft.setProcess(leftInfo.getVolume());
            }
            if (rightInfo != null) {
                Log.d(TAG, "right battery " + rightInfo.getVolume());
                mBatteryRight.setProcess(rightInfo.getVolume());
            }
        });
    }

    public void setDeviceVersion(String firmware, String hardware) {
        mHandler.post(() -> {
            // A null version leaves the previous text in place instead of clearing it.
            if (firmware != null) {
                mFirmwareVersionTv.setText(firmware);
            }
            if (hardware != null) {
                mHardwareVersionTv.setText(hardware);
            }
        });
    }

    public void setUpgradeTip(String latestVersion) {
        mHandler.post(() -> {
            // A non-null version shows the button and fills the tip's format string with it. Null
            // hides both with INVISIBLE, which keeps their layout space.
            if (latestVersion != null) {
                mUpgradeBtn.setVisibility(View.VISIBLE);
                mUpgradeTipTv.setVisibility(View.VISIBLE);
                String tip = String.format(getResources().getString(R.string.shin_info_version_update_tip), latestVersion);
                mUpgradeTipTv.setText(tip);
            } else {
                mUpgradeBtn.setVisibility(View.INVISIBLE);
                mUpgradeTipTv.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void showUpgradeFailImg(boolean isFail) {
        // Unlike the other setters, this one runs directly on the caller's thread and does nothing
        // if the view has not been created.
        if (mCacheView == null) {
            return;
        }
        final ImageView img = mCacheView.findViewById(R.id.img_upgrade_error);
        if (img != null) {
            img.setVisibility(isFail ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setListener(ShinInfoListener l) {
        mListener = l;
    }

    public void showTitleDialog() {
        // The dialog is seeded from the displayed text, not from stored data. replace drops every
        // "JOY " occurrence, so "JOY A1" becomes "A1".
        String currentName = mSensorNameTv.getText().toString();
        if (currentName.startsWith("JOY ")) {
            currentName = currentName.replace("JOY ", "");
        }
        // Only one edit dialog is kept open at a time.
        if (mEditDialog != null) {
            mEditDialog.dismiss();
            mEditDialog = null;
        }
        mEditDialog = new EditDialog(getActivity(), new EditDialog.EditDialogListener() {
            @Override
            public void onConfirmClick(String name) {
                // A name over 5 characters only shows a warning, and the dialog stays open. The
                // input is also capped at 5 by setMaxLength below.
                if (name.length() > 5) {
                    TipHelper.showWarnTip(getActivity(), R.string.sensor_error_name_length);
                    return;
                }
                // Confirm does not close the dialog; the host closes it with dismissEdit once the
                // rename is handled.
                if (mListener != null) {
                    mListener.onChangeName(name);
                }
            }

            @Override
            public void onCancelClick() {
                // Cancel closes the dialog itself and clears the field before telling the host.
                mEditDialog.dismiss();
                mEditDialog = null;
                if (mListener != null) {
                    mListener.onCancelEdit();
                }
            }
        });
        mEditDialog.setCurrentName(currentName);
        mEditDialog.setMaxLength(5);
        mEditDialog.setTitle(R.string.shin_info_name);
        mEditDialog.show();
    }

    public void dismissEdit() {
        if (mEditDialog != null) {
            mEditDialog.dismiss();
            mEditDialog = null;
        }
    }

    public void showResetDialog() {
        // The confirm callback notifies the host before it dismisses the alert; cancel just closes
        // it without a callback.
        final MessageAlert dialog = new MessageAlert(getContext(), (alertDialog, which) -> {
            if (mListener != null) {
                mListener.onResetDevice();
            }
            alertDialog.dismiss();
        });
        dialog.setCancelable(true);
        dialog.setConfirmText(R.string.button_ok);
        dialog.setCancelText(R.string.button_cancel);
        dialog.setMessage(R.string.msg_dialog_reset);
        dialog.setTitle(R.string.title_dialog_reset);
        dialog.show();
    }

    /**
     * Callbacks the host implements to perform the device actions this screen only requests.
     */
    public interface ShinInfoListener {
        void onStartUpgrade();

        void onChangeName(String sensorName);

        void onStartEdit();

        void onCancelEdit();

        void onResetDevice();
    }

}
