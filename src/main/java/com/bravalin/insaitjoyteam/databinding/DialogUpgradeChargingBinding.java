/*
 * Gives typed access to the dialog_upgrade_charging layout: a ConstraintLayout root with one
 * confirm button, a logo image and a message text, and no cancel button. Instances come only from
 * bind, reached directly or through either inflate overload, and only when all three children are
 * found by id.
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

public final class DialogUpgradeChargingBinding implements ViewBinding {
  /**
   * The same view passed to bind, returned by getRoot as a ConstraintLayout rather than a plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogConfirm;

  @NonNull
  public final ImageView imgDialogLogo;

  @NonNull
  public final TextView tvDialogMessage;

  private DialogUpgradeChargingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogConfirm, @NonNull ImageView imgDialogLogo,
      @NonNull TextView tvDialogMessage) {
    this.rootView = rootView;
    this.btnDialogConfirm = btnDialogConfirm;
    this.imgDialogLogo = imgDialogLogo;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeChargingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params. Attachment happens through
   * addView, so the inflated root, not the parent, reaches bind.
   */
  @NonNull
  public static DialogUpgradeChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upgrade_charging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeChargingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Checked as confirm button, logo, message. For example, with the logo missing, id holds
    // img_dialog_logo when the block is left.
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

      // Binding a view whose root is not a ConstraintLayout throws ClassCastException here, after
      // all lookups have passed.
      return new DialogUpgradeChargingBinding((ConstraintLayout) rootView, btnDialogConfirm,
          imgDialogLogo, tvDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
