/*
 * Binds R.layout.view_shin_connect_type, a ConstraintLayout root with two ImageViews and a
 * TextView, to typed final fields. bind checks all three by id and builds the binding only if
 * every one is present.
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

public final class ViewShinConnectTypeBinding implements ViewBinding {
  /**
   * Typed as androidx ConstraintLayout, so bind's cast requires the inflated root to be that class
   * or a subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgConnectType;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final TextView tvTypeTitle;

  private ViewShinConnectTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgConnectType, @NonNull ImageView imgLoading,
      @NonNull TextView tvTypeTitle) {
    this.rootView = rootView;
    this.imgConnectType = imgConnectType;
    this.imgLoading = imgLoading;
    this.tvTypeTitle = tvTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShinConnectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShinConnectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false gives the root the parent's layout params
    // without attaching it. The root is added below only when asked.
    View root = inflater.inflate(R.layout.view_shin_connect_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShinConnectTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order img_connect_type, img_loading, tv_type_title. If img_loading is
      // missing, id holds R.id.img_loading when the block is left, and tv_type_title is never
      // searched.
      id = R.id.img_connect_type;
      ImageView imgConnectType = ViewBindings.findChildViewById(rootView, id);
      if (imgConnectType == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      return new ViewShinConnectTypeBinding((ConstraintLayout) rootView, imgConnectType, imgLoading,
          tvTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
