/*
 * Gives typed access to the fragment_account_register layout: a RelativeLayout root holding four
 * MyInputView fields, three buttons, a top bar layout, an agreement row and text views, fourteen
 * views in all. inflate builds the tree and hands its root to bind. bind looks up thirteen
 * children by id in a fixed order and reuses the root itself for layoutEmailRegisterRoot. An
 * instance exists only when every lookup succeeds; the first missing id ends the scan and is
 * reported by resource name in a NullPointerException.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentAccountRegisterBinding implements ViewBinding {
  /**
   * Same object as layoutEmailRegisterRoot, so getRoot and that field hand out one instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLoginRb;

  @NonNull
  public final Button btnRegisterGetCode;

  @NonNull
  public final MyInputView inputNickname;

  @NonNull
  public final MyInputView inputPassword;

  @NonNull
  public final MyInputView inputRegisterAccount;

  @NonNull
  public final MyInputView inputRegisterVerificationCode;

  /**
   * Not found by lookup: bind assigns rootView here, so it never differs from getRoot().
   */
  @NonNull
  public final RelativeLayout layoutEmailRegisterRoot;

  @NonNull
  public final LinearLayout layoutLoginAgreementCh;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Typed Button, so the view with id textView_register_done_btn must be a Button or subclass for
   * bind to succeed.
   */
  @NonNull
  public final Button textViewRegisterDoneBtn;

  @NonNull
  public final TextView tvEmailRegisterTitle;

  @NonNull
  public final MyriadProRegularTextView tvLoginAgreement;

  @NonNull
  public final MyriadProRegularTextView tvLoginPrivacyPolicy;

  @NonNull
  public final TextView tvRegisterCancel;

  /**
   * Private, and bind is its only caller; it passes rootView twice, as the root and as
   * layoutEmailRegisterRoot.
   */
  private FragmentAccountRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLoginRb, @NonNull Button btnRegisterGetCode,
      @NonNull MyInputView inputNickname, @NonNull MyInputView inputPassword,
      @NonNull MyInputView inputRegisterAccount,
      @NonNull MyInputView inputRegisterVerificationCode,
      @NonNull RelativeLayout layoutEmailRegisterRoot,
      @NonNull LinearLayout layoutLoginAgreementCh, @NonNull RelativeLayout layoutTop,
      @NonNull Button textViewRegisterDoneBtn, @NonNull TextView tvEmailRegisterTitle,
      @NonNull MyriadProRegularTextView tvLoginAgreement,
      @NonNull MyriadProRegularTextView tvLoginPrivacyPolicy,
      @NonNull TextView tvRegisterCancel) {
    this.rootView = rootView;
    this.btnLoginRb = btnLoginRb;
    this.btnRegisterGetCode = btnRegisterGetCode;
    this.inputNickname = inputNickname;
    this.inputPassword = inputPassword;
    this.inputRegisterAccount = inputRegisterAccount;
    this.inputRegisterVerificationCode = inputRegisterVerificationCode;
    this.layoutEmailRegisterRoot = layoutEmailRegisterRoot;
    this.layoutLoginAgreementCh = layoutLoginAgreementCh;
    this.layoutTop = layoutTop;
    this.textViewRegisterDoneBtn = textViewRegisterDoneBtn;
    this.tvEmailRegisterTitle = tvEmailRegisterTitle;
    this.tvLoginAgreement = tvLoginAgreement;
    this.tvLoginPrivacyPolicy = tvLoginPrivacyPolicy;
    this.tvRegisterCancel = tvRegisterCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated unattached so that the root itself reaches bind. With attachToParent true it is then
   * added to parent, which must be non-null in that case.
   */
  @NonNull
  public static FragmentAccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountRegisterBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Thirteen lookups run in field order, and a failure at any point skips the rest. For example,
    // a missing input_password leaves id on that value, and the account and verification code
    // fields are never looked up.
    missingId: {
      id = R.id.btn_login_rb;
      Button btnLoginRb = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginRb == null) {
        break missingId;
      }

      id = R.id.btn_register_get_code;
      Button btnRegisterGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterGetCode == null) {
        break missingId;
      }

      id = R.id.input_nickname;
      MyInputView inputNickname = ViewBindings.findChildViewById(rootView, id);
      if (inputNickname == null) {
        break missingId;
      }

      id = R.id.input_password;
      MyInputView inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_register_account;
      MyInputView inputRegisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (inputRegisterAccount == null) {
        break missingId;
      }

      id = R.id.input_register_verification_code;
      MyInputView inputRegisterVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (inputRegisterVerificationCode == null) {
        break missingId;
      }

      // The root view itself is the email register root layout.
      RelativeLayout layoutEmailRegisterRoot = (RelativeLayout) rootView;

      // The root assignment above sets no id and needs no null check, since findChildViewById
      // skips the root view itself. If this lookup fails, id already holds
      // layout_login_agreement_ch.
      id = R.id.layout_login_agreement_ch;
      LinearLayout layoutLoginAgreementCh = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginAgreementCh == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.textView_register_done_btn;
      Button textViewRegisterDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegisterDoneBtn == null) {
        break missingId;
      }

      id = R.id.tv_email_register_title;
      TextView tvEmailRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailRegisterTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_agreement;
      // findChildViewById casts unchecked, so a view here of another class throws
      // ClassCastException at this assignment instead of taking the missing-view path.
      MyriadProRegularTextView tvLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_privacy_policy;
      MyriadProRegularTextView tvLoginPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_register_cancel;
      TextView tvRegisterCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterCancel == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. layoutEmailRegisterRoot was cast from the same view
      // earlier, so a wrong root type would already have thrown there.
      return new FragmentAccountRegisterBinding((RelativeLayout) rootView, btnLoginRb,
          btnRegisterGetCode, inputNickname, inputPassword, inputRegisterAccount,
          inputRegisterVerificationCode, layoutEmailRegisterRoot, layoutLoginAgreementCh, layoutTop,
          textViewRegisterDoneBtn, tvEmailRegisterTitle, tvLoginAgreement, tvLoginPrivacyPolicy,
          tvRegisterCancel);
    }
    // Only reached by a break. id names the missing view, and never layoutEmailRegisterRoot, which
    // has no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
