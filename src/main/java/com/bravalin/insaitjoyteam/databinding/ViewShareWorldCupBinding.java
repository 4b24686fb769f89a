/*
 * Binds R.layout.view_share_world_cup, a LinearLayout root with one required RoundedImageView,
 * bgCompetition. bind returns a binding holding both views, or throws if bgCompetition is absent.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewShareWorldCupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView bgCompetition;

  private ViewShareWorldCupBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView bgCompetition) {
    this.rootView = rootView;
    this.bgCompetition = bgCompetition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareWorldCupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareWorldCupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand only when attachToParent is true, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.view_share_world_cup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareWorldCupBinding bind(@NonNull View rootView) {
    // Assigned only in the failure branch. That branch is the sole way to reach the throw below,
    // so id is always set before getResourceName reads it.
    int id;
    missingId: {
      RoundedImageView bgCompetition = ViewBindings.findChildViewById(rootView, R.id.bg_competition);
      if (bgCompetition == null) {
        id = R.id.bg_competition;
        break missingId;
      }
      return new ViewShareWorldCupBinding((LinearLayout) rootView, bgCompetition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
