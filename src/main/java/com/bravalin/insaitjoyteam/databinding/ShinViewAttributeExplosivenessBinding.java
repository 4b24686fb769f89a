/*
 * Wraps one inflated explosiveness layout and exposes six of its required children as final
 * fields, so callers reach them without repeated lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each child by id in a fixed order, stops at the
 * first one that is absent and throws a NullPointerException naming it. A returned binding
 * therefore never holds a null view.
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

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoy.modules.train.ui.ShinShareAttributeTopView;
import com.bravalin.insaitjoyteam.R;

public final class ShinViewAttributeExplosivenessBinding implements ViewBinding {
  /**
   * Returned by getRoot; every child field below was found inside this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShinShareAttributeTopView layoutAttributeTop;

  @NonNull
  public final View lineBottomExplosiveness;

  @NonNull
  public final View lineTopExplosiveness;

  @NonNull
  public final ShinAttributeView savDexterityMaxJumpHeight;

  @NonNull
  public final ShinAttributeView savDexteritySharpJumpCount;

  @NonNull
  public final ShinAttributeView savExplosivenessMaxAcceleration;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ShinViewAttributeExplosivenessBinding(@NonNull LinearLayout rootView,
      @NonNull ShinShareAttributeTopView layoutAttributeTop,
      @NonNull View lineBottomExplosiveness, @NonNull View lineTopExplosiveness,
      @NonNull ShinAttributeView savDexterityMaxJumpHeight,
      @NonNull ShinAttributeView savDexteritySharpJumpCount,
      @NonNull ShinAttributeView savExplosivenessMaxAcceleration) {
    this.rootView = rootView;
    this.layoutAttributeTop = layoutAttributeTop;
    this.lineBottomExplosiveness = lineBottomExplosiveness;
    this.lineTopExplosiveness = lineTopExplosiveness;
    this.savDexterityMaxJumpHeight = savDexterityMaxJumpHeight;
    this.savDexteritySharpJumpCount = savDexteritySharpJumpCount;
    this.savExplosivenessMaxAcceleration = savExplosivenessMaxAcceleration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewAttributeExplosivenessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached, so
    // the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShinViewAttributeExplosivenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // but return the layout's own root rather than the parent. It is attached by hand below only
    // if requested.
    View root = inflater.inflate(R.layout.shin_view_attribute_explosiveness, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShinViewAttributeExplosivenessBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in declaration order, so when several children are absent only the first in this
    // sequence is reported. With both line ids missing, for example, line_bottom_explosiveness is
    // the one named.
    missingId: {
      id = R.id.layout_attribute_top;
      ShinShareAttributeTopView layoutAttributeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributeTop == null) {
        break missingId;
      }

      id = R.id.line_bottom_explosiveness;
      View lineBottomExplosiveness = ViewBindings.findChildViewById(rootView, id);
      if (lineBottomExplosiveness == null) {
        break missingId;
      }

      id = R.id.line_top_explosiveness;
      View lineTopExplosiveness = ViewBindings.findChildViewById(rootView, id);
      if (lineTopExplosiveness == null) {
        break missingId;
      }

      id = R.id.sav_dexterity_maxJumpHeight;
      ShinAttributeView savDexterityMaxJumpHeight = ViewBindings.findChildViewById(rootView, id);
      if (savDexterityMaxJumpHeight == null) {
        break missingId;
      }

      id = R.id.sav_dexterity_sharp_jumpCount;
      ShinAttributeView savDexteritySharpJumpCount = ViewBindings.findChildViewById(rootView, id);
      if (savDexteritySharpJumpCount == null) {
        break missingId;
      }

      id = R.id.sav_explosiveness_maxAcceleration;
      ShinAttributeView savExplosivenessMaxAcceleration = ViewBindings.findChildViewById(rootView, id);
      if (savExplosivenessMaxAcceleration == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException even though every child was found.
      return new ShinViewAttributeExplosivenessBinding((LinearLayout) rootView, layoutAttributeTop,
          lineBottomExplosiveness, lineTopExplosiveness, savDexterityMaxJumpHeight,
          savDexteritySharpJumpCount, savExplosivenessMaxAcceleration);
    }
    // id still holds the value set by the failing step, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
