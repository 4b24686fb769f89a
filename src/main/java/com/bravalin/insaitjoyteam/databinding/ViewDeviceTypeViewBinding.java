/*
 * Binds a device type entry whose root is a ButtonFrameLayout holding an icon and two text views
 * for name and detail. inflate builds the tree and hands it to bind. bind looks up the three
 * children by ID, throws naming the first absent one, and otherwise builds the binding. The root
 * is exposed both through getRoot and through the layoutDeviceTypeRoot field, which refer to one
 * object.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.ButtonFrameLayout;

public final class ViewDeviceTypeViewBinding implements ViewBinding {
  @NonNull
  private final ButtonFrameLayout rootView;

  @NonNull
  public final ImageView imgDeviceTypeIcon;

  /**
   * Filled by casting the root, not by a lookup, so it is always the same view as rootView.
   */
  @NonNull
  public final ButtonFrameLayout layoutDeviceTypeRoot;

  @NonNull
  public final TextView tvDeviceTypeDetail;

  @NonNull
  public final TextView tvDeviceTypeName;

  private ViewDeviceTypeViewBinding(@NonNull ButtonFrameLayout rootView,
      @NonNull ImageView imgDeviceTypeIcon, @NonNull ButtonFrameLayout layoutDeviceTypeRoot,
      @NonNull TextView tvDeviceTypeDetail, @NonNull TextView tvDeviceTypeName) {
    this.rootView = rootView;
    this.imgDeviceTypeIcon = imgDeviceTypeIcon;
    this.layoutDeviceTypeRoot = layoutDeviceTypeRoot;
    this.tvDeviceTypeDetail = tvDeviceTypeDetail;
    this.tvDeviceTypeName = tvDeviceTypeName;
  }

  @Override
  @NonNull
  public ButtonFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_device_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceTypeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_device_type_icon;
      ImageView imgDeviceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceTypeIcon == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root's own view comes from a cast; a
      // root that is not a ButtonFrameLayout throws ClassCastException here, after only the icon
      // lookup has run.
      ButtonFrameLayout layoutDeviceTypeRoot = (ButtonFrameLayout) rootView;

      id = R.id.tv_device_type_detail;
      TextView tvDeviceTypeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeDetail == null) {
        break missingId;
      }

      id = R.id.tv_device_type_name;
      TextView tvDeviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeName == null) {
        break missingId;
      }

      return new ViewDeviceTypeViewBinding((ButtonFrameLayout) rootView, imgDeviceTypeIcon,
          layoutDeviceTypeRoot, tvDeviceTypeDetail, tvDeviceTypeName);
    }
    // Reached only through a break, with id set to the failing lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
