/*
 * Connects the item_user_info layout to typed fields. inflate builds the tree and optionally
 * attaches it, then bind resolves a LinearLayoutCompat, a CourtPositionView and six TextView
 * children by id before the private constructor stores them with the ConstraintLayout root.
 * Lookups run in a fixed order and stop at the first id not found, which is reported by name in a
 * NullPointerException.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.datainfo.layout.CourtPositionView;
import com.bravalin.insaitjoyteam.R;

/**
 * Binding for item_user_info. CourtPositionView comes from the com.bravalin.insaitjoy package, so
 * the layout only inflates while that class is present. All public fields are non-null after bind
 * returns.
 */
public final class ItemUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearInfo;

  @NonNull
  public final CourtPositionView positionCourt;

  @NonNull
  public final TextView tvFoot;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTeam;

  @NonNull
  public final TextView tvTitleFoot;

  @NonNull
  public final TextView tvTitlePosition;

  private ItemUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat linearInfo, @NonNull CourtPositionView positionCourt,
      @NonNull TextView tvFoot, @NonNull TextView tvItemTitle, @NonNull TextView tvPosition,
      @NonNull TextView tvTeam, @NonNull TextView tvTitleFoot, @NonNull TextView tvTitlePosition) {
    this.rootView = rootView;
    this.linearInfo = linearInfo;
    this.positionCourt = positionCourt;
    this.tvFoot = tvFoot;
    this.tvItemTitle = tvItemTitle;
    this.tvPosition = tvPosition;
    this.tvTeam = tvTeam;
    this.tvTitleFoot = tvTitleFoot;
    this.tvTitlePosition = tvTitlePosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams come from the root's layout attributes until
    // some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; attaching is done below so that
    // inflate returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.item_user_info, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent set throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after any break out of this labeled block, it
    // names the first required view that was not found.
    missingId: {
      id = R.id.linear_info;
      LinearLayoutCompat linearInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearInfo == null) {
        break missingId;
      }

      id = R.id.position_court;
      // The result type is inferred from this assignment, so a view of another class under
      // position_court fails here with ClassCastException rather than giving null.
      CourtPositionView positionCourt = ViewBindings.findChildViewById(rootView, id);
      if (positionCourt == null) {
        break missingId;
      }

      id = R.id.tv_foot;
      TextView tvFoot = ViewBindings.findChildViewById(rootView, id);
      if (tvFoot == null) {
        break missingId;
      }

      // tv_item_title is also looked up by the composite and performance bindings. The search is
      // limited to rootView, so each binding gets the title in its own tree.
      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_team;
      TextView tvTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam == null) {
        break missingId;
      }

      id = R.id.tv_title_foot;
      TextView tvTitleFoot = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFoot == null) {
        break missingId;
      }

      id = R.id.tv_title_position;
      TextView tvTitlePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePosition == null) {
        break missingId;
      }

      return new ItemUserInfoBinding((ConstraintLayout) rootView, linearInfo, positionCourt,
          tvFoot, tvItemTitle, tvPosition, tvTeam, tvTitleFoot, tvTitlePosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
