/*
 * Wraps the activity_contain_null layout, whose root LinearLayout is itself the only exposed view.
 * bind performs no child lookup, and both fields point to the same object.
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

public final class ActivityContainNullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containt;

  private ActivityContainNullBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containt) {
    this.rootView = rootView;
    this.containt = containt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contain_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainNullBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, and casting null would succeed. This
    // check therefore throws NullPointerException with message "rootView" instead of building a
    // holder around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root rather than searching children, so passing a View that is not a LinearLayout
    // throws ClassCastException.
    LinearLayout containt = (LinearLayout) rootView;

    return new ActivityContainNullBinding((LinearLayout) rootView, containt);
  }
}
