/*
 * Binds one comparison data row: a title, a left and a right value text view, a LinearLayout with
 * id rightLayout, a state ImageView and a View with id line2, all under a ConstraintLayout root.
 * bind looks the six children up in alphabetical id order and aborts at the first missing one by
 * throwing NullPointerException with its resource name. The private constructor runs only when all
 * six exist, so every field of a returned binding is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ItemCompareDoubleDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftDataTv;

  /**
   * A bare View, so callers get only generic View methods here without a cast.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final TextView rightDataTv;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ImageView stateImgV;

  @NonNull
  public final TextView titleTv;

  private ItemCompareDoubleDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftDataTv, @NonNull View line2, @NonNull TextView rightDataTv,
      @NonNull LinearLayout rightLayout, @NonNull ImageView stateImgV, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.leftDataTv = leftDataTv;
    this.line2 = line2;
    this.rightDataTv = rightDataTv;
    this.rightLayout = rightLayout;
    this.stateImgV = stateImgV;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompareDoubleDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompareDoubleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent for layout params only; attaching happens through the explicit addView,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_compare_double_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompareDoubleDataBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search. For example, if stateImgV is absent, id still holds
    // R.id.stateImgV when the break leaves the block, and titleTv is never searched.
    missingId: {
      id = R.id.leftDataTv;
      TextView leftDataTv = ViewBindings.findChildViewById(rootView, id);
      if (leftDataTv == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rightDataTv;
      TextView rightDataTv = ViewBindings.findChildViewById(rootView, id);
      if (rightDataTv == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.stateImgV;
      ImageView stateImgV = ViewBindings.findChildViewById(rootView, id);
      if (stateImgV == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all six lookups have succeeded.
      return new ItemCompareDoubleDataBinding((ConstraintLayout) rootView, leftDataTv, line2,
          rightDataTv, rightLayout, stateImgV, titleTv);
    }
    // Resolves the failing id to its resource name so the exception identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
