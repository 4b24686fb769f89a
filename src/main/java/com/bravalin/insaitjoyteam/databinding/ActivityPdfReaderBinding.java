/*
 * Binds the activity_pdf_reader layout, which holds a PDFView and an included bar that gets its
 * own nested binding. inflate creates the layout and hands the root to bind. bind finds
 * layout_bar, wraps it with CommonInclBarBinding.bind, then finds pdfView. The first id that is
 * not found is reported by resource name in a NullPointerException.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityPdfReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the included layout_bar view, not the raw view, so callers reach
   * the bar's children through it.
   */
  @NonNull
  public final CommonInclBarBinding layoutBar;

  @NonNull
  public final PDFView pdfView;

  private ActivityPdfReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonInclBarBinding layoutBar, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.layoutBar = layoutBar;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added manually below. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_pdf_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfReaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_bar;
      View layoutBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as layout_bar is found and before pdfView is checked,
      // so its bind runs even when pdfView turns out to be missing.
      CommonInclBarBinding binding_layoutBar = CommonInclBarBinding.bind(layoutBar);

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout. Otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityPdfReaderBinding((ConstraintLayout) rootView, binding_layoutBar, pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
