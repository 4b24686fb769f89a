/*
 * Gives typed access to the four player buttons of layout_team_function_player, with the
 * ConstraintLayout root exposed both through getRoot and as functionPlayer. inflate creates the
 * root, adds it to parent only when asked, and hands it to bind. bind finds the buttons below the
 * root one by one; the first absent id is turned into its resource name and thrown as a
 * NullPointerException, so a binding is returned only when every button exists.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

/** ViewBinding for {@code layout_team_function_player.xml}. */
@SuppressWarnings("unused")
public final class LayoutTeamFunctionPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInvitationPlayer;

  @NonNull
  public final Button btnScheduleCreatePlayer;

  @NonNull
  public final Button btnTeamAddPlayer;

  @NonNull
  public final Button btnTeamCreatePlayer;

  /**
   * Refers to the same view as rootView; bind casts the root into both fields.
   */
  @NonNull
  public final ConstraintLayout functionPlayer;

  private LayoutTeamFunctionPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnInvitationPlayer, @NonNull Button btnScheduleCreatePlayer,
      @NonNull Button btnTeamAddPlayer, @NonNull Button btnTeamCreatePlayer,
      @NonNull ConstraintLayout functionPlayer) {
    this.rootView = rootView;
    this.btnInvitationPlayer = btnInvitationPlayer;
    this.btnScheduleCreatePlayer = btnScheduleCreatePlayer;
    this.btnTeamAddPlayer = btnTeamAddPlayer;
    this.btnTeamCreatePlayer = btnTeamCreatePlayer;
    this.functionPlayer = functionPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamFunctionPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root whose layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamFunctionPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself, while the non-null
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.layout_team_function_player, parent, false);
    // Calling with attachToParent true and a null parent throws, because addView is invoked on
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamFunctionPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id left at
    // that lookup's value. If btn_invitation_player and btn_schedule_create_player are found but
    // btn_team_add_player is not, the message names btn_team_add_player and btn_team_create_player
    // is never searched.
    missingId: {
      id = R.id.btn_invitation_player;
      Button btnInvitationPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitationPlayer == null) {
        break missingId;
      }

      id = R.id.btn_schedule_create_player;
      Button btnScheduleCreatePlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleCreatePlayer == null) {
        break missingId;
      }

      id = R.id.btn_team_add_player;
      Button btnTeamAddPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnTeamAddPlayer == null) {
        break missingId;
      }

      id = R.id.btn_team_create_player;
      Button btnTeamCreatePlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnTeamCreatePlayer == null) {
        break missingId;
      }

      // The root carries this field's id, and the child lookup skips the root, so it is taken by
      // cast; a root of any other type throws ClassCastException.
      ConstraintLayout functionPlayer = (ConstraintLayout) rootView;

      return new LayoutTeamFunctionPlayerBinding((ConstraintLayout) rootView, btnInvitationPlayer,
          btnScheduleCreatePlayer, btnTeamAddPlayer, btnTeamCreatePlayer, functionPlayer);
    }
    // Only reached through a break, so id is always the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
