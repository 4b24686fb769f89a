/*
 * A custom-layout alert dialog whose setters store each value in a field and call applyValues,
 * which does nothing until onCreate has inflated the binding. onCreate wires the click handlers
 * and then calls applyValues itself, so values set before or after show() both reach the views.
 * Listeners and mDismissAfterClick are read only at click time, so they can change at any point
 * without re-applying. The ignore row's checked state lives in mIgnoreChecked, which only the
 * row's own tap changes.
 */
package com.bravalin.insaitjoyteam.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.databinding.DialogMessageBinding;

/**
 * Title, message, optional top icon, confirm and cancel buttons, and an optional "ignore" row that
 * toggles its check mark and reports each tap. Values set before show() are applied when the
 * dialog is created. A button tap calls its listener (which = BUTTON_POSITIVE or BUTTON_NEGATIVE)
 * and then dismisses the dialog, unless setDismissAfterClick(false).
 */
public class MessageAlert extends AlertDialog {

    /**
     * Null until onCreate; applyValues uses that null to tell whether the views exist yet.
     */
    private DialogMessageBinding mBinding;

    private CharSequence mTitle;
    private CharSequence mMessage;
    private CharSequence mConfirmText;
    private CharSequence mCancelText;
    /**
     * 0 means unset, and the layout's own background stays.
     */
    private int mConfirmBackground;
    /**
     * 0 means no icon, and applyValues then hides the logo view.
     */
    private int mIconImage;
    private boolean mShowIgnore;
    /**
     * Starts false. The check image is first set on a tap, so the layout's drawable shows until
     * then.
     */
    private boolean mIgnoreChecked;
    /**
     * When false, button taps only call the listener and the caller must dismiss the dialog
     * itself.
     */
    private boolean mDismissAfterClick = true;

    private DialogInterface.OnClickListener mConfirmListener;
    private DialogInterface.OnClickListener mCancelListener;
    private DialogInterface.OnClickListener mIgnoreListener;

    public MessageAlert(Context context) {
        this(context, null);
    }

    public MessageAlert(Context context, DialogInterface.OnClickListener confirmListener) {
        // The listener may be null, in which case confirm only dismisses.
        super(context, R.style.MyDialog);
        mConfirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogMessageBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The lambdas read the listener fields at click time, so setting a listener after show()
        // still takes effect.
        mBinding.btnDialogConfirm.setOnClickListener(v -> onButtonClick(mConfirmListener, BUTTON_POSITIVE));
        mBinding.btnDialogCancel.setOnClickListener(v -> onButtonClick(mCancelListener, BUTTON_NEGATIVE));
        mBinding.layoutIgnore.setOnClickListener(v -> {
            // The state flips first and the image follows the new state: checked shows
            // ic_circle_s, unchecked ic_circle_n.
            mIgnoreChecked = !mIgnoreChecked;
            mBinding.imgIgnoreType.setImageResource(mIgnoreChecked ? R.drawable.ic_circle_s : R.drawable.ic_circle_n);
            // The ignore listener gets BUTTON_NEUTRAL and the dialog stays open, unlike the two
            // buttons.
            if (mIgnoreListener != null) mIgnoreListener.onClick(this, BUTTON_NEUTRAL);
        });
        // Pushes values that setters stored before the views existed.
        applyValues();
    }

    private void onButtonClick(DialogInterface.OnClickListener listener, int which) {
        if (listener != null) listener.onClick(this, which);
        if (mDismissAfterClick) dismiss();
    }

    /**
     * Texts not set keep the layout's; an unset title hides the title line.
     */
    private void applyValues() {
        if (mBinding == null) return;
        mBinding.tvDialogTitle.setText(mTitle);
        // TextUtils.isEmpty treats null and "" alike, so both hide the title line.
        mBinding.tvDialogTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        // The message is written even when null, which leaves the view empty rather than keeping
        // the layout's text.
        mBinding.tvDialogMessage.setText(mMessage);
        if (mConfirmText != null) mBinding.btnDialogConfirm.setText(mConfirmText);
        if (mCancelText != null) mBinding.btnDialogCancel.setText(mCancelText);
        if (mConfirmBackground != 0) mBinding.btnDialogConfirm.setBackgroundResource(mConfirmBackground);
        if (mIconImage != 0) mBinding.imgDialogLogo.setImageResource(mIconImage);
        // Visibility follows mIconImage on every call, so setting it back to 0 hides the logo
        // again.
        mBinding.imgDialogLogo.setVisibility(mIconImage != 0 ? View.VISIBLE : View.GONE);
        mBinding.layoutIgnore.setVisibility(mShowIgnore ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mTitle = title;
        applyValues();
    }

    @Override
    public void setMessage(CharSequence message) {
        mMessage = message;
        applyValues();
    }

    public void setMessage(@StringRes int messageId) {
        setMessage(getContext().getText(messageId));
    }

    public void setConfirmText(@StringRes int textId) {
        setConfirmText(getContext().getText(textId));
    }

    public void setConfirmText(CharSequence text) {
        mConfirmText = text;
        applyValues();
    }

    public void setCancelText(@StringRes int textId) {
        setCancelText(getContext().getText(textId));
    }

    public void setCancelText(CharSequence text) {
        mCancelText = text;
        applyValues();
    }

    public void setConfirmListener(DialogInterface.OnClickListener listener) {
        mConfirmListener = listener;
    }

    public void setCancelListener(DialogInterface.OnClickListener listener) {
        mCancelListener = listener;
    }

    public void setIgnoreListener(DialogInterface.OnClickListener listener) {
        mIgnoreListener = listener;
    }

    public void setShowIgnore(boolean showIgnore) {
        mShowIgnore = showIgnore;
        applyValues();
    }

    /**
     * No applyValues here, because the flag is only read in onButtonClick.
     */
    public void setDismissAfterClick(boolean dismissAfterClick) {
        mDismissAfterClick = dismissAfterClick;
    }

    public void setConfirmBackground(@DrawableRes int resId) {
        mConfirmBackground = resId;
        applyValues();
    }

    public void setIconImage(@DrawableRes int resId) {
        mIconImage = resId;
        applyValues();
    }
}
