/*
 * Binds the views of the activity_web layout: a WebView, a video container, bars and a sync
 * button. It also binds a nested CommonInclBarBinding for the included title bar. bind finds each
 * child by id in a fixed order. For titleBar, it looks up the include's root view and passes it to
 * CommonInclBarBinding.bind, then continues. The result is either an immutable binding or an
 * exception naming the first missing id.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ActivityWebBinding implements ViewBinding {
  /**
   * This is the View passed to bind, cast to ConstraintLayout, and it is returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout barLayout;

  /**
   * Declared as plain View, so any widget type under barView passes the lookup.
   */
  @NonNull
  public final View barView;

  @NonNull
  public final LinearLayout bottomLinear;

  @NonNull
  public final Button btnSync;

  @NonNull
  public final FrameLayout flVideoContainer;

  /**
   * This holds a nested binding rather than a view. The included layout's views are reached
   * through it, for example titleBar.getRoot().
   */
  @NonNull
  public final CommonInclBarBinding titleBar;

  @NonNull
  public final WebView webActivity;

  /**
   * The constructor is private, so instances only come from bind after every required view has
   * been found.
   */
  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout barLayout,
      @NonNull View barView, @NonNull LinearLayout bottomLinear, @NonNull Button btnSync,
      @NonNull FrameLayout flVideoContainer, @NonNull CommonInclBarBinding titleBar,
      @NonNull WebView webActivity) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.barView = barView;
    this.bottomLinear = bottomLinear;
    this.btnSync = btnSync;
    this.flVideoContainer = flVideoContainer;
    this.titleBar = titleBar;
    this.webActivity = webActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes LayoutInflater return the layout root that bind expects. parent,
    // if given, still provides layout params.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block to the throw. Only when all of them succeed does
    // the return run.
    missingId: {
      id = R.id.barLayout;
      LinearLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.barView;
      View barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.bottomLinear;
      LinearLayout bottomLinear = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinear == null) {
        break missingId;
      }

      id = R.id.btn_sync;
      Button btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The include is looked up as a plain View because CommonInclBarBinding.bind, not this
      // method, resolves the views inside it.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This call runs before web_activity is looked up, so anything it throws for the included
      // layout surfaces ahead of a missing WebView.
      CommonInclBarBinding binding_titleBar = CommonInclBarBinding.bind(titleBar);

      id = R.id.web_activity;
      WebView webActivity = ViewBindings.findChildViewById(rootView, id);
      if (webActivity == null) {
        break missingId;
      }

      // The cast comes last, so missing children are reported before a root that is not a
      // ConstraintLayout causes a ClassCastException.
      return new ActivityWebBinding((ConstraintLayout) rootView, barLayout, barView, bottomLinear,
          btnSync, flVideoContainer, binding_titleBar, webActivity);
    }
    // For example, if flVideoContainer is missing, titleBar and web_activity are never looked up
    // or bound, and the message names R.id.flVideoContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
