/*
 * Binds the view_section_edit_layout tree to typed fields. inflate creates the tree from that
 * layout and passes its root to bind. bind resolves seven required children by id in a fixed order
 * and builds the holder. The holder keeps the LinearLayout root, which getRoot returns, plus one
 * final field per child: an EditText, three ImageViews, two TextViews and a plain View. bind can
 * also be called on a tree inflated elsewhere, provided it has the same ids and a LinearLayout
 * root.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ViewSectionEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editInputValue;

  @NonNull
  public final ImageView imgInputIcon;

  @NonNull
  public final ImageView imgValue;

  @NonNull
  public final ImageView imgvInputTip;

  @NonNull
  public final TextView tvInputTitle;

  @NonNull
  public final TextView tvInputValue;

  @NonNull
  public final View viewBottomLine;

  /**
   * The constructor is private, so bind is the only way to build a holder. That is what makes the
   * non-null annotations on the fields hold.
   */
  private ViewSectionEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editInputValue, @NonNull ImageView imgInputIcon,
      @NonNull ImageView imgValue, @NonNull ImageView imgvInputTip, @NonNull TextView tvInputTitle,
      @NonNull TextView tvInputValue, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.editInputValue = editInputValue;
    this.imgInputIcon = imgInputIcon;
    this.imgValue = imgValue;
    this.imgvInputTip = imgvInputTip;
    this.tvInputTitle = tvInputTitle;
    this.tvInputValue = tvInputValue;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root gets no parent-derived layout params. It is
    // returned detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the inflated root itself. With true it would
    // return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.view_section_edit_layout, parent, false);
    // parent must not be null here; the @Nullable parameter is only safe to leave null when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionEditLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing child can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor, landing on
    // the shared error path. A successful pass can never fall through, because the block ends in a
    // return.
    missingId: {
      id = R.id.edit_input_value;
      // The lookup result is generic, so the assignment itself throws ClassCastException if the
      // view with this id is not an EditText.
      EditText editInputValue = ViewBindings.findChildViewById(rootView, id);
      if (editInputValue == null) {
        break missingId;
      }

      id = R.id.img_input_icon;
      ImageView imgInputIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgInputIcon == null) {
        break missingId;
      }

      id = R.id.img_value;
      ImageView imgValue = ViewBindings.findChildViewById(rootView, id);
      if (imgValue == null) {
        break missingId;
      }

      id = R.id.imgv_input_tip;
      ImageView imgvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (imgvInputTip == null) {
        break missingId;
      }

      id = R.id.tv_input_title;
      TextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_value;
      TextView tvInputValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInputValue == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was given a view that is not a
      // LinearLayout.
      return new ViewSectionEditLayoutBinding((LinearLayout) rootView, editInputValue,
          imgInputIcon, imgValue, imgvInputTip, tvInputTitle, tvInputValue, viewBottomLine);
    }
    // Example: if img_value is absent, the block exits after the third lookup. The last four ids
    // are never searched, and the message names img_value's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
