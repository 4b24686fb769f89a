/*
 * Binds the password reset form, a RelativeLayout root holding email, verification code and new
 * password inputs plus a send-code button and a submit text button. inflate inflates the layout
 * and passes the root to bind, which resolves five children by ID in a fixed order and also casts
 * the root into layoutResetPasswordRoot. The private constructor runs only after all lookups
 * succeed, so a returned binding has every field set. A missing child makes bind throw a
 * NullPointerException naming the absent ID.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.MyInputView;

public final class FragmentResetPasswordBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; layoutResetPasswordRoot refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResetSendGetCode;

  @NonNull
  public final MyInputView inputPassword;

  @NonNull
  public final MyInputView inputResetEmail;

  @NonNull
  public final MyInputView inputVerificationCode;

  /**
   * Same object as rootView: bind assigns the root here directly because the child search only
   * visits descendants and cannot match the root's own ID.
   */
  @NonNull
  public final RelativeLayout layoutResetPasswordRoot;

  @NonNull
  public final TextView textViewResetBtn;

  /**
   * Private, so instances come only from bind after all five child lookups succeed.
   */
  private FragmentResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnResetSendGetCode, @NonNull MyInputView inputPassword,
      @NonNull MyInputView inputResetEmail, @NonNull MyInputView inputVerificationCode,
      @NonNull RelativeLayout layoutResetPasswordRoot, @NonNull TextView textViewResetBtn) {
    this.rootView = rootView;
    this.btnResetSendGetCode = btnResetSendGetCode;
    this.inputPassword = inputPassword;
    this.inputResetEmail = inputResetEmail;
    this.inputVerificationCode = inputVerificationCode;
    this.layoutResetPasswordRoot = layoutResetPasswordRoot;
    this.textViewResetBtn = textViewResetBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params since attach is false; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, and the first null one is reported, so with both input_password
   * and textView_reset_btn absent the message names input_password.
   */
  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the ID of the missing view.
    int id;
    missingId: {
      id = R.id.btn_reset_send_get_code;
      Button btnResetSendGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResetSendGetCode == null) {
        break missingId;
      }

      id = R.id.input_password;
      MyInputView inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_reset_email;
      MyInputView inputResetEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputResetEmail == null) {
        break missingId;
      }

      id = R.id.input_verification_code;
      MyInputView inputVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (inputVerificationCode == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is cast directly, throwing ClassCastException if
      // the layout's root is not a RelativeLayout.
      RelativeLayout layoutResetPasswordRoot = (RelativeLayout) rootView;

      id = R.id.textView_reset_btn;
      TextView textViewResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (textViewResetBtn == null) {
        break missingId;
      }

      return new FragmentResetPasswordBinding((RelativeLayout) rootView, btnResetSendGetCode,
          inputPassword, inputResetEmail, inputVerificationCode, layoutResetPasswordRoot,
          textViewResetBtn);
    }
    // id holds the ID whose lookup failed, and getResourceName gives the package:type/name form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
