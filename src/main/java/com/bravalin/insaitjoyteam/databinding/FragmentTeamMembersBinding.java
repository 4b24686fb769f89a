/*
 * Gives typed access to the views of the fragment_team_members layout: a pull-to-refresh container
 * and a swipeable recycler list, plus the root under the name frameLayout2. Either inflate
 * overload builds the tree and passes its root to bind. bind checks the two children and returns
 * the holder only if both exist; otherwise it throws NullPointerException naming the missing one.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentTeamMembersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Always the same view as rootView, because bind assigns the root to both.
     */
    @NonNull
    public final ConstraintLayout frameLayout2;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SwipeRecyclerView swipeRecyclerView;

    private FragmentTeamMembersBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout frameLayout2, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull SwipeRecyclerView swipeRecyclerView) {
        this.rootView = rootView;
        this.frameLayout2 = frameLayout2;
        this.refreshLayout = refreshLayout;
        this.swipeRecyclerView = swipeRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTeamMembersBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the result is unattached and its root layout attributes are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeamMembersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_team_members, parent, false);
        // The root is attached by hand only after inflation, so a true attachToParent needs a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTeamMembersBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast first, before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException before the missing-view checks run.
            ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.swipe_recycler_view;
            SwipeRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (swipeRecyclerView == null) {
                break missingId;
            }

            return new FragmentTeamMembersBinding((ConstraintLayout) rootView, frameLayout2,
                    refreshLayout, swipeRecyclerView);
        }
        // id is the refresh container's id if that was missing, else the recycler list's, e.g.
        // com.bravalin.insaitjoyteam:id/swipe_recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
