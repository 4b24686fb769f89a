/*
 * Gives typed access to the views of the fragment_shinguard_my layout: a button, an info container
 * and three text views. Either inflate overload creates the tree and passes its root to bind. bind
 * resolves the five children in order and only then constructs the holder; a missing child aborts
 * with a NullPointerException naming it. The result keeps plain references to those views, and
 * each successful bind call makes a new holder.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class FragmentShinguardMyBinding implements ViewBinding {
    /**
     * Kept private behind getRoot, which returns the same LinearLayout that bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnShinguard;

    @NonNull
    public final FrameLayout layoutShinInfo;

    @NonNull
    public final TextView shinViewTvName;

    @NonNull
    public final TextView tvBindType;

    @NonNull
    public final TextView tvSyncTime;

    private FragmentShinguardMyBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnShinguard, @NonNull FrameLayout layoutShinInfo,
            @NonNull TextView shinViewTvName, @NonNull TextView tvBindType,
            @NonNull TextView tvSyncTime) {
        this.rootView = rootView;
        this.btnShinguard = btnShinguard;
        this.layoutShinInfo = layoutShinInfo;
        this.shinViewTvName = shinViewTvName;
        this.tvBindType = tvBindType;
        this.tvSyncTime = tvSyncTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShinguardMyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root is in no container
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShinguardMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching happens below by addView, so attachToParent true
        // needs a non-null parent. Passing parent alone still lets the inflater build the root's
        // layout params.
        View root = inflater.inflate(R.layout.fragment_shinguard_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShinguardMyBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, on a break, it names the view that was just found
        // missing.
        int id;
        missingId: {
            id = R.id.btn_shinguard;
            Button btnShinguard = ViewBindings.findChildViewById(rootView, id);
            if (btnShinguard == null) {
                break missingId;
            }

            id = R.id.layout_shin_info;
            FrameLayout layoutShinInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutShinInfo == null) {
                break missingId;
            }

            id = R.id.shin_view_tv_name;
            TextView shinViewTvName = ViewBindings.findChildViewById(rootView, id);
            if (shinViewTvName == null) {
                break missingId;
            }

            id = R.id.tv_bind_type;
            TextView tvBindType = ViewBindings.findChildViewById(rootView, id);
            if (tvBindType == null) {
                break missingId;
            }

            id = R.id.tv_sync_time;
            // Last lookup; reaching the return below means all five children were found.
            TextView tvSyncTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSyncTime == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException
            // rather than the missing-view error.
            return new FragmentShinguardMyBinding((LinearLayout) rootView, btnShinguard,
                    layoutShinInfo, shinViewTvName, tvBindType, tvSyncTime);
        }
        // For example, "Missing required view with ID: com.bravalin.insaitjoyteam:id/tv_sync_time".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
