/*
 * Wraps the user-data layout, R.layout.activity_shin_user_data, exposing nine child parts as final
 * fields. These are the back and edit buttons, a CoordinatorScrollview, a head section, tabs, the
 * title bar and its background, a title text and a ViewPager. inflate creates the tree and hands
 * it to bind. bind resolves the ids in a fixed order and wraps the head view in
 * StubStarCardHeadBinding. It returns the instance only when every part was found; otherwise it
 * throws, naming the first id that is missing.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bravalin.insait.common.ui.CoordinatorScrollview;
import com.bravalin.insaitjoyteam.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityShinUserDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImgBtn;

  @NonNull
  public final CoordinatorScrollview coordinatorScrollView;

  @NonNull
  public final ImageButton editImgBtn;

  /**
   * Holds a binding for the included head section, not a plain view. Reach its children through
   * that binding's fields.
   */
  @NonNull
  public final StubStarCardHeadBinding headLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ConstraintLayout titleBarBg;

  @NonNull
  public final TextView tvProfileTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; every argument comes from bind, after each lookup has returned a non-null view.
   */
  private ActivityShinUserDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImgBtn, @NonNull CoordinatorScrollview coordinatorScrollView,
      @NonNull ImageButton editImgBtn, @NonNull StubStarCardHeadBinding headLayout,
      @NonNull TabLayout tabLayout, @NonNull RelativeLayout titleBar,
      @NonNull ConstraintLayout titleBarBg, @NonNull TextView tvProfileTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backImgBtn = backImgBtn;
    this.coordinatorScrollView = coordinatorScrollView;
    this.editImgBtn = editImgBtn;
    this.headLayout = headLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.titleBarBg = titleBarBg;
    this.tvProfileTitle = tvProfileTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShinUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShinUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; attaching is done afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shin_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShinUserDataBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in declaration order, each writing id first. If title_bar and
    // view_pager are both missing, the break happens at title_bar, and view_pager is never
    // searched.
    missingId: {
      id = R.id.back_img_btn;
      ImageButton backImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (backImgBtn == null) {
        break missingId;
      }

      id = R.id.coordinator_scroll_view;
      CoordinatorScrollview coordinatorScrollView = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorScrollView == null) {
        break missingId;
      }

      id = R.id.edit_img_btn;
      ImageButton editImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (editImgBtn == null) {
        break missingId;
      }

      id = R.id.head_layout;
      View headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }
      // Runs only after head_layout is found. The wrapping happens in the middle of the sequence,
      // before tab_layout is searched.
      StubStarCardHeadBinding binding_headLayout = StubStarCardHeadBinding.bind(headLayout);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      ConstraintLayout titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.tv_profile_title;
      TextView tvProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's root must be a ConstraintLayout or this
      // throws ClassCastException.
      return new ActivityShinUserDataBinding((ConstraintLayout) rootView, backImgBtn,
          coordinatorScrollView, editImgBtn, binding_headLayout, tabLayout, titleBar, titleBarBg,
          tvProfileTitle, viewPager);
    }
    // The resource name of the id left by the break becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
