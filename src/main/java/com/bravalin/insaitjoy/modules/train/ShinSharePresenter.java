/*
 * Holds the training record currently shown, plus, in paging mode, the id list, the current index
 * and a map of records already fetched. showPlayerData sets the index, answers from the map or
 * fetches the record over HTTP and parses it with Gson, and calls back only if that id is still
 * the current one. Responses that arrive after the user has paged away are cached but not shown.
 * The performance getters read sections of the current record and need it to be non-null.
 */
package com.bravalin.insaitjoy.modules.train;

import android.app.Activity;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoy.modules.datainfo.callback.DataCallback;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.models.datamodel.BalanceModel;
import com.bravalin.insaitjoyteam.models.datamodel.DexterityModel;
import com.bravalin.insaitjoyteam.models.datamodel.ExplosivenessModel;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.models.datamodel.SpeedModel;
import com.bravalin.insaitjoyteam.models.datamodel.StaminaModel;
import com.bravalin.insaitjoyteam.models.datamodel.StrengthModel;
import com.bravalin.insaitjoyteam.utils.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShinSharePresenter{
    private final Activity mActivity;
    private final Map<String, ShinTrainModel> mTrainMap = new HashMap<>();

    /**
     * Public so the activity can compute the neighbouring index; showPlayerData overwrites it.
     */
    public int position;
    /**
     * Set only by the paging constructor; showNext and showPlayerData index into it, so they
     * belong to that mode.
     */
    private ArrayList<String> mTrainIds;
    /**
     * Set to null on a cache miss until the fetch for the current id lands.
     */
    private ShinTrainModel mTrainModel;

    public ShinSharePresenter(Activity activity, ShinTrainModel model) {
        mActivity = activity;
        mTrainModel = model;
    }

    public ShinSharePresenter(Activity activity, ArrayList<String> trainIds, int first_position) {
        mActivity = activity;
        mTrainIds = trainIds;
        position = first_position;
    }

    public boolean showPrevious(){
        return position > 0;
    }

    /**
     * For 3 ids: position 1 gives 1 < 2, true; position 2 gives false.
     */
    public boolean showNext(){
        return position < mTrainIds.size() - 1;
    }

    public void showPlayerData(int intPosition, DataCallback<ShinTrainModel> callback) {
        position = intPosition;
        String trainId = mTrainIds.get(position);
        ShinTrainModel model = mTrainMap.get(trainId);
        // Assigned even on a miss, so getTrainModel returns null while the request is pending.
        mTrainModel = model;
        if(model != null){
            if(callback!=null){
                callback.onComplete(model, "");
            }
            return;
        }

        // Fetched by id with the stored access token; there are no query parameters.
        String api = String.format("joy-shinguard/trains/%s", trainId);
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), api, null,  new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject responseObject, ErrorCode errorCode) {
                super.onResponse(success, responseObject, errorCode);
                if (success && responseObject.has("data") && !responseObject.get("data").isJsonNull()) {
                    JsonObject object = responseObject.getAsJsonObject("data");
                    if (object != null) {
                        Gson gson = new Gson();
                        TypeToken<ShinTrainModel> typeToken = new TypeToken<ShinTrainModel>() {
                        };
                        ShinTrainModel model = gson.fromJson(object, typeToken.getType());
                        if(model != null){
                            mTrainMap.put(trainId, model);
                            // The response becomes current only if the user has not paged to
                            // another index meanwhile.
                            if(trainId.equals(mTrainIds.get(position))){
                                mTrainModel = model;
                            }
                        }
                    }
                }
                // Also fires after a failure with mTrainModel still null, so the caller can end
                // its progress state; it does not fire for responses to stale ids.
                if(callback != null && trainId.equals(mTrainIds.get(position))){
                    callback.onComplete(mTrainModel, "");
                }
            }
        });

    }

    public ShinTrainModel getTrainModel() {
        return mTrainModel;
    }

    public StaminaModel getStamina() {
        return mTrainModel.getPerformance().getStamina();
    }

    public SpeedModel getSpeed() {
        return mTrainModel.getPerformance().getSpeed();
    }

    public StrengthModel getStrength() {
        return mTrainModel.getPerformance().getStrength();
    }

    public BalanceModel getBalance() {
        return mTrainModel.getPerformance().getBalance();
    }

    /**
     * Mutates the explosiveness object in place on each call, overwriting three counts with the
     * dexterity values.
     */
    public ExplosivenessModel getExplosiveness() {
        ExplosivenessModel explosiveness = mTrainModel.getPerformance().getExplosiveness();
        DexterityModel dexterity = mTrainModel.getPerformance().getDexterity();
        explosiveness.setSharpCount(dexterity.getSharpCount());// 变向次数
        explosiveness.setJumpCount(dexterity.getJumpCount());// 起跳次数
        explosiveness.setMaxJumpHeight(dexterity.getMaxJumpHeight());// 单次最高
        return explosiveness;
    }

    /**
     * Avatar and nickname come from the logged-in user, not from the record.
     */
    public String getAvatar() {
        return  BaseApp.getInstance().getUserAvatar();
    }

    public String getUserName() {
        return BaseApp.getInstance().getUserInfo().getNickname();
    }

    /**
     * Formats as date | weekday | HH:mm, all from the record's start time.
     */
    public String getTrainTime() {
        String startDate = TimeUtil.dateToStringByBirthday(mTrainModel.getStartTime());
        String startTime = TimeUtil.timeToHHmm(mTrainModel.getStartTime());
        return startDate + " | " + TimeUtil.getDayOfWeek(mTrainModel.getStartTime()) + " | " + startTime;
    }

    /**
     * The duration is treated as seconds and multiplied by 1000 for TimeUtil, e.g. 600 gives
     * 600000; initTrainModelList likewise divides it by 60.
     */
    public String getTrainDuration() {
        long min = mTrainModel.getDuration();
        long duration = min * 1000;
        String strMin = TimeUtil.stringToDuration(duration);
        return String.format(mActivity.getResources().getString(R.string.train_duration_unit), strMin);
    }

}
