/*
 * Binds the views of the adapter_team_club item layout, a logo image and a team name text under a
 * LinearLayout root, to final fields. Both inflate overloads end in bind. bind requires both
 * children in order and throws, naming the first missing id.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class AdapterTeamClubBinding implements ViewBinding {
  /**
   * This holds the View passed to bind after a cast to LinearLayout, and it is exposed through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTeamLogo;

  @NonNull
  public final TextView tvTeamName;

  private AdapterTeamClubBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTeamLogo,
      @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.imgTeamLogo = imgTeamLogo;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeamClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeamClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes LayoutInflater return this item's root for bind.
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.adapter_team_club, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeamClubBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Either lookup failing jumps past the return to the throw, with id still holding the id that
    // failed.
    missingId: {
      id = R.id.img_team_logo;
      ImageView imgTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamLogo == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new AdapterTeamClubBinding((LinearLayout) rootView, imgTeamLogo, tvTeamName);
    }
    // For example, if tv_team_name is absent, the message names R.id.tv_team_name, since
    // img_team_logo was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
