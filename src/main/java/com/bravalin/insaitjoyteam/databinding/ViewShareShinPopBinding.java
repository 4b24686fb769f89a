/*
 * Wraps the view tree of R.layout.view_share_shin_pop in an object that holds typed references to
 * its thirteen required views: a cancel Button, four ImageViews, four ButtonFrameLayout containers
 * and four TextViews. Callers either inflate the layout through one of the inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up each child by
 * id in a fixed order and builds the object only when all of them are found, so a finished
 * instance never holds a null view. The object keeps no other state, and its references never
 * change after construction.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.ButtonFrameLayout;

public final class ViewShareShinPopBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot. bind casts the passed view
   * to LinearLayout only after every child lookup succeeds, so a root of another type fails at
   * that cast with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShareCancel;

  @NonNull
  public final ImageView imgShareIcon1;

  @NonNull
  public final ImageView imgShareIcon2;

  @NonNull
  public final ImageView imgShareIcon3;

  @NonNull
  public final ImageView imgShareSchedule;

  @NonNull
  public final ButtonFrameLayout layoutShareMore;

  @NonNull
  public final ButtonFrameLayout layoutShareSchedule;

  @NonNull
  public final ButtonFrameLayout layoutShareWechat;

  @NonNull
  public final ButtonFrameLayout layoutShareWechatMoments;

  @NonNull
  public final TextView tvShareName1;

  @NonNull
  public final TextView tvShareName2;

  @NonNull
  public final TextView tvShareName3;

  @NonNull
  public final TextView tvShareName4;

  /**
   * Private, so bind is the only path to an instance, and every argument has passed bind's null
   * check before it arrives here.
   */
  private ViewShareShinPopBinding(@NonNull LinearLayout rootView, @NonNull Button btnShareCancel,
      @NonNull ImageView imgShareIcon1, @NonNull ImageView imgShareIcon2,
      @NonNull ImageView imgShareIcon3, @NonNull ImageView imgShareSchedule,
      @NonNull ButtonFrameLayout layoutShareMore, @NonNull ButtonFrameLayout layoutShareSchedule,
      @NonNull ButtonFrameLayout layoutShareWechat,
      @NonNull ButtonFrameLayout layoutShareWechatMoments, @NonNull TextView tvShareName1,
      @NonNull TextView tvShareName2, @NonNull TextView tvShareName3,
      @NonNull TextView tvShareName4) {
    this.rootView = rootView;
    this.btnShareCancel = btnShareCancel;
    this.imgShareIcon1 = imgShareIcon1;
    this.imgShareIcon2 = imgShareIcon2;
    this.imgShareIcon3 = imgShareIcon3;
    this.imgShareSchedule = imgShareSchedule;
    this.layoutShareMore = layoutShareMore;
    this.layoutShareSchedule = layoutShareSchedule;
    this.layoutShareWechat = layoutShareWechat;
    this.layoutShareWechatMoments = layoutShareWechatMoments;
    this.tvShareName1 = tvShareName1;
    this.tvShareName2 = tvShareName2;
    this.tvShareName3 = tvShareName3;
    this.tvShareName4 = tvShareName4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareShinPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareShinPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, so inflate returns the
    // layout's own root rather than the parent. The parent is still used to build layout params
    // for that root.
    View root = inflater.inflate(R.layout.view_share_shin_pop, parent, false);
    // Attaching by hand afterwards keeps root pointing at the layout's root. parent must be
    // non-null whenever attachToParent is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareShinPopBinding bind(@NonNull View rootView) {
    // Set to each view's id just before that view is looked up, so after a break out of the block
    // it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_share_cancel;
      // Lookups run in declaration order and stop at the first null, so only the first missing
      // view is reported. For example, if btn_share_cancel and img_share_icon1 are found but
      // img_share_icon2 is not, the block is left with id equal to R.id.img_share_icon2, and the
      // later ten views are never searched.
      Button btnShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnShareCancel == null) {
        break missingId;
      }

      id = R.id.img_share_icon1;
      ImageView imgShareIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (imgShareIcon1 == null) {
        break missingId;
      }

      id = R.id.img_share_icon2;
      ImageView imgShareIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (imgShareIcon2 == null) {
        break missingId;
      }

      id = R.id.img_share_icon3;
      ImageView imgShareIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (imgShareIcon3 == null) {
        break missingId;
      }

      id = R.id.img_share_schedule;
      ImageView imgShareSchedule = ViewBindings.findChildViewById(rootView, id);
      if (imgShareSchedule == null) {
        break missingId;
      }

      id = R.id.layout_share_more;
      ButtonFrameLayout layoutShareMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareMore == null) {
        break missingId;
      }

      id = R.id.layout_share_schedule;
      ButtonFrameLayout layoutShareSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareSchedule == null) {
        break missingId;
      }

      id = R.id.layout_share_wechat;
      ButtonFrameLayout layoutShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareWechat == null) {
        break missingId;
      }

      id = R.id.layout_share_wechat_moments;
      ButtonFrameLayout layoutShareWechatMoments = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareWechatMoments == null) {
        break missingId;
      }

      id = R.id.tv_share_name1;
      TextView tvShareName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareName1 == null) {
        break missingId;
      }

      id = R.id.tv_share_name2;
      TextView tvShareName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareName2 == null) {
        break missingId;
      }

      id = R.id.tv_share_name3;
      TextView tvShareName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareName3 == null) {
        break missingId;
      }

      id = R.id.tv_share_name4;
      TextView tvShareName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareName4 == null) {
        break missingId;
      }

      return new ViewShareShinPopBinding((LinearLayout) rootView, btnShareCancel, imgShareIcon1,
          imgShareIcon2, imgShareIcon3, imgShareSchedule, layoutShareMore, layoutShareSchedule,
          layoutShareWechat, layoutShareWechatMoments, tvShareName1, tvShareName2, tvShareName3,
          tvShareName4);
    }
    // Reached only by a break. It turns the numeric id into its resource name, in Android's
    // package:type/entry form, so the exception message names the view instead of giving a raw
    // number, and no binding is created on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
