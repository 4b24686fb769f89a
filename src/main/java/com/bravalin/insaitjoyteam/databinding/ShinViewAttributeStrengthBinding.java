/*
 * Wraps one inflated strength layout and exposes its four required children as final fields. The
 * inflate overloads create the tree and pass its root to bind. bind resolves each id in order and
 * throws a NullPointerException naming the first one missing; otherwise it casts the root to
 * LinearLayout and builds the binding.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.ShinShareAttributeTopView;
import com.bravalin.insaitjoyteam.R;

public final class ShinViewAttributeStrengthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShinShareAttributeTopView layoutAttributeTop;

  @NonNull
  public final View lineBottomStrength;

  @NonNull
  public final View lineTopStrength;

  @NonNull
  public final ShinAttributeView savStrengthMaxKickPower;

  /**
   * Private and only called by bind once all four lookups have succeeded, so no field is null.
   */
  private ShinViewAttributeStrengthBinding(@NonNull LinearLayout rootView,
      @NonNull ShinShareAttributeTopView layoutAttributeTop, @NonNull View lineBottomStrength,
      @NonNull View lineTopStrength, @NonNull ShinAttributeView savStrengthMaxKickPower) {
    this.rootView = rootView;
    this.layoutAttributeTop = layoutAttributeTop;
    this.lineBottomStrength = lineBottomStrength;
    this.lineTopStrength = lineTopStrength;
    this.savStrengthMaxKickPower = savStrengthMaxKickPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewAttributeStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewAttributeStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root rather than the parent. The
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.shin_view_attribute_strength, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewAttributeStrengthBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Four lookups run in order and the first miss ends the block. If both line ids are absent,
    // line_bottom_strength is reported.
    missingId: {
      id = R.id.layout_attribute_top;
      ShinShareAttributeTopView layoutAttributeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributeTop == null) {
        break missingId;
      }

      id = R.id.line_bottom_strength;
      View lineBottomStrength = ViewBindings.findChildViewById(rootView, id);
      if (lineBottomStrength == null) {
        break missingId;
      }

      id = R.id.line_top_strength;
      View lineTopStrength = ViewBindings.findChildViewById(rootView, id);
      if (lineTopStrength == null) {
        break missingId;
      }

      id = R.id.sav_strength_maxKickPower;
      ShinAttributeView savStrengthMaxKickPower = ViewBindings.findChildViewById(rootView, id);
      if (savStrengthMaxKickPower == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new ShinViewAttributeStrengthBinding((LinearLayout) rootView, layoutAttributeTop,
          lineBottomStrength, lineTopStrength, savStrengthMaxKickPower);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
