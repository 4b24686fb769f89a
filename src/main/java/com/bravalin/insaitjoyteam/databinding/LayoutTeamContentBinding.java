/*
 * Binds the layout_team_content layout, whose root is a NestedScrollView holding three buttons.
 * inflate creates the tree and optionally adds it to a parent. bind then finds btn_match,
 * btn_player and btn_schedule in that order and throws a NullPointerException naming the first one
 * missing.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class LayoutTeamContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnMatch;

  @NonNull
  public final Button btnPlayer;

  @NonNull
  public final Button btnSchedule;

  private LayoutTeamContentBinding(@NonNull NestedScrollView rootView, @NonNull Button btnMatch,
      @NonNull Button btnPlayer, @NonNull Button btnSchedule) {
    this.rootView = rootView;
    this.btnMatch = btnMatch;
    this.btnPlayer = btnPlayer;
    this.btnSchedule = btnSchedule;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_team_content, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamContentBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the button that was not found.
    missingId: {
      id = R.id.btn_match;
      Button btnMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnMatch == null) {
        break missingId;
      }

      id = R.id.btn_player;
      Button btnPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayer == null) {
        break missingId;
      }

      id = R.id.btn_schedule;
      Button btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      // Requires the root to be a NestedScrollView; another root type throws ClassCastException
      // here.
      return new LayoutTeamContentBinding((NestedScrollView) rootView, btnMatch, btnPlayer,
          btnSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
