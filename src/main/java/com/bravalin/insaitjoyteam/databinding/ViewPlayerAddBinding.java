/*
 * Binds the add-player layout. It exposes content, invitation and new-player containers inside a
 * ConstraintLayout root, and the root is also exposed as layoutScheduleMore. Instances come only
 * from inflate or bind. bind resolves the three children in order and throws at the first one that
 * is absent, so no field is null.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ViewPlayerAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutInvitation;

  @NonNull
  public final LinearLayout layoutNewPlayer;

  /**
   * Same object as rootView and getRoot. bind fills it with a cast, not a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutScheduleMore;

  private ViewPlayerAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutInvitation,
      @NonNull LinearLayout layoutNewPlayer, @NonNull ConstraintLayout layoutScheduleMore) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutInvitation = layoutInvitation;
    this.layoutNewPlayer = layoutNewPlayer;
    this.layoutScheduleMore = layoutScheduleMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes give no LayoutParams until it is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_player_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If it throws, the inflated root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ViewPlayerAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The checks run layout_content, then layout_invitation, then layout_new_player. The first
      // missing one is the id named in the exception.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_invitation;
      LinearLayout layoutInvitation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvitation == null) {
        break missingId;
      }

      id = R.id.layout_new_player;
      LinearLayout layoutNewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewPlayer == null) {
        break missingId;
      }

      // This cast comes after all the lookups, so missing children are reported before a wrong
      // root type would throw ClassCastException.
      ConstraintLayout layoutScheduleMore = (ConstraintLayout) rootView;

      return new ViewPlayerAddBinding((ConstraintLayout) rootView, layoutContent, layoutInvitation,
          layoutNewPlayer, layoutScheduleMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
