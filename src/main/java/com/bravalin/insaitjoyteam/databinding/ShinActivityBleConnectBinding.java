/*
 * Binds the layout shin_activity_ble_connect, which holds a back image, a title, another text, a
 * button, a RelativeLayout and a WaveView under a ConstraintLayout root that is also exposed as
 * layoutShinConnectContain. inflate creates the root, attaches it to a parent only when asked, and
 * passes it to bind. bind looks up the six children in order and throws naming the first missing
 * one. The root cast sits between the lookups, so the order in which failures appear depends on
 * which check fails first.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.ble.view.WaveView;

/** ViewBinding for {@code shin_activity_ble_connect.xml}. */
@SuppressWarnings("unused")
public final class ShinActivityBleConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button2;

  @NonNull
  public final ImageView imgBleConnectBack;

  /**
   * The same object as rootView: bind casts the root once and passes it for both.
   */
  @NonNull
  public final ConstraintLayout layoutShinConnectContain;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvShinConnectTitle;

  /**
   * Typed as the app's WaveView, so the view with id waveView_ble_scan must be an instance of that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WaveView waveViewBleScan;

  private ShinActivityBleConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button2, @NonNull ImageView imgBleConnectBack,
      @NonNull ConstraintLayout layoutShinConnectContain,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textView6,
      @NonNull TextView tvShinConnectTitle, @NonNull WaveView waveViewBleScan) {
    this.rootView = rootView;
    this.button2 = button2;
    this.imgBleConnectBack = imgBleConnectBack;
    this.layoutShinConnectContain = layoutShinConnectContain;
    this.relativeLayout = relativeLayout;
    this.textView6 = textView6;
    this.tvShinConnectTitle = tvShinConnectTitle;
    this.waveViewBleScan = waveViewBleScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinActivityBleConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinActivityBleConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root itself, while a given parent still
    // supplies layout params; parent must be non-null when attachToParent is true because addView
    // is called below.
    View root = inflater.inflate(R.layout.shin_activity_ble_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinActivityBleConnectBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup so that after a break it still names the missing view. If
    // button2 and img_ble_connect_back exist but relativeLayout does not, the message names
    // relativeLayout and the three later views are not searched.
    missingId: {
      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.img_ble_connect_back;
      ImageView imgBleConnectBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBleConnectBack == null) {
        break missingId;
      }

      // This cast runs after the first two lookups and before the rest, so a root that is not a
      // ConstraintLayout throws ClassCastException here even when a later view would have been
      // reported missing. A missing button2 or img_ble_connect_back is still reported first.
      ConstraintLayout layoutShinConnectContain = (ConstraintLayout) rootView;

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_shin_connect_title;
      TextView tvShinConnectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShinConnectTitle == null) {
        break missingId;
      }

      id = R.id.waveView_ble_scan;
      WaveView waveViewBleScan = ViewBindings.findChildViewById(rootView, id);
      if (waveViewBleScan == null) {
        break missingId;
      }

      // rootView is cast again here; the earlier cast has already confirmed it is a
      // ConstraintLayout, so this second cast cannot fail.
      return new ShinActivityBleConnectBinding((ConstraintLayout) rootView, button2,
          imgBleConnectBack, layoutShinConnectContain, relativeLayout, textView6,
          tvShinConnectTitle, waveViewBleScan);
    }
    // Turns the failing id into its package:type/name resource name so the NullPointerException
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
