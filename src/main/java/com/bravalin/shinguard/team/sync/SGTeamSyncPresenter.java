/*
 * Loads a group's players from the server page by page, marks those already uploaded for a
 * schedule, then syncs shin guard stats over BLE for a chosen subset and uploads each result.
 * startSync starts scanning and a one-second ticker on the main-thread handler. Every second tick,
 * the ticker connects members whose left and right devices have both been seen, with at most five
 * managers held in syncMap at once. Each manager's callback chain ends in checkSyncResult, which
 * tears down that connection, records the member's status and finishes the run once nothing is
 * pending; a timeout also ends the run. setGroupId must come before headerRefresh, and members
 * must be loaded before fetchUploadPlayers can mark any as uploaded.
 */
package com.bravalin.shinguard.team.sync;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.ble.helper.ShinSyncDataUtil;
import com.bravalin.insaitjoyteam.models.ShinItemModel;
import com.bravalin.insaitjoyteam.models.datamodel.Performance;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.JoyShinGuardsStat;
import com.bravalin.sdk.shinguard.SGMemberSyncManager;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.shinguard.model.TeamMemberModel;
import com.bravalin.shinguard.model.TeamSyncModel;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SGTeamSyncPresenter extends BasePresenter {

    /**
     * Sets the size of each player page, and is also used to work out whether another page exists.
     */
    static int PAGE_SIZE = 20;
    /**
     * Holds only players that have both MAC addresses; fetch responses add to it and sync results
     * change the status of its entries.
     */
    public List<TeamMemberModel> mMembers;
    private final Activity mActivity;
    private int mGroupId;
    private int mPageIndex;

    private PresenterListener mListener;
    private SGTeamSyncListener mSyncCallback;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Members still waiting for a connection. startSync stores the caller's list itself, so
     * removing a member here also removes it from the list the caller passed in.
     */
    private List<TeamMemberModel> mFilterMembers = new ArrayList<>();
    /**
     * Keyed by the left MAC address and capped at five entries by syncMemberData; checkSyncResult
     * and clearSyncMap remove entries.
     */
    private final Map<String, SGMemberSyncManager> syncMap = new HashMap<>();
    /**
     * Counts ticker runs; maxCount is set again to 180 by startCountdown, so the initial 60 is
     * replaced before any countdown runs.
     */
    private int count = 0;
    private int maxCount = 60;

    private int mScheduleId;
    /**
     * Once set, this stops checkSyncResult from starting finishSync, so an interrupted run never
     * reports onAllSyncFinish.
     */
    private boolean mInterrupted = false;

    public interface SGTeamSyncListener {
        void onSyncFinish(TeamMemberModel teamMemberModel, TeamMemberModel.TeamMemberSyncType type);

        void onAllSyncFinish();
    }

    public SGTeamSyncPresenter(Activity activity) {
        mActivity = activity;
        mMembers = new ArrayList<>();
    }

    /**
     * Sets the flag first, so that results arriving during or after teardown do not finish the
     * run.
     */
    public void interruptSync() {
        mInterrupted = true;
        ShinGuardManager.getInstance().stopScanning();
        clearSyncMap();
        stopCountdown();
    }

    public void setScheduleId(int scheduleId) {
        mScheduleId = scheduleId;
    }

    public void setGroupId(int groupId) {
        mGroupId = groupId;
    }

    public List<TeamMemberModel> getMembers() {
        return mMembers;
    }

    /**
     * Returns every member whose status is anything other than Successful, including Failure and
     * EmptyData.
     */
    public List<TeamMemberModel> getNeedSyncMembers() {
        List<TeamMemberModel> members = new ArrayList<>();
        for (TeamMemberModel member : mMembers) {
            if (member.getSyncType() != TeamMemberModel.TeamMemberSyncType.Successful) {
                members.add(member);
            }
        }
        return members;
    }

    /**
     * Depends on the enum's declaration order: every status declared at or before Failure is
     * overwritten, while statuses declared after it keep their value.
     */
    public void changeSpareMembers(TeamMemberModel.TeamMemberSyncType toType) {
        for (TeamMemberModel teamMemberModel : mMembers) {
            if (teamMemberModel.getSyncType().ordinal() <= TeamMemberModel.TeamMemberSyncType.Failure.ordinal()) {
                teamMemberModel.setSyncType(toType);
            }
        }
    }

    /**
     * Puts every non-successful member back to Synchronize, so it can be picked for another run.
     */
    public void changeNeedSyncType() {
        for (TeamMemberModel teamMemberModel : mMembers) {
            if (teamMemberModel.getSyncType() != TeamMemberModel.TeamMemberSyncType.Successful) {
                teamMemberModel.setSyncType(TeamMemberModel.TeamMemberSyncType.Synchronize);
            }
        }
    }

    /**
     * Matches on player id and updates only the first match.
     */
    public void changeSyncType(TeamMemberModel member, TeamMemberModel.TeamMemberSyncType type) {
        for (TeamMemberModel teamMemberModel : mMembers) {
            if (teamMemberModel.getPlayerId().equals(member.getPlayerId())) {
                teamMemberModel.setSyncType(type);
                break;
            }
        }
    }

    /**
     * Resets paging and clears the list, so the recursive fetch rebuilds mMembers from page one.
     */
    public void headerRefresh(PresenterListener listener) {
        mListener = listener;
        mPageIndex = 0;
        mMembers.clear();
        fetchPlayers();

    }

    /**
     * Fetches one page and calls itself for the next page until the page count is used up. For
     * total 45: index 0 gives 45/20=2>0 and requests page 2; index 1 gives 2>1 and requests page
     * 3; index 2 gives 2>2, which is false, so it completes.
     */
    private void fetchPlayers() {

        // A group id of 0 reports failure without sending a request.
        if (mGroupId == 0) {
            if (mListener != null) {
                mListener.completionBlock(false);
            }
            return;
        }
        RequestParams params = new RequestParams();
        params.put("groupId", mGroupId);
        params.put("pageSize", PAGE_SIZE);
        // The server's page numbers start at 1, while mPageIndex starts at 0.
        params.put("pageNumber", mPageIndex + 1);

        String path = String.format("joy-shinguard/groups/%s/players", mGroupId);
        HttpApiClient.getByAccessToken(mActivity, path, params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSucceeded, JsonObject response, ErrorCode error) {
                super.onResponse(isSucceeded, response, error);
                if (isSucceeded) {
                    JsonObject data = response.get("data") != null && response.get("data").isJsonObject() ? response.getAsJsonObject("data") : null;
                    if (data != null) {
                        int total = data.get("total").getAsInt();
                        // Parsing is skipped once the kept members reach the reported total.
                        if (total > mMembers.size()) {
                            List<TeamMemberModel> memberModels = new ArrayList<>();
                            JsonArray contentJson = data.getAsJsonArray("content");
                            if (contentJson != null) {
                                memberModels = new Gson().fromJson(contentJson, new TypeToken<List<TeamMemberModel>>() {
                                }.getType());
                            }

                            for (TeamMemberModel model : memberModels) {
                                // Players missing either MAC address are dropped. The device
                                // number comes from a lookup by the left MAC address.
                                if (!TextUtils.isEmpty(model.getMacAddressLeft()) && !TextUtils.isEmpty(model.getMacAddressRight())) {
                                    ShinItemModel itemModel = SGTeamPresenter.instance().getItemModelWithMac(model.getMacAddressLeft());
                                    if (itemModel != null) {
                                        model.setDeviceNo(itemModel.getDeviceNo());
                                    }
                                    mMembers.add(model);
                                }
                            }
                        }

                        if (total / PAGE_SIZE > mPageIndex) {
                            mPageIndex++;
                            //加载下一页
                            fetchPlayers();
                            // Returning here means the listener is called only once, after the
                            // last page or on the first failure.
                            return;
                        }
                    }
                }

                if (mListener != null) {
                    mListener.completionBlock(isSucceeded);
                }
            }
        });
    }

    /**
     * Marks as Successful every loaded member whose player id appears among the schedule's
     * uploaded items, then reports whether the request succeeded.
     */
    public void fetchUploadPlayers(PresenterListener callback) {

        String path = String.format("joy-shinguard/groups/schedules/%s/items", mScheduleId);

        HttpApiClient.getByAccessToken(mActivity, path, null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSucceeded, JsonObject response, ErrorCode error) {
                super.onResponse(isSucceeded, response, error);

                List<TeamSyncModel> models = new ArrayList<>();
                if (isSucceeded) {

                    JsonArray contentJson = response.getAsJsonArray("data");
                    if (contentJson != null) {
                        models = new Gson().fromJson(contentJson, new TypeToken<List<TeamSyncModel>>() {
                        }.getType());
                    }
                    // Compares each member with each item, so a member matching several items is
                    // simply set more than once.
                    if (models.size() > 0) {
                        for (TeamMemberModel item : mMembers) {
                            for (TeamSyncModel model : models) {
                                if (item.getPlayerId().equals(model.getPlayerId())) {
                                    item.setSyncType(TeamMemberModel.TeamMemberSyncType.Successful);
                                }
                            }
                        }
                    }
                }

                if (callback != null) {
                    callback.completionBlock(isSucceeded);
                }
            }
        });

    }

    /**
     * Serialises the models as a JSON array and posts them for one player; the listener receives
     * only the success flag.
     */
    private void pushDataToSchedule(int scheduleId, String playerId, List<ShinTrainModel> models,
                                    PresenterListener listener) {
        String json = new Gson().toJson(models);

        String path = String.format("joy-shinguard/groups/schedules/%s/%s/performance", scheduleId, playerId);
        HttpApiClient.postByAccessToken(BaseApp.getInstance(), path, json, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSucceeded, JsonObject response, ErrorCode error) {
                super.onResponse(isSucceeded, response, error);

                if (listener != null) {
                    listener.completionBlock(isSucceeded);
                }
            }
        });
    }


    /**
     * Clears any earlier interruption before scanning; the given list becomes the queue that the
     * ticker drains.
     */
    public void startSync(List<TeamMemberModel> filterMembers, SGTeamSyncListener listener) {
        mSyncCallback = listener;
        mInterrupted = false;
        mFilterMembers = filterMembers;
        startScan();
    }

    /**
     * Clears managers left from an earlier run, then starts scanning and restarts the countdown
     * from zero.
     */
    private void startScan() {
        syncMap.clear();
        ShinGuardManager.getInstance().startScanning();
        startCountdown();
    }

    private void checkScanToSync() {
        // Iterates over a copy, because syncMemberData removes members from mFilterMembers while
        // the loop runs.
        ArrayList<TeamMemberModel> members = new ArrayList<>(mFilterMembers);
        for (TeamMemberModel member : members) {
            syncMemberData(member);
        }
    }

    /**
     * Starts a sync only when fewer than five are in flight and both devices appear in scan
     * results; otherwise the member stays queued for a later tick.
     */
    private void syncMemberData(TeamMemberModel member) {
        if (syncMap.size() >= 5) {
            return;
        }
        ScanBleDevice leftDevice = ShinGuardManager.getInstance().getBleDevice(member.getMacAddressLeft());
        ScanBleDevice rightDevice = ShinGuardManager.getInstance().getBleDevice(member.getMacAddressRight());
        if (leftDevice != null && rightDevice != null) {
            //sync data
            SGMemberSyncManager suiteManager = new SGMemberSyncManager(mActivity);
            // The chain runs in order: connected, request stats, analyse, upload, then either
            // clear the device or turn it off, and finally report the result.
            SGMemberSyncManager.SGMemberSyncListener syncListener = new SGMemberSyncManager.SGMemberSyncListener() {
                @Override
                public void onShinGuardsConnected() {
                    suiteManager.syncStatData();
                }

                @Override
                public void onShinGuardsSyncFail() {
                    Log.e("TAG", "onShinGuardsSyncFail: 连接失败" + member.getPlayerName());
                    checkSyncResult(member, TeamMemberModel.TeamMemberSyncType.Failure);
                }

                @Override
                public void onShinGuardsStatSyncData(JoyShinGuardsStat guardsStat) {

                    ShinTrainModel model = analysisTrainData(member.getPlayerId(), guardsStat);
                    if (model != null) {
                        List<ShinTrainModel> models = new ArrayList<>();
                        models.add(model);
                        pushDataToSchedule(mScheduleId, member.getPlayerId(), models, (success) -> {
                            if (success) {
                                // The preference defaults to true. When it is true, the device is
                                // cleared and the result is reported from onShinGuardsStatsClean;
                                // otherwise the device is turned off here.
                                if (DefaultSpUtils.getInstance().getBoolean("shinguard_data_clear", true)) {
                                    suiteManager.cleanStatData();
                                } else {
                                    suiteManager.turnoff();
                                    // checkSyncResult, which disconnects, runs one second after
                                    // turnoff is issued.
                                    mHandler.postDelayed(()->{
                                        checkSyncResult(member, TeamMemberModel.TeamMemberSyncType.Successful);
                                    }, 1000);
                                }
                            } else {
                                checkSyncResult(member, TeamMemberModel.TeamMemberSyncType.Failure);
                            }
                        });
                    } else {
                        // Reached when the stats are null or cover 5 seconds or less; nothing is
                        // uploaded and the member is marked EmptyData.
                        suiteManager.turnoff();
                        mHandler.postDelayed(()->{
                            checkSyncResult(member, TeamMemberModel.TeamMemberSyncType.EmptyData);
                        }, 1000);
                    }
                }

                @Override
                public void onShinGuardsStatsClean(boolean isCleanSuccess) {
                    // The clean result is ignored; the member counts as Successful whether or not
                    // the clean succeeded.
                    suiteManager.turnoff();
                    mHandler.postDelayed(()->{
                        checkSyncResult(member, TeamMemberModel.TeamMemberSyncType.Successful);
                    }, 1000);
                }
            };
            suiteManager.setSyncListener(syncListener);
            suiteManager.setPhysicalSigns(member.getHeight(), member.getWeight());
            // The limit is checked again before the manager is stored, so the map never holds more
            // than five managers.
            if (syncMap.size() >= 5) {
                return;
            }
            // Stored under the left MAC address, which is the key checkSyncResult uses to find and
            // remove it.
            syncMap.put(member.getMacAddressLeft(), suiteManager);
            suiteManager.connect(leftDevice.getBluetoothDevice(), rightDevice.getBluetoothDevice());

            // The member leaves the queue only after its connection has started.
            mFilterMembers.remove(member);
        }
    }

    /**
     * Disconnects and removes the member's manager, records the status and notifies the listener.
     * It ends the run only when nothing is in flight and nothing is queued. For example, with
     * three queued and two connected, the run does not finish until the third is handled or the
     * countdown runs out.
     */
    private void checkSyncResult(TeamMemberModel member, TeamMemberModel.TeamMemberSyncType type) {
        Log.e("TAG", "checkSyncResult: into size = " + syncMap.size());
        String macLeft = member.getMacAddressLeft();
        SGMemberSyncManager manager = syncMap.get(macLeft);
        if (manager != null) {
            manager.disconnect();
            manager.contextStop();
            syncMap.remove(macLeft);
        }

        changeSyncType(member, type);
        if (mSyncCallback != null) {
            mSyncCallback.onSyncFinish(member, type);
        }

        Log.e("TAG", "checkSyncResult: check size = " + syncMap.size());
        if (!mInterrupted && syncMap.size() == 0 && mFilterMembers.size() == 0) {
            stopCountdown();
            finishSync();
        }
    }

    private void clearSyncMap() {
        // Disconnects and stops every manager in flight; their members keep their current status.
        for (SGMemberSyncManager manager : syncMap.values()) {
            manager.disconnect();
            manager.contextStop();
        }
        syncMap.clear();
    }

    protected ShinTrainModel analysisTrainData(String playerId, JoyShinGuardsStat guardsStat) {
        // Builds a record only when more than 5 seconds of stats exist, and returns null
        // otherwise.
        if (guardsStat != null && guardsStat.getTotalTime() > 5) {
            long nowTime = System.currentTimeMillis();
            ShinTrainModel train = new ShinTrainModel();
            // A random UUID with its dashes removed, which gives a 32-character hex id.
            train.setId(UUID.randomUUID().toString().replace("-", ""));
            train.setCreateTime(nowTime);
            train.setPlayerId(playerId);
            train.setStartTime(Math.max(0L, nowTime - guardsStat.getTotalTime() * 1000L));
            // Total time is in seconds and is converted to milliseconds here. For example, 600
            // gives a start time 600000 ms before now. The range ends at the sync moment.
            train.setEndTime(nowTime);
            Performance mPerformance = new Performance();
            mPerformance.setStamina(ShinSyncDataUtil.assignStamina(guardsStat));
            mPerformance.setSpeed(ShinSyncDataUtil.assignSpeed(guardsStat));
            mPerformance.setStrength(ShinSyncDataUtil.assignStrength(guardsStat));
            mPerformance.setExplosiveness(ShinSyncDataUtil.assignExplosive(guardsStat));
            mPerformance.setBalance(ShinSyncDataUtil.assignBalance(guardsStat));
            mPerformance.setDexterity(ShinSyncDataUtil.assignDexterity(guardsStat, 15));
            // The score is read after all six performance values have been set.
            train.setScore(mPerformance.getScore());
            train.setPerformance(mPerformance);
            return train;
        }
        return null;
    }

    //region 计时器

    protected final Runnable mCountdownTicker = new Runnable() {
        @Override
        public void run() {
            // Runs on the main looper and schedules the next run on the next whole second of
            // uptime: at 12345 ms, next is 12345 + (1000 - 345) = 13000.
            long next = SystemClock.uptimeMillis();
            long interval = 1000;
            next += (interval - next % interval);

            // The check uses count before it is incremented. With maxCount 180, runs with count 0
            // to 180 continue, and the 182nd run ends the sync.
            if (count++ > maxCount) {
                stopCountdown();
                finishSync();
            } else {
                // count has already been incremented here, so scanned devices are checked on every
                // second run.
                if (count % 2 == 0) {
                    checkScanToSync();
                }
                mHandler.postAtTime(mCountdownTicker, next);
            }
        }
    };

    /**
     * Resets the tick count and sets the limit to 180 before posting the first run straight away.
     */
    protected void startCountdown() {
        count = 0;
        maxCount = 180;
        mHandler.post(mCountdownTicker);
    }

    protected void stopCountdown() {
        // hasCallbacks exists only from API 29, so older versions call removeCallbacks directly.
        if (Build.VERSION.SDK_INT >= 29) {
            if (mHandler.hasCallbacks(mCountdownTicker)) {
                mHandler.removeCallbacks(mCountdownTicker);
            }
        } else {
            mHandler.removeCallbacks(mCountdownTicker);
        }
    }
    //endregion


    private void finishSync() {
        // Shared by the timeout path and normal completion. It tears down every connection, then
        // marks as Failure every member whose status is at or before Failure in the enum,
        // including members never attempted.
        ShinGuardManager.getInstance().stopScanning();
        ShinGuardManager.getInstance().disconnectAllDevices();
        clearSyncMap();

        changeSpareMembers(TeamMemberModel.TeamMemberSyncType.Failure);

        if (mSyncCallback != null) {
            mSyncCallback.onAllSyncFinish();
        }
    }
}
