/*
 * The view-holder version of the balance card. It binds the same left and right percentages and
 * fill bars as BalanceAttributeView, but to views in an item that is already inflated. A
 * ShinShareAttributeTopView header shows the title, icon and theme colours, and initData passes it
 * the overall score. The theme is chosen once in the constructor: 0 gives night, 1 gives light.
 * Light also shows the top and bottom divider lines.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.BalanceModel;

public class BalanceView extends ShinViewHolder {

    private final ShinShareAttributeTopView mTopView;
    private final  TextView mLeftTitleTv;
    private final  TextView mLeftValueTv;
    private final  View mLeftFillView;
    private final  TextView mRightTitleTv;
    private final  TextView mRightValueTv;
    private final  View mRightFillView;
    private final float mFillViewHeight;
    private final View mTopLine;
    private final View mBottomLine;

    public BalanceView(Context context, View view, int type) {
        super(context, view);
        // 顶部
        mTopView = view.findViewById(R.id.layout_attribute_top);
        mTopView.setTitleResId(R.string.performance_balance);
        mTopView.setIconResId(R.drawable.ic_balance_s);

        // The header gets the same type value, so its theme matches the body of the card.
        mTopView.setAttributeType(type);
        mTopView.setThemeColor(R.color.color_balance, R.color.color_balance_30);

        // 中部
        mLeftTitleTv = (TextView) view.findViewById(R.id.tv_balance_left_title);
        mLeftValueTv = (TextView) view.findViewById(R.id.tv_balance_left_value);
        mLeftFillView = view.findViewById(R.id.layout_left_fill);

        mRightTitleTv = (TextView) view.findViewById(R.id.tv_balance_right_title);
        mRightValueTv = (TextView) view.findViewById(R.id.tv_balance_right_value);
        mRightFillView = view.findViewById(R.id.layout_right_fill);

        // 底部
        mTopLine = view.findViewById(R.id.line_top_balance);
        mBottomLine = view.findViewById(R.id.line_bottom_balance);

        // Runs before mFillViewHeight is assigned. Neither config method reads that field, so this
        // order is safe to keep.
        switch (type) {
            case 0:
                configNightType();
                break;
            case 1:
                configLightType();
                break;
        }

        mFillViewHeight = context.getResources().getDimension(R.dimen.view_attribute_strength_fill_view_height);
    }

    public void initData(BalanceModel balanceModel) {
        int leftProgress = (int) (balanceModel.getLeftFootRatio() * 100);
        int rightProgress = (int) (balanceModel.getRightFootRatio() * 100);
        // Caps the shown value at 100. A ratio of 0.9 shows 90%, and 1.5 shows 100%.
        mLeftValueTv.setText(Math.min(leftProgress, 100) + "%");
        mRightValueTv.setText(Math.min(rightProgress, 100) + "%");

        // Scales each bar by its raw ratio, then limits it to the full height, so a ratio above 1
        // cannot draw past the track.
        mLeftFillView.getLayoutParams().height = (int) (mFillViewHeight * balanceModel.getLeftFootRatio());
        if (mLeftFillView.getLayoutParams().height > mFillViewHeight) {
            mLeftFillView.getLayoutParams().height = (int) mFillViewHeight;
        }
        mRightFillView.getLayoutParams().height = (int) (mFillViewHeight * balanceModel.getRightFootRatio());
        if (mRightFillView.getLayoutParams().height > mFillViewHeight) {
            mRightFillView.getLayoutParams().height = (int) mFillViewHeight;
        }

        // The header shows the model's overall balance score.
        mTopView.setProcess(balanceModel.getScore());
    }

    protected void configNightType() {
        // Night sets a card background drawable and does not touch the divider lines, so they keep
        // the visibility set in the layout.
        itemView.setBackgroundResource(R.drawable.bg_radius8_132949);
        // 中部
        mLeftTitleTv.setTextColor(ContextCompat.getColor(mContext, ShinAttributeType.NIGHT.mTitleColor));
        mLeftValueTv.setTextColor(ContextCompat.getColor(mContext, ShinAttributeType.NIGHT.mValueColor));
        mRightTitleTv.setTextColor(ContextCompat.getColor(mContext, ShinAttributeType.NIGHT.mTitleColor));
        mRightValueTv.setTextColor(ContextCompat.getColor(mContext, ShinAttributeType.NIGHT.mValueColor));
    }


    protected void configLightType() {
        itemView.setBackgroundResource(R.drawable.bg_white);
        // 中部
        mLeftTitleTv.setTextColor(ContextCompat.getColor(mContext, ShinAttributeType.LIGHT.mTitleColor));
        mLeftValueTv.setTextColor(ContextCompat.getColor(mContext, ShinAttributeType.LIGHT.mValueColor));
        mRightTitleTv.setTextColor(ContextCompat.getColor(mContext, ShinAttributeType.LIGHT.mTitleColor));
        mRightValueTv.setTextColor(ContextCompat.getColor(mContext, ShinAttributeType.LIGHT.mValueColor));
        // 底部
        mTopLine.setVisibility(View.VISIBLE);
        mBottomLine.setVisibility(View.VISIBLE);
    }
}
