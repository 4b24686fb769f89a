/*
 * Binds the player info layout, whose ConstraintLayout root holds a composite view, a performance
 * view and an included share bar. inflate inflates the layout and delegates to bind, which finds
 * the share bar container and wraps it in its own ShinShareBottomClearBinding before locating the
 * two custom views. Only when every lookup succeeds does bind call the private constructor;
 * otherwise it throws a NullPointerException naming the missing ID.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.datainfo.layout.SCCompositeView;
import com.bravalin.insaitjoy.modules.datainfo.layout.SCPerformanceView;
import com.bravalin.insaitjoyteam.R;

public final class FragmentPlayerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included share bar rather than a view, so its children are
   * reached through this object.
   */
  @NonNull
  public final ShinShareBottomClearBinding layoutShareBottom;

  /**
   * Despite its name this is the ConstraintLayout root, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout nestedScrollView;

  @NonNull
  public final SCCompositeView viewComposite;

  @NonNull
  public final SCPerformanceView viewPerformance;

  private FragmentPlayerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShinShareBottomClearBinding layoutShareBottom,
      @NonNull ConstraintLayout nestedScrollView, @NonNull SCCompositeView viewComposite,
      @NonNull SCPerformanceView viewPerformance) {
    this.rootView = rootView;
    this.layoutShareBottom = layoutShareBottom;
    this.nestedScrollView = nestedScrollView;
    this.viewComposite = viewComposite;
    this.viewPerformance = viewPerformance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation; the addView below attaches instead and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_player_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerInfoBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the ID of the missing view.
    int id;
    missingId: {
      id = R.id.layout_share_bottom;
      // Found as a plain View because only the included layout's own binding knows the concrete
      // type of its root.
      View layoutShareBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareBottom == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside the included layout
      // surfaces before view_composite or view_performance are checked.
      ShinShareBottomClearBinding binding_layoutShareBottom = ShinShareBottomClearBinding.bind(layoutShareBottom);

      // The root is cast straight into this field without a lookup, since the child search never
      // matches the root itself; id is left unchanged.
      ConstraintLayout nestedScrollView = (ConstraintLayout) rootView;

      id = R.id.view_composite;
      SCCompositeView viewComposite = ViewBindings.findChildViewById(rootView, id);
      if (viewComposite == null) {
        break missingId;
      }

      id = R.id.view_performance;
      SCPerformanceView viewPerformance = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformance == null) {
        break missingId;
      }

      return new FragmentPlayerInfoBinding((ConstraintLayout) rootView, binding_layoutShareBottom,
          nestedScrollView, viewComposite, viewPerformance);
    }
    // id still names the last lookup that returned null, which becomes the resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
