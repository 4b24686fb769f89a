/*
 * Wraps the connection-state layout in a view holder: both inflate overloads build the tree from
 * shin_connect_state_view and hand its root to bind, which finds the two battery bars, the
 * connected row and the disconnected text, then stores them with the root. Callers keep the
 * binding and read the public fields instead of repeating view lookups.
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
import com.bravalin.insaitjoyteam.view.BatteryBar;

/**
 * 连接状态控件
 */
public final class ShinConnectStateViewBinding implements ViewBinding {

    /** rootView */
    private final LinearLayout rootView;

    /** 左侧电量条 */
    @NonNull
    public final BatteryBar barShinConnectBatteryLeft;

    /** 右侧电量条 */
    @NonNull
    public final BatteryBar barShinConnectBatteryRight;

    /** 根布局 */
    @NonNull
    public final LinearLayout layoutItemRoot;

    /** 已连接 */
    @NonNull
    public final LinearLayout tvShinStateConnect;

    /** 未连接 */
    @NonNull
    public final TextView tvShinStateDisconnect;

    private ShinConnectStateViewBinding(@NonNull LinearLayout rootView,
                                        @NonNull BatteryBar barShinConnectBatteryLeft,
                                        @NonNull BatteryBar barShinConnectBatteryRight,
                                        @NonNull LinearLayout layoutItemRoot,
                                        @NonNull LinearLayout tvShinStateConnect,
                                        @NonNull TextView tvShinStateDisconnect) {
        this.rootView = rootView;

        this.barShinConnectBatteryLeft = barShinConnectBatteryLeft;
        this.barShinConnectBatteryRight = barShinConnectBatteryRight;
        this.layoutItemRoot = layoutItemRoot;
        this.tvShinStateConnect = tvShinStateConnect;
        this.tvShinStateDisconnect = tvShinStateDisconnect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShinConnectStateViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attach, so the returned root is detached and the caller adds
        // getRoot to a hierarchy.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ShinConnectStateViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false so the inflater returns the layout's own root; a non-null
        // viewGroup still supplies layout params, and the addView below attaches the root when z
        // is true.
        View inflate = layoutInflater.inflate(R.layout.shin_connect_state_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ShinConnectStateViewBinding bind(@NonNull View view) {
        // i is set before every lookup, so on a failed check control falls to the throw with i
        // holding the first missing ID, in the order left bar, right bar, connect row, disconnect
        // text.
        int i = R.id.bar_shin_connect_battery_left;
        BatteryBar barShinConnectBatteryLeft = ViewBindings.findChildViewById(view, i);
        if (barShinConnectBatteryLeft != null) {
            i = R.id.bar_shin_connect_battery_right;
            BatteryBar barShinConnectBatteryRight = ViewBindings.findChildViewById(view, i);
            if (barShinConnectBatteryRight != null) {
                // The bound view itself cast to LinearLayout, so layoutItemRoot and rootView are
                // the same object; any other root type throws ClassCastException.
                LinearLayout layoutItemRoot = (LinearLayout) view;
                i = R.id.tv_shin_state_connect;
                LinearLayout tvShinStateConnect = ViewBindings.findChildViewById(view, i);
                if (tvShinStateConnect != null) {
                    i = R.id.tv_shin_state_disconnect;
                    TextView tvShinStateDisconnect = ViewBindings.findChildViewById(view, i);
                    if (tvShinStateDisconnect != null) {
                        return new ShinConnectStateViewBinding((LinearLayout) view, barShinConnectBatteryLeft, barShinConnectBatteryRight, layoutItemRoot, tvShinStateConnect, tvShinStateDisconnect);
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name so the message names
        // the view, e.g. bar_shin_connect_battery_right when only that bar is absent.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
