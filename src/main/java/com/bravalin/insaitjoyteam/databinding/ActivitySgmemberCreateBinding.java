/*
 * Binds the member-creation screen layout under a ConstraintLayout root: an included app bar, a
 * save button, a bottom container and a RecyclerView. Callers inflate it or pass an existing view
 * to bind. bind checks each child in turn, wraps the included bar in a nested
 * CommonInclBarBinding, and throws, naming the first id it cannot find.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ActivitySgmemberCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although it uses the same appBarLayout id as the batch binding, here the field is a nested
   * binding for an included bar, not an AppBarLayout view.
   */
  @NonNull
  public final CommonInclBarBinding appBarLayout;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySgmemberCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonInclBarBinding appBarLayout, @NonNull Button btnSave,
      @NonNull ConstraintLayout layoutBottom, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSave = btnSave;
    this.layoutBottom = layoutBottom;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySgmemberCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation; with attachToParent true the view
   * is added manually afterwards, so the parent must then be non-null.
   */
  @NonNull
  public static ActivitySgmemberCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sgmember_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySgmemberCreateBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The bar is bound as soon as it is found, before btn_save and the remaining children are
      // checked.
      CommonInclBarBinding binding_appBarLayout = CommonInclBarBinding.bind(appBarLayout);

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivitySgmemberCreateBinding((ConstraintLayout) rootView, binding_appBarLayout,
          btnSave, layoutBottom, recyclerView);
    }
    // Reports the resource name of the id that stopped the block, so the message identifies the
    // absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
