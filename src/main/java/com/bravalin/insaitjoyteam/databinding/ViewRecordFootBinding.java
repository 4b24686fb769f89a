/*
 * Binds a footer layout that has no referenced children, so the binding holds only its
 * LinearLayout root.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravalin.insaitjoyteam.R;

public final class ViewRecordFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewRecordFootBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_record_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does no child lookups for this layout. Its only failures are a null root or a root that
    // is not a LinearLayout.
    return bind(root);
  }

  @NonNull
  public static ViewRecordFootBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this explicit check is the only null guard. A null root
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewRecordFootBinding((LinearLayout) rootView);
  }
}
