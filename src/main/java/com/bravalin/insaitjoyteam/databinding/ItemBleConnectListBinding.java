/*
 * Binds an item layout: a connect button, an image, a RelativeLayout item area and a device-name
 * MyriadProSemiBoldTextView, all under a LinearLayout root. bind resolves the children in
 * declaration order, with a cast of the root between the lookups, and throws on the first id that
 * is absent. The private constructor receives the root twice, once as rootView and once as
 * layoutConnectTitleTop.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.MyriadProSemiBoldTextView;

public final class ItemBleConnectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConnectDevice;

  @NonNull
  public final ImageView imgItemBall;

  /**
   * Alias of rootView, filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayout layoutConnectTitleTop;

  @NonNull
  public final RelativeLayout layoutItem;

  /**
   * Custom TextView subclass; bind expects the view with id tv_connect_device_name to be of this
   * class.
   */
  @NonNull
  public final MyriadProSemiBoldTextView tvConnectDeviceName;

  private ItemBleConnectListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConnectDevice, @NonNull ImageView imgItemBall,
      @NonNull LinearLayout layoutConnectTitleTop, @NonNull RelativeLayout layoutItem,
      @NonNull MyriadProSemiBoldTextView tvConnectDeviceName) {
    this.rootView = rootView;
    this.btnConnectDevice = btnConnectDevice;
    this.imgItemBall = imgItemBall;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.layoutItem = layoutItem;
    this.tvConnectDeviceName = tvConnectDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleConnectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleConnectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by addView when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ble_connect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleConnectListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break carries the id of whichever view was missing.
    missingId: {
      id = R.id.btn_connect_device;
      Button btnConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectDevice == null) {
        break missingId;
      }

      id = R.id.img_item_ball;
      ImageView imgItemBall = ViewBindings.findChildViewById(rootView, id);
      if (imgItemBall == null) {
        break missingId;
      }

      // The root is cast here, between lookups, because findChildViewById skips the root itself. A
      // root that is not a LinearLayout throws ClassCastException after btn_connect_device and
      // img_item_ball were already found.
      LinearLayout layoutConnectTitleTop = (LinearLayout) rootView;

      id = R.id.layout_item;
      RelativeLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.tv_connect_device_name;
      // findChildViewById is generic, so the cast to MyriadProSemiBoldTextView happens on
      // assignment; a view of another class throws ClassCastException instead of returning null.
      MyriadProSemiBoldTextView tvConnectDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectDeviceName == null) {
        break missingId;
      }

      return new ItemBleConnectListBinding((LinearLayout) rootView, btnConnectDevice, imgItemBall,
          layoutConnectTitleTop, layoutItem, tvConnectDeviceName);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
