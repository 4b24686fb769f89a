/*
 * Binds the shin_view_attribute_balance layout, rooted at a LinearLayout, to ten typed child
 * views: a ShinShareAttributeTopView, two fill ConstraintLayouts, a RelativeLayout, two plain
 * Views, two TextView titles and two AlternateBoldTextView values. The inflate overloads build the
 * view tree and pass its root to bind. bind resolves each ID in field order and stops at the first
 * one it cannot find. The private constructor runs only after every lookup succeeds, so no binding
 * holds a null field, and its fields are the inflated views themselves.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.train.ui.ShinShareAttributeTopView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

public final class ShinViewAttributeBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShinShareAttributeTopView layoutAttributeTop;

  @NonNull
  public final ConstraintLayout layoutLeftFill;

  @NonNull
  public final RelativeLayout layoutLeftLeg;

  @NonNull
  public final ConstraintLayout layoutRightFill;

  @NonNull
  public final View lineBottomBalance;

  @NonNull
  public final View lineTopBalance;

  @NonNull
  public final TextView tvBalanceLeftTitle;

  @NonNull
  public final AlternateBoldTextView tvBalanceLeftValue;

  @NonNull
  public final TextView tvBalanceRightTitle;

  @NonNull
  public final AlternateBoldTextView tvBalanceRightValue;

  private ShinViewAttributeBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull ShinShareAttributeTopView layoutAttributeTop,
      @NonNull ConstraintLayout layoutLeftFill, @NonNull RelativeLayout layoutLeftLeg,
      @NonNull ConstraintLayout layoutRightFill, @NonNull View lineBottomBalance,
      @NonNull View lineTopBalance, @NonNull TextView tvBalanceLeftTitle,
      @NonNull AlternateBoldTextView tvBalanceLeftValue, @NonNull TextView tvBalanceRightTitle,
      @NonNull AlternateBoldTextView tvBalanceRightValue) {
    this.rootView = rootView;
    this.layoutAttributeTop = layoutAttributeTop;
    this.layoutLeftFill = layoutLeftFill;
    this.layoutLeftLeg = layoutLeftLeg;
    this.layoutRightFill = layoutRightFill;
    this.lineBottomBalance = lineBottomBalance;
    this.lineTopBalance = lineTopBalance;
    this.tvBalanceLeftTitle = tvBalanceLeftTitle;
    this.tvBalanceLeftValue = tvBalanceLeftValue;
    this.tvBalanceRightTitle = tvBalanceRightTitle;
    this.tvBalanceRightValue = tvBalanceRightValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewAttributeBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewAttributeBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the return value equal to the inflated root instead of
    // parent, so bind receives the layout's own top view. The addView below then attaches it once.
    // A null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.shin_view_attribute_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewAttributeBalanceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_attribute_top;
      // The lookup searches rootView's descendants by ID and returns null when none matches. The
      // result is cast to the declared type, so a view of a different class under this ID throws
      // ClassCastException rather than breaking out.
      ShinShareAttributeTopView layoutAttributeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributeTop == null) {
        break missingId;
      }

      id = R.id.layout_left_fill;
      ConstraintLayout layoutLeftFill = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftFill == null) {
        break missingId;
      }

      id = R.id.layout_left_leg;
      RelativeLayout layoutLeftLeg = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftLeg == null) {
        break missingId;
      }

      id = R.id.layout_right_fill;
      ConstraintLayout layoutRightFill = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightFill == null) {
        break missingId;
      }

      id = R.id.line_bottom_balance;
      View lineBottomBalance = ViewBindings.findChildViewById(rootView, id);
      if (lineBottomBalance == null) {
        break missingId;
      }

      id = R.id.line_top_balance;
      View lineTopBalance = ViewBindings.findChildViewById(rootView, id);
      if (lineTopBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_left_title;
      TextView tvBalanceLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_balance_left_value;
      AlternateBoldTextView tvBalanceLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceLeftValue == null) {
        break missingId;
      }

      id = R.id.tv_balance_right_title;
      TextView tvBalanceRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_balance_right_value;
      AlternateBoldTextView tvBalanceRightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceRightValue == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Several share a type (two Views,
      // two TextViews, two AlternateBoldTextViews), so swapping two of the same type compiles but
      // binds the wrong views to the fields.
      return new ShinViewAttributeBalanceBinding((LinearLayout) rootView, layoutAttributeTop,
          layoutLeftFill, layoutLeftLeg, layoutRightFill, lineBottomBalance, lineTopBalance,
          tvBalanceLeftTitle, tvBalanceLeftValue, tvBalanceRightTitle, tvBalanceRightValue);
    }
    // Reached only by break, with id set to the failed lookup. If layout_attribute_top through
    // line_top_balance are found but tv_balance_left_title is not, the exception text ends with
    // the resource name of tv_balance_left_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
