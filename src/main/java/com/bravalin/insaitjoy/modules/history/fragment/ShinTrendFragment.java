/*
 * Shows the latest training record's composite attributes, the best score and a trend line of
 * recent scores, or an empty-state layout when there is no latest record. onActivityCreated
 * configures the chart and calls updateData, which reads three results from ShinResultDbHelper on
 * a new thread and then posts the view updates to mHandler. The recent-data button opens the
 * latest record in ShinPerformanceActivity once updateData has loaded it.
 */
package com.bravalin.insaitjoy.modules.history.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bravalin.insait.common.ui.BaseNewFragment;
import com.bravalin.insait.modules.home.views.TrendLineChartView;
import com.bravalin.insaitjoy.modules.train.ShinPerformanceActivity;
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoy.modules.train.ui.CompositeAttributeView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 最近数据及训练趋势
 */
@ContentView(R.layout.shin_fragment_trend)
public class ShinTrendFragment extends BaseNewFragment {


    @ViewInject(R.id.layout_recent_main_content)
    protected View mRecentLayout;
    @ViewInject(R.id.layout_shin_home_composite)
    protected CompositeAttributeView mCompositeView;
    @ViewInject(R.id.layout_shin_trend_chart)
    protected View mHistoryLayout;
    @ViewInject(R.id.myLinecahrtView)
    protected TrendLineChartView mTrendLineChartView;

    @ViewInject(R.id.tv_shin_home_best)
    protected TextView mBestTv;
    @ViewInject(R.id.img_shin_trend_empty)
    protected RoundedImageView mEmptyImgV;
    @ViewInject(R.id.layout_shin_trend_empty)
    protected View mEmptyLayout;

    /**
     * Written on the worker thread in updateData and read on the main thread by the posted
     * runnable and the click handler; null means no record was found for the current user.
     */
    protected ShinTrainModel mLastTrainModel;
    protected ShinTrainModel mBestTrainModel;
    protected ShinResultDbHelper mShinResultDbHelper;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sizes in dp are turned into pixels by ScreenUtil.dip2px before reaching the chart.
        mTrendLineChartView.setHeightPercent(0.85f);
        mTrendLineChartView.setPointWidthDP(ScreenUtil.dip2px(BaseApp.getInstance(), 4));
        mTrendLineChartView.setLineWidthDP(ScreenUtil.dip2px(BaseApp.getInstance(), 3));
        // Fixed axis labels from 0 to 100 in steps of 20.
        mTrendLineChartView.setLeftLabels(new int[]{0, 20, 40, 60, 80, 100});
        mTrendLineChartView.setDrawLeftLabel(true);
        mTrendLineChartView.setPointTextSize(ScreenUtil.dip2px(BaseApp.getInstance(), 30));  //顶部数字大小

        mShinResultDbHelper = new ShinResultDbHelper(BaseApp.getInstance());

        mEmptyImgV.setImageResource(R.drawable.bg_record_shin_zh);

        updateData();
    }

    @Event(value = R.id.tv_shin_recent_data, type = View.OnClickListener.class)
    private void onClickRecentDataBtn(View v) {
        // Does nothing until updateData has found a record.
        if (mLastTrainModel == null) {
            return;
        }
       ShinPerformanceActivity.redirectTo(getContext(), mLastTrainModel);
    }

    //查看近期10次数据
    public void updateData() {

        new Thread(new Runnable() {
            @Override
            public void run() {
               // The latest record is filtered by the current user id, while the best-score query
               // takes no user argument.
               mLastTrainModel = mShinResultDbHelper.queryLastModel(BaseApp.getInstance().getCurrentUserId());
               mBestTrainModel = mShinResultDbHelper.queryBestScoreModel();

                // The list returned for a count of 10 feeds the trend line.
                List<ShinTrainModel> list = mShinResultDbHelper.queryListModelByCount(10);

                    mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Called even when the latest record is null.
                        mCompositeView.setInitData(mLastTrainModel);

                        if (mLastTrainModel != null) {
                            showContent(true);

                            // Best score text is set only when a latest record exists; otherwise
                            // the previous text remains.
                            if (mBestTrainModel != null) {
                                mBestTv.setText(String.valueOf(mBestTrainModel.getScore()));
                            }
                        }else {
                            showContent(false);
                        }

                        // One chart point per record, carrying only its score, in list order.
                        List<TrendLineChartView.Data> dataList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            ShinTrainModel trainModel = list.get(i);
                            int score = trainModel.getScore();
                            dataList.add(new TrendLineChartView.Data(score));
                        }
                        mTrendLineChartView.setData(dataList);
                    }
                });

            }
        }).start();

    }

    /**
     * The two content sections and the empty layout are always shown opposite each other.
     */
    public void showContent(boolean hasContent){
        if (hasContent){
            mRecentLayout.setVisibility(View.VISIBLE);
            mHistoryLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }else {
            mRecentLayout.setVisibility(View.GONE);
            mHistoryLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }




}
