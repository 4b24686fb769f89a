/*
 * Binds the court position layout: a LinearLayout root and thirteen position views, each held as a
 * plain View in a final field. inflate produces the tree and passes it to bind. bind casts the
 * root, then resolves the position IDs one after another in a fixed order, stops at the first that
 * is absent and turns that ID into the text of a NullPointerException. A successful bind yields a
 * binding whose fields never change, so callers can read them repeatedly without further lookups.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ViewCourtPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by searching.
   */
  @NonNull
  public final LinearLayout linearCourt;

  /**
   * Typed as View, so any widget class with this ID satisfies the binding; callers that need
   * subclass behaviour must cast.
   */
  @NonNull
  public final View positionAmf;

  @NonNull
  public final View positionCb;

  @NonNull
  public final View positionCf;

  @NonNull
  public final View positionCmf;

  @NonNull
  public final View positionDmf;

  @NonNull
  public final View positionGk;

  @NonNull
  public final View positionLb;

  @NonNull
  public final View positionLmf;

  @NonNull
  public final View positionLw;

  @NonNull
  public final View positionRb;

  @NonNull
  public final View positionRmf;

  @NonNull
  public final View positionRw;

  @NonNull
  public final View positionSs;

  /**
   * Private: instances come only from bind, which guarantees every argument is non-null.
   */
  private ViewCourtPositionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearCourt, @NonNull View positionAmf, @NonNull View positionCb,
      @NonNull View positionCf, @NonNull View positionCmf, @NonNull View positionDmf,
      @NonNull View positionGk, @NonNull View positionLb, @NonNull View positionLmf,
      @NonNull View positionLw, @NonNull View positionRb, @NonNull View positionRmf,
      @NonNull View positionRw, @NonNull View positionSs) {
    this.rootView = rootView;
    this.linearCourt = linearCourt;
    this.positionAmf = positionAmf;
    this.positionCb = positionCb;
    this.positionCf = positionCf;
    this.positionCmf = positionCmf;
    this.positionDmf = positionDmf;
    this.positionGk = positionGk;
    this.positionLb = positionLb;
    this.positionLmf = positionLmf;
    this.positionLw = positionLw;
    this.positionRb = positionRb;
    this.positionRmf = positionRmf;
    this.positionRw = positionRw;
    this.positionSs = positionSs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCourtPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCourtPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout parameters; attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.view_court_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCourtPositionBinding bind(@NonNull View rootView) {
    // This cast happens before the lookup block, so a root that is not a LinearLayout throws
    // ClassCastException rather than the missing-ID message.
    LinearLayout linearCourt = (LinearLayout) rootView;

    // Holds the ID being sought, and after a break it still names the failed lookup. For example,
    // if position_gk is absent, the first five lookups succeed, id is position_gk when the break
    // runs, and the message names it even if later IDs are also missing.
    int id;
    missingId: {
      id = R.id.position_amf;
      View positionAmf = ViewBindings.findChildViewById(rootView, id);
      if (positionAmf == null) {
        break missingId;
      }

      id = R.id.position_cb;
      View positionCb = ViewBindings.findChildViewById(rootView, id);
      if (positionCb == null) {
        break missingId;
      }

      id = R.id.position_cf;
      View positionCf = ViewBindings.findChildViewById(rootView, id);
      if (positionCf == null) {
        break missingId;
      }

      id = R.id.position_cmf;
      View positionCmf = ViewBindings.findChildViewById(rootView, id);
      if (positionCmf == null) {
        break missingId;
      }

      id = R.id.position_dmf;
      View positionDmf = ViewBindings.findChildViewById(rootView, id);
      if (positionDmf == null) {
        break missingId;
      }

      id = R.id.position_gk;
      View positionGk = ViewBindings.findChildViewById(rootView, id);
      if (positionGk == null) {
        break missingId;
      }

      id = R.id.position_lb;
      View positionLb = ViewBindings.findChildViewById(rootView, id);
      if (positionLb == null) {
        break missingId;
      }

      id = R.id.position_lmf;
      View positionLmf = ViewBindings.findChildViewById(rootView, id);
      if (positionLmf == null) {
        break missingId;
      }

      id = R.id.position_lw;
      View positionLw = ViewBindings.findChildViewById(rootView, id);
      if (positionLw == null) {
        break missingId;
      }

      id = R.id.position_rb;
      View positionRb = ViewBindings.findChildViewById(rootView, id);
      if (positionRb == null) {
        break missingId;
      }

      id = R.id.position_rmf;
      View positionRmf = ViewBindings.findChildViewById(rootView, id);
      if (positionRmf == null) {
        break missingId;
      }

      id = R.id.position_rw;
      View positionRw = ViewBindings.findChildViewById(rootView, id);
      if (positionRw == null) {
        break missingId;
      }

      id = R.id.position_ss;
      View positionSs = ViewBindings.findChildViewById(rootView, id);
      if (positionSs == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; rootView is cast again for the
      // root field, giving the same object as linearCourt.
      return new ViewCourtPositionBinding((LinearLayout) rootView, linearCourt, positionAmf,
          positionCb, positionCf, positionCmf, positionDmf, positionGk, positionLb, positionLmf,
          positionLw, positionRb, positionRmf, positionRw, positionSs);
    }
    // Reached only by a break, so id is always one of the thirteen position IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
