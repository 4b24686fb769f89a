/*
 * Binds the shin_activity_performance2 layout, which has a ConstraintLayout root, to three typed
 * views: an AppBarLayout, a CoordinatorLayout and a SwipeRecyclerView. inflate expands the layout
 * and hands the root to bind. bind looks up each id in order and builds the binding only when all
 * three are found, throwing otherwise.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.google.android.material.appbar.AppBarLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ShinActivityPerformance2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayoutPerformance;

  @NonNull
  public final CoordinatorLayout layoutPerformanceRoot;

  /**
   * SwipeRecyclerView comes from the com.yanzhenjie.recyclerview library. The layout must declare
   * that class under recycler_performance_view, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView recyclerPerformanceView;

  private ShinActivityPerformance2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayoutPerformance,
      @NonNull CoordinatorLayout layoutPerformanceRoot,
      @NonNull SwipeRecyclerView recyclerPerformanceView) {
    this.rootView = rootView;
    this.appbarLayoutPerformance = appbarLayoutPerformance;
    this.layoutPerformanceRoot = layoutPerformanceRoot;
    this.recyclerPerformanceView = recyclerPerformanceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinActivityPerformance2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinActivityPerformance2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; the optional parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.shin_activity_performance2, parent, false);
    if (attachToParent) {
      // The parent must be non-null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinActivityPerformance2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The id mixes camelCase and an underscore and must match the layout exactly; an error would
      // read Missing required view with ID:
      // com.bravalin.insaitjoyteam:id/appbarLayout_performance.
      id = R.id.appbarLayout_performance;
      AppBarLayout appbarLayoutPerformance = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutPerformance == null) {
        break missingId;
      }

      id = R.id.layout_performance_root;
      CoordinatorLayout layoutPerformanceRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutPerformanceRoot == null) {
        break missingId;
      }

      id = R.id.recycler_performance_view;
      SwipeRecyclerView recyclerPerformanceView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPerformanceView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes the layout's top element is one; any other
      // type throws ClassCastException here.
      return new ShinActivityPerformance2Binding((ConstraintLayout) rootView,
          appbarLayoutPerformance, layoutPerformanceRoot, recyclerPerformanceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
