/*
 * Binds the shin_activity_location_search layout to typed fields: a RelativeLayout, two Buttons, a
 * ListView and an AppCompat SearchView under a LinearLayout root. Either inflate method expands
 * the layout and delegates to bind, and bind can be used directly on a root inflated elsewhere.
 * Lookups run in a fixed order, and the binding is built only if all five succeed.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ShinActivityLocationSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutTopNavigationRoot;

  @NonNull
  public final Button searchBtnCancel;

  @NonNull
  public final Button searchBtnComplete;

  @NonNull
  public final ListView searchList;

  /**
   * This is androidx.appcompat's SearchView, not android.widget.SearchView; a layout declaring the
   * framework widget under search_view would fail the typed assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  private ShinActivityLocationSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutTopNavigationRoot, @NonNull Button searchBtnCancel,
      @NonNull Button searchBtnComplete, @NonNull ListView searchList,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.layoutTopNavigationRoot = layoutTopNavigationRoot;
    this.searchBtnCancel = searchBtnCancel;
    this.searchBtnComplete = searchBtnComplete;
    this.searchList = searchList;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-built LayoutParams; use the three-argument
    // form to place it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // requires; the parent only contributes LayoutParams.
    View root = inflater.inflate(R.layout.shin_activity_location_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinActivityLocationSearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // This is the first lookup, so if layout_top_navigation_root is missing the thrown message
      // names it even when later views are also missing.
      id = R.id.layout_top_navigation_root;
      RelativeLayout layoutTopNavigationRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopNavigationRoot == null) {
        break missingId;
      }

      id = R.id.search_btn_cancel;
      Button searchBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnCancel == null) {
        break missingId;
      }

      id = R.id.search_btn_complete;
      Button searchBtnComplete = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnComplete == null) {
        break missingId;
      }

      id = R.id.search_list;
      ListView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast to LinearLayout succeeds only when the layout's root element is a LinearLayout or
      // a subclass of it.
      return new ShinActivityLocationSearchBinding((LinearLayout) rootView, layoutTopNavigationRoot,
          searchBtnCancel, searchBtnComplete, searchList, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
