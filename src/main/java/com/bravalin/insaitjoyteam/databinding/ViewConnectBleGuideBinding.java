/*
 * Binds the BLE connection guide layout, whose root is a ConnectGuideView, to typed fields for its
 * image, title bar, tips text, title text and action button. inflate creates the tree and passes
 * it to bind. bind looks up five children by ID in order, throws on the first missing one, and
 * otherwise builds the binding. The root is exposed twice, as getRoot() and as guideRoot, and both
 * are the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.modules.ble.ui.ConnectGuideView;
import com.bravalin.insaitjoyteam.view.fonts.MyriadProRegularTextView;

public final class ViewConnectBleGuideBinding implements ViewBinding {
  @NonNull
  private final ConnectGuideView rootView;

  @NonNull
  public final ImageView guideDealStageDesc;

  /**
   * Same object as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConnectGuideView guideRoot;

  @NonNull
  public final RelativeLayout layoutConnectTitleTop;

  /**
   * Typed as MyriadProRegularTextView, so the view with this ID must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyriadProRegularTextView tvBleGuideTips;

  @NonNull
  public final TextView tvConnectTitle;

  @NonNull
  public final Button tvGuideGetBtn;

  private ViewConnectBleGuideBinding(@NonNull ConnectGuideView rootView,
      @NonNull ImageView guideDealStageDesc, @NonNull ConnectGuideView guideRoot,
      @NonNull RelativeLayout layoutConnectTitleTop,
      @NonNull MyriadProRegularTextView tvBleGuideTips, @NonNull TextView tvConnectTitle,
      @NonNull Button tvGuideGetBtn) {
    this.rootView = rootView;
    this.guideDealStageDesc = guideDealStageDesc;
    this.guideRoot = guideRoot;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.tvBleGuideTips = tvBleGuideTips;
    this.tvConnectTitle = tvConnectTitle;
    this.tvGuideGetBtn = tvGuideGetBtn;
  }

  @Override
  @NonNull
  public ConnectGuideView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConnectBleGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConnectBleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to supply layout parameters here; attachment happens through addView
    // when attachToParent is set, and that then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_connect_ble_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConnectBleGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guide_deal_stage_desc;
      ImageView guideDealStageDesc = ViewBindings.findChildViewById(rootView, id);
      if (guideDealStageDesc == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, not the root itself, so the root's own
      // field is filled by a cast; a root of another class throws ClassCastException here, before
      // any later lookup.
      ConnectGuideView guideRoot = (ConnectGuideView) rootView;

      id = R.id.layout_connect_title_top;
      RelativeLayout layoutConnectTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectTitleTop == null) {
        break missingId;
      }

      id = R.id.tv_ble_guide_tips;
      MyriadProRegularTextView tvBleGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBleGuideTips == null) {
        break missingId;
      }

      id = R.id.tv_connect_title;
      TextView tvConnectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectTitle == null) {
        break missingId;
      }

      // Checked last: if only this button is missing, the other four lookups succeed and the
      // message names tv_guide_get_btn.
      id = R.id.tv_guide_get_btn;
      Button tvGuideGetBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideGetBtn == null) {
        break missingId;
      }

      return new ViewConnectBleGuideBinding((ConnectGuideView) rootView, guideDealStageDesc,
          guideRoot, layoutConnectTitleTop, tvBleGuideTips, tvConnectTitle, tvGuideGetBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
