/*
 * Binds the view_sensor_upgrade layout, whose root view is itself an UpgradeGuideView. inflate
 * creates the tree and passes it to bind, which casts the root and looks up two required children
 * by id. The root is stored twice: as the private field returned by getRoot and as the public
 * guideRoot field. Both therefore refer to the same object.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.modules.upgrade.UpgradeGuideView;
import com.bravalin.insaitjoyteam.view.fonts.MyriadProRegularTextView;

public final class ViewSensorUpgradeBinding implements ViewBinding {
  @NonNull
  private final UpgradeGuideView rootView;

  /**
   * Holds the same object as rootView. It is exposed publicly with the custom type, so callers
   * need no cast.
   */
  @NonNull
  public final UpgradeGuideView guideRoot;

  @NonNull
  public final ImageView imgUpgradeTip;

  @NonNull
  public final MyriadProRegularTextView tvTip1;

  private ViewSensorUpgradeBinding(@NonNull UpgradeGuideView rootView,
      @NonNull UpgradeGuideView guideRoot, @NonNull ImageView imgUpgradeTip,
      @NonNull MyriadProRegularTextView tvTip1) {
    this.rootView = rootView;
    this.guideRoot = guideRoot;
    this.imgUpgradeTip = imgUpgradeTip;
    this.tvTip1 = tvTip1;
  }

  @Override
  @NonNull
  public UpgradeGuideView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSensorUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSensorUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated UpgradeGuideView, not the parent.
    // Attaching happens only in the explicit addView below.
    View root = inflater.inflate(R.layout.view_sensor_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSensorUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing child can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup. A root of another type therefore fails with
      // ClassCastException rather than with the missing-view message. This step needs no null
      // check, because the root is not searched for by id.
      UpgradeGuideView guideRoot = (UpgradeGuideView) rootView;

      id = R.id.img_upgrade_tip;
      ImageView imgUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (imgUpgradeTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      // The assignment throws ClassCastException if the tv_tip_1 view is not a
      // MyriadProRegularTextView.
      MyriadProRegularTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      return new ViewSensorUpgradeBinding((UpgradeGuideView) rootView, guideRoot, imgUpgradeTip,
          tvTip1);
    }
    // Only two lookups can break here, so id is img_upgrade_tip or tv_tip_1, whichever was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
