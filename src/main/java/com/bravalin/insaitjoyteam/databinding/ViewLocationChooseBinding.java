/*
 * Binds the location choice layout. It exposes an ImageButton, fifteen Button fields (among them
 * btnLocationCancel and btnLocationComfirm), an image, a RelativeLayout container and a title
 * text, all under a LinearLayout root. inflate creates the tree and calls bind. bind runs nineteen
 * child lookups in declaration order, then passes every result to the private constructor. If any
 * lookup fails, no object is built and a NullPointerException names the missing id, so every
 * public field is non-null for the life of the binding.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ViewLocationChooseBinding implements ViewBinding {
  /**
   * bind fills this with a cast of the view it was given. A root that is not a LinearLayout throws
   * ClassCastException, but only after every child lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Fields are declared in alphabetical order of their names. The constructor and bind use the
   * same order, so a new view must be added at the matching position in all three places.
   */
  @NonNull
  public final Button btnLocationAmf;

  @NonNull
  public final Button btnLocationCancel;

  @NonNull
  public final Button btnLocationCb;

  @NonNull
  public final Button btnLocationCf;

  @NonNull
  public final Button btnLocationCmf;

  @NonNull
  public final Button btnLocationComfirm;

  @NonNull
  public final Button btnLocationDmf;

  @NonNull
  public final Button btnLocationGk;

  @NonNull
  public final Button btnLocationLb;

  @NonNull
  public final Button btnLocationLmf;

  @NonNull
  public final Button btnLocationLw;

  @NonNull
  public final Button btnLocationRb;

  @NonNull
  public final Button btnLocationRmf;

  @NonNull
  public final Button btnLocationRw;

  @NonNull
  public final Button btnLocationSs;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final RelativeLayout layoutTopNavigationRoot;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fifteen parameters share the type Button. A swapped argument in bind still compiles and
   * silently ties a field to the wrong button, so bind's argument order must match this list
   * exactly.
   */
  private ViewLocationChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnLocationAmf,
      @NonNull Button btnLocationCancel, @NonNull Button btnLocationCb,
      @NonNull Button btnLocationCf, @NonNull Button btnLocationCmf,
      @NonNull Button btnLocationComfirm, @NonNull Button btnLocationDmf,
      @NonNull Button btnLocationGk, @NonNull Button btnLocationLb,
      @NonNull Button btnLocationLmf, @NonNull Button btnLocationLw,
      @NonNull Button btnLocationRb, @NonNull Button btnLocationRmf,
      @NonNull Button btnLocationRw, @NonNull Button btnLocationSs, @NonNull ImageView imageView7,
      @NonNull RelativeLayout layoutTopNavigationRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLocationAmf = btnLocationAmf;
    this.btnLocationCancel = btnLocationCancel;
    this.btnLocationCb = btnLocationCb;
    this.btnLocationCf = btnLocationCf;
    this.btnLocationCmf = btnLocationCmf;
    this.btnLocationComfirm = btnLocationComfirm;
    this.btnLocationDmf = btnLocationDmf;
    this.btnLocationGk = btnLocationGk;
    this.btnLocationLb = btnLocationLb;
    this.btnLocationLmf = btnLocationLmf;
    this.btnLocationLw = btnLocationLw;
    this.btnLocationRb = btnLocationRb;
    this.btnLocationRmf = btnLocationRmf;
    this.btnLocationRw = btnLocationRw;
    this.btnLocationSs = btnLocationSs;
    this.imageView7 = imageView7;
    this.layoutTopNavigationRoot = layoutTopNavigationRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until the
    // caller attaches getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and then calls addView only when asked. This keeps the return
    // value the inflated root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_location_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break leaves id naming the view that
      // was missing. The lookup order matches the field order.
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_location_amf;
      Button btnLocationAmf = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationAmf == null) {
        break missingId;
      }

      id = R.id.btn_location_cancel;
      Button btnLocationCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationCancel == null) {
        break missingId;
      }

      id = R.id.btn_location_cb;
      Button btnLocationCb = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationCb == null) {
        break missingId;
      }

      id = R.id.btn_location_cf;
      Button btnLocationCf = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationCf == null) {
        break missingId;
      }

      id = R.id.btn_location_cmf;
      Button btnLocationCmf = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationCmf == null) {
        break missingId;
      }

      id = R.id.btn_location_comfirm;
      Button btnLocationComfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationComfirm == null) {
        break missingId;
      }

      id = R.id.btn_location_dmf;
      Button btnLocationDmf = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationDmf == null) {
        break missingId;
      }

      id = R.id.btn_location_gk;
      Button btnLocationGk = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationGk == null) {
        break missingId;
      }

      id = R.id.btn_location_lb;
      Button btnLocationLb = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationLb == null) {
        break missingId;
      }

      id = R.id.btn_location_lmf;
      Button btnLocationLmf = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationLmf == null) {
        break missingId;
      }

      id = R.id.btn_location_lw;
      Button btnLocationLw = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationLw == null) {
        break missingId;
      }

      id = R.id.btn_location_rb;
      Button btnLocationRb = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationRb == null) {
        break missingId;
      }

      id = R.id.btn_location_rmf;
      Button btnLocationRmf = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationRmf == null) {
        break missingId;
      }

      id = R.id.btn_location_rw;
      Button btnLocationRw = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationRw == null) {
        break missingId;
      }

      id = R.id.btn_location_ss;
      Button btnLocationSs = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationSs == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      // Unlike the root, this container is found among the descendants, so it must be a separate
      // view inside the tree. If a view with this id has a type other than RelativeLayout, the
      // assignment throws ClassCastException instead of breaking out.
      id = R.id.layout_top_navigation_root;
      RelativeLayout layoutTopNavigationRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopNavigationRoot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast here is the only check on the
      // root's type.
      return new ViewLocationChooseBinding((LinearLayout) rootView, btnClose, btnLocationAmf,
          btnLocationCancel, btnLocationCb, btnLocationCf, btnLocationCmf, btnLocationComfirm,
          btnLocationDmf, btnLocationGk, btnLocationLb, btnLocationLmf, btnLocationLw, btnLocationRb,
          btnLocationRmf, btnLocationRw, btnLocationSs, imageView7, layoutTopNavigationRoot,
          tvTitle);
    }
    // Example: if btn_location_rw is absent, the first fourteen lookups succeed and the fifteenth
    // breaks out. id is then R.id.btn_location_rw, and the message ends with id/btn_location_rw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
