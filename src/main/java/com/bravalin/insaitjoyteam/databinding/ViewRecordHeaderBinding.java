/*
 * Wraps the view_record_header layout in a holder with typed fields. inflate builds the view tree
 * from that layout resource and passes its root to bind. bind looks up three required children by
 * id and stores them in final fields beside the root. Callers can call inflate, or call bind
 * directly on a tree they already have. Either way, every field is non-null once a holder exists,
 * and a missing child makes the whole call fail instead of producing a partial binding.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ViewRecordHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recordHeaderBg;

  @NonNull
  public final TextView recordHeaderTitle;

  @NonNull
  public final View view2;

  private ViewRecordHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recordHeaderBg, @NonNull TextView recordHeaderTitle, @NonNull View view2) {
    this.rootView = rootView;
    this.recordHeaderBg = recordHeaderBg;
    this.recordHeaderTitle = recordHeaderTitle;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are built for it. Attaching at
    // this step would make LayoutInflater return the parent instead of the new root, so the root
    // is attached separately below.
    View root = inflater.inflate(R.layout.view_record_header, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordHeaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing child can be named in the exception.
    int id;
    missingId: {
      id = R.id.record_header_bg;
      ImageView recordHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (recordHeaderBg == null) {
        break missingId;
      }

      id = R.id.record_header_title;
      TextView recordHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordHeaderTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even when all three children were found.
      return new ViewRecordHeaderBinding((ConstraintLayout) rootView, recordHeaderBg,
          recordHeaderTitle, view2);
    }
    // Only a break reaches this line, so id holds the first id, in lookup order, that had no
    // match. getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
