/*
 * Wraps the guidelines screen layout, R.layout.activity_shin_guidelines. It holds a back image
 * button, a button, a top navigation container, a title text and a WebView as final fields.
 * inflate creates the tree and delegates to bind. bind resolves the five children in a fixed order
 * and returns a fully filled instance, or throws on the first missing id. Once built, the instance
 * keeps the same view references for its whole life.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ActivityShinGuidelinesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBackGuidelines;

  @NonNull
  public final Button btnDirection;

  @NonNull
  public final RelativeLayout layoutTopNavigationRoot;

  @NonNull
  public final TextView tvTitleGuidelines;

  @NonNull
  public final WebView webGuidelines;

  /**
   * Takes already resolved views. Only bind calls this, and only after every lookup has returned a
   * non-null view.
   */
  private ActivityShinGuidelinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBackGuidelines, @NonNull Button btnDirection,
      @NonNull RelativeLayout layoutTopNavigationRoot, @NonNull TextView tvTitleGuidelines,
      @NonNull WebView webGuidelines) {
    this.rootView = rootView;
    this.btnBackGuidelines = btnBackGuidelines;
    this.btnDirection = btnDirection;
    this.layoutTopNavigationRoot = layoutTopNavigationRoot;
    this.tvTitleGuidelines = tvTitleGuidelines;
    this.webGuidelines = webGuidelines;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShinGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the caller must add getRoot to a container
    // itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShinGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the tree exists before the optional addView. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shin_guidelines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShinGuidelinesBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and reaches the throw, with id
    // still set to the view that was not found. For example, if only web_guidelines is absent, the
    // four earlier lookups succeed and the error names web_guidelines.
    missingId: {
      id = R.id.btn_back_guidelines;
      ImageButton btnBackGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (btnBackGuidelines == null) {
        break missingId;
      }

      id = R.id.btn_direction;
      Button btnDirection = ViewBindings.findChildViewById(rootView, id);
      if (btnDirection == null) {
        break missingId;
      }

      id = R.id.layout_top_navigation_root;
      RelativeLayout layoutTopNavigationRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopNavigationRoot == null) {
        break missingId;
      }

      id = R.id.tv_title_guidelines;
      TextView tvTitleGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGuidelines == null) {
        break missingId;
      }

      id = R.id.web_guidelines;
      WebView webGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (webGuidelines == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The root itself is cast, so its type
      // must be ConstraintLayout.
      return new ActivityShinGuidelinesBinding((ConstraintLayout) rootView, btnBackGuidelines,
          btnDirection, layoutTopNavigationRoot, tvTitleGuidelines, webGuidelines);
    }
    // getResourceName gives a readable name for the missing id, so the error names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
