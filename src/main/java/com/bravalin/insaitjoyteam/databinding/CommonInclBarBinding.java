/*
 * Binds a layout with a ConstraintLayout root to two ImageButtons and a TextView found beneath it.
 * inflate loads R.layout.common_incl_bar, optionally adds it to a parent, and passes it to bind.
 * bind looks the children up in a fixed order and stops at the first missing one, throwing with
 * that id's resource name; otherwise it builds the binding.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class CommonInclBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final ImageButton imgRight;

  /**
   * Refers to the root itself, so it is never looked up and never reported missing.
   */
  @NonNull
  public final ConstraintLayout layoutTopNavigationRoot;

  @NonNull
  public final TextView tvTitle;

  private CommonInclBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton imgBack,
      @NonNull ImageButton imgRight, @NonNull ConstraintLayout layoutTopNavigationRoot,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgRight = imgRight;
    this.layoutTopNavigationRoot = layoutTopNavigationRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonInclBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInclBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and attaching is left to the next
    // step. attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.common_incl_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInclBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageButton imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      ConstraintLayout layoutTopNavigationRoot = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonInclBarBinding((ConstraintLayout) rootView, imgBack, imgRight,
          layoutTopNavigationRoot, tvTitle);
    }
    // Reached only by a break. getResourceName converts the last stored int id into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
