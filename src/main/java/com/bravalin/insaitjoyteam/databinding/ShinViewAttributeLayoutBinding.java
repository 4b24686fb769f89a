/*
 * Binds the attribute layout by inflating it straight into a caller-supplied container rather than
 * as a standalone tree, then exposes six of its views as final fields. inflate requires the
 * parent, attaches the layout's views to it and passes the parent itself to bind, so getRoot
 * returns that container. bind resolves each id in order among the root's descendants and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.widget.IntervalProcessBar;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

import java.util.Objects;

public final class ShinViewAttributeLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View because here it is whatever container the layout was inflated into, not
   * a view defined by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgAttributeIcon;

  @NonNull
  public final LinearLayout layoutAttributeChild;

  @NonNull
  public final RelativeLayout layoutAttributeContent;

  @NonNull
  public final IntervalProcessBar processBarAttributeValue;

  @NonNull
  public final AlternateBoldTextView tvAttributeValue;

  @NonNull
  public final TextView tvLayoutTitle;

  private ShinViewAttributeLayoutBinding(@NonNull View rootView, @NonNull ImageView imgAttributeIcon,
      @NonNull LinearLayout layoutAttributeChild,
      @NonNull RelativeLayout layoutAttributeContent,
      @NonNull IntervalProcessBar processBarAttributeValue,
      @NonNull AlternateBoldTextView tvAttributeValue, @NonNull TextView tvLayoutTitle) {
    this.rootView = rootView;
    this.imgAttributeIcon = imgAttributeIcon;
    this.layoutAttributeChild = layoutAttributeChild;
    this.layoutAttributeContent = layoutAttributeContent;
    this.processBarAttributeValue = processBarAttributeValue;
    this.tvAttributeValue = tvAttributeValue;
    this.tvLayoutTitle = tvLayoutTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShinViewAttributeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at once with a NullPointerException whose message is "parent". Unlike
    // the other bindings here, there is no overload without a container.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent. Its return value is ignored
    // because the next line binds against parent directly.
    inflater.inflate(R.layout.shin_view_attribute_layout, parent);
    // Lookups then cover everything under parent, including views it held before this call, so an
    // id already present there may resolve to one of those.
    return bind(parent);
  }

  @NonNull
  public static ShinViewAttributeLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Order matters only for the error: if both img_attribute_icon and tv_layout_title are
    // missing, only img_attribute_icon is named.
    missingId: {
      id = R.id.img_attribute_icon;
      ImageView imgAttributeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAttributeIcon == null) {
        break missingId;
      }

      id = R.id.layout_attribute_child;
      LinearLayout layoutAttributeChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributeChild == null) {
        break missingId;
      }

      id = R.id.layout_attribute_content;
      RelativeLayout layoutAttributeContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributeContent == null) {
        break missingId;
      }

      id = R.id.processBar_attribute_value;
      IntervalProcessBar processBarAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (processBarAttributeValue == null) {
        break missingId;
      }

      id = R.id.tv_attribute_value;
      AlternateBoldTextView tvAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeValue == null) {
        break missingId;
      }

      id = R.id.tv_layout_title;
      TextView tvLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutTitle == null) {
        break missingId;
      }

      return new ShinViewAttributeLayoutBinding(rootView, imgAttributeIcon, layoutAttributeChild,
          layoutAttributeContent, processBarAttributeValue, tvAttributeValue, tvLayoutTitle);
    }
    // Turns the id left by the failing step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
