/*
 * Binds the views of the activity_team_schedule layout to final, typed fields. This includes a
 * SimpleDraweeView logo, a SwitchButton and a ViewPager2. Both inflate overloads end in bind,
 * which checks eight required children in a fixed order. bind then either returns a binding whose
 * fields never change or throws, naming the first id it could not find.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.SwitchButton;

public final class ActivityTeamScheduleBinding implements ViewBinding {
  /**
   * This is the View given to bind, cast to ConstraintLayout; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imgClubBack;

  /**
   * Declared as SimpleDraweeView, so the view under img_team_logo must be of that type or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView imgTeamLogo;

  @NonNull
  public final LinearLayout layoutInvitation;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvCodeInvitation;

  @NonNull
  public final TextView tvTeamName;

  /**
   * This field is filled from the id view_pager_2. The ids in this layout are snake_case while the
   * fields are camelCase, so search for the id form when tracing a field back to the layout.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * The constructor is private, so only bind creates instances, after every lookup has returned
   * non-null.
   */
  private ActivityTeamScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imgClubBack, @NonNull SimpleDraweeView imgTeamLogo,
      @NonNull LinearLayout layoutInvitation, @NonNull ConstraintLayout layoutTop,
      @NonNull SwitchButton switchButton, @NonNull TextView tvCodeInvitation,
      @NonNull TextView tvTeamName, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.imgClubBack = imgClubBack;
    this.imgTeamLogo = imgTeamLogo;
    this.layoutInvitation = layoutInvitation;
    this.layoutTop = layoutTop;
    this.switchButton = switchButton;
    this.tvCodeInvitation = tvCodeInvitation;
    this.tvTeamName = tvTeamName;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned View is the layout root that bind
    // expects. Passing parent still gives that root the parent's layout params.
    View root = inflater.inflate(R.layout.activity_team_schedule, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamScheduleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each null result leaves this block early. Only the final return, reached when all eight
    // lookups succeed, produces a binding.
    missingId: {
      id = R.id.img_club_back;
      ImageButton imgClubBack = ViewBindings.findChildViewById(rootView, id);
      if (imgClubBack == null) {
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

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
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

      id = R.id.view_pager_2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all the children are found, so a missing child
      // is always reported before a wrong root type.
      return new ActivityTeamScheduleBinding((ConstraintLayout) rootView, imgClubBack, imgTeamLogo,
          layoutInvitation, layoutTop, switchButton, tvCodeInvitation, tvTeamName, viewPager2);
    }
    // For example, if layout_top is missing, id stays R.id.layout_top, the four later lookups are
    // skipped, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
