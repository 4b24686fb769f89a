/*
 * Gives typed access to every view with an ID in the activity_club_team_create layout, under its
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind, which looks up
 * each child by ID in a fixed order. It either returns a holder with all fields set or throws,
 * naming the first absent view. All fields are final, so one holder stays tied to one view tree,
 * and a fresh inflate or bind is needed for another.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ActivityClubTeamCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreated;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnTeamLogo;

  @NonNull
  public final EditText edtTeamName;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView tvTipLogo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private ActivityClubTeamCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreated, @NonNull ImageButton btnDelete, @NonNull ImageButton btnTeamLogo,
      @NonNull EditText edtTeamName, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutTop, @NonNull TextView tvTipLogo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreated = btnCreated;
    this.btnDelete = btnDelete;
    this.btnTeamLogo = btnTeamLogo;
    this.edtTeamName = edtTeamName;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.tvTipLogo = tvTipLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClubTeamCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching yields a detached tree that the caller places itself, for
    // instance by handing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubTeamCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own root view, which bind needs for
    // its cast. Adding it to parent happens separately below.
    View root = inflater.inflate(R.layout.activity_club_team_create, parent, false);
    // Reached with a null parent, this call throws NullPointerException, so attachToParent true
    // needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClubTeamCreateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Checks run in this order and stop at the first miss. If btn_delete and tv_title were both
      // absent, the message would name only btn_delete.
      Button btnCreated = ViewBindings.findChildViewById(rootView, R.id.btn_created);
      if (btnCreated == null) {
        id = R.id.btn_created;
        break missingId;
      }
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, R.id.btn_delete);
      if (btnDelete == null) {
        id = R.id.btn_delete;
        break missingId;
      }
      ImageButton btnTeamLogo = ViewBindings.findChildViewById(rootView, R.id.btn_team_logo);
      if (btnTeamLogo == null) {
        id = R.id.btn_team_logo;
        break missingId;
      }
      EditText edtTeamName = ViewBindings.findChildViewById(rootView, R.id.edt_team_name);
      if (edtTeamName == null) {
        id = R.id.edt_team_name;
        break missingId;
      }
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, R.id.layout_bottom);
      if (layoutBottom == null) {
        id = R.id.layout_bottom;
        break missingId;
      }
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, R.id.layout_top);
      if (layoutTop == null) {
        id = R.id.layout_top;
        break missingId;
      }
      TextView tvTipLogo = ViewBindings.findChildViewById(rootView, R.id.tv_tip_logo);
      if (tvTipLogo == null) {
        id = R.id.tv_tip_logo;
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      return new ActivityClubTeamCreateBinding((ConstraintLayout) rootView, btnCreated, btnDelete,
          btnTeamLogo, edtTeamName, layoutBottom, layoutTop, tvTipLogo, tvTitle);
    }
    // getResourceName yields the full name in package:type/entry form. The exception text is
    // "Missing required view with ID: " followed by that name, ending in id/btn_created for
    // example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
