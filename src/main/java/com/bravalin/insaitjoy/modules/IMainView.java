package com.bravalin.insaitjoy.modules;

import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;

/**
 * Receives training data and battery updates. Both battery callbacks take the shoe level first and
 * the shin level second.
 */
public interface IMainView {
    /**
     * 训练数据变化
     *
     * @param shinTrainModel
     */
    void onUpdateTrainData(ShinTrainModel shinTrainModel);

    /**
     * 左Shin含鞋电量变化
     *
     * @param shoeVol
     * @param shinVol
     */
    void onBatteryChangeL(int shoeVol, int shinVol);

    /**
     * 右Shin含鞋电量变化
     *
     * @param shoeVol
     * @param shinVol
     */
    void onBatteryChangeR(int shoeVol, int shinVol);
}
