/*
 * Binds the shin_share_top layout, rooted at a RelativeLayout, to one ImageView and four TextViews
 * by ID. The inflate overloads create the view tree and delegate to bind, which can also wrap a
 * tree inflated elsewhere. bind checks the five IDs one after another and either returns a fully
 * populated binding or throws a NullPointerException naming the missing ID. The fields are final
 * and public, so callers reach the views directly through them.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ShinShareTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sivShareUserIcon;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvShareDuration;

  @NonNull
  public final TextView tvShareTime;

  @NonNull
  public final TextView tvShareUserName;

  private ShinShareTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sivShareUserIcon, @NonNull TextView tvEventName,
      @NonNull TextView tvShareDuration, @NonNull TextView tvShareTime,
      @NonNull TextView tvShareUserName) {
    this.rootView = rootView;
    this.sivShareUserIcon = sivShareUserIcon;
    this.tvEventName = tvEventName;
    this.tvShareDuration = tvShareDuration;
    this.tvShareTime = tvShareTime;
    this.tvShareUserName = tvShareUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinShareTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinShareTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shin_share_top, parent, false);
    // Adding the root here rather than through the inflater's attach flag keeps root pointing at
    // the inflated layout. A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinShareTopBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.siv_share_user_icon;
      ImageView sivShareUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivShareUserIcon == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_share_duration;
      TextView tvShareDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDuration == null) {
        break missingId;
      }

      id = R.id.tv_share_time;
      TextView tvShareTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTime == null) {
        break missingId;
      }

      id = R.id.tv_share_user_name;
      TextView tvShareUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUserName == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top-level view is a RelativeLayout; any other
      // root type throws ClassCastException before the binding exists.
      return new ShinShareTopBinding((RelativeLayout) rootView, sivShareUserIcon, tvEventName,
          tvShareDuration, tvShareTime, tvShareUserName);
    }
    // id still holds the ID whose lookup broke out. If only tv_share_time is missing, the three
    // lookups before it succeed and this resolves the resource name of tv_share_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
