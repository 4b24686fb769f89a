/*
 * Gives typed access to the activity_compare_select layout under its ConstraintLayout root, with
 * four direct views and one included top bar exposed as a CommonInclBarBinding. inflate builds the
 * tree, and bind looks up each ID in a fixed order, binding the include as soon as it is found. It
 * throws with the name of the first missing ID. Both recyclerView and emptyLayout are always
 * bound, and the holder sets no visibility, adapter or listener, leaving those to callers.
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

public final class ActivityCompareSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final Button confirm;

  /**
   * Required like every other view here, so a tree lacking this container fails in bind regardless
   * of what the list holds.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonInclBarBinding topBar;

  /**
   * Private so that only bind constructs it, after every view is found.
   */
  private ActivityCompareSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull Button confirm,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull CommonInclBarBinding topBar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.confirm = confirm;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompareSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching return a detached tree for the caller to place via getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned View as the layout root for bind's cast. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_compare_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompareSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
      if (bottomLayout == null) {
        id = R.id.bottomLayout;
        break missingId;
      }
      Button confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
      if (confirm == null) {
        id = R.id.confirm;
        break missingId;
      }
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.emptyLayout);
      if (emptyLayout == null) {
        id = R.id.emptyLayout;
        break missingId;
      }
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }
      // The include's root is taken as a plain View and handed to CommonInclBarBinding.bind, whose
      // own failures propagate out uncaught.
      View topBar = ViewBindings.findChildViewById(rootView, R.id.topBar);
      if (topBar == null) {
        id = R.id.topBar;
        break missingId;
      }
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);
      return new ActivityCompareSelectBinding((ConstraintLayout) rootView, bottomLayout, confirm,
          emptyLayout, recyclerView, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
