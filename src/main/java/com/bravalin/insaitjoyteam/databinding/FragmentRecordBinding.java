/*
 * Binds the records screen layout, a LinearLayout root holding a SwitchButton tab bar above a
 * FrameLayout content area that callers fill. inflate inflates the layout and calls bind, which
 * looks up the content area and then the tab bar before building the binding. The first missing
 * child in that order stops bind with a NullPointerException naming its ID.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.SwitchButton;

public final class FragmentRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container that callers fill with the content shown for the selected record type.
   */
  @NonNull
  public final FrameLayout layoutRecordContent;

  /**
   * App-defined SwitchButton used as the record type selector; its selection is read or set by
   * callers through this field.
   */
  @NonNull
  public final SwitchButton tlRecordTypeTab;

  private FragmentRecordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutRecordContent, @NonNull SwitchButton tlRecordTypeTab) {
    this.rootView = rootView;
    this.layoutRecordContent = layoutRecordContent;
    this.tlRecordTypeTab = tlRecordTypeTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation; with attachToParent true, the manual addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the ID of the missing view.
    int id;
    missingId: {
      // The content area is checked first, so if both children are missing the reported ID is
      // layout_record_content.
      id = R.id.layout_record_content;
      FrameLayout layoutRecordContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordContent == null) {
        break missingId;
      }

      id = R.id.tl_record_type_tab;
      SwitchButton tlRecordTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (tlRecordTypeTab == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentRecordBinding((LinearLayout) rootView, layoutRecordContent,
          tlRecordTypeTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
