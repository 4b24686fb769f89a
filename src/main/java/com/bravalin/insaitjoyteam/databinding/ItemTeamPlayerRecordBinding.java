/*
 * Wraps one inflated item_team_player_record row: a ConstraintLayout root with five children, one
 * of which is a RadarChartView. The two inflate overloads and bind form a chain: the parentless
 * inflate delegates to the three-argument one, which inflates R.layout.item_team_player_record and
 * hands the root to bind. bind fills the holder only when all five ids resolve.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.RadarChartView;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

public final class ItemTeamPlayerRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadarChartView chartShinComposite;

  @NonNull
  public final ImageView imgShinCompositeScore;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final AlternateBoldTextView tvShinCompositeScore;

  @NonNull
  public final TextView tvShinCompositeTitle;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ItemTeamPlayerRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadarChartView chartShinComposite, @NonNull ImageView imgShinCompositeScore,
      @NonNull TextView tvDuration, @NonNull AlternateBoldTextView tvShinCompositeScore,
      @NonNull TextView tvShinCompositeTitle) {
    this.rootView = rootView;
    this.chartShinComposite = chartShinComposite;
    this.imgShinCompositeScore = imgShinCompositeScore;
    this.tvDuration = tvDuration;
    this.tvShinCompositeScore = tvShinCompositeScore;
    this.tvShinCompositeTitle = tvShinCompositeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamPlayerRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamPlayerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the manual addView below does any attaching. That is
    // why a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.item_team_player_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamPlayerRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in declaration order and the labelled block is left at the first null, so later
      // views are not looked up once one is missing.
      id = R.id.chart_shin_composite;
      RadarChartView chartShinComposite = ViewBindings.findChildViewById(rootView, id);
      if (chartShinComposite == null) {
        break missingId;
      }

      id = R.id.img_shin_composite_score;
      ImageView imgShinCompositeScore = ViewBindings.findChildViewById(rootView, id);
      if (imgShinCompositeScore == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_shin_composite_score;
      AlternateBoldTextView tvShinCompositeScore = ViewBindings.findChildViewById(rootView, id);
      if (tvShinCompositeScore == null) {
        break missingId;
      }

      id = R.id.tv_shin_composite_title;
      TextView tvShinCompositeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShinCompositeTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException rather than reporting a missing id.
      return new ItemTeamPlayerRecordBinding((ConstraintLayout) rootView, chartShinComposite,
          imgShinCompositeScore, tvDuration, tvShinCompositeScore, tvShinCompositeTitle);
    }
    // With chart_shin_composite and img_shin_composite_score present but tv_duration absent, id
    // equals R.id.tv_duration, and the thrown message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
