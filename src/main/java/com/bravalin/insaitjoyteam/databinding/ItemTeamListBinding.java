/*
 * Wraps one inflated item_team_list row, keeping its ConstraintLayout root and three child views
 * so callers can reach them without repeated lookups. Both inflate overloads end in bind, which
 * finds each child by id in a fixed order and then either builds the holder or throws, naming the
 * first id it could not find.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyteam.R;

public final class ItemTeamListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adminLayout;

  @NonNull
  public final SimpleDraweeView imgItemIcon;

  @NonNull
  public final TextView tvItemName;

  private ItemTeamListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adminLayout, @NonNull SimpleDraweeView imgItemIcon,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.adminLayout = adminLayout;
    this.imgItemIcon = imgItemIcon;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when given a parent: the parent only shapes
    // the root's layout params, and attaching is done by the explicit addView below. So parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_team_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adminLayout;
      LinearLayout adminLayout = ViewBindings.findChildViewById(rootView, id);
      if (adminLayout == null) {
        break missingId;
      }

      id = R.id.img_item_icon;
      SimpleDraweeView imgItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      return new ItemTeamListBinding((ConstraintLayout) rootView, adminLayout, imgItemIcon,
          tvItemName);
    }
    // id still holds the last id that was tried, which is the one whose lookup failed. For
    // example, if adminLayout is found but img_item_icon is not, the message ends with
    // img_item_icon's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
