/*
 * Gives typed access to the views of the fragment_shin_team_list layout: create and join buttons,
 * a bottom bar, a no-data tip, a pull-to-refresh container and a swipeable recycler list. Either
 * inflate overload builds the tree and hands its root to bind. bind checks each required child in
 * turn and builds the holder only when all are present. frameLayout2 is not looked up: it is the
 * root itself, so it and getRoot refer to the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentShinTeamListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTipNodata;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  /**
   * frameLayout2 always receives the same object as rootView, since bind passes the root for both.
   */
  private FragmentShinTeamListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreate, @NonNull Button btnJoin, @NonNull ConstraintLayout frameLayout2,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTipNodata,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SwipeRecyclerView swipeRecyclerView) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnJoin = btnJoin;
    this.frameLayout2 = frameLayout2;
    this.layoutBottom = layoutBottom;
    this.layoutTipNodata = layoutTipNodata;
    this.refreshLayout = refreshLayout;
    this.swipeRecyclerView = swipeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShinTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is returned unattached, and its root layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShinTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added with parent.addView after inflating, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_shin_team_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShinTeamListBinding bind(@NonNull View rootView) {
    // When control breaks out, the first missing child's id is left here, and the exception names
    // that id.
    int id;
    missingId: {
      id = R.id.btn_create;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_join;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      // Aliases the root instead of searching for it, so this step cannot fail and leaves id
      // unchanged; a root that is not a ConstraintLayout throws ClassCastException here, before
      // the later lookups.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_tip_nodata;
      LinearLayout layoutTipNodata = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipNodata == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.swipe_recycler_view;
      SwipeRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      // The root is cast a second time here, for the private rootView field, after the earlier
      // cast for frameLayout2.
      return new FragmentShinTeamListBinding((ConstraintLayout) rootView, btnCreate, btnJoin,
          frameLayout2, layoutBottom, layoutTipNodata, refreshLayout, swipeRecyclerView);
    }
    // For example, a missing bottom bar gives "Missing required view with ID:
    // com.bravalin.insaitjoyteam:id/layout_bottom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
