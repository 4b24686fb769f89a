/*
 * Binds R.layout.view_share_soup, whose RelativeLayout root holds a RoundedImageView, a
 * LinearLayout and a TextView, to typed final fields. Both inflate methods end in bind, which
 * needs all three views and otherwise throws before any object exists.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewShareSoupBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout only after all three children are found, so a root of
   * the wrong type surfaces as ClassCastException rather than as the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView bgSoup;

  @NonNull
  public final LinearLayout layoutShareEdit;

  @NonNull
  public final TextView tvShareSoup;

  private ViewShareSoupBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView bgSoup,
      @NonNull LinearLayout layoutShareEdit, @NonNull TextView tvShareSoup) {
    this.rootView = rootView;
    this.bgSoup = bgSoup;
    this.layoutShareEdit = layoutShareEdit;
    this.tvShareSoup = tvShareSoup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareSoupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareSoupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root to the parent by hand, so the returned
    // binding always wraps the layout's root, even when attachToParent is true.
    View root = inflater.inflate(R.layout.view_share_soup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareSoupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order bg_soup, layout_share_edit, tv_share_soup. If only tv_share_soup
      // is absent, the first two lookups succeed, the third breaks out, and the error names
      // tv_share_soup.
      id = R.id.bg_soup;
      RoundedImageView bgSoup = ViewBindings.findChildViewById(rootView, id);
      if (bgSoup == null) {
        break missingId;
      }

      id = R.id.layout_share_edit;
      LinearLayout layoutShareEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareEdit == null) {
        break missingId;
      }

      id = R.id.tv_share_soup;
      TextView tvShareSoup = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSoup == null) {
        break missingId;
      }

      return new ViewShareSoupBinding((RelativeLayout) rootView, bgSoup, layoutShareEdit,
          tvShareSoup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
