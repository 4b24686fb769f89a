/*
 * Binds a small button layout made of a check image, an icon image and a title text inside a
 * LinearLayout. inflate creates the views, and bind finds each one by ID below the root and builds
 * the binding, or throws naming the first ID it could not find. getRoot hands back the container.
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

public final class ViewCustomButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so if it and later views are absent, the error names imageView_check.
   */
  @NonNull
  public final ImageView imageViewCheck;

  @NonNull
  public final ImageView imageViewCustomBtn;

  @NonNull
  public final TextView textViewCustomBtnTitle;

  private ViewCustomButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewCheck, @NonNull ImageView imageViewCustomBtn,
      @NonNull TextView textViewCustomBtnTitle) {
    this.rootView = rootView;
    this.imageViewCheck = imageViewCheck;
    this.imageViewCustomBtn = imageViewCustomBtn;
    this.textViewCustomBtnTitle = textViewCustomBtnTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attachment; the caller attaches getRoot() itself.
   */
  @NonNull
  public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomButtonBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below reports which ID failed.
    int id;
    missingId: {
      id = R.id.imageView_check;
      ImageView imageViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheck == null) {
        break missingId;
      }

      id = R.id.imageView_custom_btn;
      ImageView imageViewCustomBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCustomBtn == null) {
        break missingId;
      }

      id = R.id.textView_custom_btn_title;
      TextView textViewCustomBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomBtnTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, after all lookups, so a root of the wrong type
      // throws only once every child has been found.
      return new ViewCustomButtonBinding((LinearLayout) rootView, imageViewCheck, imageViewCustomBtn,
          textViewCustomBtnTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
