/*
 * Exposes the seven buttons of layout_team_function as typed fields, with the ConstraintLayout
 * root available both through getRoot and as functionCreator. Callers either inflate the layout,
 * optionally adding it to a parent, or pass an already inflated root to bind. bind resolves the
 * buttons in order from function_1 to function_7 and stops at the first missing one, reporting its
 * resource name. The root is cast rather than searched for, so it must be a ConstraintLayout.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

/** ViewBinding for {@code layout_team_function.xml}. */
@SuppressWarnings("unused")
public final class LayoutTeamFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button function1;

  @NonNull
  public final Button function2;

  @NonNull
  public final Button function3;

  @NonNull
  public final Button function4;

  @NonNull
  public final Button function5;

  @NonNull
  public final Button function6;

  @NonNull
  public final Button function7;

  /**
   * The same object as rootView, because bind assigns the cast root to both; the child lookup
   * never matches the root view itself.
   */
  @NonNull
  public final ConstraintLayout functionCreator;

  private LayoutTeamFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button function1, @NonNull Button function2, @NonNull Button function3,
      @NonNull Button function4, @NonNull Button function5, @NonNull Button function6,
      @NonNull Button function7, @NonNull ConstraintLayout functionCreator) {
    this.rootView = rootView;
    this.function1 = function1;
    this.function2 = function2;
    this.function3 = function3;
    this.function4 = function4;
    this.function5 = function5;
    this.function6 = function6;
    this.function7 = function7;
    this.functionCreator = functionCreator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached anywhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. Attaching is done separately below, so the returned value is the
    // inflated root and not parent, and that root is what gets bound.
    View root = inflater.inflate(R.layout.layout_team_function, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamFunctionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its lookup, so after a break id holds the first missing
    // view's id. For example, if function_1 to function_3 exist and function_4 does not, the
    // message names function_4 and function_5 to function_7 are not searched.
    missingId: {
      id = R.id.function_1;
      Button function1 = ViewBindings.findChildViewById(rootView, id);
      if (function1 == null) {
        break missingId;
      }

      id = R.id.function_2;
      Button function2 = ViewBindings.findChildViewById(rootView, id);
      if (function2 == null) {
        break missingId;
      }

      id = R.id.function_3;
      Button function3 = ViewBindings.findChildViewById(rootView, id);
      if (function3 == null) {
        break missingId;
      }

      id = R.id.function_4;
      Button function4 = ViewBindings.findChildViewById(rootView, id);
      if (function4 == null) {
        break missingId;
      }

      id = R.id.function_5;
      Button function5 = ViewBindings.findChildViewById(rootView, id);
      if (function5 == null) {
        break missingId;
      }

      id = R.id.function_6;
      Button function6 = ViewBindings.findChildViewById(rootView, id);
      if (function6 == null) {
        break missingId;
      }

      id = R.id.function_7;
      Button function7 = ViewBindings.findChildViewById(rootView, id);
      if (function7 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
      // all seven buttons were found.
      ConstraintLayout functionCreator = (ConstraintLayout) rootView;

      return new LayoutTeamFunctionBinding((ConstraintLayout) rootView, function1, function2,
          function3, function4, function5, function6, function7, functionCreator);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
