/*
 * Inflates a layout with two choice buttons and a cancel button into a dialog pinned to the bottom
 * of the window at full width. Each choice button closes the dialog and then passes its fixed
 * index and the text it shows to the listener set with setCommonBottomSheetListener. show and
 * dismiss check isShowing first, so repeated calls do nothing extra.
 */
package com.bravalin.insait.common.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.databinding.ViewCommonBottomSheetBinding;

/**
 * Two-choice sheet at the bottom of the screen. A choice is reported with its 1-based index and
 * text, then the sheet closes; cancel only closes it.
 */
public class CommonBottomSheet {

    public interface CommonBottomSheetListener {
        void onSelected(int index, String item);
    }

    private final Dialog mDialog;
    private CommonBottomSheetListener mListener;

    public CommonBottomSheet(Context context, String firstItem, String secondItem) {
        ViewCommonBottomSheetBinding binding = ViewCommonBottomSheetBinding.inflate(LayoutInflater.from(context));
        binding.btnSheetFirst.setText(firstItem);
        binding.btnSheetSecond.setText(secondItem);
        binding.btnSheetFirst.setOnClickListener(v -> select(1, firstItem));
        binding.btnSheetSecond.setOnClickListener(v -> select(2, secondItem));
        binding.selectCancel.setOnClickListener(v -> dismiss());

        mDialog = new Dialog(context, R.style.MyDimdialog);
        // A tap outside closes the sheet without calling the listener, the same as cancel.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(binding.getRoot());
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogWindowAnim);
            window.setGravity(Gravity.BOTTOM);
            // Full screen width; the height follows the inflated content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void select(int index, String item) {
        // The sheet is already closing when the listener runs, and with no listener set a choice
        // only closes it.
        dismiss();
        if (mListener != null) mListener.onSelected(index, item);
    }

    public void setCommonBottomSheetListener(CommonBottomSheetListener listener) {
        mListener = listener;
    }

    public void show() {
        if (!mDialog.isShowing()) mDialog.show();
    }

    public void dismiss() {
        if (mDialog.isShowing()) mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
