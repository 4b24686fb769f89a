/*
 * Wraps the stub_star_card_head layout, a ConstraintLayout root with one ImageView and one
 * TextView. inflate builds the tree and hands its root to bind. bind finds both ids and returns a
 * binding, or throws naming the first id that is absent.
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

public final class StubStarCardHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView playerIconImgV;

    @NonNull
    public final TextView playerNameTv;

    private StubStarCardHeadBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView playerIconImgV, @NonNull TextView playerNameTv) {
        this.rootView = rootView;
        this.playerIconImgV = playerIconImgV;
        this.playerNameTv = playerNameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StubStarCardHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated without parent layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubStarCardHeadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes the root's layout params. Attaching is done by hand so
        // that bind receives the layout root, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.stub_star_card_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StubStarCardHeadBinding bind(@NonNull View rootView) {
        int id;
        // playerIconImgV is checked first, so if both views are absent only its id is reported.
        missingId: {
            id = R.id.playerIconImgV;
            ImageView playerIconImgV = ViewBindings.findChildViewById(rootView, id);
            if (playerIconImgV == null) {
                break missingId;
            }

            id = R.id.playerNameTv;
            TextView playerNameTv = ViewBindings.findChildViewById(rootView, id);
            if (playerNameTv == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root; another class throws ClassCastException
            // rather than the missing-view message.
            return new StubStarCardHeadBinding((ConstraintLayout) rootView, playerIconImgV,
                playerNameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
