/*
 * Gives typed access to the six views of the item_compare_player layout under a ConstraintLayout
 * root: two ImageViews, two Buttons, a TextView and an AlternateBoldTextView. Both inflate
 * overloads funnel into bind, which checks the children one at a time. It returns an instance only
 * when all six are present; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

public final class ItemComparePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adminImgV;

  @NonNull
  public final Button handleBtn;

  @NonNull
  public final ImageView iconImgV;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final AlternateBoldTextView playerNoTv;

  @NonNull
  public final Button selectBtn;

  private ItemComparePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adminImgV, @NonNull Button handleBtn, @NonNull ImageView iconImgV,
      @NonNull TextView nameTv, @NonNull AlternateBoldTextView playerNoTv,
      @NonNull Button selectBtn) {
    this.rootView = rootView;
    this.adminImgV = adminImgV;
    this.handleBtn = handleBtn;
    this.iconImgV = iconImgV;
    this.nameTv = nameTv;
    this.playerNoTv = playerNoTv;
    this.selectBtn = selectBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComparePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the root gets no parent layout parameters and
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComparePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_compare_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first miss. For example, if adminImgV and
   * handleBtn are found but iconImgV is not, id still equals R.id.iconImgV when the block is left.
   * The message then reads "Missing required view with ID: " followed by that resource name, in
   * the form package:id/iconImgV.
   */
  @NonNull
  public static ItemComparePlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.adminImgV;
      ImageView adminImgV = ViewBindings.findChildViewById(rootView, id);
      if (adminImgV == null) {
        break missingId;
      }

      id = R.id.handleBtn;
      Button handleBtn = ViewBindings.findChildViewById(rootView, id);
      if (handleBtn == null) {
        break missingId;
      }

      id = R.id.iconImgV;
      ImageView iconImgV = ViewBindings.findChildViewById(rootView, id);
      if (iconImgV == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.playerNoTv;
      // The generic lookup returns whatever type the assignment asks for. A view with this id that
      // is not an AlternateBoldTextView therefore raises ClassCastException here, not the
      // missing-view exception.
      AlternateBoldTextView playerNoTv = ViewBindings.findChildViewById(rootView, id);
      if (playerNoTv == null) {
        break missingId;
      }

      id = R.id.selectBtn;
      Button selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      return new ItemComparePlayerBinding((ConstraintLayout) rootView, adminImgV, handleBtn,
          iconImgV, nameTv, playerNoTv, selectBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
