/*
 * Holds the views of the activity_match_schedule layout in one immutable object. Either inflate
 * overload creates the layout and passes its root to bind. bind looks up eight child views by id
 * in a fixed order, stops at the first one that is absent, and throws a NullPointerException
 * naming that id. frameLayout2 is not looked up at all; it is the root itself. The only way to
 * build an instance is bind calling the private constructor, so each looked-up view in a returned
 * binding is non-null.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ActivityMatchScheduleBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout. getRoot returns it, and frameLayout2 refers to the
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgGroup;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Not found by id: bind assigns the cast root view here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final ConstraintLayout layoutGroupInfo;

  @NonNull
  public final ConstraintLayout msTopBar;

  @NonNull
  public final FrameLayout scheduleListFragment;

  @NonNull
  public final TextView tvScheduleName;

  @NonNull
  public final TextView tvScheduleTime;

  /**
   * Private, so the only caller is bind, and only after every lookup has returned non-null. It
   * stores the references as given.
   */
  private ActivityMatchScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgGroup, @NonNull TextView btnAdd, @NonNull ImageButton btnBack,
      @NonNull ConstraintLayout frameLayout2, @NonNull ConstraintLayout layoutGroupInfo,
      @NonNull ConstraintLayout msTopBar, @NonNull FrameLayout scheduleListFragment,
      @NonNull TextView tvScheduleName, @NonNull TextView tvScheduleTime) {
    this.rootView = rootView;
    this.bgGroup = bgGroup;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.frameLayout2 = frameLayout2;
    this.layoutGroupInfo = layoutGroupInfo;
    this.msTopBar = msTopBar;
    this.scheduleListFragment = scheduleListFragment;
    this.tvScheduleName = tvScheduleName;
    this.tvScheduleTime = tvScheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is inflated without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing the parent still lets it supply layout
    // params for the root, and this method then adds the view itself when asked. attachToParent
    // true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_match_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this labeled block with id still holding that view's id, which skips
    // the return. Only a pass in which every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.bg_group;
      ImageView bgGroup = ViewBindings.findChildViewById(rootView, id);
      if (bgGroup == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The root fills this role with no lookup, so id is not updated here. The cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.layout_group_info;
      ConstraintLayout layoutGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupInfo == null) {
        break missingId;
      }

      id = R.id.ms_top_bar;
      ConstraintLayout msTopBar = ViewBindings.findChildViewById(rootView, id);
      if (msTopBar == null) {
        break missingId;
      }

      id = R.id.scheduleListFragment;
      FrameLayout scheduleListFragment = ViewBindings.findChildViewById(rootView, id);
      if (scheduleListFragment == null) {
        break missingId;
      }

      id = R.id.tv_schedule_name;
      TextView tvScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleName == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      // Assignments to typed locals already cast each found view. A view of the wrong class fails
      // at its own lookup line with ClassCastException, not here.
      return new ActivityMatchScheduleBinding((ConstraintLayout) rootView, bgGroup, btnAdd,
          btnBack, frameLayout2, layoutGroupInfo, msTopBar, scheduleListFragment, tvScheduleName,
          tvScheduleTime);
    }
    // Example: if tv_schedule_name is absent, the first seven lookups succeed, id still equals
    // R.id.tv_schedule_name, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
