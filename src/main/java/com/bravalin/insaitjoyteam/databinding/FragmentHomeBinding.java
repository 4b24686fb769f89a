/*
 * Binds the home screen layout, whose ConstraintLayout root holds the team header, admin and
 * more-team icons, the invitation area and a content container. Callers get an instance from
 * inflate, which inflates the layout and delegates to bind, or from bind on a root they already
 * have. bind resolves eight children in a fixed order and only then calls the private constructor,
 * so every public field is set on any returned binding. A missing child makes bind throw a
 * NullPointerException instead of returning a partial binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyteam.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view a fragment hands back as its content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containLayout;

  @NonNull
  public final ImageView imgAdmin;

  @NonNull
  public final ImageView imgMoreTeam;

  /**
   * A Fresco SimpleDraweeView, so the team logo is loaded through that library's image pipeline
   * rather than set as a plain bitmap.
   */
  @NonNull
  public final SimpleDraweeView imgTeamLogo;

  @NonNull
  public final LinearLayout layoutInvitation;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView tvCodeInvitation;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Private, so every instance comes from bind after all eight lookups succeed.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containLayout, @NonNull ImageView imgAdmin,
      @NonNull ImageView imgMoreTeam, @NonNull SimpleDraweeView imgTeamLogo,
      @NonNull LinearLayout layoutInvitation, @NonNull ConstraintLayout layoutTop,
      @NonNull TextView tvCodeInvitation, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.containLayout = containLayout;
    this.imgAdmin = imgAdmin;
    this.imgMoreTeam = imgMoreTeam;
    this.imgTeamLogo = imgTeamLogo;
    this.layoutInvitation = layoutInvitation;
    this.layoutTop = layoutTop;
    this.tvCodeInvitation = tvCodeInvitation;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so the manual addView below decides attaching; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order; the first null one breaks out, so with both img_admin and
   * tv_team_name absent the message names img_admin.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the ID of the missing view.
    int id;
    missingId: {
      id = R.id.contain_layout;
      ConstraintLayout containLayout = ViewBindings.findChildViewById(rootView, id);
      if (containLayout == null) {
        break missingId;
      }

      id = R.id.img_admin;
      ImageView imgAdmin = ViewBindings.findChildViewById(rootView, id);
      if (imgAdmin == null) {
        break missingId;
      }

      id = R.id.img_more_team;
      ImageView imgMoreTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreTeam == null) {
        break missingId;
      }

      id = R.id.img_team_logo;
      SimpleDraweeView imgTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamLogo == null) {
        break missingId;
      }

      id = R.id.layout_invitation;
      LinearLayout layoutInvitation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvitation == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_code_invitation;
      TextView tvCodeInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeInvitation == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // Unlike the registration bindings, no field here aliases the root, so every child field is
      // a descendant found by ID.
      return new FragmentHomeBinding((ConstraintLayout) rootView, containLayout, imgAdmin,
          imgMoreTeam, imgTeamLogo, layoutInvitation, layoutTop, tvCodeInvitation, tvTeamName);
    }
    // getResourceName converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
