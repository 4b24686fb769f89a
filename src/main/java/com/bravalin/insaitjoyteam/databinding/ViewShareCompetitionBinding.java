/*
 * Binds the view_share_competition layout, a ConstraintLayout tree, to typed fields. inflate
 * creates the tree and hands its root to bind. bind resolves twelve required children by id, in
 * the order the fields are declared, and passes them all to the private constructor. The children
 * are one RoundedImageView, three ImageViews, one LinearLayout, two ConstraintLayouts, two plain
 * Views, two TextViews and one AlternateBoldTextView. Nothing is optional: one missing id aborts
 * the whole bind with a NullPointerException naming that id. A holder therefore either has every
 * view or is never created.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewShareCompetitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the library's RoundedImageView. The bg_competition element in the layout must be that
   * class or a subclass, or bind fails when assigning it.
   */
  @NonNull
  public final RoundedImageView bgCompetition;

  @NonNull
  public final ImageView imgShareJersey;

  @NonNull
  public final ImageView imgShareLocationUnfold;

  @NonNull
  public final ImageView imgShareSystemUnfold;

  @NonNull
  public final LinearLayout layoutShareEdit;

  @NonNull
  public final ConstraintLayout layoutShareLocation;

  @NonNull
  public final ConstraintLayout layoutShareSystem;

  @NonNull
  public final View lineShareLocation;

  @NonNull
  public final View lineShareSystem;

  @NonNull
  public final TextView tvShareLocation;

  @NonNull
  public final AlternateBoldTextView tvShareNumber;

  @NonNull
  public final TextView tvShareSystem;

  /**
   * Private, so bind is the only way to build a holder. The constructor stores the root and all
   * twelve children exactly as bind found them, which keeps every field non-null.
   */
  private ViewShareCompetitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView bgCompetition, @NonNull ImageView imgShareJersey,
      @NonNull ImageView imgShareLocationUnfold, @NonNull ImageView imgShareSystemUnfold,
      @NonNull LinearLayout layoutShareEdit, @NonNull ConstraintLayout layoutShareLocation,
      @NonNull ConstraintLayout layoutShareSystem, @NonNull View lineShareLocation,
      @NonNull View lineShareSystem, @NonNull TextView tvShareLocation,
      @NonNull AlternateBoldTextView tvShareNumber, @NonNull TextView tvShareSystem) {
    this.rootView = rootView;
    this.bgCompetition = bgCompetition;
    this.imgShareJersey = imgShareJersey;
    this.imgShareLocationUnfold = imgShareLocationUnfold;
    this.imgShareSystemUnfold = imgShareSystemUnfold;
    this.layoutShareEdit = layoutShareEdit;
    this.layoutShareLocation = layoutShareLocation;
    this.layoutShareSystem = layoutShareSystem;
    this.lineShareLocation = lineShareLocation;
    this.lineShareSystem = lineShareSystem;
    this.tvShareLocation = tvShareLocation;
    this.tvShareNumber = tvShareNumber;
    this.tvShareSystem = tvShareSystem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareCompetitionBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and no attachment. The root has no parent-derived layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareCompetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that LayoutInflater returns the inflated root rather than the parent. The
    // parent is still used to generate layout params for that root.
    View root = inflater.inflate(R.layout.view_share_competition, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView. The
    // @Nullable parent is only valid together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareCompetitionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing child can be named in the exception.
    int id;
    // Each lookup that returns null breaks out of this labeled block. Only the first missing id,
    // in lookup order, is ever reported, and later ids are not searched.
    missingId: {
      id = R.id.bg_competition;
      // The lookup is generic and unchecked, so a view of the wrong class with this id throws
      // ClassCastException on this assignment instead of returning null.
      RoundedImageView bgCompetition = ViewBindings.findChildViewById(rootView, id);
      if (bgCompetition == null) {
        break missingId;
      }

      id = R.id.img_share_jersey;
      ImageView imgShareJersey = ViewBindings.findChildViewById(rootView, id);
      if (imgShareJersey == null) {
        break missingId;
      }

      id = R.id.img_share_location_unfold;
      ImageView imgShareLocationUnfold = ViewBindings.findChildViewById(rootView, id);
      if (imgShareLocationUnfold == null) {
        break missingId;
      }

      id = R.id.img_share_system_unfold;
      ImageView imgShareSystemUnfold = ViewBindings.findChildViewById(rootView, id);
      if (imgShareSystemUnfold == null) {
        break missingId;
      }

      id = R.id.layout_share_edit;
      LinearLayout layoutShareEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareEdit == null) {
        break missingId;
      }

      id = R.id.layout_share_location;
      ConstraintLayout layoutShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareLocation == null) {
        break missingId;
      }

      id = R.id.layout_share_system;
      ConstraintLayout layoutShareSystem = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareSystem == null) {
        break missingId;
      }

      id = R.id.line_share_location;
      View lineShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (lineShareLocation == null) {
        break missingId;
      }

      id = R.id.line_share_system;
      View lineShareSystem = ViewBindings.findChildViewById(rootView, id);
      if (lineShareSystem == null) {
        break missingId;
      }

      id = R.id.tv_share_location;
      TextView tvShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLocation == null) {
        break missingId;
      }

      id = R.id.tv_share_number;
      // The same typed-assignment rule applies: the tv_share_number view must be an
      // AlternateBoldTextView, or this line throws ClassCastException.
      AlternateBoldTextView tvShareNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNumber == null) {
        break missingId;
      }

      id = R.id.tv_share_system;
      TextView tvShareSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSystem == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout. This happens only after all twelve lookups succeed.
      return new ViewShareCompetitionBinding((ConstraintLayout) rootView, bgCompetition,
          imgShareJersey, imgShareLocationUnfold, imgShareSystemUnfold, layoutShareEdit,
          layoutShareLocation, layoutShareSystem, lineShareLocation, lineShareSystem,
          tvShareLocation, tvShareNumber, tvShareSystem);
    }
    // Example: if layout_share_system is missing, lookups one to six succeed and the seventh
    // breaks. id still holds R.id.layout_share_system, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
