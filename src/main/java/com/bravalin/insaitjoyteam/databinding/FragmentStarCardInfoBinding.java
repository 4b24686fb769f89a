/*
 * Gives typed access to the views of the fragment_star_card_info layout: a background image, an
 * included share bar, three custom card views and the root itself. Either inflate overload builds
 * the tree and hands its root to bind. bind looks up each required child by id and builds the
 * holder only when all are found. The share bar is exposed as a nested ShinShareBottomClearBinding
 * made from the found view, not as a raw view, and nestedScrollView is the root itself rather than
 * a looked-up child.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.datainfo.layout.SCCompositeView;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCPerformanceView;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCUserInfoView;
import com.bravalin.insaitjoyteam.R;

public final class FragmentStarCardInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgStarCardBg;

  /**
   * Nested binding for the included share-bar layout; its views are reached through that object's
   * own fields.
   */
  @NonNull
  public final ShinShareBottomClearBinding layoutShareBottom;

  @NonNull
  public final ConstraintLayout nestedScrollView;

  @NonNull
  public final SCCompositeView viewComposite;

  @NonNull
  public final SCPerformanceView viewPerformance;

  @NonNull
  public final SCUserInfoView viewUserInfo;

  private FragmentStarCardInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgStarCardBg, @NonNull ShinShareBottomClearBinding layoutShareBottom,
      @NonNull ConstraintLayout nestedScrollView, @NonNull SCCompositeView viewComposite,
      @NonNull SCPerformanceView viewPerformance, @NonNull SCUserInfoView viewUserInfo) {
    this.rootView = rootView;
    this.imgStarCardBg = imgStarCardBg;
    this.layoutShareBottom = layoutShareBottom;
    this.nestedScrollView = nestedScrollView;
    this.viewComposite = viewComposite;
    this.viewPerformance = viewPerformance;
    this.viewUserInfo = viewUserInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attachment: the returned root has no container, and its root layout
    // attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStarCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding happens after inflation through parent.addView, so attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_star_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarCardInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_star_card_bg;
      ImageView imgStarCardBg = ViewBindings.findChildViewById(rootView, id);
      if (imgStarCardBg == null) {
        break missingId;
      }

      id = R.id.layout_share_bottom;
      // Found as a plain View, since only the included layout's root is needed to build the nested
      // binding.
      View layoutShareBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareBottom == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later
      // required view is missing and the exception is thrown.
      ShinShareBottomClearBinding binding_layoutShareBottom = ShinShareBottomClearBinding.bind(layoutShareBottom);

      // Aliases the root without a lookup, so this step cannot break out and leaves id at
      // layout_share_bottom.
      ConstraintLayout nestedScrollView = (ConstraintLayout) rootView;

      id = R.id.view_composite;
      SCCompositeView viewComposite = ViewBindings.findChildViewById(rootView, id);
      if (viewComposite == null) {
        break missingId;
      }

      id = R.id.view_performance;
      SCPerformanceView viewPerformance = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformance == null) {
        break missingId;
      }

      id = R.id.view_user_info;
      SCUserInfoView viewUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfo == null) {
        break missingId;
      }

      // nestedScrollView and rootView are the same object, cast from the root twice.
      return new FragmentStarCardInfoBinding((ConstraintLayout) rootView, imgStarCardBg,
          binding_layoutShareBottom, nestedScrollView, viewComposite, viewPerformance,
          viewUserInfo);
    }
    // Names the first missing view, e.g. "com.bravalin.insaitjoyteam:id/view_composite".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
