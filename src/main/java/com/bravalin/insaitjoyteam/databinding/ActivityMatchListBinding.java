/*
 * Binds activity_match_list: a ConstraintLayout root, add and back ImageButtons, a LinearLayout
 * for a no-data tip, a SmartRefreshLayout, a SwipeRecyclerView and a top-bar ConstraintLayout. The
 * root is reachable only through getRoot, since no public field holds it. Inflation through either
 * overload ends in bind, which resolves the six children in field order and throws
 * NullPointerException naming the first one missing. Every field is final, so a binding's
 * references never change once bind returns.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityMatchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout layoutTipNodata;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Private; bind is the only caller, and it passes the six children in the same order as the
   * parameters.
   */
  private ActivityMatchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAdd, @NonNull ImageButton btnBack,
      @NonNull LinearLayout layoutTipNodata, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SwipeRecyclerView swipeRecyclerView, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.layoutTipNodata = layoutTipNodata;
    this.refreshLayout = refreshLayout;
    this.swipeRecyclerView = swipeRecyclerView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout root itself. A true
    // attachToParent calls addView on parent, which therefore must be non-null.
    View root = inflater.inflate(R.layout.activity_match_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup sets id first so that a failure can be reported by name: if btn_add exists but
      // btn_back does not, the message names btn_back.
      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_tip_nodata;
      LinearLayout layoutTipNodata = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipNodata == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The lookup result is assigned to a library type, so a view of any other type under
      // refreshLayout throws ClassCastException rather than the missing-view error.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.swipe_recycler_view;
      // The search is by id among the root's descendants, so bind checks only that the list
      // exists, not where it sits, for example whether it is inside refreshLayout.
      SwipeRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The top_bar id is also bound in the invitation layout. That causes no clash, because each
      // lookup is limited to the root passed to bind.
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups, so a missing child is reported before
      // any root-type mismatch.
      return new ActivityMatchListBinding((ConstraintLayout) rootView, btnAdd, btnBack,
          layoutTipNodata, refreshLayout, swipeRecyclerView, topBar);
    }
    // Reached only through a break, with id set to the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
