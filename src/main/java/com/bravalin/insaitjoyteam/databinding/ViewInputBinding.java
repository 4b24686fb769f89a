/*
 * Binds the input row layout: an edit field, a state image and a bottom line view inside a
 * RelativeLayout root. Objects are built only through inflate or bind. bind will not build the
 * object unless all three children are found, so every field is non-null.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ViewInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView imgState;

  /**
   * Refers to the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutConnectTitleTop;

  @NonNull
  public final View viewBottomLine;

  private ViewInputBinding(@NonNull RelativeLayout rootView, @NonNull EditText editInput,
      @NonNull ImageView imgState, @NonNull RelativeLayout layoutConnectTitleTop,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.imgState = imgState;
    this.layoutConnectTitleTop = layoutConnectTitleTop;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate. The caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run edit_input, then img_state, then view_bottom_line. The first absent one
      // ends the block with id set to its value.
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.img_state;
      ImageView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      // This cast sits between the lookups. A missing edit_input or img_state is therefore
      // reported as a missing view before a wrong root type could raise ClassCastException.
      RelativeLayout layoutConnectTitleTop = (RelativeLayout) rootView;

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      return new ViewInputBinding((RelativeLayout) rootView, editInput, imgState,
          layoutConnectTitleTop, viewBottomLine);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
