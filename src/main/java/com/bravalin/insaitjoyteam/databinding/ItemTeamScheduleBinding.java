/*
 * Wraps one inflated item_team_schedule row: a ConstraintLayout root, two SimpleDraweeView images,
 * five TextViews and one plain View. inflate creates the tree from R.layout.item_team_schedule,
 * and bind resolves the eight children by id in a fixed order. A holder is returned only when
 * every lookup succeeds; otherwise the first missing id is reported in a NullPointerException. The
 * fields are final, so one holder always refers to the same views.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyteam.R;

public final class ItemTeamScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView imgAvatar;

  @NonNull
  public final SimpleDraweeView imgLogo;

  @NonNull
  public final TextView itemActivityState;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvScheduleGroup;

  @NonNull
  public final TextView tvScheduleName;

  @NonNull
  public final TextView tvScheduleTime;

  /**
   * Typed as plain View, so any widget carrying the view_select id is accepted, and callers get
   * only the View API from it.
   */
  @NonNull
  public final View viewSelect;

  /**
   * Private and reached only from bind, which has already checked that each argument is non-null.
   */
  private ItemTeamScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView imgAvatar, @NonNull SimpleDraweeView imgLogo,
      @NonNull TextView itemActivityState, @NonNull TextView tvCreatorName,
      @NonNull TextView tvScheduleGroup, @NonNull TextView tvScheduleName,
      @NonNull TextView tvScheduleTime, @NonNull View viewSelect) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgLogo = imgLogo;
    this.itemActivityState = itemActivityState;
    this.tvCreatorName = tvCreatorName;
    this.tvScheduleGroup = tvScheduleGroup;
    this.tvScheduleName = tvScheduleName;
    this.tvScheduleTime = tvScheduleTime;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must add getRoot() to a parent itself if the row is to
    // appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; it is attached solely by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_team_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamScheduleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // img_avatar is tried first, so if every child is missing the error names img_avatar.
      id = R.id.img_avatar;
      SimpleDraweeView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_logo;
      SimpleDraweeView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.item_activity_state;
      TextView itemActivityState = ViewBindings.findChildViewById(rootView, id);
      if (itemActivityState == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      TextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_schedule_group;
      TextView tvScheduleGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleGroup == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name;
      TextView tvScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleName == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.view_select;
      // Because the declared type is View, this lookup fails only when no view with this id
      // exists, never because of the widget's type.
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws ClassCastException for any other type
      // before the holder is built.
      return new ItemTeamScheduleBinding((ConstraintLayout) rootView, imgAvatar, imgLogo,
          itemActivityState, tvCreatorName, tvScheduleGroup, tvScheduleName, tvScheduleTime,
          viewSelect);
    }
    // If the first six lookups succeed and tv_schedule_time is absent, id holds
    // R.id.tv_schedule_time, so the message names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
