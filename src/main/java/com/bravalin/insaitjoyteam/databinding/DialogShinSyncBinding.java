/*
 * Gives typed access to the dialog_shin_sync layout. Its LinearLayout root holds cancel and retry
 * buttons, a ConstraintLayout named layoutFail, title and message texts, and two views of the
 * app's own ShinSyncStepAnimView and ShinSyncStepView types. inflate builds the layout from XML
 * and passes its root to bind. bind resolves all seven children by id in the order of its checks
 * and returns an instance only if every one is present; otherwise it throws a NullPointerException
 * with the first missing id's resource name.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.ble.view.ShinSyncStepAnimView;
import com.bravalin.insaitjoyteam.ble.view.ShinSyncStepView;

public final class DialogShinSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ConstraintLayout layoutFail;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final ShinSyncStepAnimView viewStepAnim;

  @NonNull
  public final ShinSyncStepView viewStepLine;

  /**
   * Only bind calls this, after all seven lookups returned non-null views.
   */
  private DialogShinSyncBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnRetry, @NonNull ConstraintLayout layoutFail,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle,
      @NonNull ShinSyncStepAnimView viewStepAnim, @NonNull ShinSyncStepView viewStepLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.layoutFail = layoutFail;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
    this.viewStepAnim = viewStepAnim;
    this.viewStepLine = viewStepLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShinSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and returned as such. When attachToParent is true it is added
   * to parent afterwards, so parent may be null only when attachToParent is false.
   */
  @NonNull
  public static DialogShinSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_shin_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShinSyncBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Seven checks run in order. A missing btn_retry stops the scan at the second check, so the
    // later ids are never looked up.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.layout_fail;
      ConstraintLayout layoutFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFail == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.view_step_anim;
      // findChildViewById is generic and unchecked. If the view with this id is not a
      // ShinSyncStepAnimView, the assignment throws ClassCastException rather than taking the
      // missing-view path.
      ShinSyncStepAnimView viewStepAnim = ViewBindings.findChildViewById(rootView, id);
      if (viewStepAnim == null) {
        break missingId;
      }

      id = R.id.view_step_line;
      ShinSyncStepView viewStepLine = ViewBindings.findChildViewById(rootView, id);
      if (viewStepLine == null) {
        break missingId;
      }

      return new DialogShinSyncBinding((LinearLayout) rootView, btnCancel, btnRetry, layoutFail,
          tvDialogMessage, tvDialogTitle, viewStepAnim, viewStepLine);
    }
    // Reached only by a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
