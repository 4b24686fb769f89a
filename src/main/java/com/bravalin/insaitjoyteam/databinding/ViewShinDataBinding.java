/*
 * Binds R.layout.view_shin_data: a LinearLayout root holding an ImageView, two TextViews and a
 * ShinComprehensiveScoreView, which comes from the com.bravalin.insaitjoy.common package. Callers
 * get a binding from either inflate method or from bind on an existing root. bind guarantees all
 * four fields are non-null, and otherwise throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.common.ShinComprehensiveScoreView;
import com.bravalin.insaitjoyteam.R;

public final class ViewShinDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the private constructor and was already checked non-null
   * by bind.
   */
  @NonNull
  public final ImageView imgShinHomeData;

  @NonNull
  public final TextView tvShinHomeDate;

  @NonNull
  public final TextView tvShinHomeDuration;

  @NonNull
  public final ShinComprehensiveScoreView viewShinComprehensiveScore;

  private ViewShinDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgShinHomeData, @NonNull TextView tvShinHomeDate,
      @NonNull TextView tvShinHomeDuration,
      @NonNull ShinComprehensiveScoreView viewShinComprehensiveScore) {
    this.rootView = rootView;
    this.imgShinHomeData = imgShinHomeData;
    this.tvShinHomeDate = tvShinHomeDate;
    this.tvShinHomeDuration = tvShinHomeDuration;
    this.viewShinComprehensiveScore = viewShinComprehensiveScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShinDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShinDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own root. It is attached to parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_shin_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShinDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_shin_home_data;
      ImageView imgShinHomeData = ViewBindings.findChildViewById(rootView, id);
      if (imgShinHomeData == null) {
        break missingId;
      }

      id = R.id.tv_shin_home_date;
      TextView tvShinHomeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShinHomeDate == null) {
        break missingId;
      }

      id = R.id.tv_shin_home_duration;
      TextView tvShinHomeDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvShinHomeDuration == null) {
        break missingId;
      }

      // The last of the four checks, so if it fails, the other three views were found. id then
      // holds R.id.view_shin_comprehensive_score for the error message.
      id = R.id.view_shin_comprehensive_score;
      ShinComprehensiveScoreView viewShinComprehensiveScore = ViewBindings.findChildViewById(
          rootView, id);
      if (viewShinComprehensiveScore == null) {
        break missingId;
      }

      return new ViewShinDataBinding((LinearLayout) rootView, imgShinHomeData, tvShinHomeDate,
          tvShinHomeDuration, viewShinComprehensiveScore);
    }
    // Reached only after a break. The resource name of the failing id becomes part of the
    // exception text, so the error identifies the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
