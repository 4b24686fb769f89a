/*
 * Binds the shin_view_attribute_dexterity layout, a LinearLayout root, to three TextViews found by
 * ID. The inflate overloads create the tree and pass it to bind. bind looks the three IDs up in
 * turn and returns a binding only when all are present; otherwise it throws with the missing ID's
 * name.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ShinViewAttributeDexterityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDexterityJumpCount;

  @NonNull
  public final TextView tvDexterityMaxJumpHeight;

  @NonNull
  public final TextView tvDexteritySharpCount;

  private ShinViewAttributeDexterityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDexterityJumpCount, @NonNull TextView tvDexterityMaxJumpHeight,
      @NonNull TextView tvDexteritySharpCount) {
    this.rootView = rootView;
    this.tvDexterityJumpCount = tvDexterityJumpCount;
    this.tvDexterityMaxJumpHeight = tvDexterityMaxJumpHeight;
    this.tvDexteritySharpCount = tvDexteritySharpCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewAttributeDexterityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewAttributeDexterityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shin_view_attribute_dexterity, parent, false);
    // The root is added by hand because inflating with attach true would return parent instead of
    // the root bind needs. A null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewAttributeDexterityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_dexterity_jumpCount;
      TextView tvDexterityJumpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDexterityJumpCount == null) {
        break missingId;
      }

      id = R.id.tv_dexterity_maxJumpHeight;
      TextView tvDexterityMaxJumpHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvDexterityMaxJumpHeight == null) {
        break missingId;
      }

      id = R.id.tv_dexterity_sharpCount;
      TextView tvDexteritySharpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDexteritySharpCount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after the three
      // lookups succeed.
      return new ShinViewAttributeDexterityBinding((LinearLayout) rootView, tvDexterityJumpCount,
          tvDexterityMaxJumpHeight, tvDexteritySharpCount);
    }
    // If tv_dexterity_jumpCount is found but tv_dexterity_maxJumpHeight is absent, the break
    // leaves id at the second ID and the message names it; the third lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
