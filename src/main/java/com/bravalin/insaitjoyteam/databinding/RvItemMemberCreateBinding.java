/*
 * Binds one row of rv_item_member_create: a title, an input value text, a tip image, a
 * LinearLayout container and a bottom line, all under a ConstraintLayout root. inflate builds the
 * root, optionally adds it to parent, and hands it to bind. bind searches for the five children in
 * a fixed order, builds the binding only when all are present, and otherwise throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

/** ViewBinding for {@code rv_item_member_create.xml}. */
@SuppressWarnings("unused")
public final class RvItemMemberCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgInputTip;

  /**
   * A LinearLayout found below the root; the lookup's generic result is assigned to this type, so
   * a view with this id of another class fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutContain;

  @NonNull
  public final TextView tvInputValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as View, so the layout may use any widget type for this id.
   */
  @NonNull
  public final View viewBottomLine;

  private RvItemMemberCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgInputTip, @NonNull LinearLayout layoutContain,
      @NonNull TextView tvInputValue, @NonNull TextView tvTitle, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.imgInputTip = imgInputTip;
    this.layoutContain = layoutContain;
    this.tvInputValue = tvInputValue;
    this.tvTitle = tvTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMemberCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMemberCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than parent, and the root
    // takes its layout params from parent when one is given.
    View root = inflater.inflate(R.layout.rv_item_member_create, parent, false);
    if (attachToParent) {
      // Needs a non-null parent here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMemberCreateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view. If the first
    // three are found and tv_title is not, the message names tv_title and view_bottom_line is not
    // searched.
    missingId: {
      id = R.id.img_input_tip;
      ImageView imgInputTip = ViewBindings.findChildViewById(rootView, id);
      if (imgInputTip == null) {
        break missingId;
      }

      id = R.id.layout_contain;
      LinearLayout layoutContain = ViewBindings.findChildViewById(rootView, id);
      if (layoutContain == null) {
        break missingId;
      }

      id = R.id.tv_input_value;
      TextView tvInputValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInputValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new RvItemMemberCreateBinding((ConstraintLayout) rootView, imgInputTip, layoutContain,
          tvInputValue, tvTitle, viewBottomLine);
    }
    // getResourceName yields the package:type/name form of id, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
