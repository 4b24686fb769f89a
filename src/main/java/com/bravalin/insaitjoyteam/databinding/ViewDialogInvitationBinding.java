/*
 * Wraps the inflated invitation dialog layout and gives typed references to its close button, text
 * input, tip text, title and four number text views. Instances come only from inflate or bind.
 * inflate builds the view tree and passes it to bind, which finds each child once and throws at
 * the first one that is absent, so no public field is ever null. The references are fixed at
 * construction and are never looked up again.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ViewDialogInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseInvitation;

  @NonNull
  public final TextInputEditText etvInputInvitation;

  @NonNull
  public final TextView tipInvitation;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvInputNum1;

  @NonNull
  public final TextView tvInputNum2;

  @NonNull
  public final TextView tvInputNum3;

  @NonNull
  public final TextView tvInputNum4;

  private ViewDialogInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseInvitation, @NonNull TextInputEditText etvInputInvitation,
      @NonNull TextView tipInvitation, @NonNull TextView title, @NonNull TextView tvInputNum1,
      @NonNull TextView tvInputNum2, @NonNull TextView tvInputNum3, @NonNull TextView tvInputNum4) {
    this.rootView = rootView;
    this.btnCloseInvitation = btnCloseInvitation;
    this.etvInputInvitation = etvInputInvitation;
    this.tipInvitation = tipInvitation;
    this.title = title;
    this.tvInputNum1 = tvInputNum1;
    this.tvInputNum2 = tvInputNum2;
    this.tvInputNum3 = tvInputNum3;
    this.tvInputNum4 = tvInputNum4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root element cannot be turned into
    // LayoutParams until a caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so the return value
    // stays the inflated root. Passing parent still lets the inflater build LayoutParams for that
    // parent type. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_dialog_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogInvitationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it holds the first id that was not found. The
      // lookups run in this fixed order and stop at the first miss.
      id = R.id.btn_close_invitation;
      ImageButton btnCloseInvitation = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseInvitation == null) {
        break missingId;
      }

      id = R.id.etv_input_invitation;
      TextInputEditText etvInputInvitation = ViewBindings.findChildViewById(rootView, id);
      if (etvInputInvitation == null) {
        break missingId;
      }

      id = R.id.tip_invitation;
      TextView tipInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tipInvitation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_inputNum1;
      TextView tvInputNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum1 == null) {
        break missingId;
      }

      id = R.id.tv_inputNum2;
      TextView tvInputNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum2 == null) {
        break missingId;
      }

      id = R.id.tv_inputNum3;
      TextView tvInputNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum3 == null) {
        break missingId;
      }

      id = R.id.tv_inputNum4;
      TextView tvInputNum4 = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum4 == null) {
        break missingId;
      }

      return new ViewDialogInvitationBinding((ConstraintLayout) rootView, btnCloseInvitation,
          etvInputInvitation, tipInvitation, title, tvInputNum1, tvInputNum2, tvInputNum3,
          tvInputNum4);
    }
    // Example: if tv_inputNum3 is absent, id here is R.id.tv_inputNum3. The message then ends with
    // the resource name, in the package:id/tv_inputNum3 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
