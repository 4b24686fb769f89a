/*
 * Gives typed access to the item_member_select layout, a ConstraintLayout root with two
 * ImageViews, a TextView, an AlternateBoldTextView and a plain View. Unlike the other children,
 * containerView is not looked up: bind takes the root itself, so containerView and getRoot return
 * the same object. Every other child is searched for by id in order, and the first one missing
 * ends bind with a NullPointerException naming it.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

public final class ItemMemberSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ImageView imgAdmin;

  @NonNull
  public final AlternateBoldTextView playerNoTv;

  @NonNull
  public final ImageView sivMemberIcon;

  @NonNull
  public final TextView tvMemberName;

  /**
   * Declared only as View, so any widget with the typeView id passes the lookup.
   */
  @NonNull
  public final View typeView;

  private ItemMemberSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull ImageView imgAdmin,
      @NonNull AlternateBoldTextView playerNoTv, @NonNull ImageView sivMemberIcon,
      @NonNull TextView tvMemberName, @NonNull View typeView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.imgAdmin = imgAdmin;
    this.playerNoTv = playerNoTv;
    this.sivMemberIcon = sivMemberIcon;
    this.tvMemberName = tvMemberName;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, with img_admin and playerNoTv found but siv_member_icon absent, the block is left
   * with id at R.id.siv_member_icon, and the message names that id.
   */
  @NonNull
  public static ItemMemberSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Taken by cast before any lookup, so it needs no null check. A root of another type fails
      // here with ClassCastException before any id is searched.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.img_admin;
      ImageView imgAdmin = ViewBindings.findChildViewById(rootView, id);
      if (imgAdmin == null) {
        break missingId;
      }

      id = R.id.playerNoTv;
      AlternateBoldTextView playerNoTv = ViewBindings.findChildViewById(rootView, id);
      if (playerNoTv == null) {
        break missingId;
      }

      id = R.id.siv_member_icon;
      ImageView sivMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivMemberIcon == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.typeView;
      View typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field; both casts give the same
      // reference as containerView.
      return new ItemMemberSelectBinding((ConstraintLayout) rootView, containerView, imgAdmin,
          playerNoTv, sivMemberIcon, tvMemberName, typeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
