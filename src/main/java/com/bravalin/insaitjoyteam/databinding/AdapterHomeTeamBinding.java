/*
 * Binds the views of the adapter_home_team item layout, a logo image and a team name text under a
 * LinearLayout root, to final fields. Both inflate overloads end in bind. bind requires both
 * children and throws, naming the first id it cannot find.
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

public final class AdapterHomeTeamBinding implements ViewBinding {
  /**
   * This is the View given to bind, cast to LinearLayout, so this layout's root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTeamLogo;

  @NonNull
  public final TextView tvTeamName;

  private AdapterHomeTeamBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTeamLogo,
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
  public static AdapterHomeTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the item root, not parent, comes back for bind.
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.adapter_home_team, parent, false);
    // Attaching needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeTeamBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out to the throw. Reaching the return means both views were found.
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

      return new AdapterHomeTeamBinding((LinearLayout) rootView, imgTeamLogo, tvTeamName);
    }
    // For example, if img_team_logo is missing, tv_team_name is never looked up, and the message
    // names R.id.img_team_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
