/*
 * Binds the activity_fragment_main layout: a RelativeLayout root and a FrameLayout with the id
 * content_frame. Both inflate overloads lead into bind, and the one-argument form passes no parent
 * and no attach. bind returns a binding only when content_frame is found; otherwise it throws
 * NullPointerException carrying that id's resource name.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;

public final class ActivityFragmentMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    private ActivityFragmentMainBinding(@NonNull RelativeLayout rootView,
                                        @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing parent while keeping attach false lets the inflated root take its layout params
        // from that parent, yet the root itself is returned. The explicit addView then attaches
        // it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFragmentMainBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId:
        {
            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // The root is cast here, only after the child lookup, so with a root that is not a
            // RelativeLayout a missing content_frame is still reported first.
            return new ActivityFragmentMainBinding((RelativeLayout) rootView, contentFrame);
        }
        // Reached only through the break, with id still set to content_frame.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
