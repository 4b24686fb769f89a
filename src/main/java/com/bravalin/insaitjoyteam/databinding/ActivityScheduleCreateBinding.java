/*
 * Holds the views of the activity_schedule_create layout, a form with a name field, three
 * selection rows and create and cancel buttons. inflate creates the layout and passes the root to
 * bind. bind looks up twelve child views by id in a fixed order and aborts at the first one that
 * is missing, throwing a NullPointerException with that id's resource name. layoutPerformanceRoot
 * is not looked up; it is the root view itself. Instances come only from bind, so each looked-up
 * view in a returned binding is non-null.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ActivityScheduleCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnScheduleCreate;

  @NonNull
  public final EditText edtScheduleName;

  /**
   * Set from the root view rather than by id lookup, so it is identical to getRoot().
   */
  @NonNull
  public final LinearLayout layoutPerformanceRoot;

  @NonNull
  public final RelativeLayout layoutScheduleName;

  @NonNull
  public final RelativeLayout layoutSelectDate;

  @NonNull
  public final RelativeLayout layoutSelectGroup;

  @NonNull
  public final RelativeLayout layoutSelectTeam;

  @NonNull
  public final RelativeLayout layoutTopNavigation;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvSelectGroup;

  @NonNull
  public final TextView tvSelectTeam;

  /**
   * Private, so the only caller is bind, after all twelve lookups have succeeded. It stores the
   * references unchanged.
   */
  private ActivityScheduleCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnCancel, @NonNull Button btnScheduleCreate,
      @NonNull EditText edtScheduleName, @NonNull LinearLayout layoutPerformanceRoot,
      @NonNull RelativeLayout layoutScheduleName, @NonNull RelativeLayout layoutSelectDate,
      @NonNull RelativeLayout layoutSelectGroup, @NonNull RelativeLayout layoutSelectTeam,
      @NonNull RelativeLayout layoutTopNavigation, @NonNull TextView tvSelectDate,
      @NonNull TextView tvSelectGroup, @NonNull TextView tvSelectTeam) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnScheduleCreate = btnScheduleCreate;
    this.edtScheduleName = edtScheduleName;
    this.layoutPerformanceRoot = layoutPerformanceRoot;
    this.layoutScheduleName = layoutScheduleName;
    this.layoutSelectDate = layoutSelectDate;
    this.layoutSelectGroup = layoutSelectGroup;
    this.layoutSelectTeam = layoutSelectTeam;
    this.layoutTopNavigation = layoutTopNavigation;
    this.tvSelectDate = tvSelectDate;
    this.tvSelectGroup = tvSelectGroup;
    this.tvSelectTeam = tvSelectTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent, when given, only supplies layout params, and
    // attaching is done by hand below. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_schedule_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this labeled block with id still set to the view just tried.
    // This skips the return and goes straight to the exception.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      // findChildViewById results are cast by assignment to the local's type. A view of another
      // class under this id throws ClassCastException here, not the missing-view error.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_schedule_create;
      Button btnScheduleCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleCreate == null) {
        break missingId;
      }

      id = R.id.edt_schedule_name;
      EditText edtScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (edtScheduleName == null) {
        break missingId;
      }

      // No lookup and no change to id. The cast throws ClassCastException if the layout's top view
      // is not a LinearLayout.
      LinearLayout layoutPerformanceRoot = (LinearLayout) rootView;

      id = R.id.layout_schedule_name;
      RelativeLayout layoutScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (layoutScheduleName == null) {
        break missingId;
      }

      id = R.id.layout_select_date;
      RelativeLayout layoutSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectDate == null) {
        break missingId;
      }

      id = R.id.layout_select_group;
      RelativeLayout layoutSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectGroup == null) {
        break missingId;
      }

      id = R.id.layout_select_team;
      RelativeLayout layoutSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectTeam == null) {
        break missingId;
      }

      id = R.id.layout_top_navigation;
      RelativeLayout layoutTopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopNavigation == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_select_group;
      TextView tvSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGroup == null) {
        break missingId;
      }

      id = R.id.tv_select_team;
      TextView tvSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTeam == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view. The root is passed both as rootView
      // and as layoutPerformanceRoot.
      return new ActivityScheduleCreateBinding((LinearLayout) rootView, btnBack, btnCancel,
          btnScheduleCreate, edtScheduleName, layoutPerformanceRoot, layoutScheduleName,
          layoutSelectDate, layoutSelectGroup, layoutSelectTeam, layoutTopNavigation, tvSelectDate,
          tvSelectGroup, tvSelectTeam);
    }
    // Example: if layout_select_group is absent, the lookups for the four views before it and for
    // layout_schedule_name and layout_select_date succeed. id then still holds
    // R.id.layout_select_group, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
