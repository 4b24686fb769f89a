/*
 * Holds typed references to the views of the shin_view_comprehensive_score layout: a LinearLayout
 * root containing an ImageView, a nested LinearLayout, five ShinAttributeView instances, a
 * TextView and an AlternateBoldTextView. Callers either call inflate, which builds the tree and
 * passes its root to bind, or call bind on a tree they already hold. bind resolves the nine ids in
 * a fixed order. It either returns a binding with every field set or throws, so an existing
 * instance never has a null field.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

public final class ShinViewComprehensiveScoreBinding implements ViewBinding {
    /**
     * Private, so it is read only through getRoot; typed LinearLayout because bind casts the bound
     * view to that class before storing it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgShinHomeRank;

    @NonNull
    public final LinearLayout layoutShinHomeBeat;

    @NonNull
    public final ShinAttributeView shinHomeBalance;

    @NonNull
    public final ShinAttributeView shinHomeExplosiveness;

    @NonNull
    public final ShinAttributeView shinHomePower;

    @NonNull
    public final ShinAttributeView shinHomeSpeed;

    @NonNull
    public final ShinAttributeView shinHomeStamina;

    @NonNull
    public final TextView tvShinHomePerformanceBeat;

    @NonNull
    public final AlternateBoldTextView tvShinHomeRankScore;

    /**
     * Private: instances come only from bind, after all nine lookups have succeeded, which is what
     * lets every field be final and non-null.
     */
    private ShinViewComprehensiveScoreBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView imgShinHomeRank, @NonNull LinearLayout layoutShinHomeBeat,
        @NonNull ShinAttributeView shinHomeBalance,
        @NonNull ShinAttributeView shinHomeExplosiveness, @NonNull ShinAttributeView shinHomePower,
        @NonNull ShinAttributeView shinHomeSpeed, @NonNull ShinAttributeView shinHomeStamina,
        @NonNull TextView tvShinHomePerformanceBeat,
        @NonNull AlternateBoldTextView tvShinHomeRankScore) {
        this.rootView = rootView;
        this.imgShinHomeRank = imgShinHomeRank;
        this.layoutShinHomeBeat = layoutShinHomeBeat;
        this.shinHomeBalance = shinHomeBalance;
        this.shinHomeExplosiveness = shinHomeExplosiveness;
        this.shinHomePower = shinHomePower;
        this.shinHomeSpeed = shinHomeSpeed;
        this.shinHomeStamina = shinHomeStamina;
        this.tvShinHomePerformanceBeat = tvShinHomePerformanceBeat;
        this.tvShinHomeRankScore = tvShinHomeRankScore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShinViewComprehensiveScoreBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached; the
        // caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShinViewComprehensiveScoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given. The parent only lets LayoutInflater
        // build layout params that match its type, and the returned view is the layout's own root,
        // which bind must receive; inflating with true would return the parent instead.
        View root = inflater.inflate(R.layout.shin_view_comprehensive_score, parent, false);
        // Attaching is done by hand after inflation; attachToParent true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShinViewComprehensiveScoreBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the view that was
        // not found, which the code after the block reports.
        int id;
        // Each lookup breaks out of this labelled block at the first null and skips the rest. For
        // example, if img_shin_home_rank is found but layout_shin_home_beat is not, id is
        // R.id.layout_shin_home_beat at the break and that name is reported; when several views
        // are absent, only the first in this order is named.
        missingId: {
            id = R.id.img_shin_home_rank;
            ImageView imgShinHomeRank = ViewBindings.findChildViewById(rootView, id);
            if (imgShinHomeRank == null) {
                break missingId;
            }

            id = R.id.layout_shin_home_beat;
            LinearLayout layoutShinHomeBeat = ViewBindings.findChildViewById(rootView, id);
            if (layoutShinHomeBeat == null) {
                break missingId;
            }

            id = R.id.shin_home_balance;
            ShinAttributeView shinHomeBalance = ViewBindings.findChildViewById(rootView, id);
            if (shinHomeBalance == null) {
                break missingId;
            }

            id = R.id.shin_home_explosiveness;
            ShinAttributeView shinHomeExplosiveness = ViewBindings.findChildViewById(rootView, id);
            if (shinHomeExplosiveness == null) {
                break missingId;
            }

            id = R.id.shin_home_power;
            ShinAttributeView shinHomePower = ViewBindings.findChildViewById(rootView, id);
            if (shinHomePower == null) {
                break missingId;
            }

            id = R.id.shin_home_speed;
            ShinAttributeView shinHomeSpeed = ViewBindings.findChildViewById(rootView, id);
            if (shinHomeSpeed == null) {
                break missingId;
            }

            id = R.id.shin_home_stamina;
            ShinAttributeView shinHomeStamina = ViewBindings.findChildViewById(rootView, id);
            if (shinHomeStamina == null) {
                break missingId;
            }

            id = R.id.tv_shin_home_performance_beat;
            TextView tvShinHomePerformanceBeat = ViewBindings.findChildViewById(rootView, id);
            if (tvShinHomePerformanceBeat == null) {
                break missingId;
            }

            id = R.id.tv_shin_home_rank_score;
            AlternateBoldTextView tvShinHomeRankScore = ViewBindings.findChildViewById(rootView, id);
            if (tvShinHomeRankScore == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root class fails here
            // with ClassCastException instead of the missing-view message.
            return new ShinViewComprehensiveScoreBinding((LinearLayout) rootView, imgShinHomeRank,
                layoutShinHomeBeat, shinHomeBalance, shinHomeExplosiveness, shinHomePower,
                shinHomeSpeed, shinHomeStamina, tvShinHomePerformanceBeat, tvShinHomeRankScore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
