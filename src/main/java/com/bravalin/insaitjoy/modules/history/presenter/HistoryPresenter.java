/*
 * Connects IHistoryView to RecordHelper. The constructor registers a callback that forwards list
 * results and best-score results to the view. initData then starts the list query and the
 * best-score query in parallel, so the two results can arrive in either order. Forwarding happens
 * on RecordHelper's worker threads with no thread switch, so the view must post any UI work
 * itself. Flag results are received but not forwarded.
 */
package com.bravalin.insaitjoy.modules.history.presenter;

import android.app.Activity;

import com.bravalin.insaitjoy.modules.history.helper.RecordHelper;
import com.bravalin.insaitjoy.modules.history.view.IHistoryView;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;

import java.util.List;

public class HistoryPresenter {

    protected IHistoryView mIHistoryView;
    protected Activity mActivity;
    protected RecordHelper mRecordHelper;

    public HistoryPresenter(Activity activity, IHistoryView historyView) {
        mActivity = activity;
        mIHistoryView = historyView;

        mRecordHelper = new RecordHelper();
        mRecordHelper.setRecordHelperCallback(new RecordHelper.RecordHelperCallback() {

            @Override
            public void onResponseQueryResult(List<ShinTrainModel> items) {
                if (mIHistoryView != null) {
                    mIHistoryView.onResponseRecord(items);
                }
            }

            @Override
            public void onResponseBestTrain(ShinTrainModel best) {
                if (mIHistoryView != null) {
                    mIHistoryView.onResponseBestRecord(best);
                }
            }

            @Override
            public void onResponseFlags(List<Long> times) {

            }
        });
    }
    /**
     * 初始化数据
     */
    public void initData() {
        mRecordHelper.getNextPageValues();
        mRecordHelper.getBestValue();
    }

    /**
     * 加载更多训练记录
     */
    public void loadMoreTrain() {
        // Issues the same full-list query as initData, so the view receives the complete list
        // again rather than an extra page.
        mRecordHelper.getNextPageValues();
    }

}
