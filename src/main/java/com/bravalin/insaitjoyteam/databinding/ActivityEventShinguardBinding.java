/*
 * Holds typed references to the views of the activity_event_shinguard layout: an app bar, the
 * CoordinatorLayout root and a ListView. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks each child up by id in a fixed order and throws on the first one absent, so a binding
 * object exists only when every field is non-null.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityEventShinguardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayoutPerformance;

  @NonNull
  public final CoordinatorLayout layoutPerformanceRoot;

  @NonNull
  public final ListView listEvent;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityEventShinguardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayoutPerformance,
      @NonNull CoordinatorLayout layoutPerformanceRoot, @NonNull ListView listEvent) {
    this.rootView = rootView;
    this.appbarLayoutPerformance = appbarLayoutPerformance;
    this.layoutPerformanceRoot = layoutPerformanceRoot;
    this.listEvent = listEvent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventShinguardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventShinguardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, and attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_event_shinguard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventShinguardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appbarLayout_performance;
      AppBarLayout appbarLayoutPerformance = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutPerformance == null) {
        break missingId;
      }

      // This field is the root itself, so layoutPerformanceRoot and getRoot return the same view.
      // A root that is not a CoordinatorLayout fails this cast with ClassCastException.
      CoordinatorLayout layoutPerformanceRoot = (CoordinatorLayout) rootView;

      id = R.id.list_event;
      ListView listEvent = ViewBindings.findChildViewById(rootView, id);
      if (listEvent == null) {
        break missingId;
      }

      return new ActivityEventShinguardBinding((CoordinatorLayout) rootView,
          appbarLayoutPerformance, layoutPerformanceRoot, listEvent);
    }
    // id holds whichever lookup failed first: if both the app bar and the list are absent, the
    // message names appbarLayout_performance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
