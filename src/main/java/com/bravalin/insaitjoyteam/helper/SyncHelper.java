/*
 * Runs startup data work: server version checks, caching of base info, and a background pull of
 * training results. syncData does the pull only when LoginTimePref reports today's first login,
 * and only that branch saves the login time. runSyncData does all the work unconditionally and
 * saves no login time.
 */
package com.bravalin.insaitjoyteam.helper;

import com.bravalin.insait.common.LoginTimePref;
import com.bravalin.insaitjoy.modules.train.helper.SyncTrainResultHelper;
import com.bravalin.insaitjoyteam.modules.common.BaseInfoHelper;
import com.bravalin.insaitjoyteam.modules.upgrade.helper.UpdateHelper;

import java.util.logging.Handler;

public class SyncHelper {

    private static final String TAG = "SyncHelper";

    protected static SyncHelper mSyncHelper;

    /**
     * Created lazily on the first call and returned unchanged afterwards.
     */
    public static SyncHelper getInstance(){
        if(mSyncHelper == null){
            synchronized (SyncHelper.class){
                mSyncHelper = new SyncHelper();
            }
        }

        return mSyncHelper;
    }

    public void syncData(){
        if(LoginTimePref.isTodayFirstLogin()){

            BaseInfoHelper.cacheInitData();


            // Saved after the base info is cached and before the pull thread starts.
            LoginTimePref.saveLoginTime();

            UpdateHelper updateHelper = new UpdateHelper();
            updateHelper.getServerVersion();

            UpdateHelper updateShinHelper = new UpdateHelper();
            updateShinHelper.getShinServerVersion();

            startSyncData();

        }else {

            UpdateHelper updateHelper = new UpdateHelper();
            updateHelper.getServerVersion();

            UpdateHelper updateShinHelper = new UpdateHelper();
            updateShinHelper.getShinServerVersion();

            BaseInfoHelper.cacheInitData();
        }
    }

    public void runSyncData(){

        startSyncData();

        UpdateHelper updateHelper = new UpdateHelper();
        updateHelper.getServerVersion();

        UpdateHelper updateShinHelper = new UpdateHelper();
        updateShinHelper.getShinServerVersion();

        BaseInfoHelper.cacheInitData();
    }



    protected Handler mHandler;

    /**
     * Each call starts a new thread that runs pullDataSync with argument 1 and reports nothing
     * back, so callers return before the pull ends.
     */
    protected void startSyncData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                new SyncTrainResultHelper().pullDataSync(1);
            }
        }).start();
    }

}
