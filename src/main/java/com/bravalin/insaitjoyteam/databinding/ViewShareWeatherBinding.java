/*
 * Binds R.layout.view_share_weather: a RelativeLayout root plus eleven required views beneath it.
 * These are a RoundedImageView, an ImageView, three nested layouts (two LinearLayouts and a
 * RelativeLayout) and six text views, four of them AlternateBoldTextView. The inflate methods
 * produce the root and hand it to bind, which checks every view by id and either returns a binding
 * in which all eleven fields are non-null or throws naming the first view it could not find.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewShareWeatherBinding implements ViewBinding {
  /**
   * The layout's root. layoutWeather has the same type but is a separate field found by its own id
   * rather than taken from this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView bgWeather;

  @NonNull
  public final ImageView imgWeatherIcon;

  @NonNull
  public final LinearLayout layoutClimate;

  @NonNull
  public final RelativeLayout layoutWeather;

  @NonNull
  public final LinearLayout layoutWeatherLocation;

  /**
   * bind's lookups are generic, so the declared type of each local decides the cast. A view in the
   * layout that is not an AlternateBoldTextView fails with ClassCastException at that assignment,
   * not with the missing-view error.
   */
  @NonNull
  public final AlternateBoldTextView tvWeatherCelsius;

  @NonNull
  public final AlternateBoldTextView tvWeatherHumidity;

  @NonNull
  public final TextView tvWeatherLocation;

  @NonNull
  public final TextView tvWeatherName;

  @NonNull
  public final AlternateBoldTextView tvWeatherTemperature;

  @NonNull
  public final AlternateBoldTextView tvWeatherWind;

  /**
   * The argument order must match the call in bind. Several parameters share a type, for example
   * the four AlternateBoldTextView ones, so swapping two of them would still compile but would
   * wire the wrong views to the fields.
   */
  private ViewShareWeatherBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView bgWeather, @NonNull ImageView imgWeatherIcon,
      @NonNull LinearLayout layoutClimate, @NonNull RelativeLayout layoutWeather,
      @NonNull LinearLayout layoutWeatherLocation, @NonNull AlternateBoldTextView tvWeatherCelsius,
      @NonNull AlternateBoldTextView tvWeatherHumidity, @NonNull TextView tvWeatherLocation,
      @NonNull TextView tvWeatherName, @NonNull AlternateBoldTextView tvWeatherTemperature,
      @NonNull AlternateBoldTextView tvWeatherWind) {
    this.rootView = rootView;
    this.bgWeather = bgWeather;
    this.imgWeatherIcon = imgWeatherIcon;
    this.layoutClimate = layoutClimate;
    this.layoutWeather = layoutWeather;
    this.layoutWeatherLocation = layoutWeatherLocation;
    this.tvWeatherCelsius = tvWeatherCelsius;
    this.tvWeatherHumidity = tvWeatherHumidity;
    this.tvWeatherLocation = tvWeatherLocation;
    this.tvWeatherName = tvWeatherName;
    this.tvWeatherTemperature = tvWeatherTemperature;
    this.tvWeatherWind = tvWeatherWind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root equal to the layout's root. Attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.view_share_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareWeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run top to bottom and the first failure wins. For example, if bg_weather,
      // img_weather_icon and layout_climate exist but layout_weather does not, id stays
      // R.id.layout_weather, and the remaining seven views are never searched.
      id = R.id.bg_weather;
      RoundedImageView bgWeather = ViewBindings.findChildViewById(rootView, id);
      if (bgWeather == null) {
        break missingId;
      }

      id = R.id.img_weather_icon;
      ImageView imgWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWeatherIcon == null) {
        break missingId;
      }

      id = R.id.layout_climate;
      LinearLayout layoutClimate = ViewBindings.findChildViewById(rootView, id);
      if (layoutClimate == null) {
        break missingId;
      }

      id = R.id.layout_weather;
      RelativeLayout layoutWeather = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeather == null) {
        break missingId;
      }

      id = R.id.layout_weather_location;
      LinearLayout layoutWeatherLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherLocation == null) {
        break missingId;
      }

      id = R.id.tv_weather_celsius;
      AlternateBoldTextView tvWeatherCelsius = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherCelsius == null) {
        break missingId;
      }

      id = R.id.tv_weather_humidity;
      AlternateBoldTextView tvWeatherHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherHumidity == null) {
        break missingId;
      }

      id = R.id.tv_weather_location;
      TextView tvWeatherLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherLocation == null) {
        break missingId;
      }

      id = R.id.tv_weather_name;
      TextView tvWeatherName = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherName == null) {
        break missingId;
      }

      id = R.id.tv_weather_temperature;
      AlternateBoldTextView tvWeatherTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTemperature == null) {
        break missingId;
      }

      id = R.id.tv_weather_wind;
      AlternateBoldTextView tvWeatherWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherWind == null) {
        break missingId;
      }

      return new ViewShareWeatherBinding((RelativeLayout) rootView, bgWeather, imgWeatherIcon,
          layoutClimate, layoutWeather, layoutWeatherLocation, tvWeatherCelsius, tvWeatherHumidity,
          tvWeatherLocation, tvWeatherName, tvWeatherTemperature, tvWeatherWind);
    }
    // Converts the failing id to its resource name for the message. It runs only when a break left
    // the block, so id has always been assigned by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
