/*
 * Binds the views of the activity_user_home_team layout (an AppBarLayout, a button, a bottom bar,
 * a RecyclerView, a ScrollView and a team name text) to final fields. Both inflate overloads end
 * in bind. bind checks the six required children in order and throws at the first one that is
 * missing, naming its id.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityUserHomeTeamBinding implements ViewBinding {
  /**
   * This holds the View handed to bind, cast to ConstraintLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * R.id.tv_team_name is also used by other layouts in this package. Ids are app-wide, but bind
   * searches only under this binding's own root, so it picks up this layout's view.
   */
  @NonNull
  public final TextView tvTeamName;

  /**
   * Only bind calls this private constructor, so every field is guaranteed non-null.
   */
  private ActivityUserHomeTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull Button btnDone,
      @NonNull RelativeLayout layoutBottom, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnDone = btnDone;
    this.layoutBottom = layoutBottom;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserHomeTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserHomeTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, LayoutInflater returns the layout's root instead of parent, which
    // is what bind needs. The parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_user_home_team, parent, false);
    // Attaching requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserHomeTeamBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id still
    // holding the failed lookup.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The result type of findChildViewById is inferred from this variable, so a non-RecyclerView
      // under recycler_view fails with ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a missing view is diagnosed ahead of
      // a wrong root type.
      return new ActivityUserHomeTeamBinding((ConstraintLayout) rootView, appbarLayout, btnDone,
          layoutBottom, recyclerView, scrollView, tvTeamName);
    }
    // For example, if recycler_view is missing, scrollView and tv_team_name are never looked up,
    // and the message names R.id.recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
