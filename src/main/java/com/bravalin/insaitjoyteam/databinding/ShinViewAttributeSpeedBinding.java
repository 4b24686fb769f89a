/*
 * Wraps one inflated speed layout and exposes seven of its required children as final fields, so
 * callers reach them without repeated lookups. The inflate overloads create the tree and pass its
 * root to bind. bind resolves each id in declaration order and throws a NullPointerException
 * naming the first one that is absent, so a returned binding never holds a null view.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.ShinShareAttributeTopView;
import com.bravalin.insaitjoyteam.R;

public final class ShinViewAttributeSpeedBinding implements ViewBinding {
  /**
   * Returned by getRoot; every child field below was found inside this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSpeedValue;

  @NonNull
  public final ShinShareAttributeTopView layoutAttributeTop;

  @NonNull
  public final View lineBottomSpeed;

  @NonNull
  public final View lineTopSpeed;

  @NonNull
  public final ShinAttributeView savSpeedHighCount;

  @NonNull
  public final ShinAttributeView savSpeedMaxCount;

  @NonNull
  public final ShinAttributeView savSpeedSprintCount;

  /**
   * Reached only from bind, after all seven lookups have succeeded.
   */
  private ShinViewAttributeSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSpeedValue, @NonNull ShinShareAttributeTopView layoutAttributeTop,
      @NonNull View lineBottomSpeed, @NonNull View lineTopSpeed,
      @NonNull ShinAttributeView savSpeedHighCount, @NonNull ShinAttributeView savSpeedMaxCount,
      @NonNull ShinAttributeView savSpeedSprintCount) {
    this.rootView = rootView;
    this.imgSpeedValue = imgSpeedValue;
    this.layoutAttributeTop = layoutAttributeTop;
    this.lineBottomSpeed = lineBottomSpeed;
    this.lineTopSpeed = lineTopSpeed;
    this.savSpeedHighCount = savSpeedHighCount;
    this.savSpeedMaxCount = savSpeedMaxCount;
    this.savSpeedSprintCount = savSpeedSprintCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewAttributeSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is left unattached and keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewAttributeSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back rather than the parent, while the
    // parent is still used to build layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.shin_view_attribute_speed, parent, false);
    if (attachToParent) {
      // Only taken when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewAttributeSpeedBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Seven lookups run in order, and the first miss ends the block. If img_speed_value and
    // sav_speed_sprint_count are both absent, only img_speed_value appears in the error.
    missingId: {
      id = R.id.img_speed_value;
      ImageView imgSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeedValue == null) {
        break missingId;
      }

      id = R.id.layout_attribute_top;
      ShinShareAttributeTopView layoutAttributeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributeTop == null) {
        break missingId;
      }

      id = R.id.line_bottom_speed;
      View lineBottomSpeed = ViewBindings.findChildViewById(rootView, id);
      if (lineBottomSpeed == null) {
        break missingId;
      }

      id = R.id.line_top_speed;
      View lineTopSpeed = ViewBindings.findChildViewById(rootView, id);
      if (lineTopSpeed == null) {
        break missingId;
      }

      id = R.id.sav_speed_high_count;
      ShinAttributeView savSpeedHighCount = ViewBindings.findChildViewById(rootView, id);
      if (savSpeedHighCount == null) {
        break missingId;
      }

      id = R.id.sav_speed_max_count;
      ShinAttributeView savSpeedMaxCount = ViewBindings.findChildViewById(rootView, id);
      if (savSpeedMaxCount == null) {
        break missingId;
      }

      id = R.id.sav_speed_sprint_count;
      ShinAttributeView savSpeedSprintCount = ViewBindings.findChildViewById(rootView, id);
      if (savSpeedSprintCount == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here despite
      // every child having been found.
      return new ShinViewAttributeSpeedBinding((LinearLayout) rootView, imgSpeedValue,
          layoutAttributeTop, lineBottomSpeed, lineTopSpeed, savSpeedHighCount, savSpeedMaxCount,
          savSpeedSprintCount);
    }
    // Converts the id from the failing step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
