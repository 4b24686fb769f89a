/*
 * Password reset screen for an account passed in as an argument. setupCacheViews finds the views
 * and sets their input types. onActivityCreated wires the single click listener, prefills the
 * read-only account and creates ResetPasswordPresenter. Requesting a code locks the send button
 * and starts a 60-second countdown straight away. Submitting validates the account, code and
 * password before asking the presenter to reset the password.
 */
package com.bravalin.insait.modules.user.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.modules.user.presenter.ResetPasswordPresenter;
import com.bravalin.insait.modules.user.ui.IResetPasswordView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.utils.TextTool;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.insaitjoyteam.view.MyInputView;

public class ResetPasswordFragment extends BaseFragment {
    protected ResetPasswordPresenter mResetPasswordPresenter;
    protected MyInputView mAccountInput;
    protected MyInputView mVerificationCodeInput;
    protected MyInputView mPasswordInput;
    protected TextView mDoneTvBtn;
    protected ImageButton mBackBtn;
    protected Button mSendTvBtn;
    protected CountDownTimer mCountDownTimer;
    /**
     * Argument key for the account shown in the read-only account field.
     */
    public static final String EXTRA_EMAIL_VALUE = "email_value";

    /**
     * Wraps the account in the arguments read by getExtraEmailValue.
     */
    public static ResetPasswordFragment newInstance(String email) {
        Bundle args = new Bundle();
        args.putString(EXTRA_EMAIL_VALUE, email);

        ResetPasswordFragment fragment = new ResetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mAccountInput = (MyInputView) mCacheView.findViewById(R.id.input_reset_email);
        // The account comes from the arguments and cannot be edited here.
        mAccountInput.setEditTextEnabled(false);
        mAccountInput.setAccountType(R.string.input_hint_account);
        mVerificationCodeInput = (MyInputView) mCacheView.findViewById(R.id.input_verification_code);
        mVerificationCodeInput.setNumberType(R.string.title_verification_code);
        // Verification codes are limited to 6 characters.
        mVerificationCodeInput.setInputMaxLength(6);
        mPasswordInput = (MyInputView) mCacheView.findViewById(R.id.input_password);
        mPasswordInput.setPasswordType();
        mDoneTvBtn = (TextView) mCacheView.findViewById(R.id.textView_reset_btn);
        mBackBtn = (ImageButton) mCacheView.findViewById(R.id.img_back);
        mSendTvBtn = (Button) mCacheView.findViewById(R.id.btn_reset_send_get_code);
        TextView tvTitle = (TextView) mCacheView.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.button_reset_password);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All three buttons share one listener, which dispatches on the view id.
        mSendTvBtn.setOnClickListener(mOnClickListener);
        mDoneTvBtn.setOnClickListener(mOnClickListener);
        mBackBtn.setOnClickListener(mOnClickListener);
        mAccountInput.setTextValue(getExtraEmailValue());
        // The presenter reports back through mIResetPasswordView.
        mResetPasswordPresenter = new ResetPasswordPresenter(getActivity(), mIResetPasswordView);
    }

    public String getExtraEmailValue() {
        // Returns an empty string when there are no arguments or no stored value.
        return getArguments() != null ? getArguments().getString(EXTRA_EMAIL_VALUE, "") : "";
    }

    /**
     * If the account fails TextTool.checkAccount, nothing is sent and the button stays enabled.
     */
    protected void onClickSendBtnAction() {
        String account = mAccountInput.getTextValue();
        if (!TextTool.checkAccount(getActivity(), account)) {
            return;
        }
        mResetPasswordPresenter.onSendGetVerificationCode(account);
        mSendTvBtn.setEnabled(false);
        mSendTvBtn.setSelected(true);
        // Unlike registration, the countdown starts as soon as the request is sent, without
        // waiting for the server result.
        runDownTimer();
    }

    public void runDownTimer() {
        // A 60-second countdown with a tick every second. With 15,300 ms left, the button reads
        // "15s".
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendTvBtn.setText(String.format("%ds", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is enabled again and shows its original
                // label.
                mSendTvBtn.setEnabled(true);
                mSendTvBtn.setSelected(false);
                mSendTvBtn.setText(R.string.button_verification_code);
            }
        }.start();
    }

    /**
     * Validates the account, a non-empty code and the password, in that order, and returns at the
     * first failure. Only when all three pass does it call the presenter.
     */
    protected void onClickDoneBtnAction() {
        String account = mAccountInput.getTextValue();
        if (!TextTool.checkAccount(getActivity(), account)) {
            return;
        }

        String verificationCode = mVerificationCodeInput.getTextValue();
        if (TextUtils.isEmpty(verificationCode)) {
            TipHelper.showWarnTip(getActivity(), R.string.login_verification_code_empty);
            return;
        }
        String password = mPasswordInput.getTextValue();
        if (!TextTool.checkPassword(getActivity(), password)) {
            return;
        }
        mResetPasswordPresenter.onResetPassword(account, verificationCode, password);
    }

    protected void onClickCancelBtnAction() {
        getActivity().finish();
        // Applied right after finish, so the closing screen slides out to the right.
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ids not listed here fall through and do nothing.
            switch (v.getId()) {
                case R.id.btn_reset_send_get_code:
                    onClickSendBtnAction();
                    break;
                case R.id.textView_reset_btn:
                    onClickDoneBtnAction();
                    break;
                case R.id.img_back:
                    onClickCancelBtnAction();
                    break;
            }
        }
    };

    protected IResetPasswordView mIResetPasswordView = new IResetPasswordView() {
        @Override
        public void getVerificationCodeResult(boolean isSuccess) {
        }
    };

    @Override
    public void onDestroy() {
        // Stops the countdown, so it no longer updates the button after the fragment is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_reset_password;
    }
}
