/*
 * Binds a small item layout that holds a connect button and an AlternateBoldTextView name label
 * under a LinearLayout root. bind finds the button and then the label, and throws
 * NullPointerException with the resource name of the first one that is absent. Otherwise it
 * returns a binding whose getRoot is the inflated root.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

public final class ItemBleConnectOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConnectDevice;

  @NonNull
  public final AlternateBoldTextView tvItemName;

  private ItemBleConnectOtherBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConnectDevice, @NonNull AlternateBoldTextView tvItemName) {
    this.rootView = rootView;
    this.btnConnectDevice = btnConnectDevice;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleConnectOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleConnectOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached but with the parent's layout params; attachToParent set to true needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_ble_connect_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleConnectOtherBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so after a break it names the view that was
    // missing.
    missingId: {
      id = R.id.btn_connect_device;
      Button btnConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectDevice == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      // The generic result is cast to AlternateBoldTextView on assignment, so the view with this
      // id must be of that class.
      AlternateBoldTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws ClassCastException.
      return new ItemBleConnectOtherBinding((LinearLayout) rootView, btnConnectDevice, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
