/*
 * Binds the calendar main screen: inflate builds shin_fragment_calendar_main under an optional
 * parent and bind finds the collapsing calendar, the selection background view and the swipeable
 * list beneath the RelativeLayout root, throwing with the first missing ID or returning a holder
 * of all three plus the root.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bravalin.collapsecalendar.CollapseCalendarView;

import com.bravalin.insaitjoyteam.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 日历主界面
 * */
public final class ShinFragmentCalendarMainBinding implements ViewBinding {

    /**根布局 */
    @NonNull
    private final RelativeLayout rootView;

    /** 日历控件， 可以参考{@link cn.bravalin.collapsecalendar.CollapseCalendarView }*/
    @NonNull
    public final CollapseCalendarView calendarHistoryTrain;

    /** 日历选中背景 */
    @NonNull
    public final View calendarSelectBg;

    /** 列表 */
    @NonNull
    public final SwipeRecyclerView recyclerView;

    /**
     * Only bind constructs this, once all three children are found non-null.
     */
    private ShinFragmentCalendarMainBinding(@NonNull RelativeLayout rootView,
                                            @NonNull CollapseCalendarView calendarHistoryTrain,
                                            @NonNull View calendarSelectBg,
                                            @NonNull SwipeRecyclerView recyclerView) {
        this.rootView = rootView;
        this.calendarHistoryTrain = calendarHistoryTrain;
        this.calendarSelectBg = calendarSelectBg;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShinFragmentCalendarMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Returns a detached root; the caller attaches it where needed.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ShinFragmentCalendarMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so the layout root, not the parent, is returned for bind; z
        // then decides whether addView attaches it.
        View inflate = layoutInflater.inflate(R.layout.shin_fragment_calendar_main, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ShinFragmentCalendarMainBinding bind(@NonNull View view) {
        // Lookups run calendar, background, list; i always holds the ID of the lookup just made,
        // which is what the error reports.
        int i = R.id.calendar_history_train;
        CollapseCalendarView calendarHistoryTrain = ViewBindings.findChildViewById(view, i);
        if (calendarHistoryTrain != null) {
            i = R.id.calendar_select_bg;
            View calendarSelectBg = ViewBindings.findChildViewById(view, i);
            if (calendarSelectBg != null) {
                i = R.id.recycler_view;
                SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    // The root cast to RelativeLayout throws ClassCastException if the layout root
                    // has another type.
                    return new ShinFragmentCalendarMainBinding((RelativeLayout) view, calendarHistoryTrain, calendarSelectBg, recyclerView);
                }
            }
        }
        // For example a layout without recycler_view gets past the first two checks and reports
        // that ID here.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
