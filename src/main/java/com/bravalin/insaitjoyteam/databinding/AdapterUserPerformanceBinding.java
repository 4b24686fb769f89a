/*
 * Binds the views of the adapter_user_performance item layout to final fields. The views are a
 * title, a left and a right SubjectProgressBar inside a LinearLayout, and the left and right value
 * texts. Both inflate overloads end in bind. bind checks the six required children in a fixed
 * order and either returns an immutable binding or throws, naming the first id it could not find.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.SubjectProgressBar;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

public final class AdapterUserPerformanceBinding implements ViewBinding {
  /**
   * This is the View given to bind, cast to ConstraintLayout; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the app's SubjectProgressBar, so the view under bar_left must be that type or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final SubjectProgressBar barLeft;

  @NonNull
  public final SubjectProgressBar barRight;

  @NonNull
  public final LinearLayout linearProgress;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final AlternateBoldTextView tvValueLeft;

  @NonNull
  public final AlternateBoldTextView tvValueRight;

  /**
   * The constructor is private, so instances only come from bind, after all six views are known to
   * be non-null.
   */
  private AdapterUserPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubjectProgressBar barLeft, @NonNull SubjectProgressBar barRight,
      @NonNull LinearLayout linearProgress, @NonNull TextView tvItemTitle,
      @NonNull AlternateBoldTextView tvValueLeft, @NonNull AlternateBoldTextView tvValueRight) {
    this.rootView = rootView;
    this.barLeft = barLeft;
    this.barRight = barRight;
    this.linearProgress = linearProgress;
    this.tvItemTitle = tvItemTitle;
    this.tvValueLeft = tvValueLeft;
    this.tvValueRight = tvValueRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUserPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUserPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the returned View is the item root that
    // bind expects. parent still supplies layout params.
    View root = inflater.inflate(R.layout.adapter_user_performance, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUserPerformanceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each null result breaks to the throw below, so the return runs only when all six lookups
    // succeed.
    missingId: {
      id = R.id.bar_left;
      SubjectProgressBar barLeft = ViewBindings.findChildViewById(rootView, id);
      if (barLeft == null) {
        break missingId;
      }

      id = R.id.bar_right;
      SubjectProgressBar barRight = ViewBindings.findChildViewById(rootView, id);
      if (barRight == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      LinearLayout linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_value_left;
      // The result type of findChildViewById follows this variable's type, so a plain TextView
      // under tv_value_left causes a ClassCastException.
      AlternateBoldTextView tvValueLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLeft == null) {
        break missingId;
      }

      id = R.id.tv_value_right;
      AlternateBoldTextView tvValueRight = ViewBindings.findChildViewById(rootView, id);
      if (tvValueRight == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a missing child is reported before a root of the
      // wrong type.
      return new AdapterUserPerformanceBinding((ConstraintLayout) rootView, barLeft, barRight,
          linearProgress, tvItemTitle, tvValueLeft, tvValueRight);
    }
    // For example, if linear_progress is missing, the three text lookups after it are skipped, and
    // the message names R.id.linear_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
