/*
 * Gives typed access to the two buttons and the LinearLayoutCompat of layout_team_empty. inflate
 * places the layout's views directly inside a caller-supplied parent and then binds against that
 * parent, so the parent becomes the binding's root and is what getRoot returns. bind looks up each
 * view below its root in a fixed order and throws on the first one it cannot find.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

import java.util.Objects;

/** ViewBinding for {@code layout_team_empty.xml}. */
@SuppressWarnings("unused")
public final class LayoutTeamEmptyBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnCreateTeam;

  @NonNull
  public final Button btnJoinTeam;

  @NonNull
  public final LinearLayoutCompat emptyLayout;

  private LayoutTeamEmptyBinding(@NonNull View rootView, @NonNull Button btnCreateTeam,
      @NonNull Button btnJoinTeam, @NonNull LinearLayoutCompat emptyLayout) {
    this.rootView = rootView;
    this.btnCreateTeam = btnCreateTeam;
    this.btnJoinTeam = btnJoinTeam;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, which is why the next step
    // searches parent rather than a returned view.
    inflater.inflate(R.layout.layout_team_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTeamEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the missing view: if
    // btn_create_team is found but btn_join_team is not, the message names btn_join_team and
    // empty_layout is never searched.
    missingId: {
      id = R.id.btn_create_team;
      Button btnCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTeam == null) {
        break missingId;
      }

      id = R.id.btn_join_team;
      Button btnJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinTeam == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayoutCompat emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      return new LayoutTeamEmptyBinding((View) rootView, btnCreateTeam, btnJoinTeam, emptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
