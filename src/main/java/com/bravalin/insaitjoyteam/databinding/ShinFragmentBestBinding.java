/*
 * Binds the best-results screen, a ScrollView holding thirteen AlternateBoldTextView values and
 * units plus one plain TextView unit. inflate builds shin_fragment_best and passes the root to
 * bind, which looks up the fourteen children in a fixed order, stops at the first absent one and
 * throws naming its ID, or else stores them all with the root. Duration and score have value views
 * but no unit views among the fields, while acceleration, balance, distance, kick power, run speed
 * and turn each pair a value with a unit.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

/**
 * Immutable holder: every field is final and set once in the private constructor, so a binding
 * always refers to the one tree it was bound from.
 */
public final class ShinFragmentBestBinding implements ViewBinding {

    /** rootView */
    @NonNull
    private final ScrollView rootView;

    /** 加速度  */
    @NonNull
    public final AlternateBoldTextView tvShinBestAcceleration;

    /** 加速度 单位*/
    @NonNull
    public final AlternateBoldTextView tvShinBestAccelerationUnit;

    /** 平衡 */
    @NonNull
    public final AlternateBoldTextView tvShinBestBalance;

    /** 平衡单位 */
    @NonNull
    public final AlternateBoldTextView tvShinBestBalanceUnit;

    /** 距离 */
    @NonNull
    public final AlternateBoldTextView tvShinBestDistance;

    /** 距离 单位*/
    @NonNull
    public final AlternateBoldTextView tvShinBestDistanceUnit;

    /** 时长 */
    @NonNull
    public final AlternateBoldTextView tvShinBestDuration;

    /** 踢球力度 */
    @NonNull
    public final AlternateBoldTextView tvShinBestKickPower;

    /** 踢球力度单位 */
    @NonNull
    public final AlternateBoldTextView tvShinBestKickPowerUnit;

    /** 跑动速度 */
    @NonNull
    public final AlternateBoldTextView tvShinBestRunSpeed;

    /** 跑动速度单位 */
    @NonNull
    public final AlternateBoldTextView tvShinBestRunSpeedUnit;

    /** 得分 */
    @NonNull
    public final AlternateBoldTextView tvShinBestScore;

    /** 变向 */
    @NonNull
    public final AlternateBoldTextView tvShinBestTurn;

    /**变向单位 */
    @NonNull
    public final TextView tvShinBestTurnUnit;

    /**
     * Reached only from bind after all fourteen lookups succeed, so no argument is null; parameter
     * order must match the call in bind because several share the AlternateBoldTextView type and a
     * swap would still compile.
     */
    private ShinFragmentBestBinding(@NonNull ScrollView rootView, @NonNull AlternateBoldTextView tvShinBestAcceleration, @NonNull AlternateBoldTextView tvShinBestAccelerationUnit,
            @NonNull AlternateBoldTextView tvShinBestBalance, @NonNull AlternateBoldTextView tvShinBestBalanceUnit, @NonNull AlternateBoldTextView tvShinBestDistance,
            @NonNull AlternateBoldTextView tvShinBestDistanceUnit, @NonNull AlternateBoldTextView tvShinBestDuration, @NonNull AlternateBoldTextView tvShinBestKickPower,
            @NonNull AlternateBoldTextView tvShinBestKickPowerUnit, @NonNull AlternateBoldTextView tvShinBestRunSpeed, @NonNull AlternateBoldTextView tvShinBestRunSpeedUnit,
            @NonNull AlternateBoldTextView tvShinBestScore, @NonNull AlternateBoldTextView tvShinBestTurn, @NonNull TextView tvShinBestTurnUnit) {
        this.rootView = rootView;
        this.tvShinBestAcceleration = tvShinBestAcceleration;
        this.tvShinBestAccelerationUnit = tvShinBestAccelerationUnit;
        this.tvShinBestBalance = tvShinBestBalance;
        this.tvShinBestBalanceUnit = tvShinBestBalanceUnit;
        this.tvShinBestDistance = tvShinBestDistance;
        this.tvShinBestDistanceUnit = tvShinBestDistanceUnit;
        this.tvShinBestDuration = tvShinBestDuration;
        this.tvShinBestKickPower = tvShinBestKickPower;
        this.tvShinBestKickPowerUnit = tvShinBestKickPowerUnit;
        this.tvShinBestRunSpeed = tvShinBestRunSpeed;
        this.tvShinBestRunSpeedUnit = tvShinBestRunSpeedUnit;
        this.tvShinBestScore = tvShinBestScore;
        this.tvShinBestTurn = tvShinBestTurn;
        this.tvShinBestTurnUnit = tvShinBestTurnUnit;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView passed to bind, the top of the inflated tree.
        return rootView;
    }

    @NonNull
    public static ShinFragmentBestBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience overload: no parent, no attach, so the root comes back detached and without
        // parent-generated layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ShinFragmentBestBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the layout root itself, which bind needs;
        // attaching is done by addView instead when z is true, after the parent has supplied
        // layout params for the root.
        View inflate = layoutInflater.inflate(R.layout.shin_fragment_best, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ShinFragmentBestBinding bind(@NonNull View view) {
        // Each step assigns i first and then looks the view up beneath the root, so whichever
        // lookup returns null leaves its own ID in i for the error below.
        int i = R.id.tv_shin_best_acceleration;
        AlternateBoldTextView tvShinBestAcceleration = ViewBindings.findChildViewById(view, i);
        if (tvShinBestAcceleration != null) {
            i = R.id.tv_shin_best_acceleration_unit;
            AlternateBoldTextView tvShinBestAccelerationUnit = ViewBindings.findChildViewById(view, i);
            if (tvShinBestAccelerationUnit != null) {
                i = R.id.tv_shin_best_balance;
                AlternateBoldTextView tvShinBestBalance = ViewBindings.findChildViewById(view, i);
                if (tvShinBestBalance != null) {
                    i = R.id.tv_shin_best_balance_unit;
                    AlternateBoldTextView tvShinBestBalanceUnit = ViewBindings.findChildViewById(view, i);
                    if (tvShinBestBalanceUnit != null) {
                        i = R.id.tv_shin_best_distance;
                        AlternateBoldTextView tvShinBestDistance = ViewBindings.findChildViewById(view, i);
                        if (tvShinBestDistance != null) {
                            i = R.id.tv_shin_best_distance_unit;
                            AlternateBoldTextView tvShinBestDistanceUnit = ViewBindings.findChildViewById(view, i);
                            if (tvShinBestDistanceUnit != null) {
                                // Duration is looked up without a matching unit view, so the next
                                // ID checked is kick power.
                                i = R.id.tv_shin_best_duration;
                                AlternateBoldTextView tvShinBestDuration = ViewBindings.findChildViewById(view, i);
                                if (tvShinBestDuration != null) {
                                    i = R.id.tv_shin_best_kick_power;
                                    AlternateBoldTextView tvShinBestKickPower = ViewBindings.findChildViewById(view, i);
                                    if (tvShinBestKickPower != null) {
                                        i = R.id.tv_shin_best_kick_power_unit;
                                        AlternateBoldTextView tvShinBestKickPowerUnit = ViewBindings.findChildViewById(view, i);
                                        if (tvShinBestKickPowerUnit != null) {
                                            i = R.id.tv_shin_best_run_speed;
                                            AlternateBoldTextView tvShinBestRunSpeed = ViewBindings.findChildViewById(view, i);
                                            if (tvShinBestRunSpeed != null) {
                                                i = R.id.tv_shin_best_run_speed_unit;
                                                AlternateBoldTextView tvShinBestRunSpeedUnit = ViewBindings.findChildViewById(view, i);
                                                if (tvShinBestRunSpeedUnit != null) {
                                                    // Score, like duration, has no unit view; after it
                                                    // only the turn value and its unit remain.
                                                    i = R.id.tv_shin_best_score;
                                                    AlternateBoldTextView tvShinBestScore = ViewBindings.findChildViewById(view, i);
                                                    if (tvShinBestScore != null) {
                                                        i = R.id.tv_shin_best_turn;
                                                        AlternateBoldTextView tvShinBestTurn = ViewBindings.findChildViewById(view, i);
                                                        if (tvShinBestTurn != null) {
                                                            // The turn unit is bound as a plain TextView, so
                                                            // callers get only TextView methods on it, unlike
                                                            // the other unit fields.
                                                            i = R.id.tv_shin_best_turn_unit;
                                                            TextView tvShinBestTurnUnit = ViewBindings.findChildViewById(view, i);
                                                            if (tvShinBestTurnUnit != null) {
                                                                // Casting to ScrollView throws ClassCastException if
                                                                // the layout root is some other type, even when
                                                                // every child was found.
                                                                return new ShinFragmentBestBinding((ScrollView) view, tvShinBestAcceleration, tvShinBestAccelerationUnit, tvShinBestBalance,
                                                                        tvShinBestBalanceUnit, tvShinBestDistance, tvShinBestDistanceUnit, tvShinBestDuration, tvShinBestKickPower,
                                                                        tvShinBestKickPowerUnit, tvShinBestRunSpeed, tvShinBestRunSpeedUnit, tvShinBestScore, tvShinBestTurn,
                                                                        tvShinBestTurnUnit);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; getResourceName maps the ID left in i to its name, e.g. a
        // layout lacking only tv_shin_best_score yields a message ending in that name after the
        // first eleven lookups succeed.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
