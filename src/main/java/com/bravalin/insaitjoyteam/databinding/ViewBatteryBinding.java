/*
 * Wraps the battery layout's inflated tree and keeps direct references to its progress bar and
 * image, so callers avoid repeated ID lookups. inflate builds the tree and hands it to bind. bind
 * resolves each required child by ID and either returns a binding or throws naming the first
 * absent ID. getRoot gives back the top container for adding to a screen.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.ProgressBar;

public final class ViewBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar barBatteryValue;

  @NonNull
  public final ImageView imgSensorBattery2;

  private ViewBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar barBatteryValue, @NonNull ImageView imgSensorBattery2) {
    this.rootView = rootView;
    this.barBatteryValue = barBatteryValue;
    this.imgSensorBattery2 = imgSensorBattery2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding afterwards lets parent supply layout parameters while attachment
    // follows the flag; attachToParent true requires a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.view_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatteryBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so after a break it names exactly the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.bar_battery_value;
      ProgressBar barBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (barBatteryValue == null) {
        break missingId;
      }

      id = R.id.img_sensor_battery2;
      ImageView imgSensorBattery2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSensorBattery2 == null) {
        break missingId;
      }

      return new ViewBatteryBinding((ConstraintLayout) rootView, barBatteryValue,
          imgSensorBattery2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
