/*
 * Holds the views of the activity_setting_about layout: a logo, two row layouts and five text
 * views, three of them MyriadProRegularTextView. inflate creates the layout and passes its root to
 * bind. bind looks up all eight views by id in a fixed order and throws a NullPointerException
 * naming the first id that is absent. The private constructor is reached only from bind, so each
 * view in a returned binding is non-null.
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
import com.bravalin.insaitjoyteam.view.fonts.MyriadProRegularTextView;

public final class ActivitySettingAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RelativeLayout layoutSettingAboutBravalin;

  @NonNull
  public final RelativeLayout layoutSettingAboutMeetings;

  /**
   * Typed as MyriadProRegularTextView, so the view under layout_setting_about_reserved must be of
   * that class, or bind fails with ClassCastException.
   */
  @NonNull
  public final MyriadProRegularTextView layoutSettingAboutReserved;

  @NonNull
  public final MyriadProRegularTextView tvAboutAgreement;

  @NonNull
  public final MyriadProRegularTextView tvAboutPrivacyPolicy;

  @NonNull
  public final TextView tvSettingAboutPhoneNum;

  @NonNull
  public final TextView tvSettingAboutVersion;

  /**
   * Private, so the only caller is bind after every lookup has returned non-null. It stores the
   * references unchanged.
   */
  private ActivitySettingAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLogo,
      @NonNull RelativeLayout layoutSettingAboutBravalin,
      @NonNull RelativeLayout layoutSettingAboutMeetings,
      @NonNull MyriadProRegularTextView layoutSettingAboutReserved,
      @NonNull MyriadProRegularTextView tvAboutAgreement,
      @NonNull MyriadProRegularTextView tvAboutPrivacyPolicy,
      @NonNull TextView tvSettingAboutPhoneNum, @NonNull TextView tvSettingAboutVersion) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.layoutSettingAboutBravalin = layoutSettingAboutBravalin;
    this.layoutSettingAboutMeetings = layoutSettingAboutMeetings;
    this.layoutSettingAboutReserved = layoutSettingAboutReserved;
    this.tvAboutAgreement = tvAboutAgreement;
    this.tvAboutPrivacyPolicy = tvAboutPrivacyPolicy;
    this.tvSettingAboutPhoneNum = tvSettingAboutPhoneNum;
    this.tvSettingAboutVersion = tvSettingAboutVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent, if any, only provides layout params, and addView
    // below attaches on request. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_setting_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks out here with id still holding that view's id, so the
    // return is skipped and the exception names the right view.
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.layout_setting_about_bravalin;
      RelativeLayout layoutSettingAboutBravalin = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingAboutBravalin == null) {
        break missingId;
      }

      id = R.id.layout_setting_about_meetings;
      RelativeLayout layoutSettingAboutMeetings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingAboutMeetings == null) {
        break missingId;
      }

      id = R.id.layout_setting_about_reserved;
      // The generic lookup result is cast by this assignment. A view of another class under this
      // id throws ClassCastException rather than the missing-view error.
      MyriadProRegularTextView layoutSettingAboutReserved = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingAboutReserved == null) {
        break missingId;
      }

      id = R.id.tv_about_agreement;
      MyriadProRegularTextView tvAboutAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutAgreement == null) {
        break missingId;
      }

      id = R.id.tv_about_privacy_policy;
      MyriadProRegularTextView tvAboutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_setting_about_phone_num;
      TextView tvSettingAboutPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAboutPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_setting_about_version;
      TextView tvSettingAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAboutVersion == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new ActivitySettingAboutBinding((LinearLayout) rootView, imgLogo,
          layoutSettingAboutBravalin, layoutSettingAboutMeetings, layoutSettingAboutReserved,
          tvAboutAgreement, tvAboutPrivacyPolicy, tvSettingAboutPhoneNum, tvSettingAboutVersion);
    }
    // Example: if tv_setting_about_version is missing, the first seven lookups succeed, id equals
    // R.id.tv_setting_about_version, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
