/*
 * Presents a consent dialog built from the dialog_privacy layout and forwards each user action to
 * a PermissionListener. In onCreate, the layout's message text becomes a spannable string in which
 * the agreement and privacy titles are clickable, drawn in theme_green without underline. Cancel
 * and confirm report to the listener, then dismiss; taps on the titles report without dismissing.
 * Touching outside does not close the dialog, while the back key does and calls no listener
 * method.
 */
package com.bravalin.insaitjoyteam.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyteam.R;

public class PermissionAlert extends AlertDialog {
    /**
     * Both titles must appear verbatim in the layout's message text, because the span ranges are
     * found by searching for them.
     */
    private static final String agreementStr = "《茵战用户协议》";
    private static final String privateStr = "《茵战用户隐私政策》";
    private final PermissionListener mClickListener;

    public PermissionAlert(Context context, PermissionListener listener) {
        super(context, R.style.MyDialog);
        mClickListener = listener;
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);

        Button cancelBtn = findViewById(R.id.btn_dialog_cancel);
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(ignore -> onCancelClick());
        }

        Button confirmBtn = findViewById(R.id.btn_dialog_confirm);
        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(ignore -> onConfirmClick());
        }

        TextView tvMessage = findViewById(R.id.tv_dialog_message);
        if (tvMessage != null) {
            // Spans are placed on the text already in the layout; an empty message yields null,
            // leaving the plain text and default movement method in place.
            SpannableStringBuilder spannableMessage = getSpannable(tvMessage.getText().toString());
            if (spannableMessage != null) {
                // LinkMovementMethod routes taps to the ClickableSpan onClick methods; without it
                // the titles would not respond.
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                tvMessage.setText(spannableMessage);
            }
        }
    }

    private SpannableStringBuilder getSpannable(String content) {
        if (!TextUtils.isEmpty(content)) {
            SpannableStringBuilder singMessage = new SpannableStringBuilder(content);

            // Each range covers the first occurrence of a title. For example, an 8-character title
            // found at index 10 spans 10 to 18.
            final int agreementStart = content.indexOf(agreementStr);
            final int agreementEnd = agreementStart + agreementStr.length();
            final int privacyStart = content.indexOf(privateStr);
            final int privacyEnd = privacyStart + privateStr.length();

            // 协议可点击
            singMessage.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mClickListener != null) {
                        mClickListener.onClickAgreement();
                    }
                }
            }, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // 隐私政策可点击
            singMessage.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mClickListener != null) {
                        mClickListener.onClickPrivacyPolicy();
                    }
                }
            }, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // 设置下划线和颜色
            singMessage.setSpan(new UnderlineSpan() {
                // Colors the title theme_green and turns underlining off, despite the span's type.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.theme_green));
                    ds.setUnderlineText(false);
                }
            }, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            singMessage.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.theme_green));
                    ds.setUnderlineText(false);
                }
            }, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return singMessage;
        }
        return null;
    }

    /**
     * The listener is called before dismiss, so it runs while the dialog is still showing.
     */
    private void onCancelClick() {
        if (mClickListener != null) {
            mClickListener.onClickCancel();
        }
        dismiss();
    }

    private void onConfirmClick() {
        if (mClickListener != null) {
            mClickListener.onClickConsent();
        }
        dismiss();
    }

    /**
     * A null listener is allowed: the buttons then only dismiss and the title taps do nothing.
     */
    public interface PermissionListener {
        /**
         * 点击关闭
         */
        void onClickCancel();

        /**
         * 点击同意
         */
        void onClickConsent();

        /**
         * 点击协议
         */
        void onClickAgreement();

        /**
         * 点击隐私政策
         */
        void onClickPrivacyPolicy();
    }
}
