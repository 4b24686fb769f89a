/*
 * Holds the views of the activity_schedule_group_create layout, a form with a name field, one team
 * selection row and create and cancel buttons. inflate builds the layout and hands the root to
 * bind. bind looks up eight child views by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. layoutPerformanceRoot is the root itself rather than a
 * looked-up child. The constructor is private, so each looked-up view in a returned binding is
 * non-null.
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

public final class ActivityScheduleGroupCreateBinding implements ViewBinding {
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
   * bind assigns the cast root view here without a lookup, so this equals getRoot().
   */
  @NonNull
  public final LinearLayout layoutPerformanceRoot;

  @NonNull
  public final RelativeLayout layoutScheduleName;

  @NonNull
  public final RelativeLayout layoutSelectTeam;

  @NonNull
  public final RelativeLayout layoutTopNavigation;

  @NonNull
  public final TextView tvSelectTeam;

  /**
   * Private, so it is called only from bind, once every lookup has returned non-null. It stores
   * the references as given.
   */
  private ActivityScheduleGroupCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnCancel, @NonNull Button btnScheduleCreate,
      @NonNull EditText edtScheduleName, @NonNull LinearLayout layoutPerformanceRoot,
      @NonNull RelativeLayout layoutScheduleName, @NonNull RelativeLayout layoutSelectTeam,
      @NonNull RelativeLayout layoutTopNavigation, @NonNull TextView tvSelectTeam) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnScheduleCreate = btnScheduleCreate;
    this.edtScheduleName = edtScheduleName;
    this.layoutPerformanceRoot = layoutPerformanceRoot;
    this.layoutScheduleName = layoutScheduleName;
    this.layoutSelectTeam = layoutSelectTeam;
    this.layoutTopNavigation = layoutTopNavigation;
    this.tvSelectTeam = tvSelectTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleGroupCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleGroupCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent only lends layout params, and addView
    // below does the attaching. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_schedule_group_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleGroupCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this labeled block with id set to that view's id. Only a pass
    // where all eight lookups succeed reaches the return.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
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

      // No lookup, so id keeps R.id.edt_schedule_name. The cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      LinearLayout layoutPerformanceRoot = (LinearLayout) rootView;

      id = R.id.layout_schedule_name;
      RelativeLayout layoutScheduleName = ViewBindings.findChildViewById(rootView, id);
      if (layoutScheduleName == null) {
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

      id = R.id.tv_select_team;
      TextView tvSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTeam == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layoutPerformanceRoot.
      return new ActivityScheduleGroupCreateBinding((LinearLayout) rootView, btnBack, btnCancel,
          btnScheduleCreate, edtScheduleName, layoutPerformanceRoot, layoutScheduleName,
          layoutSelectTeam, layoutTopNavigation, tvSelectTeam);
    }
    // Example: if layout_top_navigation is missing, id equals R.id.layout_top_navigation here, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
