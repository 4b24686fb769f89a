/*
 * Binds the record screen layout, a ConstraintLayout root holding an app bar and a FrameLayout
 * history container, to two typed fields. inflate creates the view tree, and bind looks up both
 * children. It returns the binding only when both exist and otherwise throws, naming the absent
 * id.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySgrecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayoutPerformance;

  /**
   * bind checks only that this container exists; none of its contents are bound here.
   */
  @NonNull
  public final FrameLayout layoutHistory;

  private ActivitySgrecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayoutPerformance, @NonNull FrameLayout layoutHistory) {
    this.rootView = rootView;
    this.appbarLayoutPerformance = appbarLayoutPerformance;
    this.layoutHistory = layoutHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySgrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and added to parent only when attachToParent is true, so the
   * parent must then be non-null.
   */
  @NonNull
  public static ActivitySgrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sgrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySgrecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.appbarLayout_performance;
      AppBarLayout appbarLayoutPerformance = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutPerformance == null) {
        break missingId;
      }

      id = R.id.layout_history;
      FrameLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout fails here only
      // after both lookups succeed.
      return new ActivitySgrecordBinding((ConstraintLayout) rootView, appbarLayoutPerformance,
          layoutHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
