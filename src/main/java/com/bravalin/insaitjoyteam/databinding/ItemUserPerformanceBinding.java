/*
 * Binds the item_user_performance layout, which holds ten SCPerformanceItemView children, a
 * LinearLayout and a title TextView under a ConstraintLayout root. inflate creates and optionally
 * attaches the tree, then bind looks up all twelve children by id, one after another. The private
 * constructor stores them only when every one is found. The first missing id ends the lookup and
 * is reported in a NullPointerException.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.datainfo.layout.SCPerformanceItemView;
import com.bravalin.insaitjoyteam.R;

public final class ItemUserPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCPerformanceItemView itemAcceleration;

  @NonNull
  public final SCPerformanceItemView itemDistance;

  @NonNull
  public final SCPerformanceItemView itemFootLeft;

  @NonNull
  public final SCPerformanceItemView itemFootRight;

  @NonNull
  public final SCPerformanceItemView itemHighSpeedDis;

  @NonNull
  public final SCPerformanceItemView itemJumpHeight;

  @NonNull
  public final SCPerformanceItemView itemPowerKick;

  @NonNull
  public final SCPerformanceItemView itemSharp;

  @NonNull
  public final SCPerformanceItemView itemSpeed;

  @NonNull
  public final SCPerformanceItemView itemSprintSpeedDis;

  @NonNull
  public final LinearLayout linearPerformance;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Private and reached only from bind, so while a binding exists each field is non-null and comes
   * from the same view tree.
   */
  private ItemUserPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCPerformanceItemView itemAcceleration,
      @NonNull SCPerformanceItemView itemDistance, @NonNull SCPerformanceItemView itemFootLeft,
      @NonNull SCPerformanceItemView itemFootRight,
      @NonNull SCPerformanceItemView itemHighSpeedDis,
      @NonNull SCPerformanceItemView itemJumpHeight,
      @NonNull SCPerformanceItemView itemPowerKick, @NonNull SCPerformanceItemView itemSharp,
      @NonNull SCPerformanceItemView itemSpeed, @NonNull SCPerformanceItemView itemSprintSpeedDis,
      @NonNull LinearLayout linearPerformance, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.itemAcceleration = itemAcceleration;
    this.itemDistance = itemDistance;
    this.itemFootLeft = itemFootLeft;
    this.itemFootRight = itemFootRight;
    this.itemHighSpeedDis = itemHighSpeedDis;
    this.itemJumpHeight = itemJumpHeight;
    this.itemPowerKick = itemPowerKick;
    this.itemSharp = itemSharp;
    this.itemSpeed = itemSpeed;
    this.itemSprintSpeedDis = itemSprintSpeedDis;
    this.linearPerformance = linearPerformance;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller adds getRoot to a
    // container if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false builds LayoutParams for the root from its layout
    // attributes. It also makes inflate return the root rather than the parent.
    View root = inflater.inflate(R.layout.item_user_performance, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserPerformanceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with id
    // still holding that lookup's id. For example, a tree lacking only item_sharp passes the first
    // seven checks and stops at the eighth.
    missingId: {
      id = R.id.item_acceleration;
      // Each of the ten item lookups uses a distinct id, so no two fields can hold the same
      // SCPerformanceItemView.
      SCPerformanceItemView itemAcceleration = ViewBindings.findChildViewById(rootView, id);
      if (itemAcceleration == null) {
        break missingId;
      }

      id = R.id.item_distance;
      SCPerformanceItemView itemDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemDistance == null) {
        break missingId;
      }

      id = R.id.item_foot_left;
      SCPerformanceItemView itemFootLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemFootLeft == null) {
        break missingId;
      }

      id = R.id.item_foot_right;
      SCPerformanceItemView itemFootRight = ViewBindings.findChildViewById(rootView, id);
      if (itemFootRight == null) {
        break missingId;
      }

      id = R.id.item_high_speed_dis;
      SCPerformanceItemView itemHighSpeedDis = ViewBindings.findChildViewById(rootView, id);
      if (itemHighSpeedDis == null) {
        break missingId;
      }

      id = R.id.item_jump_height;
      SCPerformanceItemView itemJumpHeight = ViewBindings.findChildViewById(rootView, id);
      if (itemJumpHeight == null) {
        break missingId;
      }

      id = R.id.item_power_kick;
      SCPerformanceItemView itemPowerKick = ViewBindings.findChildViewById(rootView, id);
      if (itemPowerKick == null) {
        break missingId;
      }

      id = R.id.item_sharp;
      SCPerformanceItemView itemSharp = ViewBindings.findChildViewById(rootView, id);
      if (itemSharp == null) {
        break missingId;
      }

      id = R.id.item_speed;
      SCPerformanceItemView itemSpeed = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeed == null) {
        break missingId;
      }

      id = R.id.item_sprint_speed_dis;
      SCPerformanceItemView itemSprintSpeedDis = ViewBindings.findChildViewById(rootView, id);
      if (itemSprintSpeedDis == null) {
        break missingId;
      }

      // Nesting does not matter to these lookups: each child's findViewById searches its whole
      // subtree, so the items are found whether or not they sit inside linear_performance.
      id = R.id.linear_performance;
      LinearLayout linearPerformance = ViewBindings.findChildViewById(rootView, id);
      if (linearPerformance == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown here.
      return new ItemUserPerformanceBinding((ConstraintLayout) rootView, itemAcceleration,
          itemDistance, itemFootLeft, itemFootRight, itemHighSpeedDis, itemJumpHeight,
          itemPowerKick, itemSharp, itemSpeed, itemSprintSpeedDis, linearPerformance, tvItemTitle);
    }
    // Gives a message such as "Missing required view with ID:
    // com.bravalin.insaitjoyteam:id/item_sharp" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also propagates out of inflate, and by then the root may already have been
    // added to the parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
