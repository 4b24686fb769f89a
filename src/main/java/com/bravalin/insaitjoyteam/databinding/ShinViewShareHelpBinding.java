/*
 * Binds the shin_view_share_help layout, a ConstraintLayout root holding two TextViews and a
 * ShinComprehensiveScoreView. inflate builds the tree and passes its root to bind. bind looks up
 * three ids, fills linearLayout5 with the root itself, and throws naming the first id it cannot
 * find.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.common.ShinComprehensiveScoreView;
import com.bravalin.insaitjoyteam.R;

public final class ShinViewShareHelpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnOk;

    /**
     * Same object as rootView: bind assigns the root to it rather than looking it up by id.
     */
    @NonNull
    public final ConstraintLayout linearLayout5;

    @NonNull
    public final TextView textDelete;

    @NonNull
    public final ShinComprehensiveScoreView viewScore;

    private ShinViewShareHelpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk,
        @NonNull ConstraintLayout linearLayout5, @NonNull TextView textDelete,
        @NonNull ShinComprehensiveScoreView viewScore) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.linearLayout5 = linearLayout5;
        this.textDelete = textDelete;
        this.viewScore = viewScore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShinViewShareHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent layout params; the caller must add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShinViewShareHelpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below so that bind gets the
        // layout root, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.shin_view_share_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShinViewShareHelpBinding bind(@NonNull View rootView) {
        int id;
        // On a break, id still holds the id that failed, which the code after the block reports.
        missingId: {
            id = R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            // The root is cast, not searched for, so there is no null check or break here; a root
            // of another class fails with ClassCastException.
            ConstraintLayout linearLayout5 = (ConstraintLayout) rootView;

            id = R.id.text_delete;
            TextView textDelete = ViewBindings.findChildViewById(rootView, id);
            if (textDelete == null) {
                break missingId;
            }

            id = R.id.view_score;
            ShinComprehensiveScoreView viewScore = ViewBindings.findChildViewById(rootView, id);
            if (viewScore == null) {
                break missingId;
            }

            return new ShinViewShareHelpBinding((ConstraintLayout) rootView, btnOk, linearLayout5,
                textDelete, viewScore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
