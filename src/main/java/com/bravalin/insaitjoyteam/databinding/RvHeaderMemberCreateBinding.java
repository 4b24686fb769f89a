/*
 * Binds the header row layout rv_header_member_create: an avatar image, a tip text and a bottom
 * line inside a ConstraintLayout root. inflate creates the root, attaches it only when asked, and
 * passes it to bind. bind looks up the three children in order and either returns a binding
 * holding all of them or throws naming the first one that is absent.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

/** ViewBinding for {@code rv_header_member_create.xml}. */
@SuppressWarnings("unused")
public final class RvHeaderMemberCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView tvAvatarTip;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View viewBottomLine;

  private RvHeaderMemberCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAvatar, @NonNull TextView tvAvatarTip, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.tvAvatarTip = tvAvatarTip;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvHeaderMemberCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvHeaderMemberCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned, while a non-null parent still
    // supplies its layout params; attaching happens below only when requested, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.rv_header_member_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvHeaderMemberCreateBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; if img_avatar is present but tv_avatar_tip is missing, the
    // loop breaks with id equal to tv_avatar_tip and the error names it without checking
    // view_bottom_line.
    missingId: {
      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tv_avatar_tip;
      TextView tvAvatarTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarTip == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so passing a root that is not a ConstraintLayout
      // throws ClassCastException even though all three children were found.
      return new RvHeaderMemberCreateBinding((ConstraintLayout) rootView, imgAvatar, tvAvatarTip,
          viewBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
