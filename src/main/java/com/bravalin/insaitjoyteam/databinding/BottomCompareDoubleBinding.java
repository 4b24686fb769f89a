/*
 * Wraps a layout whose root is a ConstraintLayout and exposes only that root, with no child
 * fields. Both inflate overloads inflate R.layout.bottom_compare_double and pass the view to bind,
 * which wraps it through the private constructor.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravalin.insaitjoyteam.R;

public final class BottomCompareDoubleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BottomCompareDoubleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomCompareDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomCompareDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_compare_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomCompareDoubleBinding bind(@NonNull View rootView) {
    // This is the only check before the cast, because there are no child lookups that could fail.
    // A root of any other class fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomCompareDoubleBinding((ConstraintLayout) rootView);
  }
}
