/*
 * Callbacks through which HistoryPresenter hands the history screen its record list and best
 * result, called from background threads.
 */
package com.bravalin.insaitjoy.modules.history.view;

import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;

import java.util.List;

public interface IHistoryView {

    /**
     * 获取到的记录
     * @param items
     */
    void onResponseRecord(List<ShinTrainModel> items);

    /**
     * 获取到的最佳成绩
     * @param best
     */
    void onResponseBestRecord(ShinTrainModel best);

}
