/*
 * Handles login in two modes: a one-time code (PIN) and a password (PW), with registration as a
 * fallback. In PIN mode, "get code" checks the account, locks the account field, asks
 * RegisterPresenter to send a code and LoginPresenter to check whether the account exists.
 * onResponseGetCode then starts a 60-second countdown, and onValidAccount records whether the
 * account exists, which decides between logging in and registering. PW mode takes two presses: the
 * first checks whether the account exists and either opens the password panel or sends the user to
 * RegisterActivity, and the second logs in with the password. isCheckAccountOk marks that step one
 * has passed and the account field is locked; an edit reported by the account input undoes this.
 * The agreement checkbox state is kept in preferences under "login_rb" and must be selected before
 * any login or registration request.
 */
package com.bravalin.insait.modules.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bravalin.insait.modules.user.presenter.LoginPresenter;
import com.bravalin.insait.modules.user.presenter.RegisterPresenter;
import com.bravalin.insait.modules.user.ui.ILoginView;
import com.bravalin.insait.modules.user.ui.IRegisterView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.modules.event.EventWebViewActivity;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.bravalin.insaitjoyteam.utils.ScreenUtil;
import com.bravalin.insaitjoyteam.utils.TelephoneUtils;
import com.bravalin.insaitjoyteam.utils.TextTool;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.insaitjoyteam.view.MyInputView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements View.OnClickListener, IRegisterView, ILoginView {
    protected static final String TAG = "LoginActivity";

    @ViewInject(R.id.input_login_account)
    protected MyInputView mAccountInput;
    @ViewInject(R.id.input_verification_code)
    protected MyInputView mCaptchaInput;
    @ViewInject(R.id.input_password)
    protected MyInputView mPasswordInput;

    @ViewInject(R.id.btn_login_rb)
    protected Button mRbCheckBtn;
    @ViewInject(R.id.btn_get_code)
    protected Button mGetCaptchaBtn;
    @ViewInject(R.id.btn_change_type)
    protected Button mChangeTypeBtn;
    @ViewInject(R.id.textView_next_or_done_btn)
    protected TextView mNextOrDoneBtnTv;

    @ViewInject(R.id.layout_verification)
    protected View mVerificationLayout;
    @ViewInject(R.id.layout_password)
    protected View mPasswordLayout;

    /**
     * Starts as true, so PIN mode tries to log in unless the existence check says otherwise.
     * hideInputPasswordAnim resets it to true in PIN mode.
     */
    protected boolean isExisted = true;

    /**
     * Set only by showInputPasswordAnim and cleared only by hideInputPasswordAnim; both methods
     * return early when it already has the target value, so each runs once per transition.
     */
    protected boolean isCheckAccountOk;
    protected LoginMethod mLoginMethod;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    protected CountDownTimer mCountDownTimer;
    private LoginPresenter mLoginPresenter;
    private RegisterPresenter mRegisterPresenter;

    @Override
    public void onResponseGetCode(boolean succeed) {
        // The body is posted to mHandler instead of running inline, so the button changes run
        // through the handler. The failure branch undoes the disabled and selected state that
        // onClickCodeGetBtn set.
        mHandler.post(() -> {
            if(succeed) {//开始倒计时
                runDownTimer();
            } else {
                mGetCaptchaBtn.setEnabled(true);
                mGetCaptchaBtn.setSelected(false);
                mGetCaptchaBtn.setText(R.string.button_verification_code);
            }
        });
    }

    protected void runDownTimer() {
        // Counts down 60 s in 1 s ticks. The label uses integer division, so, for example, 42500
        // ms left shows as "42s".
        mCountDownTimer = new CountDownTimer(60000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                mGetCaptchaBtn.setText(String.format("%ds",  millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Restores the same three button properties as the failure branch of
                // onResponseGetCode, so the button can request a new code.
                mGetCaptchaBtn.setEnabled(true);
                mGetCaptchaBtn.setSelected(false);
                mGetCaptchaBtn.setText(R.string.button_verification_code);
            }
        };

        mCountDownTimer.start();
    }


    @Override
    public void showRegisterResult(boolean succeed) {

    }

    @Override
    public String getAccount() {
        return mAccountInput.getTextValue();
    }

    @Override
    public void onValidAccount(boolean isValid) {
        // The result is always stored. The UI reacts only in PW mode; in PIN mode the flag just
        // chooses between login and registration when Done is pressed.
        this.isExisted = isValid;
        if (mLoginMethod == LoginMethod.PW) {// 密码登录模式
            runOnUiThread(() -> {
                // 判断账号是否注册过
                if (isValid) {
                    showInputPasswordAnim();
                } else {
                    // 未注册过则进行注册
                    RegisterActivity.redirectTo(LoginActivity.this, mAccountInput.getTextValue());
                }
            });
        }
    }

    @Override
    public void onInValidPassword() {
        // The error tip is shown through runOnUiThread, so this callback can be invoked from any
        // thread.
        runOnUiThread(() -> mPasswordInput.showErrorTip(true));
    }

    enum LoginMethod {PIN, PW}

    /**
     * The flags clear any existing task, so the login screen becomes the only activity in a new
     * task and stays out of recents. The context must be an Activity, because it is cast for the
     * zoom transition.
     */
    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //记录当前版本号
        String version = DeviceUtil.getVersionName(this);
        // Stores the current version name under "LOAD_VERSION" each time this screen is created.
        DefaultSpUtils.getInstance().putString("LOAD_VERSION", version);

        mLoginPresenter = new LoginPresenter(this, this);
        mRegisterPresenter = new RegisterPresenter(this,this);

        // Restores the agreement checkbox from preferences; if nothing is stored it starts
        // unchecked.
        mRbCheckBtn.setSelected(DefaultSpUtils.getInstance().getBoolean("login_rb", false));
        mRbCheckBtn.setOnClickListener(v -> {
            onRbBtnPresent();
        });
        // The whole agreement row toggles the checkbox too, so tapping either the button or the
        // row has the same effect.
        findViewById(R.id.layout_login_agreement).setOnClickListener(v -> {
            onRbBtnPresent();
        });
        mPasswordInput.setPasswordType();
        mAccountInput.setAccountType(R.string.input_hint_account);
        // When the account input reports through this listener, the account field is unlocked and
        // step one is undone.
        mAccountInput.setIMyInputViewListener(this::hideInputPasswordAnim);
        mCaptchaInput.setNumberType(R.string.title_verification_code);
        // The code field accepts at most 6 characters.
        mCaptchaInput.setInputMaxLength(6);

        // 根据语言显示中文或英文协议
        if (DeviceUtil.isChineseLocale()) {
            findViewById(R.id.layout_login_agreement_ch).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_login_agreement_en).setVisibility(View.GONE);
            findViewById(R.id.tv_login_agreement).setOnClickListener(this);
            findViewById(R.id.tv_login_privacy_policy).setOnClickListener(this);
        }else {
            findViewById(R.id.layout_login_agreement_ch).setVisibility(View.GONE);
            findViewById(R.id.layout_login_agreement_en).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_login_agreement_en).setOnClickListener(this);
            findViewById(R.id.tv_login_privacy_policy_en).setOnClickListener(this);
        }
        // The screen always opens in code mode.
        changeLoginMethod(LoginMethod.PIN);
    }

    @Override
    public void onClick(View v) {
        // The Chinese and English link views share cases, so either language layout opens the same
        // agreement or privacy page in the web view.
        switch (v.getId()) {
            case R.id.tv_login_agreement:
            case R.id.tv_login_agreement_en:
                EventWebViewActivity.redirectTo(this, "https://app.example/agreement.html","用户协议");
                break;
            case R.id.tv_login_privacy_policy:
            case R.id.tv_login_privacy_policy_en:
                EventWebViewActivity.redirectTo(this, "https://app.example/privacy_policy_android_team.html","隐私政策");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11001 is the request code RegisterActivity uses when it is started from an Activity. A
        // successful registration therefore closes the login screen as well.
        if (requestCode == 11001 && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any progress dialog started by a Done press, so it does not stay up while
        // another screen, such as registration, is on top.
        TipHelper.dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so onTick and onFinish do not touch the button after the activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Switches visibility and labels directly, with no animation. In PW mode the Done/Next label
     * and the password panel follow isCheckAccountOk; in PIN mode the password panel is always
     * hidden.
     */
    private void changeLoginMethod(LoginMethod newMethod) {
        mLoginMethod = newMethod;
        if (mLoginMethod == LoginMethod.PW) {
            mVerificationLayout.setVisibility(View.GONE);
            mChangeTypeBtn.setText(R.string.login_type_captcha);
            if (isCheckAccountOk) {
                mNextOrDoneBtnTv.setText(R.string.button_done);
                mPasswordLayout.setVisibility(View.VISIBLE);
            } else {
                mNextOrDoneBtnTv.setText(R.string.button_next);
                mPasswordLayout.setVisibility(View.GONE);
            }
        } else {
            mVerificationLayout.setVisibility(View.VISIBLE);
            mPasswordLayout.setVisibility(View.GONE);
            mNextOrDoneBtnTv.setText(R.string.button_login);
            mChangeTypeBtn.setText(R.string.login_type_password);
        }
    }

    public void onClickForgetPasswordBtn(View view) {
        // Passes whatever is in the account field, even if it is empty or invalid, on to the reset
        // screen.
        ResetPasswordActivity.redirectTo(this, mAccountInput.getTextValue());
    }

    public void onClickNextOrDoneBtn(View view) {
        // Hides the soft keyboard before validating, so error tips and dialogs are not covered by
        // it.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mAccountInput.getWindowToken(), 0);

        if (mLoginMethod == LoginMethod.PW) {
            onClickDoneBtn_PW();
        } else {
            onClickDoneBtn_PIN();
        }
    }

    public void onClickCodeGetBtn(View view) {
        // Takes the button's monitor, so two calls cannot run this body at the same time.
        synchronized (mGetCaptchaBtn) {
            String account = mAccountInput.getTextValue();
            if(!TextTool.checkAccount(this, account)) {
                mAccountInput.showErrorTip(true);
                return;
            }

            // Locks the account field before the requests are sent. In PIN mode this only locks
            // the field; the password panel opens only in PW mode.
            showInputPasswordAnim();
            mRegisterPresenter.onSendGetVerificationCode(account);
            // Both requests go out together: the code request result arrives in onResponseGetCode
            // and the existence check result in onValidAccount.
            mLoginPresenter.checkAccountExists(account);

            // Disabled until onResponseGetCode either starts the countdown or restores the button.
            mGetCaptchaBtn.setEnabled(false);
            mGetCaptchaBtn.setSelected(true);
        }
    }

    public void onClickLoginMethod(View view) {
        changeLoginMethod(mLoginMethod == LoginMethod.PIN ? LoginMethod.PW : LoginMethod.PIN);
    }

    /**
     * Locks the account field and, in PW mode, opens the password panel to 52 * 2 = 104 dp
     * converted to pixels.
     */
    public void showInputPasswordAnim() {
        if (this.isCheckAccountOk) {
            return;
        }
        this.isCheckAccountOk = true;
        mAccountInput.setEditTextEnabled(false);
        mAccountInput.showEditStateImg();

        if (mLoginMethod == LoginMethod.PW) {
            mNextOrDoneBtnTv.setText(R.string.button_done);
            int layoutHeight = ScreenUtil.dip2px(this, 52 * 2);
            animateOpen(mPasswordLayout, layoutHeight);
        }
    }

    /**
     * Reverses showInputPasswordAnim and clears whatever the mode collected: the password in PW
     * mode, or the code together with the isExisted reset in PIN mode. The close animation runs in
     * both modes.
     */
    public void hideInputPasswordAnim() {
        if (!this.isCheckAccountOk) {
            return;
        }
        this.isCheckAccountOk = false;
        mAccountInput.setEditTextEnabled(true);
        mAccountInput.hideStateImg();
        if (mLoginMethod == LoginMethod.PW) {
            mNextOrDoneBtnTv.setText(R.string.button_next);
            mPasswordInput.clearData();
        } else {
            this.isExisted = true;
            mCaptchaInput.clearData();
        }
        animateClose(mPasswordLayout).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    /**
     * The checks run in order: account format, network, then the step. The agreement and password
     * are checked only once step one has passed.
     */
    private void onClickDoneBtn_PW() {
        String account = mAccountInput.getTextValue();
        if(!TextTool.checkAccount(this, account)) {
            mAccountInput.showErrorTip(true);
            return;
        }

        if (!TelephoneUtils.isNetworkAvailable()) {
            TipHelper.showWarnTip(this, R.string.NO_NETWORK);
            return;
        }

        //如果第一步已经通过，执行登录请求
        if (isCheckAccountOk) {
            if(!checkRbSelect()) {
                return;
            }
            String password = mPasswordInput.getTextValue();
            if(!TextTool.checkPassword(this, password)) {
                mPasswordInput.showErrorTip(true);
                return;
            }

            TipHelper.showProgressDialog(this, R.string.LOADING, false);
            mLoginPresenter.onClickAccountLogin(account, password);
        } else {//第一步检验账号是否存在，如果不存在进行注册，存在则显示第二步
            // The existence check answers through onValidAccount, which either opens the password
            // panel or opens registration.
            TipHelper.showProgressDialog(this, R.string.LOADING, false);
            mLoginPresenter.checkAccountExists(account);
        }
    }

    /**
     * The checks run in order: account format, non-empty code, agreement. If isExisted was set to
     * false by the existence check, the account is registered instead of logged in.
     */
    private void onClickDoneBtn_PIN() {
        String account = mAccountInput.getTextValue();
        if(!TextTool.checkAccount(this, account)) {
            mAccountInput.showErrorTip(true);
            return;
        }

        String verificationCode = mCaptchaInput.getTextValue();
        if(TextUtils.isEmpty(verificationCode)) {
            TipHelper.showWarnTip(this, R.string.login_verification_code_empty);
            mCaptchaInput.showErrorTip(true);
            return;
        }

        if(!checkRbSelect()) {
            return;
        }

        TipHelper.showProgressDialog(this, R.string.LOADING, false);
        if (isExisted) {
            mLoginPresenter.onClickCaptchaLogin(account, verificationCode);
        } else {
            // The account is also passed for the two parameters after the code.
            mRegisterPresenter.onRegisterAction(account, verificationCode, account, account);
        }
    }

    private boolean checkRbSelect() {
        // Shows a toast and blocks the request while the agreement checkbox is not selected.
        if (!mRbCheckBtn.isSelected()) {
            ToastUtils.showShort("请阅读并同意用户协议及隐私政策");
            return false;
        }
        return true;
    }

    private ValueAnimator animateOpen(View view, int targetHeight) {
        // The view is made visible first so the growing height is drawn from 0 up to targetHeight.
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(view, 0, targetHeight);
        animator.start();
        return animator;
    }

    private ValueAnimator animateClose(final View view) {
        // Starts from the current laid-out height; the view is set to GONE only when the animation
        // ends, so it shrinks visibly before it is removed.
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
        return animator;
    }

    /**
     * Each frame writes the animated integer into the view's layout height and sets the params
     * again, which makes the view relayout at the new size.
     */
    private ValueAnimator createDropAnimator(final View v,int start,int end){
        ValueAnimator animator=ValueAnimator.ofInt(start,end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value=(int)(int)animation.getAnimatedValue();
                ViewGroup.LayoutParams params=v.getLayoutParams();
                params.height=value;
                v.setLayoutParams(params);
            }
        });
        return animator;
    }

    private void onRbBtnPresent() {
        // Toggles the checkbox and saves the new state at once, so it survives the next launch.
        mRbCheckBtn.setSelected(!mRbCheckBtn.isSelected());
        DefaultSpUtils.getInstance().putBoolean("login_rb", mRbCheckBtn.isSelected());
    }
}
