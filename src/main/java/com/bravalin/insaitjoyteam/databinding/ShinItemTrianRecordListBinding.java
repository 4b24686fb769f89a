/*
 * Binds one row of the training record list: inflate builds shin_item_trian_record_list and bind
 * finds the score image, an inner LinearLayout and the duration, time and value texts under a
 * ConstraintLayout root. The root is stored twice, as rootView and as layoutConnectTitleTop. A
 * missing child stops binding with an exception naming its ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

public final class ShinItemTrianRecordListBinding implements ViewBinding {
    /** 根布局 */
    @NonNull
    private final ConstraintLayout rootView;

    /** 得分图片 */
    @NonNull
    public final ImageView imgTrainRecordScore;

    /** 布局根 */
    @NonNull
    public final ConstraintLayout layoutConnectTitleTop;

    /**
     * The LinearLayout child with ID linearLayout, found in bind.
     */
    @NonNull
    public final LinearLayout linearLayout;

    /** 训练时长 */
    @NonNull
    public final AlternateBoldTextView tvTrainRecordDuration;

    /** 训练时间 */
    @NonNull
    public final TextView tvTrainRecordTime;

    /** 训练数值 */
    @NonNull
    public final AlternateBoldTextView tvTrainRecordValue;

    /**
     * Only bind calls this, with every view already non-null; rootView and layoutConnectTitleTop
     * receive the same object.
     */
    private ShinItemTrianRecordListBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ImageView imgTrainRecordScore,
                                           @NonNull ConstraintLayout layoutConnectTitleTop,
                                           @NonNull LinearLayout linearLayout,
                                           @NonNull AlternateBoldTextView tvTrainRecordDuration,
                                           @NonNull TextView tvTrainRecordTime,
                                           @NonNull AlternateBoldTextView tvTrainRecordValue) {
        this.rootView = rootView;
        this.imgTrainRecordScore = imgTrainRecordScore;
        this.layoutConnectTitleTop = layoutConnectTitleTop;
        this.linearLayout = linearLayout;
        this.tvTrainRecordDuration = tvTrainRecordDuration;
        this.tvTrainRecordTime = tvTrainRecordTime;
        this.tvTrainRecordValue = tvTrainRecordValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShinItemTrianRecordListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ShinItemTrianRecordListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the row root itself is returned to bind; the parent, if any,
        // still provides its layout params, and addView runs only when z is true.
        View inflate = layoutInflater.inflate(R.layout.shin_item_trian_record_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ShinItemTrianRecordListBinding bind(@NonNull View view) {
        // i is set before each lookup so the throw reports the first missing ID in the order score
        // image, linearLayout, duration, time, value.
        int i = R.id.img_train_record_score;
        ImageView imgTrainRecordScore = ViewBindings.findChildViewById(view, i);
        if (imgTrainRecordScore != null) {
            // The cast is of the bound view itself, not a lookup, so it needs no null check and
            // fails with ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout layoutConnectTitleTop = (ConstraintLayout) view;
            i = R.id.linearLayout;
            LinearLayout layout = ViewBindings.findChildViewById(view, i);
            if (layout != null) {
                i = R.id.tv_train_record_duration;
                AlternateBoldTextView tvTrainRecordDuration = ViewBindings.findChildViewById(view, i);
                if (tvTrainRecordDuration != null) {
                    i = R.id.tv_train_record_time;
                    TextView tvTrainRecordTime = ViewBindings.findChildViewById(view, i);
                    if (tvTrainRecordTime != null) {
                        i = R.id.tv_train_record_value;
                        AlternateBoldTextView tvTrainRecordValue = ViewBindings.findChildViewById(view, i);
                        if (tvTrainRecordValue != null) {
                            // The root is cast again for rootView, giving the same reference as
                            // layoutConnectTitleTop.
                            return new ShinItemTrianRecordListBinding((ConstraintLayout) view, imgTrainRecordScore, layoutConnectTitleTop, layout, tvTrainRecordDuration, tvTrainRecordTime, tvTrainRecordValue);
                        }
                    }
                }
            }
        }
        // For example a row layout without tv_train_record_time passes three checks and fails on
        // the fourth, so its name ends the message.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
