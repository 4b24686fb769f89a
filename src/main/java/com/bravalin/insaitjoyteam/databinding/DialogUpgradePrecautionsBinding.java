/*
 * Gives typed access to the dialog_upgrade_precautions layout, a ConstraintLayout root with a
 * confirm button, a logo image, a title and two message texts. inflate and bind share one path:
 * inflate produces the root view, and bind looks up the five children by id. bind returns a
 * populated instance only when all five are present and throws with the first missing id's name
 * otherwise.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class DialogUpgradePrecautionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogConfirm;

  @NonNull
  public final ImageView imgDialogLogo;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogMessage2;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, and bind is the only caller, so the five public fields are never null.
   */
  private DialogUpgradePrecautionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogConfirm, @NonNull ImageView imgDialogLogo,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogMessage2,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogConfirm = btnDialogConfirm;
    this.imgDialogLogo = imgDialogLogo;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogMessage2 = tvDialogMessage2;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment.
   */
  @NonNull
  public static DialogUpgradePrecautionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradePrecautionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching and returning the parent. The block below
    // attaches when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_upgrade_precautions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradePrecautionsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups stop at the first null. If tv_dialog_message2 is missing while tv_dialog_message is
    // found, the error names tv_dialog_message2 and tv_dialog_title is never looked up.
    missingId: {
      id = R.id.btn_dialog_confirm;
      Button btnDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogConfirm == null) {
        break missingId;
      }

      id = R.id.img_dialog_logo;
      ImageView imgDialogLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogLogo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message2;
      TextView tvDialogMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogUpgradePrecautionsBinding((ConstraintLayout) rootView, btnDialogConfirm,
          imgDialogLogo, tvDialogMessage, tvDialogMessage2, tvDialogTitle);
    }
    // getResourceName gives the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
