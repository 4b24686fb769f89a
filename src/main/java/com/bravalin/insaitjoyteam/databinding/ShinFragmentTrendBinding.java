/*
 * Binds the trend screen: inflate builds shin_fragment_trend and bind collects seven children of
 * the ScrollView root, namely the empty-state image and container, the recent-training frame, the
 * composite attribute view, the chart container, the line chart and the best-value text. Lookups
 * stop at the first absent ID and throw with its name; when all are present the holder exposes
 * them as final fields, so the empty-state views and the chart views are always bound together.
 */
package com.bravalin.insaitjoyteam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insait.modules.home.views.TrendLineChartView;
import com.bravalin.insaitjoy.modules.train.ui.CompositeAttributeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.ButtonFrameLayout;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 趋势界面
 * */
public final class ShinFragmentTrendBinding implements ViewBinding {

    /** 根布局 */
    @NonNull
    private final ScrollView rootView;

    /** 无训练数据图片 */
    @NonNull
    public final RoundedImageView imgShinTrendEmpty;

    /** 最近一次训练数据的背景 */
    @NonNull
    public final ButtonFrameLayout layoutRecentMainContent;

    /** 综合属性 */
    @NonNull
    public final CompositeAttributeView layoutShinHomeComposite;

    /** Trend图的父布局 */
    @NonNull
    public final LinearLayout layoutShinTrendChart;

    /** 无训练数据时显示 */
    @NonNull
    public final ConstraintLayout layoutShinTrendEmpty;

    /** 趋势折线图 */
    @NonNull
    public final TrendLineChartView myLinecahrtView;

    /** 最佳数据 */
    @NonNull
    public final AlternateBoldTextView tvShinHomeBest;


    /**
     * Private and called only from bind after all seven lookups succeed; arguments must follow the
     * declared order.
     */
    private ShinFragmentTrendBinding(@NonNull ScrollView rootView,
                                     @NonNull RoundedImageView imgShinTrendEmpty,
                                     @NonNull ButtonFrameLayout layoutRecentMainContent,
                                     @NonNull CompositeAttributeView layoutShinHomeComposite,
                                     @NonNull LinearLayout layoutShinTrendChart,
                                     @NonNull ConstraintLayout layoutShinTrendEmpty,
                                     @NonNull TrendLineChartView myLinecahrtView,
                                     @NonNull AlternateBoldTextView tvShinHomeBest) {
        this.rootView = rootView;
        this.imgShinTrendEmpty = imgShinTrendEmpty;
        this.layoutRecentMainContent = layoutRecentMainContent;
        this.layoutShinHomeComposite = layoutShinHomeComposite;
        this.layoutShinTrendChart = layoutShinTrendChart;
        this.layoutShinTrendEmpty = layoutShinTrendEmpty;
        this.myLinecahrtView = myLinecahrtView;
        this.tvShinHomeBest = tvShinHomeBest;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ShinFragmentTrendBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attach: the caller places getRoot itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ShinFragmentTrendBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so the layout root comes back for bind; when z is true
        // addView attaches it to viewGroup, whose layout params were already applied during
        // inflation.
        View inflate = layoutInflater.inflate(R.layout.shin_fragment_trend, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ShinFragmentTrendBinding bind(@NonNull View view) {
        // i is updated before each lookup, so when a check fails the throw reports the ID being
        // looked up at that moment; the order is image, recent frame, composite, chart container,
        // empty container, chart, best text.
        int i = R.id.img_shin_trend_empty;
        RoundedImageView imgShinTrendEmpty = ViewBindings.findChildViewById(view, i);
        if (imgShinTrendEmpty != null) {
            i = R.id.layout_recent_main_content;
            ButtonFrameLayout layoutRecentMainContent = ViewBindings.findChildViewById(view, i);
            if (layoutRecentMainContent != null) {
                i = R.id.layout_shin_home_composite;
                CompositeAttributeView layoutShinHomeComposite = ViewBindings.findChildViewById(view, i);
                if (layoutShinHomeComposite != null) {
                    i = R.id.layout_shin_trend_chart;
                    LinearLayout layoutShinTrendChart = ViewBindings.findChildViewById(view, i);
                    if (layoutShinTrendChart != null) {
                        i = R.id.layout_shin_trend_empty;
                        ConstraintLayout layoutShinTrendEmpty = ViewBindings.findChildViewById(view, i);
                        if (layoutShinTrendEmpty != null) {
                            // The ID and field share the name myLinecahrtView; the ID here must
                            // match the layout's android:id exactly or the lookup returns null.
                            i = R.id.myLinecahrtView;
                            TrendLineChartView myLinecahrtView = ViewBindings.findChildViewById(view, i);
                            if (myLinecahrtView != null) {
                                i = R.id.tv_shin_home_best;
                                AlternateBoldTextView tvShinHomeBest = ViewBindings.findChildViewById(view, i);
                                if (tvShinHomeBest != null) {
                                    // Casting the root to ScrollView throws ClassCastException if
                                    // the layout root is of another type.
                                    return new ShinFragmentTrendBinding((ScrollView) view, imgShinTrendEmpty, layoutRecentMainContent, layoutShinHomeComposite, layoutShinTrendChart, layoutShinTrendEmpty, myLinecahrtView, tvShinHomeBest);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example a layout lacking tv_shin_home_best passes six checks and fails on the
        // seventh, so the message names that ID.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
