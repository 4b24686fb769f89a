/*
 * Gives typed access to the nine named views of the item_compare_single_data layout under a
 * LinearLayout root. Besides several TextViews, they include a LineChart, a TabLayout, a
 * ConstraintLayout and a plain View. Callers build it through inflate, which inflates the layout
 * and can attach it, or through bind on an existing root. Either way, bind resolves every child
 * and throws if one is absent, and the fields are set once in the private constructor and never
 * reassigned.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

public final class ItemCompareSingleDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout chartLayout;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final LineChart lineChart;

  /**
   * Typed only as View, so no narrower cast applies, and any widget carrying this id satisfies the
   * lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView selectTimeTv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView unitTv;

  private ItemCompareSingleDataBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout chartLayout, @NonNull TextView endTimeTv,
      @NonNull LineChart lineChart, @NonNull View lineView, @NonNull TextView selectTimeTv,
      @NonNull TextView startTimeTv, @NonNull TabLayout tabLayout, @NonNull TextView titleTv,
      @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.chartLayout = chartLayout;
    this.endTimeTv = endTimeTv;
    this.lineChart = lineChart;
    this.lineView = lineView;
    this.selectTimeTv = selectTimeTv;
    this.startTimeTv = startTimeTv;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompareSingleDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompareSingleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout parameters that
    // match the parent's type, while the next lines decide whether to attach.
    View root = inflater.inflate(R.layout.item_compare_single_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the nine lookups is tried in turn, and the labelled block is left at the first null,
   * so later ids are not searched. With the first six found and tabLayout absent, the exception
   * names tabLayout even if titleTv and unitTv are also absent.
   */
  @NonNull
  public static ItemCompareSingleDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.chartLayout;
      ConstraintLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.selectTimeTv;
      TextView selectTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeTv == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unitTv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root raises ClassCastException,
      // and only after all nine lookups have succeeded.
      return new ItemCompareSingleDataBinding((LinearLayout) rootView, chartLayout, endTimeTv,
          lineChart, lineView, selectTimeTv, startTimeTv, tabLayout, titleTv, unitTv);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
