/*
 * Gives typed access to the activity_compare_items layout, whose option buttons and top bar come
 * from included layouts and are exposed as nested bindings rather than raw views. bind alternates
 * lookups and nested binds: it finds each include's root by ID, immediately calls
 * ButtonCompareBinding.bind or CommonInclBarBinding.bind on it, and only then moves to the next
 * ID. bottomLayout and compareBtn are plain views found directly. A complete holder results only
 * if all fourteen lookups and every nested bind succeed.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ActivityCompareItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Eleven fields share the ButtonCompareBinding type, but each wraps the subtree found under its
   * own ID.
   */
  @NonNull
  public final ButtonCompareBinding allDimension;

  @NonNull
  public final ButtonCompareBinding allSection;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final Button compareBtn;

  @NonNull
  public final ButtonCompareBinding explosivenessDimension;

  @NonNull
  public final ButtonCompareBinding monthCycle;

  @NonNull
  public final ButtonCompareBinding moreCycle;

  @NonNull
  public final ButtonCompareBinding playerObject;

  @NonNull
  public final ButtonCompareBinding powerDimension;

  @NonNull
  public final ButtonCompareBinding runningDimension;

  @NonNull
  public final ButtonCompareBinding speedDimension;

  @NonNull
  public final ButtonCompareBinding teamObject;

  /**
   * The include with ID topBar is wrapped in its own binding, so its inner views are reached as
   * fields of topBar, not of this class.
   */
  @NonNull
  public final CommonInclBarBinding topBar;

  @NonNull
  public final ButtonCompareBinding twoSection;

  /**
   * Private so that instances come only from bind, with every view and nested binding already
   * resolved.
   */
  private ActivityCompareItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonCompareBinding allDimension, @NonNull ButtonCompareBinding allSection,
      @NonNull ConstraintLayout bottomLayout, @NonNull Button compareBtn,
      @NonNull ButtonCompareBinding explosivenessDimension,
      @NonNull ButtonCompareBinding monthCycle, @NonNull ButtonCompareBinding moreCycle,
      @NonNull ButtonCompareBinding playerObject, @NonNull ButtonCompareBinding powerDimension,
      @NonNull ButtonCompareBinding runningDimension,
      @NonNull ButtonCompareBinding speedDimension, @NonNull ButtonCompareBinding teamObject,
      @NonNull CommonInclBarBinding topBar, @NonNull ButtonCompareBinding twoSection) {
    this.rootView = rootView;
    this.allDimension = allDimension;
    this.allSection = allSection;
    this.bottomLayout = bottomLayout;
    this.compareBtn = compareBtn;
    this.explosivenessDimension = explosivenessDimension;
    this.monthCycle = monthCycle;
    this.moreCycle = moreCycle;
    this.playerObject = playerObject;
    this.powerDimension = powerDimension;
    this.runningDimension = runningDimension;
    this.speedDimension = speedDimension;
    this.teamObject = teamObject;
    this.topBar = topBar;
    this.twoSection = twoSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout, not the root of any include, and this is the view to
    // hand to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityCompareItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching return a detached tree, and the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompareItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned View as the layout root that bind casts, and parent only
    // lends layout parameters. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_compare_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompareItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The include is looked up as a plain View because only its root is needed here.
      // ButtonCompareBinding.bind then resolves the views inside it.
      View allDimension = ViewBindings.findChildViewById(rootView, R.id.allDimension);
      if (allDimension == null) {
        id = R.id.allDimension;
        break missingId;
      }
      // Nothing here catches an exception from this nested bind, so it propagates out unchanged. A
      // defect inside an included layout therefore surfaces before later IDs are even checked.
      ButtonCompareBinding binding_allDimension = ButtonCompareBinding.bind(allDimension);
      View allSection = ViewBindings.findChildViewById(rootView, R.id.allSection);
      if (allSection == null) {
        id = R.id.allSection;
        break missingId;
      }
      ButtonCompareBinding binding_allSection = ButtonCompareBinding.bind(allSection);
      // Not an include, so it is kept as the ConstraintLayout itself with no nested binding.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
      if (bottomLayout == null) {
        id = R.id.bottomLayout;
        break missingId;
      }
      Button compareBtn = ViewBindings.findChildViewById(rootView, R.id.compareBtn);
      if (compareBtn == null) {
        id = R.id.compareBtn;
        break missingId;
      }
      View explosivenessDimension = ViewBindings.findChildViewById(rootView, R.id.explosivenessDimension);
      if (explosivenessDimension == null) {
        id = R.id.explosivenessDimension;
        break missingId;
      }
      ButtonCompareBinding binding_explosivenessDimension = ButtonCompareBinding.bind(explosivenessDimension);
      View monthCycle = ViewBindings.findChildViewById(rootView, R.id.monthCycle);
      if (monthCycle == null) {
        id = R.id.monthCycle;
        break missingId;
      }
      ButtonCompareBinding binding_monthCycle = ButtonCompareBinding.bind(monthCycle);
      View moreCycle = ViewBindings.findChildViewById(rootView, R.id.moreCycle);
      if (moreCycle == null) {
        id = R.id.moreCycle;
        break missingId;
      }
      ButtonCompareBinding binding_moreCycle = ButtonCompareBinding.bind(moreCycle);
      View playerObject = ViewBindings.findChildViewById(rootView, R.id.playerObject);
      if (playerObject == null) {
        id = R.id.playerObject;
        break missingId;
      }
      ButtonCompareBinding binding_playerObject = ButtonCompareBinding.bind(playerObject);
      View powerDimension = ViewBindings.findChildViewById(rootView, R.id.powerDimension);
      if (powerDimension == null) {
        id = R.id.powerDimension;
        break missingId;
      }
      ButtonCompareBinding binding_powerDimension = ButtonCompareBinding.bind(powerDimension);
      View runningDimension = ViewBindings.findChildViewById(rootView, R.id.runningDimension);
      if (runningDimension == null) {
        id = R.id.runningDimension;
        break missingId;
      }
      ButtonCompareBinding binding_runningDimension = ButtonCompareBinding.bind(runningDimension);
      View speedDimension = ViewBindings.findChildViewById(rootView, R.id.speedDimension);
      if (speedDimension == null) {
        id = R.id.speedDimension;
        break missingId;
      }
      ButtonCompareBinding binding_speedDimension = ButtonCompareBinding.bind(speedDimension);
      View teamObject = ViewBindings.findChildViewById(rootView, R.id.teamObject);
      if (teamObject == null) {
        id = R.id.teamObject;
        break missingId;
      }
      ButtonCompareBinding binding_teamObject = ButtonCompareBinding.bind(teamObject);
      View topBar = ViewBindings.findChildViewById(rootView, R.id.topBar);
      if (topBar == null) {
        id = R.id.topBar;
        break missingId;
      }
      // Wrapped by CommonInclBarBinding, so the lookups inside it follow that class's bind rather
      // than ButtonCompareBinding's.
      CommonInclBarBinding binding_topBar = CommonInclBarBinding.bind(topBar);
      View twoSection = ViewBindings.findChildViewById(rootView, R.id.twoSection);
      if (twoSection == null) {
        id = R.id.twoSection;
        break missingId;
      }
      ButtonCompareBinding binding_twoSection = ButtonCompareBinding.bind(twoSection);
      // The raw include Views are not kept. Only their nested bindings are passed, and each
      // exposes its own root through getRoot().
      return new ActivityCompareItemsBinding((ConstraintLayout) rootView, binding_allDimension,
          binding_allSection, bottomLayout, compareBtn, binding_explosivenessDimension,
          binding_monthCycle, binding_moreCycle, binding_playerObject, binding_powerDimension,
          binding_runningDimension, binding_speedDimension, binding_teamObject, binding_topBar,
          binding_twoSection);
    }
    // Example: if moreCycle is absent, allDimension through monthCycle have already been found and
    // bound, and the message names the moreCycle ID. The nested bindings built before the miss are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
