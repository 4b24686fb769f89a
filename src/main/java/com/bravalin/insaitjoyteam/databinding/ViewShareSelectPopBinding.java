/*
 * Binds the view_share_select_pop layout, a LinearLayout tree. inflate creates the tree and passes
 * its root to bind. bind resolves thirteen required children by id and gives them to the private
 * constructor. The children are a Button, four ImageViews, four ButtonFrameLayout containers and
 * four TextViews, each kept in a final public field so callers reach them without their own
 * lookups. bind can also be called directly on an already inflated tree with the same ids. In
 * every path, a single missing id stops the bind.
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

public final class ViewShareSelectPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShareCancel;

  /**
   * The numbered icon and name fields exist for 1, 2 and 4 only. They match exactly the ids that
   * bind looks up.
   */
  @NonNull
  public final ImageView imgShareIcon1;

  @NonNull
  public final ImageView imgShareIcon2;

  @NonNull
  public final ImageView imgShareIcon4;

  @NonNull
  public final ImageView imgShareMore;

  /**
   * Each of the four ButtonFrameLayout fields requires its layout element to be that project
   * class. Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ButtonFrameLayout layoutShareMore;

  @NonNull
  public final ButtonFrameLayout layoutShareWechat;

  @NonNull
  public final ButtonFrameLayout layoutShareWechatMoments;

  @NonNull
  public final ButtonFrameLayout layoutShareWeibo;

  @NonNull
  public final TextView tvShareMore;

  @NonNull
  public final TextView tvShareName1;

  @NonNull
  public final TextView tvShareName2;

  @NonNull
  public final TextView tvShareName4;

  /**
   * Private, so the only route to an instance is bind. bind calls this constructor only after all
   * thirteen lookups have returned non-null views.
   */
  private ViewShareSelectPopBinding(@NonNull LinearLayout rootView, @NonNull Button btnShareCancel,
      @NonNull ImageView imgShareIcon1, @NonNull ImageView imgShareIcon2,
      @NonNull ImageView imgShareIcon4, @NonNull ImageView imgShareMore,
      @NonNull ButtonFrameLayout layoutShareMore, @NonNull ButtonFrameLayout layoutShareWechat,
      @NonNull ButtonFrameLayout layoutShareWechatMoments,
      @NonNull ButtonFrameLayout layoutShareWeibo, @NonNull TextView tvShareMore,
      @NonNull TextView tvShareName1, @NonNull TextView tvShareName2,
      @NonNull TextView tvShareName4) {
    this.rootView = rootView;
    this.btnShareCancel = btnShareCancel;
    this.imgShareIcon1 = imgShareIcon1;
    this.imgShareIcon2 = imgShareIcon2;
    this.imgShareIcon4 = imgShareIcon4;
    this.imgShareMore = imgShareMore;
    this.layoutShareMore = layoutShareMore;
    this.layoutShareWechat = layoutShareWechat;
    this.layoutShareWechatMoments = layoutShareWechatMoments;
    this.layoutShareWeibo = layoutShareWeibo;
    this.tvShareMore = tvShareMore;
    this.tvShareName1 = tvShareName1;
    this.tvShareName2 = tvShareName2;
    this.tvShareName4 = tvShareName4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareSelectPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The returned root is detached and has no
    // layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareSelectPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // needs. With true, LayoutInflater would return the parent.
    View root = inflater.inflate(R.layout.view_share_select_pop, parent, false);
    // This branch dereferences parent, so callers passing true must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareSelectPopBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing child can be named in the exception.
    int id;
    // The lookups run in declaration order. A null at any step breaks out immediately, leaving id
    // set to that step's id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.btn_share_cancel;
      // The assignment throws ClassCastException if the btn_share_cancel view is not a Button.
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

      id = R.id.img_share_icon4;
      ImageView imgShareIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (imgShareIcon4 == null) {
        break missingId;
      }

      id = R.id.img_share_more;
      ImageView imgShareMore = ViewBindings.findChildViewById(rootView, id);
      if (imgShareMore == null) {
        break missingId;
      }

      id = R.id.layout_share_more;
      ButtonFrameLayout layoutShareMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareMore == null) {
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

      id = R.id.layout_share_weibo;
      ButtonFrameLayout layoutShareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareWeibo == null) {
        break missingId;
      }

      id = R.id.tv_share_more;
      TextView tvShareMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMore == null) {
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

      id = R.id.tv_share_name4;
      TextView tvShareName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareName4 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // LinearLayout. It runs only after every child was found.
      return new ViewShareSelectPopBinding((LinearLayout) rootView, btnShareCancel, imgShareIcon1,
          imgShareIcon2, imgShareIcon4, imgShareMore, layoutShareMore, layoutShareWechat,
          layoutShareWechatMoments, layoutShareWeibo, tvShareMore, tvShareName1, tvShareName2,
          tvShareName4);
    }
    // Example: with only tv_share_name2 missing, twelve lookups pass, the twelfth breaks, and the
    // message names tv_share_name2's full resource name. If several ids are missing, only the
    // earliest in lookup order appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
