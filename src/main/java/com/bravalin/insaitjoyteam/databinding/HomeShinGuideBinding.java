/*
 * Binds a layout whose root is a ButtonConstraintLayout with one required ImageView child. bind
 * checks for img_guide and then exposes the root twice, through getRoot and through
 * layoutShinGuide.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.ButtonConstraintLayout;

public final class HomeShinGuideBinding implements ViewBinding {
  @NonNull
  private final ButtonConstraintLayout rootView;

  @NonNull
  public final ImageView imgGuide;

  /**
   * The same object as rootView; bind fills both from one cast.
   */
  @NonNull
  public final ButtonConstraintLayout layoutShinGuide;

  private HomeShinGuideBinding(@NonNull ButtonConstraintLayout rootView,
      @NonNull ImageView imgGuide, @NonNull ButtonConstraintLayout layoutShinGuide) {
    this.rootView = rootView;
    this.imgGuide = imgGuide;
    this.layoutShinGuide = layoutShinGuide;
  }

  @Override
  @NonNull
  public ButtonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShinGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShinGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; attachToParent set to true adds the root to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.home_shin_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShinGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_guide;
      ImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide == null) {
        break missingId;
      }

      // findChildViewById searches below the root only, so the root is cast instead of looked up.
      // It must be a ButtonConstraintLayout, or this cast throws ClassCastException.
      ButtonConstraintLayout layoutShinGuide = (ButtonConstraintLayout) rootView;

      return new HomeShinGuideBinding((ButtonConstraintLayout) rootView, imgGuide,
          layoutShinGuide);
    }
    // Reports img_guide by resource name, the only id that can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
