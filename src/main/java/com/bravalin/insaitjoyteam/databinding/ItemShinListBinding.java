/*
 * Gives typed access to the one TextView of the item_shin_list layout, under a ConstraintLayout
 * root. inflate creates the root, and bind finds the text view by id, throwing with its resource
 * name when it is absent.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ItemShinListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvShinName;

  private ItemShinListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvShinName) {
    this.rootView = rootView;
    this.tvShinName = tvShinName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShinListBinding bind(@NonNull View rootView) {
    // Assigned inside the block but read after it, so it is declared here, where the throw can
    // still see it.
    int id;
    missingId: {
      id = R.id.tv_shin_name;
      TextView tvShinName = ViewBindings.findChildViewById(rootView, id);
      if (tvShinName == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded; the root must be a ConstraintLayout or the cast
      // fails.
      return new ItemShinListBinding((ConstraintLayout) rootView, tvShinName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
