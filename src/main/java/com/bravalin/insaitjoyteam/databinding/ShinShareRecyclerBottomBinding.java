/*
 * Binds the shin_share_recycler_bottom layout to typed fields: two ImageViews, two
 * ConstraintLayouts, a plain View and the root LinearLayout, which also serves as linearLayout6.
 * inflate hands the new root to bind. bind searches the root's descendants for each ID in a fixed
 * order and builds the binding only when all five are found; otherwise it throws, naming the first
 * missing ID.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ShinShareRecyclerBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ImageView imgQrCodeCup;

  @NonNull
  public final ConstraintLayout layoutQrcodeNormal;

  @NonNull
  public final ConstraintLayout layoutWorldCup;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final View view;

  private ShinShareRecyclerBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgQrCode, @NonNull ImageView imgQrCodeCup,
      @NonNull ConstraintLayout layoutQrcodeNormal, @NonNull ConstraintLayout layoutWorldCup,
      @NonNull LinearLayout linearLayout6, @NonNull View view) {
    this.rootView = rootView;
    this.imgQrCode = imgQrCode;
    this.imgQrCodeCup = imgQrCodeCup;
    this.layoutQrcodeNormal = layoutQrcodeNormal;
    this.layoutWorldCup = layoutWorldCup;
    this.linearLayout6 = linearLayout6;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinShareRecyclerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build the root's layout params,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinShareRecyclerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can build matching layout params. Attaching is left
    // to the next step so that root stays the inflated layout, not parent.
    View root = inflater.inflate(R.layout.shin_share_recycler_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinShareRecyclerBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_qr_code;
      // findChildViewById returns null when no descendant has the ID. The result is cast to the
      // declared type, so a view of another class under this ID throws ClassCastException here.
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.img_qr_code_cup;
      ImageView imgQrCodeCup = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCodeCup == null) {
        break missingId;
      }

      id = R.id.layout_qrcode_normal;
      ConstraintLayout layoutQrcodeNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrcodeNormal == null) {
        break missingId;
      }

      id = R.id.layout_world_cup;
      ConstraintLayout layoutWorldCup = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorldCup == null) {
        break missingId;
      }

      LinearLayout linearLayout6 = (LinearLayout) rootView;

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ShinShareRecyclerBottomBinding((LinearLayout) rootView, imgQrCode, imgQrCodeCup,
          layoutQrcodeNormal, layoutWorldCup, linearLayout6, view);
    }
    // Reached only through a break, so id holds the first ID whose lookup failed. If img_qr_code
    // and img_qr_code_cup are found but layout_qrcode_normal is absent, the message names
    // layout_qrcode_normal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
