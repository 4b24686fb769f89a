/*
 * Wraps the activity_event_webview layout, whose LinearLayout root is exposed both by getRoot and
 * as activityActive, along with one child LinearLayout. Instances come only from bind, which is
 * reached directly or through either inflate overload, and bind throws unless the child is
 * present.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ActivityEventWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityActive;

  @NonNull
  public final LinearLayout layoutContent;

  private ActivityEventWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityActive, @NonNull LinearLayout layoutContent) {
    this.rootView = rootView;
    this.activityActive = activityActive;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root. The optional
    // parent then only supplies layout params, and it must be non-null when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_event_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventWebviewBinding bind(@NonNull View rootView) {
    // This is a cast of the root itself, not a lookup. A root of another type fails here with
    // ClassCastException before the child search runs.
    LinearLayout activityActive = (LinearLayout) rootView;

    int id = R.id.layout_content;
    // Searches below the root for layout_content. A null result means the layout lacks that view,
    // and its resource name goes into the exception text.
    LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
    if (layoutContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityEventWebviewBinding((LinearLayout) rootView, activityActive, layoutContent);
  }
}
