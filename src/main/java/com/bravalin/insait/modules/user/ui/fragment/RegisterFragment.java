/*
 * Account registration screen with two modes chosen by a boolean argument: standard sign-up for a
 * given account, or completing a social-login sign-up. xUtils injection binds the input fields and
 * click handlers. RegisterPresenter sends the verification code and registration requests, and
 * reports back through mIRegisterView. On a successful code request a 60-second countdown locks
 * the get-code button. The standard mode also needs a checkbox-style button for accepting the user
 * agreement and privacy policy.
 */
package com.bravalin.insait.modules.user.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.common.LoginType;
import com.bravalin.insait.model.common.RegisterSocialInfo;
import com.bravalin.insait.modules.user.presenter.RegisterPresenter;
import com.bravalin.insait.modules.user.ui.IRegisterView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.modules.event.EventWebViewActivity;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;
import com.bravalin.insaitjoyteam.utils.TextTool;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.insaitjoyteam.view.MyInputView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RegisterFragment extends BaseFragment {
    protected RegisterPresenter mRegisterPresenter;
    @ViewInject(R.id.input_register_account)
    protected MyInputView mAccountInput;
    @ViewInject(R.id.input_register_verification_code)
    protected MyInputView mVerificationCodeInput;
    @ViewInject(R.id.input_password)
    protected MyInputView mPasswordInput;
    @ViewInject(R.id.input_nickname)
    protected MyInputView mNickNameInput;
    @ViewInject(R.id.btn_register_get_code)
    protected Button mGetVfCodeTvBtn;
    @ViewInject(R.id.textView_register_done_btn)
    protected Button mDoneTvBtn;

    /**
     * Only looked up in standard mode, so it stays null in auth mode. onRbBtnPresent checks for
     * that, and onClickDoneAction reads it only on the standard path.
     */
    protected Button mRbCheckBtn;
    /**
     * Kept so onDestroy can cancel it and stop ticks updating the button after the fragment is
     * gone.
     */
    protected CountDownTimer mCountDownTimer;
    public static final String EXTRA_ACCOUNT_VALUE = "account_or_name";
    public static final String EXTRA_REGISTER_BY_AUTH = "is_auth";

    /**
     * The arguments must be set before the view is created, because getViewLayoutRes reads the
     * auth flag to pick the layout.
     */
    public static RegisterFragment newInstance(String accountOrName, boolean is_auth) {
        Bundle args = new Bundle();
        args.putString(EXTRA_ACCOUNT_VALUE, accountOrName);
        args.putBoolean(EXTRA_REGISTER_BY_AUTH, is_auth);
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Cancels a running countdown, so onTick and onFinish no longer touch the button after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getViewLayoutRes() {
        // With no arguments the flag reads false, so the standard layout is used.
        if (isAuthRegister())
            return R.layout.fragment_account_register_by_auth;
        else
            return R.layout.fragment_account_register;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binds the @ViewInject fields and @Event handlers to the cached view; every field access
        // below depends on this running first.
        x.view().inject(this, mCacheView);
        // Created before the mode setup, because standard mode calls onClickSendBtnAction right
        // away and that calls the presenter.
        mRegisterPresenter = new RegisterPresenter(getActivity(), mIRegisterView);
        if (isAuthRegister()) {
            // In auth mode the account is entered by the user, while the passed value prefills the
            // nickname instead.
            mAccountInput.setNumberType(R.string.input_hint_account);
            mNickNameInput.setTextValue(getExtraAccountValue());
        } else {
            // In standard mode the passed value is the account itself, so it is shown read-only.
            mAccountInput.setEditTextEnabled(false);
            mAccountInput.setTextValue(getExtraAccountValue());

            // the account is given, so the verification code is requested right away
            onClickSendBtnAction();
            mRbCheckBtn = (Button)mCacheView.findViewById(R.id.btn_login_rb);
            // Starts unaccepted; the user must tap it before onClickDoneAction will submit.
            mRbCheckBtn.setSelected(false);
            mRbCheckBtn.setOnClickListener(view -> {
                onRbBtnPresent();
            });
        }
        mNickNameInput.setNickNameType();
        // Caps the nickname at 12 characters; the verification code is capped at 6 digits below.
        mNickNameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        mPasswordInput.setPasswordType();
        mVerificationCodeInput.setNumberType(R.string.title_verification_code);
        mVerificationCodeInput.setInputMaxLength(6);
    }

    /**
     * Reads EXTRA_REGISTER_BY_AUTH from the arguments and returns false when no arguments were
     * set.
     */
    protected boolean isAuthRegister() {
        return getArguments() != null ? getArguments().getBoolean(EXTRA_REGISTER_BY_AUTH) : false;
    }

    @Event(R.id.textView_register_user_agreement)
    private void onClickAgreement(View v) {
        EventWebViewActivity.redirectTo(getActivity(), "https://app.example/agreement.html", "用户协议");
    }

    @Event(R.id.textView_register_privacy_policy)
    private void onClickPolicy(View v) {
        EventWebViewActivity.redirectTo(getActivity(), "https://app.example/privacy_policy_android_team.html" , "隐私政策");
    }

    @Event(R.id.btn_login_rb)
    private void onClickRbBtn(View view) {
        onRbBtnPresent();
    }

    /**
     * Toggles the acceptance state and stores the new value under "login_rb" in the default
     * preferences. It does nothing in auth mode, where the button is null.
     */
    private void onRbBtnPresent() {
        if (mRbCheckBtn != null) {
            mRbCheckBtn.setSelected(!mRbCheckBtn.isSelected());
            DefaultSpUtils.getInstance().putBoolean("login_rb", mRbCheckBtn.isSelected());
        }
    }

    @Event(R.id.btn_register_get_code)
    private void onClickGetCodeBtn(View view) {
        onClickSendBtnAction();
    }

    @Event(R.id.textView_register_done_btn)
    private void onClickDoneBtn(View view) {
        onClickDoneAction();
    }

    @Event(R.id.imageButton_register_cancel)
    private void onClickCancelBtn(View view) {
        getActivity().finish();
    }

    /**
     * Returns the passed account or nickname, or an empty string when there are no arguments or no
     * value.
     */
    public String getExtraAccountValue() {
        return getArguments() != null ? getArguments().getString(EXTRA_ACCOUNT_VALUE, "") : "";
    }

    /**
     * Checks the inputs in a fixed order and stops at the first failure, marking that input with
     * an error tip. Auth mode checks the nickname, account and code. Standard mode checks the
     * account, code, nickname and then the agreement acceptance. Both modes then check the
     * password before calling the presenter.
     */
    public void onClickDoneAction() {
        String account = mAccountInput.getTextValue();
        String nickName = mNickNameInput.getTextValue();
        String verificationCode = mVerificationCodeInput.getTextValue();
        if (isAuthRegister()) {
            if (!TextTool.checkNickName(getActivity(), nickName, true)) {
                mNickNameInput.showErrorTip(true);
                return;
            }

            if (!TextTool.checkAccount(getActivity(), account)) {
                mAccountInput.showErrorTip(true);
                return;
            }
            if (TextUtils.isEmpty(verificationCode)) {
                TipHelper.showWarnTip(getActivity(), R.string.login_verification_code_empty);
                mVerificationCodeInput.showErrorTip(true);
                return;
            }
        } else {
            if (!TextTool.checkAccount(getActivity(), account)) {
                mAccountInput.showErrorTip(true);
                return;
            }
            if (TextUtils.isEmpty(verificationCode)) {
                TipHelper.showWarnTip(getActivity(), R.string.login_verification_code_empty);
                mVerificationCodeInput.showErrorTip(true);
                return;
            }
            if (!TextTool.checkNickName(getActivity(), nickName, true)) {
                mNickNameInput.showErrorTip(true);
                return;
            }
            // Standard mode will not submit until the agreement button is selected, and shows a
            // toast asking the user to accept.
            if (!mRbCheckBtn.isSelected()) {
                Toast.makeText(getActivity(), "请阅读并同意用户协议及隐私政策", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        String password = mPasswordInput.getTextValue();
        if (!TextTool.checkPassword(getActivity(), password)) {
            mPasswordInput.showErrorTip(true);
            return;
        }

        // Auth registration adds the social login type and token saved in preferences. Both
        // default to an empty string when nothing was stored.
        if (isAuthRegister()) {
            RegisterSocialInfo msg = new RegisterSocialInfo();
            msg.phone = account;
            msg.nickName = nickName;
            msg.vfCode = verificationCode;

            String type = DefaultSpUtils.getInstance().getString("login_type", "");
            msg.password = password;
            msg.loginType = LoginType.fromTag(type);
            msg.socialToken = DefaultSpUtils.getInstance().getString("login_socialToken", "");
            mRegisterPresenter.onRegisterActionByAuth(msg);
        } else {
            // Standard registration sends only the four form values.
            mRegisterPresenter.onRegisterAction(account, verificationCode, nickName, password);
        }
    }

    /**
     * Validates the account and then sends the code request. The button is disabled and marked
     * selected at once, so it cannot be pressed again while the request is in flight. It is
     * re-enabled either by the failure branch of onResponseGetCode or when the countdown ends.
     */
    protected void onClickSendBtnAction() {
        synchronized (mGetVfCodeTvBtn) {
            String account = mAccountInput.getTextValue();
            if (!TextTool.checkAccount(getActivity(), account)) {
                mAccountInput.showErrorTip(true);
                return;
            }
            mRegisterPresenter.onSendGetVerificationCode(account);
            mGetVfCodeTvBtn.setEnabled(false);
            mGetVfCodeTvBtn.setSelected(true);
        }
    }

    protected void runDownTimer() {
        // Counts down 60 seconds, ticking every second.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left, rounded down: 42,700 ms remaining shows as "42s".
                mGetVfCodeTvBtn.setText(String.format("%ds", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Restores the button to its idle, enabled state with its original label.
                mGetVfCodeTvBtn.setEnabled(true);
                mGetVfCodeTvBtn.setSelected(false);
                mGetVfCodeTvBtn.setText(R.string.button_verification_code);
            }
        }.start();
    }

    /**
     * The presenter reports results through this object. The registration result is received but
     * not acted upon here.
     */
    protected IRegisterView mIRegisterView = new IRegisterView() {
        @Override
        public void showRegisterResult(boolean isSuccess) {
        }

        @Override
        public void onResponseGetCode(final boolean isSuccess) {
            // Posted through mHandler, so the button and timer are changed on that handler's
            // thread rather than the caller's.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isSuccess) {
                        // The countdown starts only after the server confirms that the code was
                        // sent.
                        runDownTimer();
                    } else {
                        // On failure the button is unlocked at once, so the user can request the
                        // code again.
                        mGetVfCodeTvBtn.setEnabled(true);
                        mGetVfCodeTvBtn.setSelected(false);
                        mGetVfCodeTvBtn.setText(R.string.button_verification_code);
                    }
                }
            });
        }
    };
}
