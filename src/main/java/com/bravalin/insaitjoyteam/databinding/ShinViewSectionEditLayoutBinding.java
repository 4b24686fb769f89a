/*
 * Binds the shin_view_section_edit_layout views (an EditText, two TextViews and a plain View) by
 * inflating the layout's content straight into a caller-supplied parent instead of creating a
 * separate root. The binding is therefore rooted at that parent: inflate adds the views, then bind
 * searches the parent for the four ids and throws on the first one it cannot find.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ShinViewSectionEditLayoutBinding implements ViewBinding {
    /**
     * This is the parent passed to inflate, or whatever view bind received; it is kept as a plain
     * View because bind does no cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText editInputValue;

    @NonNull
    public final TextView tvInputTitle;

    @NonNull
    public final TextView tvInputValue;

    @NonNull
    public final View viewBottomLine;

    private ShinViewSectionEditLayoutBinding(@NonNull View rootView,
        @NonNull EditText editInputValue, @NonNull TextView tvInputTitle,
        @NonNull TextView tvInputValue, @NonNull View viewBottomLine) {
        this.rootView = rootView;
        this.editInputValue = editInputValue;
        this.tvInputTitle = tvInputTitle;
        this.tvInputValue = tvInputValue;
        this.viewBottomLine = viewBottomLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShinViewSectionEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here
        // with a named NullPointerException before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, inflate adds the content to parent and returns
        // parent, so the result is not needed.
        inflater.inflate(R.layout.shin_view_section_edit_layout, parent);
        // bind searches all of parent's children, including any that were there before this
        // inflation.
        return bind(parent);
    }

    @NonNull
    public static ShinViewSectionEditLayoutBinding bind(@NonNull View rootView) {
        int id;
        // On a break, id still holds the id whose lookup returned null, and that id is named in
        // the exception below.
        missingId: {
            id = R.id.edit_input_value;
            EditText editInputValue = ViewBindings.findChildViewById(rootView, id);
            if (editInputValue == null) {
                break missingId;
            }

            id = R.id.tv_input_title;
            TextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInputTitle == null) {
                break missingId;
            }

            id = R.id.tv_input_value;
            TextView tvInputValue = ViewBindings.findChildViewById(rootView, id);
            if (tvInputValue == null) {
                break missingId;
            }

            id = R.id.view_bottom_line;
            View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomLine == null) {
                break missingId;
            }

            return new ShinViewSectionEditLayoutBinding(rootView, editInputValue, tvInputTitle,
                tvInputValue, viewBottomLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
