/*
 * Builds a bottom-anchored dialog that offers two device types and a cancel action, and forwards
 * the user's choice to one listener. The constructor inflates the layout, wires the click handlers
 * and sizes the window, while show and dismiss only toggle that single dialog. Each handler reads
 * mListener at click time, so a listener set after construction still gets events.
 */
package com.bravalin.insait.modules.home.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.ScreenUtil;

/**
 * 选择设备类型对话框
 */
public class DeviceBottomSheet {

    private static final String TAG = "DeviceBottomSheet";

    /**
     * Created in the constructor and never replaced, so show and dismiss always act on the same
     * instance.
     */
    private Dialog mDialog;
    private DeviceBottomSheetListener mListener;

    public DeviceBottomSheet(Activity activity) {

        if (mDialog != null) {
            return;
        }

        mDialog = new Dialog(activity, R.style.MyDialog);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);

        // Back press and outside touches both cancel the dialog because of the two settings above,
        // and this sends them to the same callback as the cancel item.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onClickCancel();
                }
            }
        });

        View view = LayoutInflater.from(activity).inflate(R.layout.view_device_bottom_sheet, null);

        // Item clicks only notify the listener and none of them closes the dialog, so the caller
        // has to call dismiss.
        view.findViewById(R.id.select_item_football).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickDevice(EDeviceType.FOOTBALL);
                }
            }
        });

        view.findViewById(R.id.select_item_shin_guard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickDevice(EDeviceType.SHINGUARD);
                }
            }
        });

        view.findViewById(R.id.select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickCancel();
                }
            }
        });

        mDialog.setContentView(view);

        //get the window of the dialog
        Window window = mDialog.getWindow();
        // getWindow can return null, and then the dialog keeps its default size and position.
        if (window != null) {
            //set the animation
            window.setWindowAnimations(R.style.dialogWindowAnim);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams param = window.getAttributes();
            param.x = 0;
            param.y = 0;
            // The width matches the current screen width, read through the application instance,
            // so the sheet spans edge to edge.
            param.width = ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance());
            // Measuring with UNSPECIFIED lets the content report its natural height, which then
            // becomes the window height, so the sheet is exactly as tall as its items.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            param.height = view.getMeasuredHeight();
            param.alpha = 9.0f;

            window.setAttributes(param);
        }

    }

    /**
     * Relies on the constructor having created mDialog, and the check avoids calling show on a
     * dialog that is already visible.
     */
    public void show() {
        if (!mDialog.isShowing()) mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setDeviceBottomSheetListener(DeviceBottomSheetListener deviceBottomSheetListener) {
        mListener = deviceBottomSheetListener;
    }

    /**
     * The receiver of the user's choice, with either a device type or a cancel.
     */
    public interface DeviceBottomSheetListener {
        void onClickDevice(EDeviceType deviceType);
        void onClickCancel();
    }

}
