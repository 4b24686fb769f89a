/*
 * Gives typed access to the item_shin_location_search layout, a LinearLayout root with one
 * ImageView and two TextViews. The inflate overloads build that root, add it to a parent when
 * asked, and hand it to bind. bind resolves the three children in order and constructs the
 * instance only when none is missing.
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

public final class ItemShinLocationSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItemSearchMark;

  @NonNull
  public final TextView tvItemSearchAddress;

  @NonNull
  public final TextView tvItemSearchAoi;

  private ItemShinLocationSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgItemSearchMark, @NonNull TextView tvItemSearchAddress,
      @NonNull TextView tvItemSearchAoi) {
    this.rootView = rootView;
    this.imgItemSearchMark = imgItemSearchMark;
    this.tvItemSearchAddress = tvItemSearchAddress;
    this.tvItemSearchAoi = tvItemSearchAoi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShinLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShinLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout parameters from that
    // parent. Asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_shin_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run image, then address text, then aoi text. With only the last absent, id is
   * R.id.tv_item_search_aoi when the block ends, and the exception message names it.
   */
  @NonNull
  public static ItemShinLocationSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_item_search_mark;
      ImageView imgItemSearchMark = ViewBindings.findChildViewById(rootView, id);
      if (imgItemSearchMark == null) {
        break missingId;
      }

      id = R.id.tv_item_search_address;
      TextView tvItemSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSearchAddress == null) {
        break missingId;
      }

      id = R.id.tv_item_search_aoi;
      TextView tvItemSearchAoi = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSearchAoi == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after all three children are found.
      return new ItemShinLocationSearchBinding((LinearLayout) rootView, imgItemSearchMark,
          tvItemSearchAddress, tvItemSearchAoi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
