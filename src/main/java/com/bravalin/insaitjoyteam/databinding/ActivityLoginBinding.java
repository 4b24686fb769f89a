/*
 * Binds the activity_login layout, whose RelativeLayout root is exposed both by getRoot and as
 * activityLogin, together with twenty child views: buttons, an image, three MyInputView fields,
 * several LinearLayout and RelativeLayout containers, a TextView and four MyriadProRegularTextView
 * labels. Both inflate overloads inflate the layout without attaching, optionally add it to a
 * parent, and pass the root to bind. bind resolves every child by id in a fixed order, stopping at
 * the first absent one with a NullPointerException that names it. The resulting object only stores
 * references and has no state beyond its final fields.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.MyInputView;
import com.bravalin.insaitjoyteam.view.fonts.MyriadProRegularTextView;

/**
 * Every public field is final and non-null once constructed, so callers can use them without null
 * checks for the life of the binding.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final RelativeLayout activityLogin;

  @NonNull
  public final Button btnChangeType;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnLoginRb;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Bind only checks that a view with this id exists and has this type; the view object itself
   * comes from inflation.
   */
  @NonNull
  public final MyInputView inputLoginAccount;

  @NonNull
  public final MyInputView inputPassword;

  @NonNull
  public final MyInputView inputVerificationCode;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final LinearLayout layoutLoginAgreement;

  /**
   * The Ch and En agreement containers are separate required fields, so the layout must contain
   * both, whatever language is in use.
   */
  @NonNull
  public final LinearLayout layoutLoginAgreementCh;

  @NonNull
  public final LinearLayout layoutLoginAgreementEn;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final RelativeLayout layoutVerification;

  /**
   * Declared as a Button, so the view found under textView_forget_password must be a Button; a
   * view of another type fails at assignment in bind with ClassCastException rather than the
   * missing-view NullPointerException.
   */
  @NonNull
  public final Button textViewForgetPassword;

  @NonNull
  public final TextView textViewNextOrDoneBtn;

  @NonNull
  public final MyriadProRegularTextView tvLoginAgreement;

  @NonNull
  public final MyriadProRegularTextView tvLoginAgreementEn;

  @NonNull
  public final MyriadProRegularTextView tvLoginPrivacyPolicy;

  @NonNull
  public final MyriadProRegularTextView tvLoginPrivacyPolicyEn;

  /**
   * The constructor takes twenty-one parameters, many of the same type: four Buttons, five
   * LinearLayouts, three MyInputViews and four MyriadProRegularTextViews. Swapping two arguments
   * of the same type still compiles, so the order must match the call in bind exactly.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityLogin, @NonNull Button btnChangeType,
      @NonNull Button btnGetCode, @NonNull Button btnLoginRb, @NonNull ImageView imgLogo,
      @NonNull MyInputView inputLoginAccount, @NonNull MyInputView inputPassword,
      @NonNull MyInputView inputVerificationCode, @NonNull LinearLayout layoutInput,
      @NonNull LinearLayout layoutLoginAgreement, @NonNull LinearLayout layoutLoginAgreementCh,
      @NonNull LinearLayout layoutLoginAgreementEn, @NonNull LinearLayout layoutPassword,
      @NonNull RelativeLayout layoutVerification, @NonNull Button textViewForgetPassword,
      @NonNull TextView textViewNextOrDoneBtn,
      @NonNull MyriadProRegularTextView tvLoginAgreement,
      @NonNull MyriadProRegularTextView tvLoginAgreementEn,
      @NonNull MyriadProRegularTextView tvLoginPrivacyPolicy,
      @NonNull MyriadProRegularTextView tvLoginPrivacyPolicyEn) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.btnChangeType = btnChangeType;
    this.btnGetCode = btnGetCode;
    this.btnLoginRb = btnLoginRb;
    this.imgLogo = imgLogo;
    this.inputLoginAccount = inputLoginAccount;
    this.inputPassword = inputPassword;
    this.inputVerificationCode = inputVerificationCode;
    this.layoutInput = layoutInput;
    this.layoutLoginAgreement = layoutLoginAgreement;
    this.layoutLoginAgreementCh = layoutLoginAgreementCh;
    this.layoutLoginAgreementEn = layoutLoginAgreementEn;
    this.layoutPassword = layoutPassword;
    this.layoutVerification = layoutVerification;
    this.textViewForgetPassword = textViewForgetPassword;
    this.textViewNextOrDoneBtn = textViewNextOrDoneBtn;
    this.tvLoginAgreement = tvLoginAgreement;
    this.tvLoginAgreementEn = tvLoginAgreementEn;
    this.tvLoginPrivacyPolicy = tvLoginPrivacyPolicy;
    this.tvLoginPrivacyPolicyEn = tvLoginPrivacyPolicyEn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root that bind expects. The parent,
    // if given, supplies layout params, and it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a RelativeLayout fails at
      // once with ClassCastException.
      RelativeLayout activityLogin = (RelativeLayout) rootView;

      // The lookups run in field order. If the layout lacked both img_logo and input_password, the
      // search would stop at img_logo and the message would name only that id.
      id = R.id.btn_change_type;
      Button btnChangeType = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeType == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_login_rb;
      Button btnLoginRb = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginRb == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // The three MyInputView lookups each cast to that type, so a plain view left under one of
      // these ids throws ClassCastException here instead of being reported as missing.
      id = R.id.input_login_account;
      MyInputView inputLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputLoginAccount == null) {
        break missingId;
      }

      id = R.id.input_password;
      MyInputView inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_verification_code;
      MyInputView inputVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (inputVerificationCode == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_login_agreement;
      LinearLayout layoutLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginAgreement == null) {
        break missingId;
      }

      // Both language variants of the agreement container are looked up unconditionally, and a
      // missing one aborts bind just like any other view.
      id = R.id.layout_login_agreement_ch;
      LinearLayout layoutLoginAgreementCh = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginAgreementCh == null) {
        break missingId;
      }

      id = R.id.layout_login_agreement_en;
      LinearLayout layoutLoginAgreementEn = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginAgreementEn == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_verification;
      RelativeLayout layoutVerification = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerification == null) {
        break missingId;
      }

      // The result is assigned to a Button, so a view with this id of a different type throws
      // ClassCastException at this line.
      id = R.id.textView_forget_password;
      Button textViewForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgetPassword == null) {
        break missingId;
      }

      id = R.id.textView_next_or_done_btn;
      // Declared as a TextView, so any TextView subclass under this id is accepted.
      TextView textViewNextOrDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (textViewNextOrDoneBtn == null) {
        break missingId;
      }

      // The four MyriadProRegularTextView lookups all follow the same break-on-null rule; the
      // English and non-English labels are each required.
      id = R.id.tv_login_agreement;
      MyriadProRegularTextView tvLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_agreement_en;
      MyriadProRegularTextView tvLoginAgreementEn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgreementEn == null) {
        break missingId;
      }

      id = R.id.tv_login_privacy_policy;
      MyriadProRegularTextView tvLoginPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_login_privacy_policy_en;
      MyriadProRegularTextView tvLoginPrivacyPolicyEn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPrivacyPolicyEn == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The root goes in twice, once cast
      // as rootView and once as activityLogin.
      return new ActivityLoginBinding((RelativeLayout) rootView, activityLogin, btnChangeType,
          btnGetCode, btnLoginRb, imgLogo, inputLoginAccount, inputPassword, inputVerificationCode,
          layoutInput, layoutLoginAgreement, layoutLoginAgreementCh, layoutLoginAgreementEn,
          layoutPassword, layoutVerification, textViewForgetPassword, textViewNextOrDoneBtn,
          tvLoginAgreement, tvLoginAgreementEn, tvLoginPrivacyPolicy, tvLoginPrivacyPolicyEn);
    }
    // Reached only through a break; id then holds the first id in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
