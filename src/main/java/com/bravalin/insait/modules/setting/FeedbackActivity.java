/*
 * Collects a feedback description and a contact email, checks them, and submits through
 * FeedbackHelper, closing the screen one second after a successful send. A red underline marks a
 * bad email and is cleared on the next edit through isErrorTip and the TextWatcher. A touch
 * outside the focused field hides the keyboard, and the phone row opens the dialer.
 */
package com.bravalin.insait.modules.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.utils.TextTool;
import com.bravalin.insaitjoyteam.utils.TipHelper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_setting_feedback)
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_title) protected TextView mTitleTv;
    @ViewInject(R.id.tv_feedback_phone) private TextView mPhoneNumTv;
    @ViewInject(R.id.et_feedback_description) private EditText mDescriptionEt;
    @ViewInject(R.id.et_feedback_email) private EditText mEmailEt;
    @ViewInject(R.id.line_feedback_email) private View mEmailLine;
    /**
     * True while the email underline shows its error color. The watcher uses it to restore the
     * normal color once per error.
     */
    protected boolean isErrorTip;
    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleTv.setText(R.string.setting_title_feedback);

        String phoneNum = "400 000 0000";
        mPhoneNumTv.setText(phoneNum);

        mEmailEt.addTextChangedListener(new EditTextChange());
        setClickListener();
    }
    /**
     * Only afterTextChanged changes state: any edit to the email after an error restores the
     * normal underline.
     */
    private class EditTextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.e("" ,"beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (isErrorTip){
                showEmailError(false);
            }
        }
    }

    private void setClickListener(){
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.btn_feedback_submit).setOnClickListener(this);
        findViewById(R.id.layout_feedback_phone).setOnClickListener(this);
    }

    /**
     * Runs before child views get the touch. On a press outside the focused EditText's on-screen
     * bounds, found by comparing raw screen coordinates with getGlobalVisibleRect, focus is
     * dropped and the keyboard hidden.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    // Turning focus off takes it away from the field, and
                    // setFocusableInTouchMode(true) then makes the field focusable again so a
                    // later tap can still edit it.
                    v.setFocusable(false);
                    v.setFocusableInTouchMode(true);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }

        // The event is always passed on, so the tap still reaches the view under it.
        return super.dispatchTouchEvent(event);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_feedback_submit:
                submitFeedback();
                break;
            case R.id.layout_feedback_phone:
                Uri uri = Uri.parse("tel:400 000 0000");
                Intent intent3 = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty trimmed description, then empty
     * trimmed email, then email format per TextTool.isEmail. Only the email failures turn the
     * underline red. For example, a blank description with a bad email shows just the description
     * warning.
     */
    private void submitFeedback() {
        String description = mDescriptionEt.getText().toString().trim();
        if (0 == description.length()) {
            TipHelper.showWarnTip(this, R.string.error_feedback_description_null);
            return;
        }

        String email = mEmailEt.getText().toString().trim();
        if (0 == email.length()) {
            TipHelper.showWarnTip(this, R.string.error_feedback_email_null);
            showEmailError(true);
            return;
        } else if (!TextTool.isEmail(email)){
            TipHelper.showWarnTip(this, R.string.error_feedback_email);
            showEmailError(true);
            return;
        }

        // A new helper is made for each submit, and its result comes back through submitCallback.
        FeedbackHelper helper = new FeedbackHelper(this);
        helper.submitDescription(description, email, new FeedbackHelper.FeedbackHelperCallback() {
            @Override public void onFeedbackSubmit(boolean isSuccess) {
                submitCallback(isSuccess);
            }
        });
    }

    private void submitCallback(boolean isSuccess) {
        if (isSuccess) {
            TipHelper.showTip(FeedbackActivity.this, R.string.tip_feedback_success);

            // The 1000 ms delay keeps the success tip on screen before the screen closes.
            mHandler.postDelayed(new Runnable() {
                @Override public void run() {
                    finish();
                }
            }, 1000);
        } else {
            TipHelper.showWarnTip(FeedbackActivity.this, R.string.error_feedback_failure);
        }
    }

    /**
     * Sets the flag and the underline color together so they always match.
     */
    private void showEmailError(boolean showTip){
        isErrorTip = showTip;
        if (showTip){
            mEmailLine.setBackgroundResource(R.color.red_F66241);
        } else {
            mEmailLine.setBackgroundResource(R.color.line_1AFFFF);
        }
    }
}
