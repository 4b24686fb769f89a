/*
 * Binds the feedback form layout, whose root is a ConstraintLayout, to typed fields: a submit
 * button, two text inputs, a phone row, two labels, a divider and an included title bar. Both
 * inflate overloads finish in bind, which looks up each child in a fixed order and builds the
 * binding only when all of them are present; otherwise it throws, naming the first id it could not
 * find. The title bar is an included layout, so bind wraps the found view in a
 * CommonInclBarBinding, and the field exposes that nested binding rather than a plain view.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ActivitySettingFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFeedbackSubmit;

  @NonNull
  public final EditText etFeedbackDescription;

  @NonNull
  public final EditText etFeedbackEmail;

  @NonNull
  public final ConstraintLayout layoutFeedbackContain;

  @NonNull
  public final RelativeLayout layoutFeedbackPhone;

  /**
   * Holds the nested binding for the included bar, so the bar's children are reached through this
   * object rather than through fields of this class.
   */
  @NonNull
  public final CommonInclBarBinding layoutFeedbackTitlebar;

  @NonNull
  public final View lineFeedbackEmail;

  @NonNull
  public final TextView tvFeedbackConstraint;

  @NonNull
  public final TextView tvFeedbackPhone;

  private ActivitySettingFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFeedbackSubmit, @NonNull EditText etFeedbackDescription,
      @NonNull EditText etFeedbackEmail, @NonNull ConstraintLayout layoutFeedbackContain,
      @NonNull RelativeLayout layoutFeedbackPhone, @NonNull CommonInclBarBinding layoutFeedbackTitlebar,
      @NonNull View lineFeedbackEmail, @NonNull TextView tvFeedbackConstraint,
      @NonNull TextView tvFeedbackPhone) {
    this.rootView = rootView;
    this.btnFeedbackSubmit = btnFeedbackSubmit;
    this.etFeedbackDescription = etFeedbackDescription;
    this.etFeedbackEmail = etFeedbackEmail;
    this.layoutFeedbackContain = layoutFeedbackContain;
    this.layoutFeedbackPhone = layoutFeedbackPhone;
    this.layoutFeedbackTitlebar = layoutFeedbackTitlebar;
    this.lineFeedbackEmail = lineFeedbackEmail;
    this.tvFeedbackConstraint = tvFeedbackConstraint;
    this.tvFeedbackPhone = tvFeedbackPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view manually only when attachToParent is true,
   * so a non-null parent is required in that case.
   */
  @NonNull
  public static ActivitySettingFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.btn_feedback_submit;
      Button btnFeedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.et_feedback_description;
      EditText etFeedbackDescription = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackDescription == null) {
        break missingId;
      }

      id = R.id.et_feedback_email;
      EditText etFeedbackEmail = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackEmail == null) {
        break missingId;
      }

      // Assigned from the root itself, so it is the same object as rootView. Because the cast sits
      // between lookups, a root of another type throws ClassCastException only after the first
      // three children are found.
      ConstraintLayout layoutFeedbackContain = (ConstraintLayout) rootView;

      id = R.id.layout_feedback_phone;
      RelativeLayout layoutFeedbackPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedbackPhone == null) {
        break missingId;
      }

      id = R.id.layout_feedback_titlebar;
      // Kept as a plain View because the include's own root type is handled by the nested binding;
      // here only its presence is checked.
      View layoutFeedbackTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedbackTitlebar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it runs even if a later child
      // turns out to be absent.
      CommonInclBarBinding binding_layoutFeedbackTitlebar = CommonInclBarBinding.bind(layoutFeedbackTitlebar);

      id = R.id.line_feedback_email;
      View lineFeedbackEmail = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedbackEmail == null) {
        break missingId;
      }

      id = R.id.tv_feedback_constraint;
      TextView tvFeedbackConstraint = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackConstraint == null) {
        break missingId;
      }

      id = R.id.tv_feedback_phone;
      TextView tvFeedbackPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackPhone == null) {
        break missingId;
      }

      return new ActivitySettingFeedbackBinding((ConstraintLayout) rootView, btnFeedbackSubmit,
          etFeedbackDescription, etFeedbackEmail, layoutFeedbackContain, layoutFeedbackPhone,
          binding_layoutFeedbackTitlebar, lineFeedbackEmail, tvFeedbackConstraint,
          tvFeedbackPhone);
    }
    // Uses the id from the last assignment before the break. For example, if only
    // tv_feedback_phone is absent, the seven earlier lookups succeed and the message names
    // tv_feedback_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
