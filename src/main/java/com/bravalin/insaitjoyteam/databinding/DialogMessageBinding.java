/*
 * Binds nine views found under a ConstraintLayout root from R.layout.dialog_message: two Buttons,
 * two ImageViews, two LinearLayouts and three TextViews. Both inflate overloads end in bind, which
 * searches for each id in field order and stores each hit in a local. Once all nine are found,
 * bind calls the private constructor. The first id with no matching view stops the search and is
 * named in a NullPointerException, so a returned binding always has every field set.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogConfirm;

  @NonNull
  public final ImageView imgDialogLogo;

  @NonNull
  public final ImageView imgIgnoreType;

  @NonNull
  public final LinearLayout layoutIgnore;

  /**
   * This LinearLayout is not the root; it is looked up by id like the rest and can itself be
   * reported missing.
   */
  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvIgnore;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private DialogMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogCancel, @NonNull Button btnDialogConfirm,
      @NonNull ImageView imgDialogLogo, @NonNull ImageView imgIgnoreType,
      @NonNull LinearLayout layoutIgnore, @NonNull LinearLayout linearLayout11,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvIgnore) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogConfirm = btnDialogConfirm;
    this.imgDialogLogo = imgDialogLogo;
    this.imgIgnoreType = imgIgnoreType;
    this.layoutIgnore = layoutIgnore;
    this.linearLayout11 = linearLayout11;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
    this.tvIgnore = tvIgnore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if not null, only provides layout params to the inflater; whether the root joins
    // parent is decided by attachToParent on the next lines.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the view being searched, so when any of the nine lookups returns null and
    // breaks out, the throw below names exactly that id. With img_dialog_logo and tv_ignore both
    // absent, the message names img_dialog_logo.
    missingId: {
      id = R.id.btn_dialog_cancel;
      Button btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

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

      id = R.id.img_ignore_type;
      ImageView imgIgnoreType = ViewBindings.findChildViewById(rootView, id);
      if (imgIgnoreType == null) {
        break missingId;
      }

      id = R.id.layout_ignore;
      LinearLayout layoutIgnore = ViewBindings.findChildViewById(rootView, id);
      if (layoutIgnore == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      // Its id resource is named linearLayout11, so the message for it would end in
      // id/linearLayout11.
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast of rootView to ConstraintLayout
      // throws ClassCastException if the layout's root is another class.
      return new DialogMessageBinding((ConstraintLayout) rootView, btnDialogCancel,
          btnDialogConfirm, imgDialogLogo, imgIgnoreType, layoutIgnore, linearLayout11,
          tvDialogMessage, tvDialogTitle, tvIgnore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
