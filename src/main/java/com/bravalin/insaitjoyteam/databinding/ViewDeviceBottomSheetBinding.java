/*
 * Binds the device bottom sheet: an icon, a cancel text and two FrameLayout items, located by ID
 * under a LinearLayout root. inflate produces the tree and hands it to bind. bind checks the four
 * IDs in order and throws on the first one absent; only a complete set produces a binding.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ViewDeviceBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDeviceManagerItemIcon;

  /**
   * Uses the same R.id.select_cancel constant as the common bottom sheet binding's cancel view, so
   * both resolve that ID in their own layouts.
   */
  @NonNull
  public final TextView selectCancel;

  /**
   * Typed as FrameLayout, so the view with this ID must be a FrameLayout or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout selectItemFootball;

  @NonNull
  public final FrameLayout selectItemShinGuard;

  private ViewDeviceBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDeviceManagerItemIcon, @NonNull TextView selectCancel,
      @NonNull FrameLayout selectItemFootball, @NonNull FrameLayout selectItemShinGuard) {
    this.rootView = rootView;
    this.imgDeviceManagerItemIcon = imgDeviceManagerItemIcon;
    this.selectCancel = selectCancel;
    this.selectItemFootball = selectItemFootball;
    this.selectItemShinGuard = selectItemShinGuard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.view_device_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceBottomSheetBinding bind(@NonNull View rootView) {
    // The most recently assigned ID is what the throw reports. Example: with select_item_football
    // missing, the icon and cancel lookups succeed, the third returns null, and the message names
    // select_item_football; select_item_shin_guard is never checked.
    int id;
    missingId: {
      id = R.id.img_device_manager_item_icon;
      ImageView imgDeviceManagerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceManagerItemIcon == null) {
        break missingId;
      }

      id = R.id.select_cancel;
      TextView selectCancel = ViewBindings.findChildViewById(rootView, id);
      if (selectCancel == null) {
        break missingId;
      }

      id = R.id.select_item_football;
      FrameLayout selectItemFootball = ViewBindings.findChildViewById(rootView, id);
      if (selectItemFootball == null) {
        break missingId;
      }

      id = R.id.select_item_shin_guard;
      FrameLayout selectItemShinGuard = ViewBindings.findChildViewById(rootView, id);
      if (selectItemShinGuard == null) {
        break missingId;
      }

      return new ViewDeviceBottomSheetBinding((LinearLayout) rootView, imgDeviceManagerItemIcon,
          selectCancel, selectItemFootball, selectItemShinGuard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
