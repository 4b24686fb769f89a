/*
 * Gives typed access to the views of the item_compare_event layout, which has a ConstraintLayout
 * root with two TextViews and two Buttons. Callers can inflate the layout through either inflate
 * overload, or pass a root that is already inflated to bind. Both paths end in bind, which looks
 * up every child by id and builds the instance only when all four are found.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

/**
 * Instances come only from bind, through the private constructor, so every public field is
 * non-null and fixed for the life of the object.
 */
public final class ItemCompareEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final Button handleBtn;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final Button selectBtn;

  private ItemCompareEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTv,
      @NonNull Button handleBtn, @NonNull TextView nameTv, @NonNull Button selectBtn) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.handleBtn = handleBtn;
    this.nameTv = nameTv;
    this.selectBtn = selectBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompareEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompareEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply matching layout
    // parameters, but does not add the view yet. The view is added below only when asked, and a
    // true flag with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_compare_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompareEventBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.handleBtn;
      Button handleBtn = ViewBindings.findChildViewById(rootView, id);
      if (handleBtn == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.selectBtn;
      Button selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      return new ItemCompareEventBinding((ConstraintLayout) rootView, dateTv, handleBtn, nameTv,
          selectBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
