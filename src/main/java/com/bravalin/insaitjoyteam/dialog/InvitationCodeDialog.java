/*
 * Shows a four-box invitation-code entry dialog. A TextInputEditText takes the typed code, and its
 * TextWatcher copies the first four characters, upper-cased, into four TextViews. When the text is
 * exactly four characters long, the registered listener gets one onCheckCode call, and the
 * hadCheck flag blocks repeats until the length moves away from four. The caller marks a rejected
 * code through showErrorCodeTip, which switches the tip and box backgrounds to the error style
 * until the next non-empty edit. Dismissing the dialog clears mDialog, so after that show and
 * showWithCode do nothing and a new instance is needed.
 */
package com.bravalin.insaitjoyteam.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.insaitjoyteam.utils.ScreenUtil;
import com.google.android.material.textfield.TextInputEditText;


public class InvitationCodeDialog {

    /**
     * Receives the full four-character text once each time the input reaches length four; the
     * caller answers a bad code by calling showErrorCodeTip.
     */
    public interface InvitationDialogListener {
        void onCheckCode(String code);
    }

    private Dialog mDialog;
    private InvitationDialogListener mListener;

    private TextInputEditText mEditText;
    private TextView mInputTv_1;
    private TextView mInputTv_2;
    private TextView mInputTv_3;
    private TextView mInputTv_4;
    private TextView mTipTv;
    /**
     * Records which style changeCodeType last applied; it starts false, so the first non-empty
     * edit switches to the normal style.
     */
    private boolean isNormal;
    private boolean hadCheck = false; //防重复点击验证接口

    public InvitationCodeDialog(Activity activity, boolean canEdit) {
        if (mDialog != null) {
            return;
        }
        mDialog = new Dialog(activity, R.style.MyDialog);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        // Clearing the reference here makes show and showWithCode no-ops once the dialog has been
        // dismissed, whether by the close button or the back key.
        mDialog.setOnDismissListener(dialog -> mDialog = null);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_dialog_invitation, null);

        mEditText = contentView.findViewById(R.id.etv_input_invitation);
        mInputTv_1 = contentView.findViewById(R.id.tv_inputNum1);
        mInputTv_2 = contentView.findViewById(R.id.tv_inputNum2);
        mInputTv_3 = contentView.findViewById(R.id.tv_inputNum3);
        mInputTv_4 = contentView.findViewById(R.id.tv_inputNum4);
        mTipTv = contentView.findViewById(R.id.tip_invitation);

        View closeBt = contentView.findViewById(R.id.btn_close_invitation);
        closeBt.setOnClickListener(v -> dismiss());

        addEditTextListener();

        // When canEdit is false, the input type set in the layout stays as it is.
        if (canEdit) {
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        mDialog.setContentView(contentView);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(0);
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance());
            // measure(0, 0) passes UNSPECIFIED specs for both dimensions, so the window height
            // becomes the content's natural height while the width spans the current screen.
            contentView.measure(0, 0);
            lp.height = contentView.getMeasuredHeight();
            lp.alpha = 9f;
            dialogWindow.setAttributes(lp);
        }
    }

    private void addEditTextListener() {
        // Returning false leaves every key event to the default handling.
        mEditText.setOnKeyListener((v, keyCode, event) -> false);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.d("afterTextChanged", s.toString());
                changeText(s.toString());
            }
        });
    }


    /**
     * Example: "ab1x9" gives boxes A, B, 1, X. The fifth character is not shown, and because the
     * length is not 4 no check runs and hadCheck is cleared. Empty text clears all four boxes
     * and returns early.
     */
    private void changeText(String text) {
        if (TextUtils.isEmpty(text)) {
            mInputTv_1.setText("");
            mInputTv_2.setText("");
            mInputTv_3.setText("");
            mInputTv_4.setText("");
            return;
        }
        // Any non-empty text restores the normal tip and backgrounds, so an error shown by
        // showErrorCodeTip lasts only until the next edit.
        if (text.length() > 0) {
            changeCodeType(true);
        }
        if (text.length() <= 3) {
            mInputTv_4.setText("");
        } else {
            mInputTv_4.setText(text.substring(3, 4).toUpperCase());
        }
        if (text.length() <= 2) {
            mInputTv_3.setText("");
        } else {
            mInputTv_3.setText(text.substring(2, 3).toUpperCase());
        }
        if (text.length() <= 1) {
            mInputTv_2.setText("");
        } else {
            mInputTv_2.setText(text.substring(1, 2).toUpperCase());
        }
        if (text.length() <= 0) {
            mInputTv_1.setText("");
        } else {
            mInputTv_1.setText(text.substring(0, 1).toUpperCase());
        }
        // Example: typing 1, 2, 3, 4 fires one check at the fourth character. Deleting back to 123
        // clears hadCheck, so typing 4 again checks again. With no listener set, the else branch
        // runs and hadCheck is cleared.
        if (text.length() == 4 && mListener != null) {
            if (!hadCheck) {
                this.hadCheck = true;
                mListener.onCheckCode(text);
            }
        } else {
            this.hadCheck = false;
        }
    }

    /**
     * The 300 ms delay is posted on the edit text's queue, so the keyboard request comes after
     * show has given the field focus.
     */
    private void waitPop() {
        mEditText.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditText, 0);
        }, 300);//300毫秒后弹出软键盘
    }

    private void changeCodeType(boolean isNormal) {
        // Skips restyling when the style is unchanged, which afterTextChanged would otherwise
        // cause on every keystroke.
        if (this.isNormal == isNormal) {
            return;
        }
        this.isNormal = isNormal;
        int colorBlack = Color.parseColor("#363636");
        int colorRed = Color.parseColor("#F83F4F");
        if (isNormal) {
            mTipTv.setText(R.string.tip_invitation_code_normal);
            mTipTv.setTextColor(colorBlack);
            mInputTv_1.setBackgroundResource(R.drawable.bg_invitation_code_normal);
            mInputTv_2.setBackgroundResource(R.drawable.bg_invitation_code_normal);
            mInputTv_3.setBackgroundResource(R.drawable.bg_invitation_code_normal);
            mInputTv_4.setBackgroundResource(R.drawable.bg_invitation_code_normal);
        } else {
            mTipTv.setText(R.string.tip_invitation_code_error);
            mTipTv.setTextColor(colorRed);
            mInputTv_1.setBackgroundResource(R.drawable.bg_invitation_code_error);
            mInputTv_2.setBackgroundResource(R.drawable.bg_invitation_code_error);
            mInputTv_3.setBackgroundResource(R.drawable.bg_invitation_code_error);
            mInputTv_4.setBackgroundResource(R.drawable.bg_invitation_code_error);
        }
    }

    /**
     * Focus is requested before waitPop so the delayed showSoftInput targets the focused edit
     * text.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            mEditText.setFocusable(true);
            mEditText.requestFocus();
            waitPop();
        }
    }

    public void showWithCode(String shareCode) {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            mEditText.setFocusable(true);
            mEditText.requestFocus();
            // Setting the text fires the TextWatcher, which fills the boxes and, if a listener is
            // set, already makes the check. A code of any other length leaves the field empty and
            // pops up the keyboard instead.
            if (!TextUtils.isEmpty(shareCode) && shareCode.length() == 4) {
                mEditText.setText(shareCode);
                // The delayed call runs only if the watcher has not already checked.
                mEditText.postDelayed(() -> {
                    if (mListener != null && !hadCheck) {
                        hadCheck = true;
                        mListener.onCheckCode(shareCode);
                    }
                }, 500);//0.5秒后启动一个延时任务
            } else {
                waitPop();
            }
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * The error style stays until a non-empty text change calls changeCodeType(true); clearing the
     * field returns early and does not reset it.
     */
    public void showErrorCodeTip() {
        changeCodeType(false);
    }

    /**
     * Must be set before showWithCode or before the fourth character is typed, or no check is made
     * for that input.
     */
    public void setInvitationDialogListener(InvitationDialogListener listener) {
        mListener = listener;
    }
}
