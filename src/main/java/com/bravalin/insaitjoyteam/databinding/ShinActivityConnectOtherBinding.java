/*
 * Binds the shin_activity_connect_other layout to four typed child views under a LinearLayout
 * root. inflate expands the layout and forwards the root to bind. bind looks up each child in turn
 * and constructs the binding only if all four are present; otherwise it throws with the name of
 * the first one missing.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ShinActivityConnectOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBleConnectBack;

  @NonNull
  public final ListView list;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvShinConnectTitle;

  private ShinActivityConnectOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBleConnectBack, @NonNull ListView list,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvShinConnectTitle) {
    this.rootView = rootView;
    this.imgBleConnectBack = imgBleConnectBack;
    this.list = list;
    this.relativeLayout = relativeLayout;
    this.tvShinConnectTitle = tvShinConnectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinActivityConnectOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinActivityConnectOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies LayoutParams only; attachment is done separately so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.shin_activity_connect_other, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinActivityConnectOtherBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.img_ble_connect_back;
      ImageView imgBleConnectBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBleConnectBack == null) {
        break missingId;
      }

      // This id belongs to the platform's android.R, not the app's R, so the layout must declare
      // it as @android:id/list. If it is absent, the error text reads Missing required view with
      // ID: android:id/list.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // A child with id relativeLayout is looked up like any other; it is a separate view from the
      // root, which is a LinearLayout.
      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_shin_connect_title;
      TextView tvShinConnectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShinConnectTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root element is another type fails here
      // with ClassCastException.
      return new ShinActivityConnectOtherBinding((LinearLayout) rootView, imgBleConnectBack, list,
          relativeLayout, tvShinConnectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
