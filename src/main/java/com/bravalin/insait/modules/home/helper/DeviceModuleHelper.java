/*
 * Keeps the user's device modules and the current device kind, talking to the server through
 * HttpApiClient and caching results in UserSpUtils. getUserModule fetches modules, stores them as
 * a JSON string, then answers its callback from that stored copy through getModules, which moves
 * the current kind to the front. saveDeviceType stores the current kind and posts an
 * InfoUpdateEvent on EventBus; getCurrentDeviceType and isShinguardType read it back. getDevices
 * loads the shin guard device list into BaseApp.
 */
package com.bravalin.insait.modules.home.helper;

import android.text.TextUtils;

import com.bravalin.insait.common.event.InfoUpdateEvent;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DeviceModuleHelper {
    private static final String TAG = DeviceModuleHelper.class.getSimpleName();

    /**
     * Receives the module list read from local storage, so after a failed fetch it holds the last
     * cached modules, or an empty list if none were saved.
     */
    public interface DeviceModuleCallback {
        void onResponseModules(boolean isSuccess, List<String> modules);
    }

    public interface DeviceModuleAddCallback {
        void onResponseAddModules(boolean isSuccess);
    }

    /**
     * 获取设备模块
     */
    public static void getUserModule(final DeviceModuleCallback deviceModuleCallback) {
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-football/modules", null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSuccess, JsonObject response, ErrorCode errCode) {
                super.onResponse(isSuccess, response, errCode);
                List<String> modules = null;
                if (isSuccess) {
                    JsonObject jsonObject = response.getAsJsonObject("data");
                    JsonArray jsonArray = jsonObject.getAsJsonArray("modules");
                    if (jsonArray != null) {
                        modules = new Gson().fromJson(jsonArray, new TypeToken<List<String>>() {
                        }.getType());
                        // A missing or empty list does not overwrite the cache, so previously
                        // saved modules stay in place.
                        if (modules != null && !modules.isEmpty()) {
                            saveToLocal(modules);
                        }
                    }
                    Logger.d(TAG, "获取用户模块信息成功！ " + modules);

                } else {
                    Logger.e(TAG, "获取用户模块信息错误！");
                }
                if (null != deviceModuleCallback) {
                    // Reads back through getModules rather than passing modules directly, so the
                    // caller gets the reordered list, and on failure the previously cached one.
                    deviceModuleCallback.onResponseModules(isSuccess, getModules());
                }
            }
        });
    }


    /**
     * 添加用户设备模块
     */
    public static void addDeviceModule(final EDeviceType eDeviceType, final DeviceModuleAddCallback deviceModuleCallback) {
        // The module path segment is the enum constant name, so SHINGUARD gives
        // joy-football/modules/SHINGUARD.
        String url = String.format("%s/%s", "joy-football/modules", eDeviceType.toString());
        Logger.d(TAG, "添加用户模块URL=" + url);
        HttpApiClient.postByAccessToken(BaseApp.getInstance(), url, (JSONObject) null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSuccess, JsonObject response, ErrorCode errCode) {
                super.onResponse(isSuccess, response, errCode);
                // The callback fires only on success; on failure the caller hears nothing.
                if (isSuccess) {
                    if (null != deviceModuleCallback) {
                        deviceModuleCallback.onResponseAddModules(isSuccess);
                    }
                    Logger.d(TAG, "添加用户模块信息成功！ " + eDeviceType.toString());
                } else {
                    Logger.e(TAG, "添加用户模块信息错误！");
                }
            }
        });
    }

    /**
     * 获取设备模块
     */

    public static List<String> getModules() {
        // These keys are the same ones saveToLocal and saveDeviceType write; the empty default
        // means nothing has been cached.
        String modulesJson = UserSpUtils.getInstance().getString("SELECT_DEVICE_TYPE", "");
        String deviceType = UserSpUtils.getInstance().getString("CURRENT_DEVICE_TYPE", "");
        List<String> modules = null;
        if (!TextUtils.isEmpty(modulesJson)) {
            modules = new Gson().fromJson(modulesJson, new TypeToken<List<String>>() {
            }.getType());
            // Example: cached [FOOTBALL, SHINGUARD] with current SHINGUARD becomes [SHINGUARD,
            // FOOTBALL]; a current kind missing from the list leaves the order unchanged.
            if (!TextUtils.isEmpty(deviceType) && modules != null && !modules.isEmpty()) {
                if (modules.contains(deviceType)) {
                    modules.remove(deviceType);
                    modules.add(0, deviceType);
                }
            }
        } else {
            Logger.e(TAG, "获取设备模块失败，数据为空");
        }
        // Never returns null; callers get an empty list when nothing is cached or the JSON parses
        // to null.
        return modules == null ? new ArrayList<>() : modules;
    }

    /**
     * 获取设备绑定列表
     */
    public static void getDevices() {
        HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-shinguard/devices", null, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean isSuccess, JsonObject response, ErrorCode errCode) {
                super.onResponse(isSuccess, response, errCode);
                if (isSuccess) {
                    JsonObject jsonObject = response.getAsJsonObject("data");
                    JsonArray jsonArray = jsonObject.getAsJsonArray("devices");
                    if (jsonArray != null) {
                        // Parses the devices array into one ShinSuiteModel and stores it app-wide
                        // on BaseApp.
                        ShinSuiteModel shinSuiteModel = new Gson().fromJson(jsonArray, new TypeToken<ShinSuiteModel>() {
                        }.getType());
                        BaseApp.getInstance().setShinSuitModel(shinSuiteModel);
                    }
                    Logger.d(TAG, "获取用户护腿板列表成功！");
                } else {
                    Logger.e(TAG, "获取用户护腿板列表失败！");
                }
            }
        });
    }


    /**
     * 保存设备模块
     */
    private static void saveToLocal(List<String> list) {
        // A null list clears the cached modules instead of keeping the old value.
        if (null == list) {
            UserSpUtils.getInstance().putString("SELECT_DEVICE_TYPE", "");
            Logger.e(TAG, "保存设备模块失败 modules = null");
            return;
        }
        String modulesJson = new Gson().toJson(list);
        UserSpUtils.getInstance().putString("SELECT_DEVICE_TYPE", modulesJson);
        Logger.e(TAG, "保存设备模块成功 modules = " + modulesJson);
    }

    /**
     * 保存当前使用设备类型
     */
    public static void saveDeviceType(EDeviceType eDeviceType) {
        // Subscribers on the default EventBus learn of the change through the InfoUpdateEvent
        // posted right after saving.
        UserSpUtils.getInstance().putString("CURRENT_DEVICE_TYPE", eDeviceType.toString());
        EventBus.getDefault().post(new InfoUpdateEvent(eDeviceType));
        Logger.e(TAG, "保存设备模块 " + eDeviceType.toString());
    }

    /**
     * 获取当前使用设备类型
     */
    public static EDeviceType getCurrentDeviceType() {
        // When no kind has been saved yet, SHINGUARD is used as the default.
        String identify = UserSpUtils.getInstance().getString("CURRENT_DEVICE_TYPE", EDeviceType.SHINGUARD.toString());
        return EDeviceType.typeForString(identify);
    }

    /**
     * 是否是护腿板
     *
     * @return true为护腿板
     */
    public static boolean isShinguardType() {
        // Follows the stored kind, so with nothing saved this returns true.
        EDeviceType eDeviceType = getCurrentDeviceType();
        return eDeviceType == EDeviceType.SHINGUARD;
    }
}
