/*
 * Binds the common bottom sheet layout, locating two buttons and a cancel text view once and
 * exposing them as final fields. Either inflate overload produces the view tree and defers to
 * bind. bind checks the children in a fixed order and fails fast on the first missing one; getRoot
 * returns the LinearLayout that holds them.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ViewCommonBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSheetFirst;

  @NonNull
  public final Button btnSheetSecond;

  @NonNull
  public final TextView selectCancel;

  private ViewCommonBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSheetFirst, @NonNull Button btnSheetSecond,
      @NonNull TextView selectCancel) {
    this.rootView = rootView;
    this.btnSheetFirst = btnSheetFirst;
    this.btnSheetSecond = btnSheetSecond;
    this.selectCancel = selectCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached, and the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_common_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out to the throw below and skips construction; the
    // return runs only when all three views are found.
    missingId: {
      id = R.id.btn_sheet_first;
      Button btnSheetFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnSheetFirst == null) {
        break missingId;
      }

      id = R.id.btn_sheet_second;
      Button btnSheetSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSheetSecond == null) {
        break missingId;
      }

      id = R.id.select_cancel;
      TextView selectCancel = ViewBindings.findChildViewById(rootView, id);
      if (selectCancel == null) {
        break missingId;
      }

      return new ViewCommonBottomSheetBinding((LinearLayout) rootView, btnSheetFirst,
          btnSheetSecond, selectCancel);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
