/*
 * Binds the shin_activity_my_sensor layout, which has a LinearLayout root, to sixteen final public
 * view fields. inflate expands the layout and forwards its root to bind. bind looks up fifteen ids
 * one after another. It takes the sixteenth, layoutSenorInfoRoot, directly from the root, so that
 * field and getRoot refer to the same view. A binding is constructed only after every lookup has
 * returned a view; otherwise bind throws, naming the first absent id.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ShinActivityMySensorBinding implements ViewBinding {
  /**
   * Same object as layoutSenorInfoRoot; both are set from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogConfirm;

  @NonNull
  public final TextView deviceNoTv;

  @NonNull
  public final ImageView imgBall2;

  @NonNull
  public final ImageView imgCommonBack;

  @NonNull
  public final ImageView imgUpgradeError;

  /**
   * Not found by id but assigned from the root, because the child search used in bind never
   * examines the root view itself; it is therefore always identical to getRoot().
   */
  @NonNull
  public final LinearLayout layoutSenorInfoRoot;

  @NonNull
  public final RelativeLayout layoutShinInfoCalibration;

  /**
   * Typed as ScrollView; a layout declaring a different container under layout_shin_info_content
   * fails in bind with ClassCastException rather than with a missing-view error.
   */
  @NonNull
  public final ScrollView layoutShinInfoContent;

  @NonNull
  public final RelativeLayout layoutShinInfoName;

  @NonNull
  public final RelativeLayout layoutShinReset;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvHardwareVersion;

  @NonNull
  public final TextView tvSensorVersionTip;

  @NonNull
  public final TextView tvShinInfoName;

  @NonNull
  public final TextView tvVersionTitle;

  /**
   * Private. The argument order matches the field order, and rootView and layoutSenorInfoRoot
   * receive the same object from bind.
   */
  private ShinActivityMySensorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogConfirm, @NonNull TextView deviceNoTv, @NonNull ImageView imgBall2,
      @NonNull ImageView imgCommonBack, @NonNull ImageView imgUpgradeError,
      @NonNull LinearLayout layoutSenorInfoRoot,
      @NonNull RelativeLayout layoutShinInfoCalibration, @NonNull ScrollView layoutShinInfoContent,
      @NonNull RelativeLayout layoutShinInfoName, @NonNull RelativeLayout layoutShinReset,
      @NonNull TextView tvCommonTitle, @NonNull TextView tvFirmwareVersion,
      @NonNull TextView tvHardwareVersion, @NonNull TextView tvSensorVersionTip,
      @NonNull TextView tvShinInfoName, @NonNull TextView tvVersionTitle) {
    this.rootView = rootView;
    this.btnDialogConfirm = btnDialogConfirm;
    this.deviceNoTv = deviceNoTv;
    this.imgBall2 = imgBall2;
    this.imgCommonBack = imgCommonBack;
    this.imgUpgradeError = imgUpgradeError;
    this.layoutSenorInfoRoot = layoutSenorInfoRoot;
    this.layoutShinInfoCalibration = layoutShinInfoCalibration;
    this.layoutShinInfoContent = layoutShinInfoContent;
    this.layoutShinInfoName = layoutShinInfoName;
    this.layoutShinReset = layoutShinReset;
    this.tvCommonTitle = tvCommonTitle;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvHardwareVersion = tvHardwareVersion;
    this.tvSensorVersionTip = tvSensorVersionTip;
    this.tvShinInfoName = tvShinInfoName;
    this.tvVersionTitle = tvVersionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinActivityMySensorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; use the three-argument overload when the view
    // must go into a container with its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinActivityMySensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, because inflating with attach would return
    // the parent, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.shin_activity_my_sensor, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinActivityMySensorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Lookups follow the field order, and the first absent id decides the exception: if
      // btn_dialog_confirm and tv_version_title are both missing, only btn_dialog_confirm is
      // reported.
      id = R.id.btn_dialog_confirm;
      Button btnDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogConfirm == null) {
        break missingId;
      }

      // This id keeps its camelCase spelling, so the resource name in any error would be
      // com.bravalin.insaitjoyteam:id/deviceNoTv.
      id = R.id.deviceNoTv;
      TextView deviceNoTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNoTv == null) {
        break missingId;
      }

      id = R.id.img_ball2;
      ImageView imgBall2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBall2 == null) {
        break missingId;
      }

      id = R.id.img_common_back;
      ImageView imgCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (imgCommonBack == null) {
        break missingId;
      }

      id = R.id.img_upgrade_error;
      ImageView imgUpgradeError = ViewBindings.findChildViewById(rootView, id);
      if (imgUpgradeError == null) {
        break missingId;
      }

      // No id is set and no null check is made here, because the root cannot be missing. Leaving
      // id unchanged means a later failure still reports the view that was actually looked up. The
      // cast fails if the root is not a LinearLayout.
      LinearLayout layoutSenorInfoRoot = (LinearLayout) rootView;

      id = R.id.layout_shin_info_calibration;
      RelativeLayout layoutShinInfoCalibration = ViewBindings.findChildViewById(rootView, id);
      if (layoutShinInfoCalibration == null) {
        break missingId;
      }

      id = R.id.layout_shin_info_content;
      ScrollView layoutShinInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutShinInfoContent == null) {
        break missingId;
      }

      id = R.id.layout_shin_info_name;
      RelativeLayout layoutShinInfoName = ViewBindings.findChildViewById(rootView, id);
      if (layoutShinInfoName == null) {
        break missingId;
      }

      id = R.id.layout_shin_reset;
      RelativeLayout layoutShinReset = ViewBindings.findChildViewById(rootView, id);
      if (layoutShinReset == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_hardware_version;
      TextView tvHardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_sensor_version_tip;
      TextView tvSensorVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorVersionTip == null) {
        break missingId;
      }

      id = R.id.tv_shin_info_name;
      TextView tvShinInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvShinInfoName == null) {
        break missingId;
      }

      id = R.id.tv_version_title;
      TextView tvVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the private root field, which is why rootView and
      // layoutSenorInfoRoot end up as the same object.
      return new ShinActivityMySensorBinding((LinearLayout) rootView, btnDialogConfirm, deviceNoTv,
          imgBall2, imgCommonBack, imgUpgradeError, layoutSenorInfoRoot, layoutShinInfoCalibration,
          layoutShinInfoContent, layoutShinInfoName, layoutShinReset, tvCommonTitle,
          tvFirmwareVersion, tvHardwareVersion, tvSensorVersionTip, tvShinInfoName, tvVersionTitle);
    }
    // Resolves the integer id to package:type/entry form for the message, for example
    // com.bravalin.insaitjoyteam:id/tv_firmware_version.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
