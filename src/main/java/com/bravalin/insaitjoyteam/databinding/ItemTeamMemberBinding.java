/*
 * Wraps one inflated item_team_member row: a ConstraintLayout root plus nine child views. inflate
 * builds the tree from R.layout.item_team_member and passes it to bind. bind looks up each child
 * by id in the same order as the constructor parameters. The private constructor runs only after
 * all nine lookups succeed, so every field of a returned instance is non-null and is assigned only
 * once.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

public final class ItemTeamMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBinding;

  @NonNull
  public final Button btnMemberInfo;

  @NonNull
  public final ImageView imgAdmin;

  @NonNull
  public final ImageView imgShinguard;

  @NonNull
  public final ConstraintLayout layoutInfoBind;

  @NonNull
  public final SimpleDraweeView sivMemberIcon;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final AlternateBoldTextView tvPlayerNo;

  @NonNull
  public final TextView tvShinName;

  /**
   * Reached only from bind, so callers cannot create a holder with a missing or null view.
   */
  private ItemTeamMemberBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBinding,
      @NonNull Button btnMemberInfo, @NonNull ImageView imgAdmin, @NonNull ImageView imgShinguard,
      @NonNull ConstraintLayout layoutInfoBind, @NonNull SimpleDraweeView sivMemberIcon,
      @NonNull TextView tvMemberName, @NonNull AlternateBoldTextView tvPlayerNo,
      @NonNull TextView tvShinName) {
    this.rootView = rootView;
    this.btnBinding = btnBinding;
    this.btnMemberInfo = btnMemberInfo;
    this.imgAdmin = imgAdmin;
    this.imgShinguard = imgShinguard;
    this.layoutInfoBind = layoutInfoBind;
    this.sivMemberIcon = sivMemberIcon;
    this.tvMemberName = tvMemberName;
    this.tvPlayerNo = tvPlayerNo;
    this.tvShinName = tvShinName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, not a copy, so changes made through it affect the live row.
    return rootView;
  }

  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless overload passes null and false, so no layout params come from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false keeps attaching separate from inflating: parent can
    // set the root's layout params without the inflater adding it, and the addView below does that
    // only on request. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first miss, so when several views are absent only the earliest in this
      // order is reported.
      id = R.id.btn_binding;
      Button btnBinding = ViewBindings.findChildViewById(rootView, id);
      if (btnBinding == null) {
        break missingId;
      }

      id = R.id.btn_member_info;
      Button btnMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMemberInfo == null) {
        break missingId;
      }

      id = R.id.img_admin;
      ImageView imgAdmin = ViewBindings.findChildViewById(rootView, id);
      if (imgAdmin == null) {
        break missingId;
      }

      id = R.id.img_shinguard;
      ImageView imgShinguard = ViewBindings.findChildViewById(rootView, id);
      if (imgShinguard == null) {
        break missingId;
      }

      id = R.id.layout_info_bind;
      ConstraintLayout layoutInfoBind = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoBind == null) {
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

      // The root is cast without a check, so a view of any type other than ConstraintLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new ItemTeamMemberBinding((ConstraintLayout) rootView, btnBinding, btnMemberInfo,
          imgAdmin, imgShinguard, layoutInfoBind, sivMemberIcon, tvMemberName, tvPlayerNo,
          tvShinName);
    }
    // If btn_binding and btn_member_info are found but img_admin is not, id was last set to
    // R.id.img_admin. getResourceName then turns it into a readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
