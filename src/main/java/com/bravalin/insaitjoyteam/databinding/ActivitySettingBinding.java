/*
 * Wraps the settings layout, whose root is a LinearLayout, and exposes five of its views as typed,
 * non-null fields. Callers either use an inflate overload or pass an already inflated view to
 * bind, and both routes end in bind. bind resolves every child by id and builds the object only
 * once all of them are found. If any lookup fails it throws instead of returning a partly filled
 * instance, so every public field can be used without a null check.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.SwitchView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field
   * rather than searching for a child.
   */
  @NonNull
  public final LinearLayout layoutAboutRoot;

  @NonNull
  public final RelativeLayout layoutSettingAboutScore;

  @NonNull
  public final RelativeLayout layoutSettingLanguage;

  @NonNull
  public final RelativeLayout layoutSettingLogout;

  @NonNull
  public final SwitchView switchBtnSettingM;

  @NonNull
  public final TextView tvSettingLanguage;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAboutRoot, @NonNull RelativeLayout layoutSettingAboutScore,
      @NonNull RelativeLayout layoutSettingLanguage, @NonNull RelativeLayout layoutSettingLogout,
      @NonNull SwitchView switchBtnSettingM, @NonNull TextView tvSettingLanguage) {
    this.rootView = rootView;
    this.layoutAboutRoot = layoutAboutRoot;
    this.layoutSettingAboutScore = layoutSettingAboutScore;
    this.layoutSettingLanguage = layoutSettingLanguage;
    this.layoutSettingLogout = layoutSettingLogout;
    this.switchBtnSettingM = switchBtnSettingM;
    this.tvSettingLanguage = tvSettingLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attachToRoot false, so the parent only supplies layout parameters;
   * when attachToParent is true the view is added by hand afterwards, which requires a non-null
   * parent.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      // The root is cast directly because the child lookups search only beneath it; a root that is
      // not a LinearLayout fails here with a ClassCastException before any child is checked.
      LinearLayout layoutAboutRoot = (LinearLayout) rootView;

      id = R.id.layout_setting_about_score;
      RelativeLayout layoutSettingAboutScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingAboutScore == null) {
        break missingId;
      }

      id = R.id.layout_setting_language;
      RelativeLayout layoutSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingLanguage == null) {
        break missingId;
      }

      id = R.id.layout_setting_logout;
      RelativeLayout layoutSettingLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingLogout == null) {
        break missingId;
      }

      id = R.id.switchBtn_setting_m;
      SwitchView switchBtnSettingM = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnSettingM == null) {
        break missingId;
      }

      id = R.id.tv_setting_language;
      TextView tvSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLanguage == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, layoutAboutRoot,
          layoutSettingAboutScore, layoutSettingLanguage, layoutSettingLogout, switchBtnSettingM,
          tvSettingLanguage);
    }
    // id still holds the lookup that failed. For example, if layout_setting_about_score is found
    // but layout_setting_language is not, the message names layout_setting_language and the later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
