/*
 * Gives typed access to the event_shin_performance layout. Its ConstraintLayout root contains an
 * AppBarLayout, a campaign button, a bottom RelativeLayout, a CoordinatorLayout and a
 * SwipeRecyclerView from the yanzhenjie recyclerview library. inflate creates the view tree and
 * passes its root to bind. bind finds the five children by id and returns an instance only if all
 * exist, throwing with the first missing id's resource name otherwise.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.google.android.material.appbar.AppBarLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class EventShinPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayoutPerformance;

  @NonNull
  public final Button buttonCampaign;

  @NonNull
  public final RelativeLayout layoutBottom;

  /**
   * Looked up as a descendant by id, so despite the name it is a separate view from rootView;
   * findChildViewById never matches the root itself.
   */
  @NonNull
  public final CoordinatorLayout layoutPerformanceRoot;

  @NonNull
  public final SwipeRecyclerView recyclerPerformanceView;

  private EventShinPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayoutPerformance, @NonNull Button buttonCampaign,
      @NonNull RelativeLayout layoutBottom, @NonNull CoordinatorLayout layoutPerformanceRoot,
      @NonNull SwipeRecyclerView recyclerPerformanceView) {
    this.rootView = rootView;
    this.appbarLayoutPerformance = appbarLayoutPerformance;
    this.buttonCampaign = buttonCampaign;
    this.layoutBottom = layoutBottom;
    this.layoutPerformanceRoot = layoutPerformanceRoot;
    this.recyclerPerformanceView = recyclerPerformanceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventShinPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated root is what bind receives, whether or not it is attached. parent is needed only
   * for layout params and, when attachToParent is true, for addView.
   */
  @NonNull
  public static EventShinPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_shin_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventShinPerformanceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups follow appbar, button, bottom layout, coordinator, recycler. If the recycler is
    // missing, four views are found first and recycler_performance_view is reported.
    missingId: {
      id = R.id.appbarLayout_performance;
      AppBarLayout appbarLayoutPerformance = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutPerformance == null) {
        break missingId;
      }

      id = R.id.button_campaign;
      Button buttonCampaign = ViewBindings.findChildViewById(rootView, id);
      if (buttonCampaign == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_performance_root;
      CoordinatorLayout layoutPerformanceRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutPerformanceRoot == null) {
        break missingId;
      }

      id = R.id.recycler_performance_view;
      // Because the generic lookup is unchecked, a view with this id of another class throws
      // ClassCastException at this assignment.
      SwipeRecyclerView recyclerPerformanceView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPerformanceView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new EventShinPerformanceBinding((ConstraintLayout) rootView, appbarLayoutPerformance,
          buttonCampaign, layoutBottom, layoutPerformanceRoot, recyclerPerformanceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
