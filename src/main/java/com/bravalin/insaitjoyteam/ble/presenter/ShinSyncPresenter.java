/*
 * Turns a stats sync from the guards into a saved training record. sendStartSync asks the manager
 * for data. onShinGuardsStatSyncData builds a ShinTrainModel from it, stores it in the local
 * database, hands it to the callback half a second later on the main thread, and clears the stats
 * on the device unless a stored preference turns that off.
 */
package com.bravalin.insaitjoyteam.ble.presenter;

import android.app.Activity;
import android.util.Log;

import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.ble.helper.ShinSyncDataUtil;
import com.bravalin.insaitjoyteam.ble.ui.IBleConnectListener;
import com.bravalin.insaitjoyteam.models.datamodel.Performance;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.insaitjoyteam.utils.TimeUtil;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.shinguard.JoyShinGuardsStat;
import com.bravalin.sdk.shinguard.ShinGuardManager;

import java.util.UUID;

public class ShinSyncPresenter extends ShinBleConnectPresenter {

    protected static String TAG = "ShinSyncPresenter";

    /**
     * Hides the parent field; this copy is set in the constructor and is not cleared by
     * shinUnRegisterListener.
     */
    protected Activity mActivity;

    protected boolean isSyncingData;   //是否正在同步数据

    public static final int TIME_OUT = 30;  //同步超时时间

    protected ShinResultDbHelper mShinResultDbHelper;

    protected SensorManager mSensorManager;

    protected BleSyncHelperCallback mBleSyncHelperCallback;

    public interface BleSyncHelperCallback {
        void onShinResponseSync(boolean success, ShinTrainModel shinTrainModel);
    }

    public void setBleSyncHelperCallback(BleSyncHelperCallback callback) {
        mBleSyncHelperCallback = callback;
    }


    public ShinSyncPresenter(Activity activity, IBleConnectListener bleConnectListener) {
        super(activity, bleConnectListener);
        mActivity = activity;
        mShinResultDbHelper = new ShinResultDbHelper(BaseApp.getInstance());
        mSensorManager = SensorManager.getInstance();
    }

    public boolean isSyncing() {
        return isSyncingData;
    }

    /**
     * 设备同步数据
     */
    public void sendStartSync() {
        ShinGuardManager.getInstance().syncStatData();
    }

    /**
     * 设备关机
     */
    public void shutdownDevices() {
        ShinGuardManager.getInstance().turnoff();
    }

    /**
     * 同步数据回调
     * @param joyShinGuardsStat 同步数据
     */
    @Override
    public void onShinGuardsStatSyncData(JoyShinGuardsStat joyShinGuardsStat) {
        //解析回调数据
        ShinTrainModel shinTrainModel = analysisTrainData(joyShinGuardsStat);
        // The callback always receives success true, even when analysisTrainData returns null for
        // a short or missing session; the 500 ms delay runs on the main looper.
        if (mBleSyncHelperCallback != null) {
            mHandler.postDelayed(()->{
                mBleSyncHelperCallback.onShinResponseSync(true, shinTrainModel);
            }, 500);
        }
        // The preference counts as true when unset. A clean here starts no unbind unless a reset
        // has set isResetting.
        if (DefaultSpUtils.getInstance().getBoolean("shinguard_data_clear", true)) {
            ShinGuardManager.getInstance().cleanStatData();
        }
    }

    /**
     * 解析回调数据
     */
    protected ShinTrainModel analysisTrainData(JoyShinGuardsStat stat) {
        // Sessions of 5 or less, in the unit multiplied by 1000 to get milliseconds, give no
        // record: totalTime 5 returns null, 6 builds one.
        if (stat != null && stat.getTotalTime() > 5) {
            // The age feeds only the dexterity score.
            int age = TimeUtil.getBirthdayToAge(BaseApp.getInstance().getBirthday());
            Logger.d(TAG, "年龄：" + age);
            long currentTimeMillis = System.currentTimeMillis();
            ShinTrainModel shinTrainModel = new ShinTrainModel();
            // A UUID with its hyphens removed gives a 32-character id.
            shinTrainModel.setId(UUID.randomUUID().toString().replace("-", ""));
            shinTrainModel.setCreateTime(currentTimeMillis);
            shinTrainModel.setPlayerId(BaseApp.getInstance().getCurrentUserId());
            // Clamped at 0 so a very large totalTime cannot give a negative start.
            shinTrainModel.setStartTime(Math.max(0L, currentTimeMillis - stat.getTotalTime() * 1000L));
            // The range ends at the sync moment and reaches back. For example, totalTime 600
            // gives startTime = end - 600000 ms.
            shinTrainModel.setEndTime(currentTimeMillis);
            Performance performance = new Performance();
            performance.setStamina(ShinSyncDataUtil.assignStamina(stat));
            performance.setSpeed(ShinSyncDataUtil.assignSpeed(stat));
            performance.setStrength(ShinSyncDataUtil.assignStrength(stat));
            performance.setExplosiveness(ShinSyncDataUtil.assignExplosive(stat));
            performance.setBalance(ShinSyncDataUtil.assignBalance(stat));
            performance.setDexterity(ShinSyncDataUtil.assignDexterity(stat, age));
            // The score is read only after all six parts are set.
            shinTrainModel.setScore(performance.getScore());
            shinTrainModel.setPerformance(performance);
            // Saved before returning, so the record is stored even when no sync callback is set.
            mShinResultDbHelper.insertByTrainModel(shinTrainModel, false);
            Log.e(TAG, "analysisTrainData: " + shinTrainModel.toString());
            return shinTrainModel;
        } else {
            return null;
        }
    }

}
