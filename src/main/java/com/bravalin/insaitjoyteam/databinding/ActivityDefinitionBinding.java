/*
 * Gives typed access to the activity_definition layout: a LinearLayout root holding a WebView and
 * an included top navigation bar exposed as a CommonInclBarBinding. bind finds the include by ID
 * and binds it before looking up the WebView, so a problem inside the top bar is reported first.
 * The holder does not configure or load the WebView.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ActivityDefinitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Reached as a nested binding, so the bar's inner views are fields of this object rather than of
   * this class.
   */
  @NonNull
  public final CommonInclBarBinding layoutTopNavigationRoot;

  @NonNull
  public final WebView webDefinition;

  private ActivityDefinitionBinding(@NonNull LinearLayout rootView,
      @NonNull CommonInclBarBinding layoutTopNavigationRoot, @NonNull WebView webDefinition) {
    this.rootView = rootView;
    this.layoutTopNavigationRoot = layoutTopNavigationRoot;
    this.webDefinition = webDefinition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned View as the layout root for the LinearLayout cast. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_definition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefinitionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      View layoutTopNavigationRoot = ViewBindings.findChildViewById(rootView, R.id.layout_top_navigation_root);
      if (layoutTopNavigationRoot == null) {
        id = R.id.layout_top_navigation_root;
        break missingId;
      }
      CommonInclBarBinding binding_layoutTopNavigationRoot = CommonInclBarBinding.bind(layoutTopNavigationRoot);
      // Only looked up after the top bar has been bound. If both are missing, the message names
      // layout_top_navigation_root.
      WebView webDefinition = ViewBindings.findChildViewById(rootView, R.id.web_definition);
      if (webDefinition == null) {
        id = R.id.web_definition;
        break missingId;
      }
      return new ActivityDefinitionBinding((LinearLayout) rootView, binding_layoutTopNavigationRoot,
          webDefinition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
