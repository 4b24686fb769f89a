/*
 * Binds the player records layout, a ConstraintLayout root holding one SwipeRecyclerView from the
 * yanzhenjie recyclerview library. inflate inflates the layout and passes its root to bind, which
 * checks for the list before creating the binding. When the list is absent, bind throws a
 * NullPointerException with the missing ID's name.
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentPlayerRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RecyclerView subclass from that library, so swipe menus and item handling are configured on
   * it rather than on a plain RecyclerView.
   */
  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  private FragmentPlayerRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRecyclerView swipeRecyclerView) {
    this.rootView = rootView;
    this.swipeRecyclerView = swipeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; when attachToParent is true, addView below
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_player_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required child, the block returns on success or falls through with id set to
   * R.id.swipe_recycler_view.
   */
  @NonNull
  public static FragmentPlayerRecordsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the ID of the missing view.
    int id;
    missingId: {
      id = R.id.swipe_recycler_view;
      SwipeRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentPlayerRecordsBinding((ConstraintLayout) rootView, swipeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
