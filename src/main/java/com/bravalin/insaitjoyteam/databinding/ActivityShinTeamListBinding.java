/*
 * Wraps the team-list layout, R.layout.activity_shin_team_list. It exposes a swipe list, a refresh
 * container, the root under a second name, and the top bar as a nested binding. inflate builds the
 * tree and calls bind. bind takes the root directly, looks up the three children, wraps the top
 * bar view in CommonInclBarBinding, and returns the result or throws naming the first missing id.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityShinTeamListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A binding object rather than a raw view. Reach the bar's own children through its fields.
   */
  @NonNull
  public final CommonInclBarBinding topBar;

  private ActivityShinTeamListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout2, @NonNull SwipeRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonInclBarBinding topBar) {
    this.rootView = rootView;
    this.frameLayout2 = frameLayout2;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShinTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShinTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens in the branch below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shin_team_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShinTeamListBinding bind(@NonNull View rootView) {
    // Taken before any lookup. ViewBindings.findChildViewById searches the children of rootView,
    // not rootView itself, so the root is obtained by a cast.
    ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

    int id;
    // The id is updated before each search, so a break reports the first absent view:
    // recyclerView, then refreshLayout, then top_bar.
    missingId: {
      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Runs only after the top_bar view is found. The included layout's binding class then wraps
      // that view, and that object is what the field stores.
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);

      return new ActivityShinTeamListBinding((ConstraintLayout) rootView, frameLayout2,
          recyclerView, refreshLayout, binding_topBar);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
