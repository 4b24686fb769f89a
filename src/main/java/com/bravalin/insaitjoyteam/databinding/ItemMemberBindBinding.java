/*
 * Gives typed access to the item_member_bind layout, a LinearLayout root holding a Button and an
 * AlternateBoldTextView found under the ids btn_connect_device and tv_item_name. The inflate
 * overloads produce a root and pass it to bind. bind resolves both children and builds the
 * instance, or throws naming the first id it cannot find.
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

public final class ItemMemberBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConnectDevice;

  @NonNull
  public final AlternateBoldTextView tvItemName;

  private ItemMemberBindBinding(@NonNull LinearLayout rootView, @NonNull Button btnConnectDevice,
      @NonNull AlternateBoldTextView tvItemName) {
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
  public static ItemMemberBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The button is looked up before the text view, so when both are absent the message names
   * btn_connect_device.
   */
  @NonNull
  public static ItemMemberBindBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_connect_device;
      Button btnConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectDevice == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      AlternateBoldTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // Both children are known to be non-null here, which keeps the constructor's @NonNull
      // parameters true. A root that is not a LinearLayout fails this cast.
      return new ItemMemberBindBinding((LinearLayout) rootView, btnConnectDevice, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
