/*
 * Gives typed access to the views of the item_user_composite layout: an ImageView, a
 * RadarChartView, three AlternateBoldTextView fields and three TextView fields, all held with the
 * ConstraintLayout root. Both inflate overloads build the view tree and pass its root to bind,
 * which looks up each required child by id in a fixed order. The first id not found stops the
 * lookup with a NullPointerException naming it. Otherwise the private constructor stores every
 * view.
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

public final class ItemUserCompositeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCompositeScore;

  @NonNull
  public final RadarChartView radarChart;

  @NonNull
  public final AlternateBoldTextView tvCompositeScore;

  @NonNull
  public final AlternateBoldTextView tvDistance;

  @NonNull
  public final AlternateBoldTextView tvGames;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvTitleDistance;

  @NonNull
  public final TextView tvTitleGames;

  /**
   * Private, so instances come only from bind, after every argument has been found in the tree and
   * checked against null.
   */
  private ItemUserCompositeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCompositeScore, @NonNull RadarChartView radarChart,
      @NonNull AlternateBoldTextView tvCompositeScore, @NonNull AlternateBoldTextView tvDistance,
      @NonNull AlternateBoldTextView tvGames, @NonNull TextView tvItemTitle,
      @NonNull TextView tvTitleDistance, @NonNull TextView tvTitleGames) {
    this.rootView = rootView;
    this.imgCompositeScore = imgCompositeScore;
    this.radarChart = radarChart;
    this.tvCompositeScore = tvCompositeScore;
    this.tvDistance = tvDistance;
    this.tvGames = tvGames;
    this.tvItemTitle = tvItemTitle;
    this.tvTitleDistance = tvTitleDistance;
    this.tvTitleGames = tvTitleGames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams are built from the root's layout attributes.
    // attachToRoot stays false so that attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_user_composite, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this call throws
      // NullPointerException. Attaching happens before bind, so if a child is missing, the root
      // has still been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCompositeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and a null result breaks out of this labeled block
    // past the return, so id still holds the failed lookup. If img_composite_score and radar_chart
    // were both absent, only img_composite_score is reported, since lookups stop at the first
    // miss.
    missingId: {
      id = R.id.img_composite_score;
      // Searches the children of rootView and their subtrees, never rootView itself. Returns null
      // when nothing matches or rootView is not a ViewGroup.
      ImageView imgCompositeScore = ViewBindings.findChildViewById(rootView, id);
      if (imgCompositeScore == null) {
        break missingId;
      }

      id = R.id.radar_chart;
      RadarChartView radarChart = ViewBindings.findChildViewById(rootView, id);
      if (radarChart == null) {
        break missingId;
      }

      id = R.id.tv_composite_score;
      AlternateBoldTextView tvCompositeScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCompositeScore == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      AlternateBoldTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_games;
      AlternateBoldTextView tvGames = ViewBindings.findChildViewById(rootView, id);
      if (tvGames == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_distance;
      TextView tvTitleDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDistance == null) {
        break missingId;
      }

      id = R.id.tv_title_games;
      TextView tvTitleGames = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGames == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type fails here with
      // ClassCastException even after every child was found.
      return new ItemUserCompositeBinding((ConstraintLayout) rootView, imgCompositeScore,
          radarChart, tvCompositeScore, tvDistance, tvGames, tvItemTitle, tvTitleDistance,
          tvTitleGames);
    }
    // Converts the integer id into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
