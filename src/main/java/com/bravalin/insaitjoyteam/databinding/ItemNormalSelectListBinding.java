/*
 * Gives typed access to the item_normal_select_list layout, a RelativeLayout root holding an
 * ImageView and a TextView. bind looks up the two children by id and also exposes the root as
 * layoutNormalSelectRoot, so that field and getRoot refer to the same view. The inflate overloads
 * only prepare a root and pass it to bind.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ItemNormalSelectListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNormalSelectRight;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout layoutNormalSelectRoot;

  @NonNull
  public final TextView tvNormalSelectTitle;

  private ItemNormalSelectListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNormalSelectRight, @NonNull RelativeLayout layoutNormalSelectRoot,
      @NonNull TextView tvNormalSelectTitle) {
    this.rootView = rootView;
    this.imgNormalSelectRight = imgNormalSelectRight;
    this.layoutNormalSelectRoot = layoutNormalSelectRoot;
    this.tvNormalSelectTitle = tvNormalSelectTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_normal_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the image is present and the title is not, id ends at R.id.tv_normal_select_title and the
   * message names that entry.
   */
  @NonNull
  public static ItemNormalSelectListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_normal_select_right;
      ImageView imgNormalSelectRight = ViewBindings.findChildViewById(rootView, id);
      if (imgNormalSelectRight == null) {
        break missingId;
      }

      // Cast from the root rather than searched for, so it cannot be null. The cast runs only
      // after the image is found, so a missing image is reported before a wrong root type is
      // noticed.
      RelativeLayout layoutNormalSelectRoot = (RelativeLayout) rootView;

      id = R.id.tv_normal_select_title;
      TextView tvNormalSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalSelectTitle == null) {
        break missingId;
      }

      return new ItemNormalSelectListBinding((RelativeLayout) rootView, imgNormalSelectRight,
          layoutNormalSelectRoot, tvNormalSelectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
