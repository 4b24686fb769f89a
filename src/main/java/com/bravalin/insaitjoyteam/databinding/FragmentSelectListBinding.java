/*
 * Gives typed access to the views of the fragment_select_list layout: a back button, a top
 * navigation bar, a list and two text views. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each required child by id and, only when every one is found,
 * returns a holder whose final public fields point at them. The first missing child stops the
 * lookups and raises NullPointerException naming its id.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class FragmentSelectListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton imgBack;

    @NonNull
    public final RelativeLayout layoutSelectTopNavigation;

    @NonNull
    public final ListView list;

    @NonNull
    public final TextView tvSelectListNext;

    @NonNull
    public final TextView tvSelectListTitle;

    private FragmentSelectListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imgBack,
            @NonNull RelativeLayout layoutSelectTopNavigation, @NonNull ListView list,
            @NonNull TextView tvSelectListNext, @NonNull TextView tvSelectListTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.layoutSelectTopNavigation = layoutSelectTopNavigation;
        this.list = list;
        this.tvSelectListNext = tvSelectListNext;
        this.tvSelectListTitle = tvSelectListTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout attributes are not resolved against a container and
        // the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root by hand when asked; passing parent still
        // lets the inflater make layout params for it. attachToParent true with a null parent
        // makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_select_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectListBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so a break leaves it naming the first view not found.
        missingId: {
            id = R.id.img_back;
            ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.layout_select_top_navigation;
            RelativeLayout layoutSelectTopNavigation = ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectTopNavigation == null) {
                break missingId;
            }

            // This child uses the platform id android.R.id.list, so its failure message names
            // android:id/list instead of an app id.
            id = android.R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.tv_select_list_next;
            TextView tvSelectListNext = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectListNext == null) {
                break missingId;
            }

            id = R.id.tv_select_list_title;
            TextView tvSelectListTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectListTitle == null) {
                break missingId;
            }

            // Assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here even though every lookup passed.
            return new FragmentSelectListBinding((LinearLayout) rootView, imgBack,
                    layoutSelectTopNavigation, list, tvSelectListNext, tvSelectListTitle);
        }
        // getResourceName returns "package:type/entry", so the message reads e.g. "Missing
        // required view with ID: com.bravalin.insaitjoyteam:id/img_back".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
