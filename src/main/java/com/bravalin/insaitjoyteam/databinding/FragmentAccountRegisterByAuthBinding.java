/*
 * Wraps the registration form layout so a fragment can reach its views through typed fields
 * instead of repeated ID lookups. A caller either inflates the layout with one of the inflate
 * methods, which then calls bind, or passes an already inflated root straight to bind. bind
 * resolves every required child before the private constructor runs, so a binding either exists
 * with all fields filled or is never returned. getRoot hands back the RelativeLayout to attach or
 * return from the fragment.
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

public final class FragmentAccountRegisterByAuthBinding implements ViewBinding {
  /**
   * Top-level RelativeLayout of the inflated layout; getRoot returns it, and
   * layoutEmailRegisterRoot holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Same object as rootView: bind casts the root itself into this field rather than searching,
   * because the child lookup only visits descendants and would never match the root's own ID.
   */
  @NonNull
  public final RelativeLayout layoutEmailRegisterRoot;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView textViewRegisterDoneBtn;

  @NonNull
  public final TextView tvEmailRegisterTitle;

  @NonNull
  public final TextView tvRegisterCancel;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private FragmentAccountRegisterByAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRegisterGetCode, @NonNull MyInputView inputNickname,
      @NonNull MyInputView inputPassword, @NonNull MyInputView inputRegisterAccount,
      @NonNull MyInputView inputRegisterVerificationCode,
      @NonNull RelativeLayout layoutEmailRegisterRoot, @NonNull RelativeLayout layoutTop,
      @NonNull TextView textViewRegisterDoneBtn, @NonNull TextView tvEmailRegisterTitle,
      @NonNull TextView tvRegisterCancel) {
    this.rootView = rootView;
    this.btnRegisterGetCode = btnRegisterGetCode;
    this.inputNickname = inputNickname;
    this.inputPassword = inputPassword;
    this.inputRegisterAccount = inputRegisterAccount;
    this.inputRegisterVerificationCode = inputRegisterVerificationCode;
    this.layoutEmailRegisterRoot = layoutEmailRegisterRoot;
    this.layoutTop = layoutTop;
    this.textViewRegisterDoneBtn = textViewRegisterDoneBtn;
    this.tvEmailRegisterTitle = tvEmailRegisterTitle;
    this.tvRegisterCancel = tvRegisterCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentAccountRegisterByAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountRegisterByAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while the attaching happens on the next line; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_register_by_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up nine children by ID in a fixed order and builds the binding only when all are
   * present; the first absent one in that order is reported, so if both input_nickname and
   * layout_top are missing the message names input_nickname.
   */
  @NonNull
  public static FragmentAccountRegisterByAuthBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the ID of the missing view.
    int id;
    missingId: {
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

      // No lookup and no change to id here: the root is cast directly, which throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout layoutEmailRegisterRoot = (RelativeLayout) rootView;

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.textView_register_done_btn;
      TextView textViewRegisterDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegisterDoneBtn == null) {
        break missingId;
      }

      id = R.id.tv_email_register_title;
      TextView tvEmailRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailRegisterTitle == null) {
        break missingId;
      }

      id = R.id.tv_register_cancel;
      TextView tvRegisterCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterCancel == null) {
        break missingId;
      }

      return new FragmentAccountRegisterByAuthBinding((RelativeLayout) rootView, btnRegisterGetCode,
          inputNickname, inputPassword, inputRegisterAccount, inputRegisterVerificationCode,
          layoutEmailRegisterRoot, layoutTop, textViewRegisterDoneBtn, tvEmailRegisterTitle,
          tvRegisterCancel);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
