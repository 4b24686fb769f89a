/*
 * Binds the shin_share_bottom_clear layout to typed fields: an ImageView img_qr_code, a View view
 * and the root LinearLayout. Both inflate methods end in bind. bind looks up each child by ID and
 * throws before constructing anything if one is absent, so a returned binding has every field set.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ShinShareBottomClearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final View view;

  private ShinShareBottomClearBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgQrCode,
      @NonNull LinearLayout linearLayout6, @NonNull View view) {
    this.rootView = rootView;
    this.imgQrCode = imgQrCode;
    this.linearLayout6 = linearLayout6;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinShareBottomClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinShareBottomClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false and the root is added by hand, so root stays the
    // inflated layout rather than parent, which is the view bind needs. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.shin_share_bottom_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinShareBottomClearBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      // linearLayout6 is the root itself, cast rather than looked up, so it and getRoot refer to
      // the same object.
      LinearLayout linearLayout6 = (LinearLayout) rootView;

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ShinShareBottomClearBinding((LinearLayout) rootView, imgQrCode, linearLayout6,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
