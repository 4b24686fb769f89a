/*
 * Binds the user info layout. inflate builds the tree, and bind collects the header controls, the
 * save button and a nested binding for an embedded section before the private constructor stores
 * them. bind checks ids in a fixed order and throws on the first view it cannot find, naming that
 * view's resource. The embedded section is found as a plain View and wrapped by
 * StubUserInfoBinding.bind, so its inner views are reached through stubUserInfo rather than
 * through this class.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class FragmentUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInfoSave;

  @NonNull
  public final ImageView imgUserInfoBack;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Same object as rootView, exposed under a layout name.
   */
  @NonNull
  public final LinearLayout layoutUserInfoRoot;

  /**
   * Nested binding built by StubUserInfoBinding.bind from the view with id stub_user_info.
   */
  @NonNull
  public final StubUserInfoBinding stubUserInfo;

  @NonNull
  public final TextView tvProfileTitle;

  private FragmentUserInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnInfoSave,
      @NonNull ImageView imgUserInfoBack, @NonNull RelativeLayout layoutTop,
      @NonNull LinearLayout layoutUserInfoRoot, @NonNull StubUserInfoBinding stubUserInfo,
      @NonNull TextView tvProfileTitle) {
    this.rootView = rootView;
    this.btnInfoSave = btnInfoSave;
    this.imgUserInfoBack = imgUserInfoBack;
    this.layoutTop = layoutTop;
    this.layoutUserInfoRoot = layoutUserInfoRoot;
    this.stubUserInfo = stubUserInfo;
    this.tvProfileTitle = tvProfileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params. attachToParent set to true calls addView on parent,
    // so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so a break leaves it holding the id of the missing view.
    missingId: {
      id = R.id.btn_info_save;
      Button btnInfoSave = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoSave == null) {
        break missingId;
      }

      id = R.id.img_user_info_back;
      ImageView imgUserInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgUserInfoBack == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById does not match the root itself. A root that is not
      // a LinearLayout throws ClassCastException here, after the three earlier lookups have
      // already succeeded.
      LinearLayout layoutUserInfoRoot = (LinearLayout) rootView;

      id = R.id.stub_user_info;
      View stubUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (stubUserInfo == null) {
        break missingId;
      }
      // Runs only after the null check, so StubUserInfoBinding.bind is never given null. It also
      // runs before tv_profile_title is checked.
      StubUserInfoBinding binding_stubUserInfo = StubUserInfoBinding.bind(stubUserInfo);

      id = R.id.tv_profile_title;
      TextView tvProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTitle == null) {
        break missingId;
      }

      return new FragmentUserInfoBinding((LinearLayout) rootView, btnInfoSave, imgUserInfoBack,
          layoutTop, layoutUserInfoRoot, binding_stubUserInfo, tvProfileTitle);
    }
    // Resolves the failing id to its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
