/*
 * Wraps one inflated item_team_schedule_group row: a ConstraintLayout root holding a bgGroup image
 * and two TextViews. inflate always builds R.layout.item_team_schedule_group and passes the result
 * to bind. bind finds the three children in order and returns a holder only if all of them exist;
 * otherwise it throws, naming the first missing id.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ItemTeamScheduleGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgGroup;

  @NonNull
  public final TextView tvScheduleName;

  @NonNull
  public final TextView tvScheduleTime;

  private ItemTeamScheduleGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgGroup, @NonNull TextView tvScheduleName,
      @NonNull TextView tvScheduleTime) {
    this.rootView = rootView;
    this.bgGroup = bgGroup;
    this.tvScheduleName = tvScheduleName;
    this.tvScheduleTime = tvScheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamScheduleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the caller places getRoot() into a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamScheduleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView does it below, so a null parent together
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_team_schedule_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamScheduleGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bg_group;
      ImageView bgGroup = ViewBindings.findChildViewById(rootView, id);
      if (bgGroup == null) {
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

      // Casting the root assumes a ConstraintLayout top element; any other type raises
      // ClassCastException.
      return new ItemTeamScheduleGroupBinding((ConstraintLayout) rootView, bgGroup, tvScheduleName,
          tvScheduleTime);
    }
    // If bg_group resolves but tv_schedule_name does not, id is R.id.tv_schedule_name and the
    // message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
