/*
 * Wraps the team-sync layout, R.layout.activity_sgteamsync, and exposes its app bar, bottom linear
 * container, list and sync button as final, non-null fields. inflate builds the tree and hands it
 * to bind. bind either finds all four children and returns the instance, or stops at the first one
 * that is absent and throws.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySgteamsyncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayoutPerformance;

  @NonNull
  public final LinearLayout bottomLinear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button syncBtn;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ActivitySgteamsyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayoutPerformance, @NonNull LinearLayout bottomLinear,
      @NonNull RecyclerView recyclerView, @NonNull Button syncBtn) {
    this.rootView = rootView;
    this.appbarLayoutPerformance = appbarLayoutPerformance;
    this.bottomLinear = bottomLinear;
    this.recyclerView = recyclerView;
    this.syncBtn = syncBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySgteamsyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySgteamsyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the attaching happens in the branch below.
    // Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_sgteamsync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySgteamsyncBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id always holds the one in progress. When several
    // views are missing, only the first, starting from appbarLayout_performance, is reported.
    missingId: {
      id = R.id.appbarLayout_performance;
      AppBarLayout appbarLayoutPerformance = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutPerformance == null) {
        break missingId;
      }

      id = R.id.bottomLinear;
      LinearLayout bottomLinear = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinear == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.syncBtn;
      Button syncBtn = ViewBindings.findChildViewById(rootView, id);
      if (syncBtn == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivitySgteamsyncBinding((ConstraintLayout) rootView, appbarLayoutPerformance,
          bottomLinear, recyclerView, syncBtn);
    }
    // Builds the message from the resource name of the id left by the break, e.g. the syncBtn
    // entry when only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
