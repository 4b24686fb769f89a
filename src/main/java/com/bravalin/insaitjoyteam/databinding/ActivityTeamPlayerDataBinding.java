/*
 * Binds the views of the activity_team_player_data layout to final, typed fields so that callers
 * never do their own id lookups. Both inflate overloads end in bind. bind looks up each required
 * child by id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find. The fields are set once in the private constructor, so one binding always refers
 * to one view tree, which getRoot returns.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTeamPlayerDataBinding implements ViewBinding {
  /**
   * This is the exact View passed to bind, cast to ConstraintLayout, and it is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImgBtn;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton editImgBtn;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView playerIconImgV;

  @NonNull
  public final TextView playerNameTv;

  /**
   * Declared as AlternateBoldTextView, so bind's lookup for this id throws ClassCastException if
   * the layout holds a plain TextView there.
   */
  @NonNull
  public final AlternateBoldTextView playerNoTv;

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
   * The constructor is private, so instances only come from bind, which has already checked every
   * argument for null.
   */
  private ActivityTeamPlayerDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backImgBtn, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageButton editImgBtn, @NonNull ImageView imageView4,
      @NonNull ImageView playerIconImgV, @NonNull TextView playerNameTv,
      @NonNull AlternateBoldTextView playerNoTv, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout titleBar, @NonNull ConstraintLayout titleBarBg,
      @NonNull TextView tvProfileTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backImgBtn = backImgBtn;
    this.constraintLayout = constraintLayout;
    this.editImgBtn = editImgBtn;
    this.imageView4 = imageView4;
    this.playerIconImgV = playerIconImgV;
    this.playerNameTv = playerNameTv;
    this.playerNoTv = playerNoTv;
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
  public static ActivityTeamPlayerDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamPlayerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to LayoutInflater as false so that it returns the layout's
    // own root rather than the parent. The parent still supplies layout params, and the addView
    // call below does the attaching.
    View root = inflater.inflate(R.layout.activity_team_player_data, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamPlayerDataBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the throw. The return at the end of the
    // block is the only path that yields a binding.
    missingId: {
      id = R.id.backImgBtn;
      // findChildViewById searches the children of rootView. Its result type is inferred from this
      // variable, so a view of another type under this id causes a ClassCastException rather than
      // a null.
      ImageButton backImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (backImgBtn == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.editImgBtn;
      ImageButton editImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (editImgBtn == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.playerIconImgV;
      ImageView playerIconImgV = ViewBindings.findChildViewById(rootView, id);
      if (playerIconImgV == null) {
        break missingId;
      }

      id = R.id.playerNameTv;
      TextView playerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (playerNameTv == null) {
        break missingId;
      }

      id = R.id.playerNoTv;
      AlternateBoldTextView playerNoTv = ViewBindings.findChildViewById(rootView, id);
      if (playerNoTv == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleBarBg;
      ConstraintLayout titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.tv_profile_title;
      TextView tvProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed, so a missing view is reported before
      // a root that is not a ConstraintLayout can raise a ClassCastException.
      return new ActivityTeamPlayerDataBinding((ConstraintLayout) rootView, backImgBtn,
          constraintLayout, editImgBtn, imageView4, playerIconImgV, playerNameTv, playerNoTv,
          tabLayout, titleBar, titleBarBg, tvProfileTitle, viewPager);
    }
    // For example, if editImgBtn is absent, the nine lookups after it never run, and the message
    // carries the resource name of R.id.editImgBtn in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
