/*
 * Binds the tip popup layout: an image, a TipRelativeLayout container and a text view for the tip
 * content, under a LinearLayout root. inflate builds the tree and passes it to bind. bind must
 * find all three children before the constructor runs, so none of the fields is null.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.tips.TipRelativeLayout;

public final class ViewPopupwindowTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed as TipRelativeLayout. If a view with id rl_tips has another type, the assignment in bind
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final TipRelativeLayout rlTips;

  @NonNull
  public final TextView tvPopTipContent;

  private ViewPopupwindowTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TipRelativeLayout rlTips, @NonNull TextView tvPopTipContent) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rlTips = rlTips;
    this.tvPopTipContent = tvPopTipContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupwindowTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the caller attaches getRoot later, and the root's LayoutParams are made
    // only then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupwindowTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_popupwindow_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupwindowTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks each lookup so the exception can name the one that is missing. The checks run
      // iv_image, then rl_tips, then tv_pop_tip_content.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      TipRelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.tv_pop_tip_content;
      TextView tvPopTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPopTipContent == null) {
        break missingId;
      }

      // The LinearLayout cast on the root is checked only here, after all three lookups succeed.
      return new ViewPopupwindowTipsBinding((LinearLayout) rootView, ivImage, rlTips,
          tvPopTipContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
