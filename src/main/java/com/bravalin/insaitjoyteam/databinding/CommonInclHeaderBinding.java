/*
 * Gives typed access to thirteen views of a layout with a ConstraintLayout root: twelve found by
 * id beneath the root, plus the root itself exposed again as linearLayout7. Both inflate overloads
 * inflate R.layout.common_incl_header and delegate to bind. bind runs the twelve lookups in field
 * order and either hands all of them to the private constructor or throws NullPointerException
 * naming the first absent id. No field can be null once construction succeeds.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.ButtonFrameLayout;

public final class CommonInclHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnImgAddition;

  @NonNull
  public final ImageView imgHeaderActiveIco;

  @NonNull
  public final ImageView imgHeaderHost;

  @NonNull
  public final ImageView imgMedal;

  /**
   * Typed as the project's ButtonFrameLayout, so the view under layout_header_active_content must
   * be that class or a subclass.
   */
  @NonNull
  public final ButtonFrameLayout layoutHeaderActiveContent;

  @NonNull
  public final LinearLayout layoutMedalShin;

  @NonNull
  public final LinearLayout layoutName;

  /**
   * Same object as rootView and the value of getRoot; bind assigns it from the root cast rather
   * than from a lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayout7;

  @NonNull
  public final SimpleDraweeView sivHeaderPlayerIcon;

  @NonNull
  public final TextView tvHeaderActiveName;

  @NonNull
  public final TextView tvHeaderUserName;

  @NonNull
  public final TextView tvMedalLevel;

  @NonNull
  public final TextView tvMedalTip;

  private CommonInclHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnImgAddition, @NonNull ImageView imgHeaderActiveIco,
      @NonNull ImageView imgHeaderHost, @NonNull ImageView imgMedal,
      @NonNull ButtonFrameLayout layoutHeaderActiveContent, @NonNull LinearLayout layoutMedalShin,
      @NonNull LinearLayout layoutName, @NonNull ConstraintLayout linearLayout7,
      @NonNull SimpleDraweeView sivHeaderPlayerIcon, @NonNull TextView tvHeaderActiveName,
      @NonNull TextView tvHeaderUserName, @NonNull TextView tvMedalLevel,
      @NonNull TextView tvMedalTip) {
    this.rootView = rootView;
    this.btnImgAddition = btnImgAddition;
    this.imgHeaderActiveIco = imgHeaderActiveIco;
    this.imgHeaderHost = imgHeaderHost;
    this.imgMedal = imgMedal;
    this.layoutHeaderActiveContent = layoutHeaderActiveContent;
    this.layoutMedalShin = layoutMedalShin;
    this.layoutName = layoutName;
    this.linearLayout7 = linearLayout7;
    this.sivHeaderPlayerIcon = sivHeaderPlayerIcon;
    this.tvHeaderActiveName = tvHeaderActiveName;
    this.tvHeaderUserName = tvHeaderUserName;
    this.tvMedalLevel = tvMedalLevel;
    this.tvMedalTip = tvMedalTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonInclHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInclHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_incl_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInclHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so any break leaves it holding the id that failed. For
    // example, if only tv_medal_tip is missing, the eleven lookups before it succeed and the
    // message names tv_medal_tip.
    missingId: {
      id = R.id.btn_img_addition;
      ImageButton btnImgAddition = ViewBindings.findChildViewById(rootView, id);
      if (btnImgAddition == null) {
        break missingId;
      }

      id = R.id.img_header_active_ico;
      ImageView imgHeaderActiveIco = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderActiveIco == null) {
        break missingId;
      }

      id = R.id.img_header_host;
      ImageView imgHeaderHost = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderHost == null) {
        break missingId;
      }

      id = R.id.img_medal;
      ImageView imgMedal = ViewBindings.findChildViewById(rootView, id);
      if (imgMedal == null) {
        break missingId;
      }

      id = R.id.layout_header_active_content;
      // findChildViewById is generic, so the cast to ButtonFrameLayout happens on this assignment.
      // A view of another class under this id throws ClassCastException instead of taking the null
      // path.
      ButtonFrameLayout layoutHeaderActiveContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderActiveContent == null) {
        break missingId;
      }

      id = R.id.layout_medal_shin;
      LinearLayout layoutMedalShin = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedalShin == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      // Taken from the root, so this step cannot fail and does not change id.
      ConstraintLayout linearLayout7 = (ConstraintLayout) rootView;

      id = R.id.siv_header_player_icon;
      // SimpleDraweeView is the Fresco image view; like every lookup here, a missing one ends the
      // search at once.
      SimpleDraweeView sivHeaderPlayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivHeaderPlayerIcon == null) {
        break missingId;
      }

      id = R.id.tv_header_active_name;
      TextView tvHeaderActiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderActiveName == null) {
        break missingId;
      }

      id = R.id.tv_header_user_name;
      TextView tvHeaderUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderUserName == null) {
        break missingId;
      }

      id = R.id.tv_medal_level;
      TextView tvMedalLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalLevel == null) {
        break missingId;
      }

      id = R.id.tv_medal_tip;
      TextView tvMedalTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalTip == null) {
        break missingId;
      }

      // All twelve lookups returned non-null by this point, matching the @NonNull fields. The root
      // cast here is the same one made for linearLayout7.
      return new CommonInclHeaderBinding((ConstraintLayout) rootView, btnImgAddition,
          imgHeaderActiveIco, imgHeaderHost, imgMedal, layoutHeaderActiveContent, layoutMedalShin,
          layoutName, linearLayout7, sivHeaderPlayerIcon, tvHeaderActiveName, tvHeaderUserName,
          tvMedalLevel, tvMedalTip);
    }
    // Only a break reaches here. getResourceName turns the stored int into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
