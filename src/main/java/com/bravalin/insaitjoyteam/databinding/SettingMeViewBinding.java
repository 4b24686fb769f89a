/*
 * Gives typed access to the views of setting_me_view: a header with the user name, an icon and a
 * detail button, a scroll view, and a series of setting rows held as RelativeLayouts. The inflate
 * overloads create the ConstraintLayout root, optionally attach it to a parent, and delegate to
 * bind. bind finds thirteen descendants of the root in a fixed order and fails on the first absent
 * one, so a returned binding has every field filled. The root itself is reached by cast and is not
 * looked up.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

/** ViewBinding for {@code setting_me_view.xml}. */
@SuppressWarnings("unused")
public final class SettingMeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView even though its id reads like a button; the lookup only requires the
   * view with this id to be an ImageView.
   */
  @NonNull
  public final ImageView btnUserDetail;

  /**
   * Field name follows the id interpretationTv exactly as written in the layout, since camel-case
   * ids are kept as they are.
   */
  @NonNull
  public final TextView interpretationTv;

  /**
   * A ScrollView found among the root's descendants, so it is a different view from the
   * ConstraintLayout root.
   */
  @NonNull
  public final ScrollView layoutAboutRoot;

  @NonNull
  public final RelativeLayout layoutSetting;

  @NonNull
  public final RelativeLayout layoutSettingAbout;

  @NonNull
  public final RelativeLayout layoutSettingFeedback;

  @NonNull
  public final RelativeLayout layoutSettingIntroduction;

  @NonNull
  public final RelativeLayout layoutSettingInvitation;

  @NonNull
  public final RelativeLayout layoutSettingMall;

  @NonNull
  public final ImageView sivPlayerIcon;

  /**
   * Another ConstraintLayout found below the root by id topLayout; it is not the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvHeaderUserName;

  @NonNull
  public final TextView tvSettingLanguage;

  private SettingMeViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnUserDetail,
      @NonNull TextView interpretationTv, @NonNull ScrollView layoutAboutRoot,
      @NonNull RelativeLayout layoutSetting, @NonNull RelativeLayout layoutSettingAbout,
      @NonNull RelativeLayout layoutSettingFeedback,
      @NonNull RelativeLayout layoutSettingIntroduction,
      @NonNull RelativeLayout layoutSettingInvitation, @NonNull RelativeLayout layoutSettingMall,
      @NonNull ImageView sivPlayerIcon, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvHeaderUserName, @NonNull TextView tvSettingLanguage) {
    this.rootView = rootView;
    this.btnUserDetail = btnUserDetail;
    this.interpretationTv = interpretationTv;
    this.layoutAboutRoot = layoutAboutRoot;
    this.layoutSetting = layoutSetting;
    this.layoutSettingAbout = layoutSettingAbout;
    this.layoutSettingFeedback = layoutSettingFeedback;
    this.layoutSettingIntroduction = layoutSettingIntroduction;
    this.layoutSettingInvitation = layoutSettingInvitation;
    this.layoutSettingMall = layoutSettingMall;
    this.sivPlayerIcon = sivPlayerIcon;
    this.topLayout = topLayout;
    this.tvHeaderUserName = tvHeaderUserName;
    this.tvSettingLanguage = tvSettingLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the inflated root and not parent; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.setting_me_view, parent, false);
    // attachToParent true with a null parent throws, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMeViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each of the thirteen lookups, so a break leaves it holding the first
    // missing id. For example, if all views through layout_setting_mall exist but siv_player_icon
    // does not, the message names siv_player_icon and topLayout, tv_header_user_name and
    // tv_setting_language are never searched.
    missingId: {
      id = R.id.btn_user_detail;
      ImageView btnUserDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnUserDetail == null) {
        break missingId;
      }

      id = R.id.interpretationTv;
      TextView interpretationTv = ViewBindings.findChildViewById(rootView, id);
      if (interpretationTv == null) {
        break missingId;
      }

      id = R.id.layout_about_root;
      ScrollView layoutAboutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutRoot == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      // Each RelativeLayout lookup also requires the view with that id to be a RelativeLayout;
      // another type fails with ClassCastException on assignment rather than returning null.
      RelativeLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_setting_about;
      RelativeLayout layoutSettingAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingAbout == null) {
        break missingId;
      }

      id = R.id.layout_setting_feedback;
      RelativeLayout layoutSettingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingFeedback == null) {
        break missingId;
      }

      id = R.id.layout_setting_introduction;
      RelativeLayout layoutSettingIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingIntroduction == null) {
        break missingId;
      }

      id = R.id.layout_setting_invitation;
      RelativeLayout layoutSettingInvitation = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingInvitation == null) {
        break missingId;
      }

      id = R.id.layout_setting_mall;
      RelativeLayout layoutSettingMall = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingMall == null) {
        break missingId;
      }

      id = R.id.siv_player_icon;
      ImageView sivPlayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivPlayerIcon == null) {
        break missingId;
      }

      // Searched for like any child, since the lookup starts below the root and does not match the
      // root view itself.
      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_header_user_name;
      TextView tvHeaderUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderUserName == null) {
        break missingId;
      }

      id = R.id.tv_setting_language;
      TextView tvSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLanguage == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; this cast throws ClassCastException otherwise,
      // after all lookups succeeded.
      return new SettingMeViewBinding((ConstraintLayout) rootView, btnUserDetail, interpretationTv,
          layoutAboutRoot, layoutSetting, layoutSettingAbout, layoutSettingFeedback,
          layoutSettingIntroduction, layoutSettingInvitation, layoutSettingMall, sivPlayerIcon,
          topLayout, tvHeaderUserName, tvSettingLanguage);
    }
    // Reached only by a break, so id is the id whose view was not found; getResourceName gives its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
