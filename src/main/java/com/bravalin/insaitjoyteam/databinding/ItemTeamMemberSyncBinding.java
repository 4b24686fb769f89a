/*
 * Wraps one inflated item_team_member_sync row: a ConstraintLayout root and seven children, one of
 * them a ProgressBar and one an imgResult image. Control always flows from inflate into bind. bind
 * checks the seven ids one by one and builds the holder only when none is missing; otherwise it
 * throws a NullPointerException naming the first absent id. The fields are final and set once, so
 * a holder is tied to a single view tree for its whole life.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

public final class ItemTeamMemberSyncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgResult;

  @NonNull
  public final ImageView imgShinguard;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SimpleDraweeView sivMemberIcon;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final AlternateBoldTextView tvPlayerNo;

  @NonNull
  public final TextView tvShinName;

  /**
   * Private, so bind's checks are the only path to an instance.
   */
  private ItemTeamMemberSyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgResult, @NonNull ImageView imgShinguard,
      @NonNull ProgressBar progressBar, @NonNull SimpleDraweeView sivMemberIcon,
      @NonNull TextView tvMemberName, @NonNull AlternateBoldTextView tvPlayerNo,
      @NonNull TextView tvShinName) {
    this.rootView = rootView;
    this.imgResult = imgResult;
    this.imgShinguard = imgShinguard;
    this.progressBar = progressBar;
    this.sivMemberIcon = sivMemberIcon;
    this.tvMemberName = tvMemberName;
    this.tvPlayerNo = tvPlayerNo;
    this.tvShinName = tvShinName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamMemberSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent layout params; a caller that needs the row inside a
    // container must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamMemberSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, even when parent is given. When attachToParent is
    // true, parent is dereferenced directly, so it must not be null.
    View root = inflater.inflate(R.layout.item_team_member_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamMemberSyncBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // img_result is checked first, so a layout missing every child reports img_result rather
      // than a later id.
      id = R.id.img_result;
      ImageView imgResult = ViewBindings.findChildViewById(rootView, id);
      if (imgResult == null) {
        break missingId;
      }

      id = R.id.img_shinguard;
      ImageView imgShinguard = ViewBindings.findChildViewById(rootView, id);
      if (imgShinguard == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.siv_member_icon;
      SimpleDraweeView sivMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivMemberIcon == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_player_no;
      AlternateBoldTextView tvPlayerNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerNo == null) {
        break missingId;
      }

      id = R.id.tv_shin_name;
      TextView tvShinName = ViewBindings.findChildViewById(rootView, id);
      if (tvShinName == null) {
        break missingId;
      }

      // The unchecked cast requires the bound root to be a ConstraintLayout, which inflate
      // guarantees only if the layout's top element is one.
      return new ItemTeamMemberSyncBinding((ConstraintLayout) rootView, imgResult, imgShinguard,
          progressBar, sivMemberIcon, tvMemberName, tvPlayerNo, tvShinName);
    }
    // id is the id whose lookup just returned null. For example, if img_result and img_shinguard
    // resolve but progress_bar does not, the message carries progress_bar's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
