/*
 * Wraps a two-column comparison header: a date text view and a name text view for each side, plus
 * a plain View with id line. inflate produces the tree and defers to bind, which resolves all five
 * children by id in a fixed order and only then builds the instance. A missing child stops the
 * lookup and raises an exception that names it.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class HeaderCompareDoubleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftDateTv;

  @NonNull
  public final TextView leftNameTv;

  /**
   * Typed only as View, so the layout may use any view class here, and callers get only generic
   * View methods without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView rightDateTv;

  @NonNull
  public final TextView rightNameTv;

  private HeaderCompareDoubleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftDateTv, @NonNull TextView leftNameTv, @NonNull View line,
      @NonNull TextView rightDateTv, @NonNull TextView rightNameTv) {
    this.rootView = rootView;
    this.leftDateTv = leftDateTv;
    this.leftNameTv = leftNameTv;
    this.line = line;
    this.rightDateTv = rightDateTv;
    this.rightNameTv = rightNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCompareDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCompareDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent's layout params but detached; attachToParent set to true then adds
    // the root to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.header_compare_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCompareDoubleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. For example, if rightDateTv is absent, id still holds
    // R.id.rightDateTv when the break leaves the block, and rightNameTv is never searched.
    missingId: {
      id = R.id.leftDateTv;
      TextView leftDateTv = ViewBindings.findChildViewById(rootView, id);
      if (leftDateTv == null) {
        break missingId;
      }

      id = R.id.leftNameTv;
      TextView leftNameTv = ViewBindings.findChildViewById(rootView, id);
      if (leftNameTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rightDateTv;
      TextView rightDateTv = ViewBindings.findChildViewById(rootView, id);
      if (rightDateTv == null) {
        break missingId;
      }

      id = R.id.rightNameTv;
      TextView rightNameTv = ViewBindings.findChildViewById(rootView, id);
      if (rightNameTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException after all children have been found.
      return new HeaderCompareDoubleBinding((ConstraintLayout) rootView, leftDateTv, leftNameTv,
          line, rightDateTv, rightNameTv);
    }
    // Converts the id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
