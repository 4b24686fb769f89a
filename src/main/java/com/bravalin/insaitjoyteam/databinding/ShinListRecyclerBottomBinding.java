/*
 * Binds the list footer: inflate builds shin_list_recycler_bottom and bind finds the count text
 * under a LinearLayout root, storing that root both as rootView and as linearLayout6.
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

/** 列表底部布局 */
public final class ShinListRecyclerBottomBinding implements ViewBinding {

    /** 根布局 */
    @NonNull
    private final LinearLayout rootView;

    /** 条数 */
    @NonNull
    public final TextView countTv;

    /** 底部的根布局 */
    @NonNull
    public final LinearLayout linearLayout6;

    /**
     * Called only from bind; rootView and linearLayout6 receive the same object.
     */
    private ShinListRecyclerBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView countTv, @NonNull LinearLayout linearLayout6) {
        this.rootView = rootView;
        this.countTv = countTv;
        this.linearLayout6 = linearLayout6;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShinListRecyclerBottomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Returns a detached root for the caller to place.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ShinListRecyclerBottomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.shin_list_recycler_bottom, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ShinListRecyclerBottomBinding bind(@NonNull View view) {
        // The single required child; with one lookup the ID is used directly instead of being
        // tracked in a variable.
        TextView countTv = ViewBindings.findChildViewById(view, R.id.countTv);
        if (countTv != null) {
            // The root cast to LinearLayout needs no lookup; another root type throws
            // ClassCastException.
            LinearLayout linearLayout6 = (LinearLayout) view;
            return new ShinListRecyclerBottomBinding((LinearLayout) view, countTv, linearLayout6);
        }
        // Only a missing countTv reaches here, so the message always names that ID.
        String missingId = view.getResources().getResourceName(R.id.countTv);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
