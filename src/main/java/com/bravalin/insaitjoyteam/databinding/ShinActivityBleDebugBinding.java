/*
 * Binds the shin_activity_ble_debug layout to typed fields so callers reach its twelve child views
 * without repeated lookups. Either inflate method expands the layout and passes its root to bind,
 * and bind can also be called alone on a root inflated elsewhere. bind looks up each required
 * child id in a fixed order. Only once all are found does it hand them to the private constructor,
 * so every public field of a returned binding is non-null. If any id is absent it throws instead
 * of returning a partial binding.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.SwitchView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds a fixed set of view references for one inflated tree; every field is final, so an instance
 * never changes after construction.
 */
public final class ShinActivityBleDebugBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is not one of the looked-up children, since bind casts the view
   * it was given rather than searching for it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCommand;

  @NonNull
  public final TextInputEditText editCommandInput;

  @NonNull
  public final Button shinDebugBind;

  @NonNull
  public final Button shinDebugClear;

  @NonNull
  public final ImageButton shinDebugClose;

  @NonNull
  public final Button shinDebugClose30;

  @NonNull
  public final ListView shinDebugListView;

  @NonNull
  public final Button shinDebugOpen30;

  @NonNull
  public final Button shinDebugPaired;

  @NonNull
  public final SwitchView shinDebugSwitch;

  @NonNull
  public final Button shinDebugUnbind;

  @NonNull
  public final Button shinDebugUnpaired;

  /**
   * Private so that bind is the only way in, which is what guarantees all twelve arguments were
   * found non-null before they are stored.
   */
  private ShinActivityBleDebugBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCommand,
      @NonNull TextInputEditText editCommandInput, @NonNull Button shinDebugBind,
      @NonNull Button shinDebugClear, @NonNull ImageButton shinDebugClose,
      @NonNull Button shinDebugClose30, @NonNull ListView shinDebugListView,
      @NonNull Button shinDebugOpen30, @NonNull Button shinDebugPaired,
      @NonNull SwitchView shinDebugSwitch, @NonNull Button shinDebugUnbind,
      @NonNull Button shinDebugUnpaired) {
    this.rootView = rootView;
    this.btnCommand = btnCommand;
    this.editCommandInput = editCommandInput;
    this.shinDebugBind = shinDebugBind;
    this.shinDebugClear = shinDebugClear;
    this.shinDebugClose = shinDebugClose;
    this.shinDebugClose30 = shinDebugClose30;
    this.shinDebugListView = shinDebugListView;
    this.shinDebugOpen30 = shinDebugOpen30;
    this.shinDebugPaired = shinDebugPaired;
    this.shinDebugSwitch = shinDebugSwitch;
    this.shinDebugUnbind = shinDebugUnbind;
    this.shinDebugUnpaired = shinDebugUnpaired;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent-built LayoutParams are created for
   * the root.
   */
  @NonNull
  public static ShinActivityBleDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinActivityBleDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because with true LayoutInflater would return the
    // parent instead of the new root, and bind needs the new root. A given parent still supplies
    // the root's LayoutParams.
    View root = inflater.inflate(R.layout.shin_activity_ble_debug, parent, false);
    if (attachToParent) {
      // An attachToParent of true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinActivityBleDebugBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    // Normal flow never runs past this block, because its last statement returns; reaching the
    // code after it means a break happened.
    missingId: {
      id = R.id.btn_command;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when no
      // descendant has the id. The result's type comes from the assignment, so a view of the wrong
      // widget class surfaces as a ClassCastException here rather than as null.
      Button btnCommand = ViewBindings.findChildViewById(rootView, id);
      if (btnCommand == null) {
        break missingId;
      }

      id = R.id.edit_command_input;
      TextInputEditText editCommandInput = ViewBindings.findChildViewById(rootView, id);
      if (editCommandInput == null) {
        break missingId;
      }

      id = R.id.shin_debug_bind;
      Button shinDebugBind = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugBind == null) {
        break missingId;
      }

      id = R.id.shin_debug_clear;
      Button shinDebugClear = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugClear == null) {
        break missingId;
      }

      id = R.id.shin_debug_close;
      ImageButton shinDebugClose = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugClose == null) {
        break missingId;
      }

      id = R.id.shin_debug_close_30;
      Button shinDebugClose30 = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugClose30 == null) {
        break missingId;
      }

      id = R.id.shin_debug_listView;
      ListView shinDebugListView = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugListView == null) {
        break missingId;
      }

      id = R.id.shin_debug_open_30;
      Button shinDebugOpen30 = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugOpen30 == null) {
        break missingId;
      }

      id = R.id.shin_debug_paired;
      Button shinDebugPaired = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugPaired == null) {
        break missingId;
      }

      id = R.id.shin_debug_switch;
      SwitchView shinDebugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugSwitch == null) {
        break missingId;
      }

      id = R.id.shin_debug_unbind;
      Button shinDebugUnbind = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugUnbind == null) {
        break missingId;
      }

      id = R.id.shin_debug_unpaired;
      Button shinDebugUnpaired = ViewBindings.findChildViewById(rootView, id);
      if (shinDebugUnpaired == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new ShinActivityBleDebugBinding((RelativeLayout) rootView, btnCommand,
          editCommandInput, shinDebugBind, shinDebugClear, shinDebugClose, shinDebugClose30,
          shinDebugListView, shinDebugOpen30, shinDebugPaired, shinDebugSwitch, shinDebugUnbind,
          shinDebugUnpaired);
    }
    // Turns the failing integer id into its full resource name, such as
    // com.bravalin.insaitjoyteam:id/shin_debug_switch when that view is absent, so the error names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported: if btn_command and shin_debug_clear
    // were both absent, the message would name btn_command alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
