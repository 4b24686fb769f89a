/*
 * Binds the tab content layout: a LinearLayout container, an image, a text label and a plain View
 * with id tab_dot_red, all inside a ConstraintLayout root. inflate builds the tree and calls bind,
 * which resolves the four children in the order container, image, text, dot. It stops at the first
 * child that is missing and reports that child's resource name in a NullPointerException.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class HomeTabContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ImageView tabContentImage;

  @NonNull
  public final TextView tabContentText;

  /**
   * Held as a bare View, so only generic View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View tabDotRed;

  private HomeTabContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearContainer, @NonNull ImageView tabContentImage,
      @NonNull TextView tabContentText, @NonNull View tabDotRed) {
    this.rootView = rootView;
    this.linearContainer = linearContainer;
    this.tabContentImage = tabContentImage;
    this.tabContentText = tabContentText;
    this.tabDotRed = tabDotRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent's layout params; attachToParent set to true then calls
    // parent.addView, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.home_tab_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabContentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search. For example, a missing tab_content_text leaves id at
    // R.id.tab_content_text, and tab_dot_red is never checked.
    missingId: {
      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.tab_content_image;
      ImageView tabContentImage = ViewBindings.findChildViewById(rootView, id);
      if (tabContentImage == null) {
        break missingId;
      }

      id = R.id.tab_content_text;
      TextView tabContentText = ViewBindings.findChildViewById(rootView, id);
      if (tabContentText == null) {
        break missingId;
      }

      id = R.id.tab_dot_red;
      View tabDotRed = ViewBindings.findChildViewById(rootView, id);
      if (tabDotRed == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException even
      // though every child was found.
      return new HomeTabContentBinding((ConstraintLayout) rootView, linearContainer, tabContentImage,
          tabContentText, tabDotRed);
    }
    // Names the missing view by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
