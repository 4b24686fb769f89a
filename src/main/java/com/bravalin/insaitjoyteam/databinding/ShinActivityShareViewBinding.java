/*
 * Binds the shin_activity_share_view layout to typed fields for an AppBarLayout, two Buttons, a
 * bottom LinearLayout and a SwipeRecyclerView, plus the ConstraintLayout root itself. inflate
 * expands the layout and hands the root to bind. bind looks up five ids in order and takes
 * linearLayout2 straight from the root. If any lookup fails, it throws naming the first absent id.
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
import com.google.android.material.appbar.AppBarLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ShinActivityShareViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Holds the root view itself, the same ConstraintLayout object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final SwipeRecyclerView recyclerShareView;

  private ShinActivityShareViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnNext, @NonNull Button btnPrevious,
      @NonNull LinearLayout layoutBottom, @NonNull ConstraintLayout linearLayout2,
      @NonNull SwipeRecyclerView recyclerShareView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.layoutBottom = layoutBottom;
    this.linearLayout2 = linearLayout2;
    this.recyclerShareView = recyclerShareView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinActivityShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinActivityShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root, not the parent, reaches bind; the parent
    // contributes LayoutParams only.
    View root = inflater.inflate(R.layout.shin_activity_share_view, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent as true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinActivityShareViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // On failure the message reads Missing required view with ID:
      // com.bravalin.insaitjoyteam:id/appBarLayout.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, since the child search in bind skips the
      // root view. id is not updated because nothing here can fail except the cast, which throws
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = R.id.recycler_share_view;
      SwipeRecyclerView recyclerShareView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShareView == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so the root field and linearLayout2
      // hold the same object.
      return new ShinActivityShareViewBinding((ConstraintLayout) rootView, appBarLayout, btnNext,
          btnPrevious, layoutBottom, linearLayout2, recyclerShareView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named; for example, with both btn_next and recycler_share_view
    // absent, the message reports btn_next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
