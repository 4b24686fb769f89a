/*
 * Wraps one inflated attribute-top layout and exposes its icon, content container, progress bar
 * and two text views as final fields. The inflate overloads build the tree and pass its root to
 * bind. bind looks up four children by id and throws a NullPointerException naming the first one
 * missing. The content container is taken from the root itself rather than by lookup, so rootView
 * and layoutAttributeContent are the same object.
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

import com.bravalin.insaitjoy.widget.IntervalProcessBar;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

public final class ShinViewAttributeTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAttributeIcon;

  @NonNull
  public final RelativeLayout layoutAttributeContent;

  @NonNull
  public final IntervalProcessBar processBarAttributeValue;

  @NonNull
  public final AlternateBoldTextView tvAttributeValue;

  @NonNull
  public final TextView tvLayoutTitle;

  /**
   * Only bind calls this, passing the same RelativeLayout as both rootView and
   * layoutAttributeContent.
   */
  private ShinViewAttributeTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgAttributeIcon, @NonNull RelativeLayout layoutAttributeContent,
      @NonNull IntervalProcessBar processBarAttributeValue,
      @NonNull AlternateBoldTextView tvAttributeValue, @NonNull TextView tvLayoutTitle) {
    this.rootView = rootView;
    this.imgAttributeIcon = imgAttributeIcon;
    this.layoutAttributeContent = layoutAttributeContent;
    this.processBarAttributeValue = processBarAttributeValue;
    this.tvAttributeValue = tvAttributeValue;
    this.tvLayoutTitle = tvLayoutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewAttributeTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewAttributeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; the parent only supplies layout
    // params until it is attached below.
    View root = inflater.inflate(R.layout.shin_view_attribute_top, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since it runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewAttributeTopBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // If both tv_attribute_value and tv_layout_title are missing, only tv_attribute_value is
    // named, because it is checked first.
    missingId: {
      id = R.id.img_attribute_icon;
      ImageView imgAttributeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAttributeIcon == null) {
        break missingId;
      }

      // The content container is the layout root itself, so it is taken by cast instead of a
      // search. The child lookups never match the root, and this step cannot fail a lookup, though
      // a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout layoutAttributeContent = (RelativeLayout) rootView;

      id = R.id.processBar_attribute_value;
      IntervalProcessBar processBarAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (processBarAttributeValue == null) {
        break missingId;
      }

      id = R.id.tv_attribute_value;
      AlternateBoldTextView tvAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeValue == null) {
        break missingId;
      }

      id = R.id.tv_layout_title;
      TextView tvLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutTitle == null) {
        break missingId;
      }

      // This cast repeats the one applied to layoutAttributeContent, so both fields refer to the
      // same view.
      return new ShinViewAttributeTopBinding((RelativeLayout) rootView, imgAttributeIcon,
          layoutAttributeContent, processBarAttributeValue, tvAttributeValue, tvLayoutTitle);
    }
    // id holds the value from the failing step, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
