/*
 * Shows the left and right foot balance as percentages, with a fill bar for each side, inside the
 * MyAttributeLayout frame, which gets its icon and title from the two resource getters at the end.
 * getChildView inflates the balance layout, keeps references to its views and colours them by
 * mAttributeType. initData then writes a BalanceModel into those views. mFillViewHeight is
 * assigned only after super() returns, so initData should be called on a fully constructed view.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoy.modules.home.ui.ShinAttributeType;
import com.bravalin.insaitjoy.widget.MyAttributeLayout;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.BalanceModel;

public class BalanceAttributeView extends MyAttributeLayout {

    protected TextView mLeftTitleTv;
    protected TextView mLeftValueTv;
    protected View mLeftFillView;
    /**
     * Pixel height of a full bar, meaning ratio 1.0, read from a dimension resource.
     */
    protected float mFillViewHeight;
    protected TextView mRightTitleTv;
    protected TextView mRightValueTv;
    protected View mRightFillView;

    public BalanceAttributeView(Context context) {
        this(context, null);
    }

    public BalanceAttributeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalanceAttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mFillViewHeight = getResources().getDimension(R.dimen.view_attribute_strength_fill_view_height);
    }

    @Override
    protected View getChildView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_balance, null);
        mLeftTitleTv = (TextView) view.findViewById(R.id.tv_balance_left_title);
        mLeftValueTv = (TextView) view.findViewById(R.id.tv_balance_left_value);
        mLeftFillView = view.findViewById(R.id.layout_left_fill);
        mRightTitleTv = (TextView) view.findViewById(R.id.tv_balance_right_title);
        mRightValueTv = (TextView) view.findViewById(R.id.tv_balance_right_value);
        mRightFillView = view.findViewById(R.id.layout_right_fill);

        // Value 0 gives night colours and 1 gives light colours. Any other value leaves the
        // colours from the layout file.
        switch (mAttributeType) {
            case 0:
                configNightType();
                break;
            case 1:
                configLightType();
                break;
        }
        return view;
    }

    public void initData(BalanceModel balanceModel) {
        // Ratios are truncated to whole percent, so 0.456 shows 45%. A ratio of 1.2 gives 120,
        // which is shown as 100%.
        int leftProgress = (int) (balanceModel.getLeftFootRatio() * 100);
        int rightProgress = (int) (balanceModel.getRightFootRatio() * 100);
        mLeftValueTv.setText(String.valueOf(leftProgress > 100 ? 100 : leftProgress) + "%");
        mRightValueTv.setText(String.valueOf(rightProgress > 100 ? 100 : rightProgress) + "%");

        // The bar height scales with the ratio. With a 120 px full height, 0.5 gives 60 px and 1.3
        // gives 156 px, which the check below cuts back to 120 px.
        mLeftFillView.getLayoutParams().height = (int) (mFillViewHeight * balanceModel.getLeftFootRatio());
        if (mLeftFillView.getLayoutParams().height > mFillViewHeight) {
            mLeftFillView.getLayoutParams().height = (int) mFillViewHeight;
        }
        mRightFillView.getLayoutParams().height = (int) (mFillViewHeight * balanceModel.getRightFootRatio());
        if (mRightFillView.getLayoutParams().height > mFillViewHeight) {
            mRightFillView.getLayoutParams().height = (int) mFillViewHeight;
        }
    }

    @Override
    protected void configNightType() {
        // Only the four text colours change with the theme; the bars keep the colours from the
        // layout.
        mLeftTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mTitleColor));
        mLeftValueTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mValueColor));
        mRightTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mTitleColor));
        mRightValueTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.NIGHT.mValueColor));
    }

    @Override
    protected void configLightType() {
        mLeftTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mTitleColor));
        mLeftValueTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mValueColor));
        mRightTitleTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mTitleColor));
        mRightValueTv.setTextColor(ContextCompat.getColor(getContext(), ShinAttributeType.LIGHT.mValueColor));
    }

    @Override
    protected int getAttributeIconResId() {
        return R.drawable.ic_balance_s;
    }

    @Override
    protected int getTitleResId() {
        return R.string.performance_balance;
    }
}
