/*
 * A dialog holding a title, an optional message line and one text field. Confirm passes the
 * field's text to the listener without closing, and the cancel button only calls onCancelClick, so
 * the caller dismisses in both cases. A cancel through back or a tap outside also calls
 * onCancelClick. The setters change the field's text, length limit and input type and the title
 * and message shown.
 */
package com.bravalin.insaitjoyteam.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.databinding.DialogInputBinding;

/**
 * One-line text input. Confirm hands the text to the listener and leaves the dialog open (the
 * caller dismisses it); cancel, or back, calls onCancelClick.
 */
public class EditDialog extends Dialog {

    public interface EditDialogListener {
        void onConfirmClick(String text);

        void onCancelClick();
    }

    private final DialogInputBinding mBinding;

    public EditDialog(Context context, EditDialogListener listener) {
        super(context, R.style.MyDialog);
        mBinding = DialogInputBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        // Hidden until setMessage is given non-empty text.
        mBinding.tvDialogMessage.setVisibility(View.GONE);

        mBinding.btnDialogConfirm.setOnClickListener(v -> {
            if (listener != null) listener.onConfirmClick(String.valueOf(mBinding.editDialogInput.getText()));
        });
        mBinding.btnDialogCancel.setOnClickListener(v -> {
            if (listener != null) listener.onCancelClick();
        });
        // A cancel through back or outside touch goes to the same callback as the cancel button.
        setOnCancelListener(dialog -> {
            if (listener != null) listener.onCancelClick();
        });
        if (getWindow() != null) {
            // Asks for the soft keyboard to show once the dialog's window takes focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public void setCurrentName(String name) {
        mBinding.editDialogInput.setText(name);
        // Puts the cursor after the last character; a null name leaves the field empty and the
        // cursor unmoved.
        if (name != null) mBinding.editDialogInput.setSelection(name.length());
    }

    public void setMaxLength(int maxLength) {
        // Replaces any filters already set on the field with this one length limit.
        mBinding.editDialogInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The title text in the layout is set too, not only the window title.
        mBinding.tvDialogTitle.setText(title);
    }

    public void setMessage(String message) {
        mBinding.tvDialogMessage.setText(message);
        // Null or empty text hides the line so it takes no space.
        mBinding.tvDialogMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setInputType(int inputType) {
        mBinding.editDialogInput.setInputType(inputType);
    }
}
