/*
 * Gives typed access to the views of the fragment_team_schedule_groups layout: a no-data tip, a
 * pull-to-refresh container and a swipeable recycler list, plus the root as frameLayout2. Either
 * inflate overload builds the tree and hands its root to bind. bind checks the three children in
 * order and constructs the holder only when all are present. Each field holds a reference to a
 * view inside the given tree, and the holder keeps no other state.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentTeamScheduleGroupsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind passes the root for both arguments.
     */
    @NonNull
    public final ConstraintLayout frameLayout2;

    @NonNull
    public final LinearLayout layoutTipNodata;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SwipeRecyclerView swipeRecyclerView;

    private FragmentTeamScheduleGroupsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout frameLayout2, @NonNull LinearLayout layoutTipNodata,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull SwipeRecyclerView swipeRecyclerView) {
        this.rootView = rootView;
        this.frameLayout2 = frameLayout2;
        this.layoutTipNodata = layoutTipNodata;
        this.refreshLayout = refreshLayout;
        this.swipeRecyclerView = swipeRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTeamScheduleGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root stays unattached, and its layout attributes are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeamScheduleGroupsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach; addView below does it, and fails with
        // NullPointerException if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_team_schedule_groups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTeamScheduleGroupsBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips construction and jumps to the error path, with id
        // naming the view that was missing.
        missingId: {
            ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

            id = R.id.layout_tip_nodata;
            LinearLayout layoutTipNodata = ViewBindings.findChildViewById(rootView, id);
            if (layoutTipNodata == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // If this last lookup fails, the tip and refresh views already found are discarded
            // along with the block.
            id = R.id.swipe_recycler_view;
            SwipeRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (swipeRecyclerView == null) {
                break missingId;
            }

            return new FragmentTeamScheduleGroupsBinding((ConstraintLayout) rootView, frameLayout2,
                    layoutTipNodata, refreshLayout, swipeRecyclerView);
        }
        // For example, "Missing required view with ID:
        // com.bravalin.insaitjoyteam:id/layout_tip_nodata".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
