/*
 * Gives typed access to the views of the activity_compare_data layout, rooted in a
 * ConstraintLayout and including a FragmentContainerView. inflate builds the tree, and bind
 * resolves the nine child views by ID in a fixed order. It returns a holder only when all are
 * found and otherwise throws with the first missing view's resource name. The holder only
 * references views; it does not add or manage any fragment in the container.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ActivityCompareDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button changeBtn;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView iconImgV;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView leftDataTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Here topBar is a plain ConstraintLayout, whereas activity_compare_items binds the view with
   * the same ID through CommonInclBarBinding. Code that shares the name across screens cannot
   * treat the two alike.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind creates instances, after confirming that every argument view exists.
   */
  private ActivityCompareDataBinding(@NonNull ConstraintLayout rootView, @NonNull Button changeBtn,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView iconImgV,
      @NonNull ImageButton imgBack, @NonNull ConstraintLayout infoLayout,
      @NonNull TextView leftDataTv, @NonNull TextView nameTv, @NonNull ConstraintLayout topBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.changeBtn = changeBtn;
    this.fragmentContainerView = fragmentContainerView;
    this.iconImgV = iconImgV;
    this.imgBack = imgBack;
    this.infoLayout = infoLayout;
    this.leftDataTv = leftDataTv;
    this.nameTv = nameTv;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompareDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching give a detached tree for the caller to place, for example
    // through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompareDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned View is the layout root that bind casts. parent,
    // if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_compare_data, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompareDataBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches below rootView and skips rootView itself, so a root carrying
      // this ID would not match. A miss at any step ends the block with that step's ID.
      Button changeBtn = ViewBindings.findChildViewById(rootView, R.id.changeBtn);
      if (changeBtn == null) {
        id = R.id.changeBtn;
        break missingId;
      }
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, R.id.fragmentContainerView);
      if (fragmentContainerView == null) {
        id = R.id.fragmentContainerView;
        break missingId;
      }
      ImageView iconImgV = ViewBindings.findChildViewById(rootView, R.id.iconImgV);
      if (iconImgV == null) {
        id = R.id.iconImgV;
        break missingId;
      }
      ImageButton imgBack = ViewBindings.findChildViewById(rootView, R.id.img_back);
      if (imgBack == null) {
        id = R.id.img_back;
        break missingId;
      }
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, R.id.infoLayout);
      if (infoLayout == null) {
        id = R.id.infoLayout;
        break missingId;
      }
      TextView leftDataTv = ViewBindings.findChildViewById(rootView, R.id.leftDataTv);
      if (leftDataTv == null) {
        id = R.id.leftDataTv;
        break missingId;
      }
      TextView nameTv = ViewBindings.findChildViewById(rootView, R.id.nameTv);
      if (nameTv == null) {
        id = R.id.nameTv;
        break missingId;
      }
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, R.id.topBar);
      if (topBar == null) {
        id = R.id.topBar;
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityCompareDataBinding((ConstraintLayout) rootView, changeBtn,
          fragmentContainerView, iconImgV, imgBack, infoLayout, leftDataTv, nameTv, topBar,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
