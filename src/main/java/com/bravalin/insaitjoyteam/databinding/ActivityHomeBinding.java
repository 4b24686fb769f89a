/*
 * Binds activity_home, whose LinearLayout root appears twice, as getRoot and as layoutAboutRoot,
 * alongside a FrameLayout content area and a bottom TabLayout. Either inflate overload inflates
 * the layout detached and hands the view to bind, and bind can also be called on a root inflated
 * elsewhere. Lookups run in field order, and the first missing child ends the search with a
 * NullPointerException naming its id.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAboutRoot;

  @NonNull
  public final FrameLayout layoutHomeContent;

  @NonNull
  public final TabLayout tablayoutHomeBottom;

  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAboutRoot, @NonNull FrameLayout layoutHomeContent,
      @NonNull TabLayout tablayoutHomeBottom) {
    this.rootView = rootView;
    this.layoutAboutRoot = layoutAboutRoot;
    this.layoutHomeContent = layoutHomeContent;
    this.tablayoutHomeBottom = tablayoutHomeBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that bind receives the layout root, not the parent. Attaching
    // happens only through the explicit addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Taken from the root by a cast before any lookup, so a wrong root type throws
      // ClassCastException even when children are also missing.
      LinearLayout layoutAboutRoot = (LinearLayout) rootView;

      id = R.id.layout_home_content;
      FrameLayout layoutHomeContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeContent == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that the shared error path names the view that
      // failed: if only the TabLayout is absent, the message names tablayout_home_bottom.
      id = R.id.tablayout_home_bottom;
      TabLayout tablayoutHomeBottom = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutHomeBottom == null) {
        break missingId;
      }

      return new ActivityHomeBinding((LinearLayout) rootView, layoutAboutRoot,
          layoutHomeContent, tablayoutHomeBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
