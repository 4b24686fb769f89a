/*
 * Binds the activity_invitation layout: a ConstraintLayout root that is also exposed as containt,
 * two ImageButtons, and two inner ConstraintLayouts, containerView and top_bar. inflate inflates
 * the layout detached and optionally attaches it by hand; both overloads then rely on bind. bind
 * finds each child in turn and throws NullPointerException for the first one missing. A finished
 * binding holds only non-null references, and all its fields are final, so they never change.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ActivityInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnInvitationBack;

  @NonNull
  public final ImageButton btnInvitationShare;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ConstraintLayout containt;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Takes six references; when built by bind, rootView and containt are the same view.
   */
  private ActivityInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnInvitationBack, @NonNull ImageButton btnInvitationShare,
      @NonNull ConstraintLayout containerView, @NonNull ConstraintLayout containt,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.btnInvitationBack = btnInvitationBack;
    this.btnInvitationShare = btnInvitationShare;
    this.containerView = containerView;
    this.containt = containt;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the layout root itself. If attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The lookups follow field order, so when several views are missing the earliest in this
      // order is the one reported.
      id = R.id.btn_invitation_back;
      ImageButton btnInvitationBack = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitationBack == null) {
        break missingId;
      }

      id = R.id.btn_invitation_share;
      ImageButton btnInvitationShare = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitationShare == null) {
        break missingId;
      }

      id = R.id.containerView;
      ConstraintLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // A cast, not a search. It sits between lookups, so a wrong root type is detected only after
      // both buttons and containerView have been found.
      ConstraintLayout containt = (ConstraintLayout) rootView;

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityInvitationBinding((ConstraintLayout) rootView, btnInvitationBack,
          btnInvitationShare, containerView, containt, topBar);
    }
    // With top_bar missing and everything else present, id was last set to top_bar, and
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
