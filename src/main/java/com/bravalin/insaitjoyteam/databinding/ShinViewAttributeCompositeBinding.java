/*
 * Binds the shin_view_attribute_composite layout, rooted at a ConstraintLayout, to a
 * RadarChartView, two ImageViews, a LinearLayout, four TextViews and one AlternateBoldTextView.
 * inflate hands the new root to bind. bind fetches each child by ID in a fixed order and
 * constructs the binding only after all nine are found, so every public field of a returned
 * instance points into the tree under getRoot(). A missing ID ends bind with a
 * NullPointerException carrying that ID's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.RadarChartView;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

public final class ShinViewAttributeCompositeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadarChartView chartShinComposite;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgShinCompositeScore;

  @NonNull
  public final LinearLayout layoutShinCompositeBeat;

  @NonNull
  public final TextView tvShinCompositeBeat;

  @NonNull
  public final TextView tvShinCompositeDuration;

  @NonNull
  public final AlternateBoldTextView tvShinCompositeScore;

  @NonNull
  public final TextView tvShinCompositeTime;

  @NonNull
  public final TextView tvShinCompositeTitle;

  private ShinViewAttributeCompositeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadarChartView chartShinComposite, @NonNull ImageView imgMore,
      @NonNull ImageView imgShinCompositeScore, @NonNull LinearLayout layoutShinCompositeBeat,
      @NonNull TextView tvShinCompositeBeat, @NonNull TextView tvShinCompositeDuration,
      @NonNull AlternateBoldTextView tvShinCompositeScore, @NonNull TextView tvShinCompositeTime,
      @NonNull TextView tvShinCompositeTitle) {
    this.rootView = rootView;
    this.chartShinComposite = chartShinComposite;
    this.imgMore = imgMore;
    this.imgShinCompositeScore = imgShinCompositeScore;
    this.layoutShinCompositeBeat = layoutShinCompositeBeat;
    this.tvShinCompositeBeat = tvShinCompositeBeat;
    this.tvShinCompositeDuration = tvShinCompositeDuration;
    this.tvShinCompositeScore = tvShinCompositeScore;
    this.tvShinCompositeTime = tvShinCompositeTime;
    this.tvShinCompositeTitle = tvShinCompositeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to the constructor, typed as ConstraintLayout because bind casts the
    // top view to that class.
    return rootView;
  }

  @NonNull
  public static ShinViewAttributeCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned detached and the caller decides where to add
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewAttributeCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps root as the layout's own top view
    // instead of parent, which is the view bind must receive. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.shin_view_attribute_composite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewAttributeCompositeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chart_shin_composite;
      // findChildViewById returns null if no descendant has the ID, and the check below turns that
      // into the error path. A view of another class under the ID throws ClassCastException at
      // this assignment.
      RadarChartView chartShinComposite = ViewBindings.findChildViewById(rootView, id);
      if (chartShinComposite == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_shin_composite_score;
      ImageView imgShinCompositeScore = ViewBindings.findChildViewById(rootView, id);
      if (imgShinCompositeScore == null) {
        break missingId;
      }

      id = R.id.layout_shin_composite_beat;
      LinearLayout layoutShinCompositeBeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutShinCompositeBeat == null) {
        break missingId;
      }

      id = R.id.tv_shin_composite_beat;
      TextView tvShinCompositeBeat = ViewBindings.findChildViewById(rootView, id);
      if (tvShinCompositeBeat == null) {
        break missingId;
      }

      id = R.id.tv_shin_composite_duration;
      TextView tvShinCompositeDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvShinCompositeDuration == null) {
        break missingId;
      }

      id = R.id.tv_shin_composite_score;
      AlternateBoldTextView tvShinCompositeScore = ViewBindings.findChildViewById(rootView, id);
      if (tvShinCompositeScore == null) {
        break missingId;
      }

      id = R.id.tv_shin_composite_time;
      TextView tvShinCompositeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShinCompositeTime == null) {
        break missingId;
      }

      id = R.id.tv_shin_composite_title;
      TextView tvShinCompositeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShinCompositeTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all nine lookups have already succeeded.
      return new ShinViewAttributeCompositeBinding((ConstraintLayout) rootView, chartShinComposite,
          imgMore, imgShinCompositeScore, layoutShinCompositeBeat, tvShinCompositeBeat,
          tvShinCompositeDuration, tvShinCompositeScore, tvShinCompositeTime,
          tvShinCompositeTitle);
    }
    // id names the lookup that broke out. If the chart, both images, the beat layout and
    // tv_shin_composite_beat are found but tv_shin_composite_duration is missing, the message
    // names tv_shin_composite_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
