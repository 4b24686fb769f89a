/*
 * Wraps one inflated stamina layout and exposes twelve of its required children as final fields: a
 * top view, two divider views, three progress bars, three attribute views and three title texts.
 * The inflate overloads build the tree and hand its root to bind. bind checks each id in a fixed
 * order and throws a NullPointerException naming the first one that is absent, so a returned
 * binding never holds a null view. The root itself must be a LinearLayout, because bind casts it
 * before constructing the binding.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.ShinShareAttributeTopView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.MyProgressBar;

public final class ShinViewAttributeStaminaBinding implements ViewBinding {
  /**
   * Returned by getRoot; every one of the twelve child fields below was found inside this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShinShareAttributeTopView layoutAttributeTop;

  @NonNull
  public final View lineBottomStamina;

  @NonNull
  public final View lineTopStamina;

  @NonNull
  public final MyProgressBar processBarStaminaHighSpeed;

  @NonNull
  public final MyProgressBar processBarStaminaRunning;

  @NonNull
  public final MyProgressBar processBarStaminaSprint;

  @NonNull
  public final ShinAttributeView savStaminaDistance;

  @NonNull
  public final ShinAttributeView savStaminaKcal;

  @NonNull
  public final ShinAttributeView savStaminaSteps;

  @NonNull
  public final TextView tvStaminaHighSpeedTitle;

  @NonNull
  public final TextView tvStaminaRunningTitle;

  @NonNull
  public final TextView tvStaminaSprintTitle;

  /**
   * Private and called only by bind once all twelve lookups have returned non-null views.
   */
  private ShinViewAttributeStaminaBinding(@NonNull LinearLayout rootView,
      @NonNull ShinShareAttributeTopView layoutAttributeTop, @NonNull View lineBottomStamina,
      @NonNull View lineTopStamina, @NonNull MyProgressBar processBarStaminaHighSpeed,
      @NonNull MyProgressBar processBarStaminaRunning,
      @NonNull MyProgressBar processBarStaminaSprint,
      @NonNull ShinAttributeView savStaminaDistance, @NonNull ShinAttributeView savStaminaKcal,
      @NonNull ShinAttributeView savStaminaSteps, @NonNull TextView tvStaminaHighSpeedTitle,
      @NonNull TextView tvStaminaRunningTitle, @NonNull TextView tvStaminaSprintTitle) {
    this.rootView = rootView;
    this.layoutAttributeTop = layoutAttributeTop;
    this.lineBottomStamina = lineBottomStamina;
    this.lineTopStamina = lineTopStamina;
    this.processBarStaminaHighSpeed = processBarStaminaHighSpeed;
    this.processBarStaminaRunning = processBarStaminaRunning;
    this.processBarStaminaSprint = processBarStaminaSprint;
    this.savStaminaDistance = savStaminaDistance;
    this.savStaminaKcal = savStaminaKcal;
    this.savStaminaSteps = savStaminaSteps;
    this.tvStaminaHighSpeedTitle = tvStaminaHighSpeedTitle;
    this.tvStaminaRunningTitle = tvStaminaRunningTitle;
    this.tvStaminaSprintTitle = tvStaminaSprintTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewAttributeStaminaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container, so
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewAttributeStaminaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false yields the layout's own root while still
    // letting the parent supply layout params. Attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.shin_view_attribute_stamina, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent, since it only runs when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewAttributeStaminaBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // The twelve lookups run top to bottom, and each miss leaves the block immediately, so the
    // first absent id in this sequence is the one reported. With all three processBar ids missing,
    // for example, the error names processBar_stamina_highSpeed.
    missingId: {
      id = R.id.layout_attribute_top;
      ShinShareAttributeTopView layoutAttributeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributeTop == null) {
        break missingId;
      }

      id = R.id.line_bottom_stamina;
      View lineBottomStamina = ViewBindings.findChildViewById(rootView, id);
      if (lineBottomStamina == null) {
        break missingId;
      }

      id = R.id.line_top_stamina;
      View lineTopStamina = ViewBindings.findChildViewById(rootView, id);
      if (lineTopStamina == null) {
        break missingId;
      }

      // Each of the three progress bars, and later each of the three title texts, is looked up on
      // its own, so a layout holding only some of them still fails at the first one missing.
      id = R.id.processBar_stamina_highSpeed;
      MyProgressBar processBarStaminaHighSpeed = ViewBindings.findChildViewById(rootView, id);
      if (processBarStaminaHighSpeed == null) {
        break missingId;
      }

      id = R.id.processBar_stamina_running;
      MyProgressBar processBarStaminaRunning = ViewBindings.findChildViewById(rootView, id);
      if (processBarStaminaRunning == null) {
        break missingId;
      }

      id = R.id.processBar_stamina_sprint;
      MyProgressBar processBarStaminaSprint = ViewBindings.findChildViewById(rootView, id);
      if (processBarStaminaSprint == null) {
        break missingId;
      }

      id = R.id.sav_stamina_distance;
      ShinAttributeView savStaminaDistance = ViewBindings.findChildViewById(rootView, id);
      if (savStaminaDistance == null) {
        break missingId;
      }

      id = R.id.sav_stamina_kcal;
      ShinAttributeView savStaminaKcal = ViewBindings.findChildViewById(rootView, id);
      if (savStaminaKcal == null) {
        break missingId;
      }

      id = R.id.sav_stamina_steps;
      ShinAttributeView savStaminaSteps = ViewBindings.findChildViewById(rootView, id);
      if (savStaminaSteps == null) {
        break missingId;
      }

      id = R.id.tv_stamina_high_speed_title;
      TextView tvStaminaHighSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStaminaHighSpeedTitle == null) {
        break missingId;
      }

      id = R.id.tv_stamina_running_title;
      TextView tvStaminaRunningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStaminaRunningTitle == null) {
        break missingId;
      }

      id = R.id.tv_stamina_sprint_title;
      TextView tvStaminaSprintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStaminaSprintTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child is found, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new ShinViewAttributeStaminaBinding((LinearLayout) rootView, layoutAttributeTop,
          lineBottomStamina, lineTopStamina, processBarStaminaHighSpeed, processBarStaminaRunning,
          processBarStaminaSprint, savStaminaDistance, savStaminaKcal, savStaminaSteps,
          tvStaminaHighSpeedTitle, tvStaminaRunningTitle, tvStaminaSprintTitle);
    }
    // id still holds the value assigned at the failing step and is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
