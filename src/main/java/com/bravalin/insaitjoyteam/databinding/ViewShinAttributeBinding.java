/*
 * Binds R.layout.view_shin_attribute: a LinearLayout root holding a LinearLayout, a TextView and
 * two AlternateBoldTextViews, each looked up by id. The inflate methods create the root and pass
 * it to bind, which returns a binding only once all four views are found. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

public final class ViewShinAttributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id beneath the root rather than being the root itself, although both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout layoutAttributeViewValue;

  @NonNull
  public final TextView tvAttributeViewTitle;

  @NonNull
  public final AlternateBoldTextView tvAttributeViewUnit;

  @NonNull
  public final AlternateBoldTextView tvAttributeViewValue;

  /**
   * tvAttributeViewUnit and tvAttributeViewValue share a type, so their positions here and in
   * bind's call must stay matched, or the two fields would silently hold each other's view.
   */
  private ViewShinAttributeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAttributeViewValue, @NonNull TextView tvAttributeViewTitle,
      @NonNull AlternateBoldTextView tvAttributeViewUnit,
      @NonNull AlternateBoldTextView tvAttributeViewValue) {
    this.rootView = rootView;
    this.layoutAttributeViewValue = layoutAttributeViewValue;
    this.tvAttributeViewTitle = tvAttributeViewTitle;
    this.tvAttributeViewUnit = tvAttributeViewUnit;
    this.tvAttributeViewValue = tvAttributeViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShinAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShinAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the layout's own. It is attached afterwards
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.view_shin_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShinAttributeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is layout_attribute_view_value, then tv_attribute_view_title,
      // tv_attribute_view_unit and tv_attribute_view_value. For example, if the title view is
      // missing, the block ends with id equal to R.id.tv_attribute_view_title, and neither
      // AlternateBoldTextView is searched.
      id = R.id.layout_attribute_view_value;
      LinearLayout layoutAttributeViewValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributeViewValue == null) {
        break missingId;
      }

      id = R.id.tv_attribute_view_title;
      TextView tvAttributeViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_attribute_view_unit;
      AlternateBoldTextView tvAttributeViewUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeViewUnit == null) {
        break missingId;
      }

      id = R.id.tv_attribute_view_value;
      AlternateBoldTextView tvAttributeViewValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeViewValue == null) {
        break missingId;
      }

      return new ViewShinAttributeBinding((LinearLayout) rootView, layoutAttributeViewValue,
          tvAttributeViewTitle, tvAttributeViewUnit, tvAttributeViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
