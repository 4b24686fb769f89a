/*
 * Fetches the firmware versions allowed for this app build from the server, stores them, and
 * answers later queries from that store. It also compares version strings and downloads firmware
 * files. A fetch reply holds, under "data", one object per hardware version, each with an optional
 * "maxVersion" and "minVersion". saveVersion turns each of these into a VersionModel tagged MAX or
 * MIN, adds the hardware version and device type, and writes it to the database. Parsing and
 * storing run on a new thread, so getMaxVersion and getMinVersion see the new values only once
 * that thread has finished. Downloads go through UpgradeAsyncTask, whose progress, finish and
 * failure are passed on to a DownFileListener.
 */
package com.bravalin.insaitjoyteam.modules.upgrade.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.modules.upgrade.UpgradeAsyncTask;
import com.bravalin.insaitjoyteam.modules.upgrade.db.VersionDbHelper;
import com.bravalin.insaitjoyteam.modules.upgrade.entity.VersionModel;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.sdk.ble.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

public class UpdateHelper {

    protected final static String TAG = "UpdateHelper";
    /**
     * Bound to the main looper, so getServerVersion starts its HTTP call from the main thread
     * whichever thread calls it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Built from the application instance rather than an activity context.
     */
    protected VersionDbHelper mVersionDbHelper = new VersionDbHelper(BaseApp.getInstance());

    /**
     * Asks for football firmware limits, sending phoneType "AND" and the installed app version
     * name. The results are only stored; nothing is returned or called back to the caller.
     */
    public void getServerVersion() {

        RequestParams params = new RequestParams();
        params.put("phoneType", "AND");
        params.put("appVersion", DeviceUtil.getVersionName(BaseApp.getInstance()));

        Logger.d(TAG, "获取升级信息：params=》" + params);

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-football/ball/upgrade/version", params, new ApiResponseHandler() {
                    @Override
                    public void onResponse(boolean success, final JsonObject jsonObject, ErrorCode errorCode) {
                        super.onResponse(success, jsonObject, errorCode);
                        if (success) {
                            if (jsonObject != null) {
                                // Parsing and database writes run on a fresh thread for each
                                // reply, not on the callback thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        JsonElement dataElement = jsonObject.get("data");
                                        // A missing "data", or one that is not an object such as a
                                        // JSON null or an array, stores nothing and leaves earlier
                                        // rows as they are.
                                        if (dataElement == null || !dataElement.isJsonObject()) {
                                            return;
                                        }
                                        JsonObject jsonObject1 = jsonObject.getAsJsonObject("data");
                                        Set<Map.Entry<String, JsonElement>> entries = jsonObject1.entrySet();
                                        for (Map.Entry<String, JsonElement> entry : entries) {
                                            String hardwareversion = entry.getKey();
                                            // Each value is cast straight to JsonObject, so a
                                            // value of another kind throws and ends the thread.
                                            // Entries handled before it stay saved.
                                            JsonObject versionObjec = (JsonObject) entry.getValue();
                                            saveVersion(versionObjec, hardwareversion, EDeviceType.FOOTBALL.toString());
                                        }

                                        LogUtil.d(TAG, "更新保存app对应固件硬件版本信息成功！");
                                    }
                                }).start();
                            } else {
                                LogUtil.e(TAG, "获取app对应固件硬件版本信息错误！jsonObject = null");
                            }
                        } else {
                            LogUtil.e(TAG, "获取app对应固件硬件版本信息失败！");
                        }
                    }
                });
            }
        });


    }

    /**
     * Same flow as getServerVersion, but for shinguards, without phoneType, and called directly
     * instead of being posted to the main thread.
     */
    public void getShinServerVersion() {

        RequestParams params = new RequestParams();
        params.put("appVersion", DeviceUtil.getVersionName(BaseApp.getInstance()));
        Logger.d(TAG, "获取升级信息：params=》" + params);



        HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-shinguard/versions/newest", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, final JsonObject jsonObject, ErrorCode errorCode) {
                super.onResponse(success, jsonObject, errorCode);
                if (success) {
                    if (jsonObject != null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                // A JSON null or missing data stores nothing, and previously
                                // saved rows for shinguard stay as they are.
                                if (jsonObject.get("data") == null || jsonObject.get("data").isJsonNull()) {
                                    return;
                                }

                                JsonObject jsonObject1 = jsonObject.getAsJsonObject("data");
                                Set<Map.Entry<String, JsonElement>> entries = jsonObject1.entrySet();
                                for (Map.Entry<String, JsonElement> entry : entries) {
                                    String hardwareversion = entry.getKey();
                                    JsonObject versionObjec = (JsonObject) entry.getValue();
                                    saveVersion(versionObjec, hardwareversion, EDeviceType.SHINGUARD.toString());
                                }

                                LogUtil.d(TAG, "更新保存app对应固件硬件版本信息成功！");
                            }
                        }).start();
                    } else {
                        LogUtil.e(TAG, "获取app对应固件硬件版本信息错误！jsonObject = null");
                    }
                } else {
                    LogUtil.e(TAG, "获取app对应固件硬件版本信息失败！");
                }
            }
        });


    }


    /**
     * Handles "maxVersion" and "minVersion" separately, so a reply with only one of them updates
     * only that kind. The hardware version and device type come from the caller and override
     * anything in the JSON.
     */
    protected void saveVersion(JsonObject versionObjec, String hardwareversion, String deviceType) {
        if (versionObjec == null) {
            return;
        }

        JsonElement maxVJson = versionObjec.get("maxVersion");

        if (null != maxVJson) {
            Gson gson = new Gson();
            Type type = new TypeToken<VersionModel>() {
            }.getType();
            VersionModel maxModel = gson.fromJson(maxVJson, type);
            // A JSON null under "maxVersion" makes Gson return null, and this check then skips it.
            if (null != maxModel) {
                maxModel.versionType = "MAX";
                maxModel.hardwareVersion = hardwareversion;
                maxModel.deviceType = deviceType;
                // The matching rows are removed before the insert so that repeated fetches do not
                // pile up copies. deleteAllByModel decides what counts as a match.
                mVersionDbHelper.deleteAllByModel(maxModel);
                mVersionDbHelper.insert(maxModel);
            }
        }

        JsonElement minVJson = versionObjec.get("minVersion");

        if (null != minVJson) {
            Gson gson = new Gson();
            Type type = new TypeToken<VersionModel>() {
            }.getType();
            VersionModel minModel = gson.fromJson(minVJson, type);
            if (null != minModel) {
                minModel.versionType = "MIN";
                minModel.hardwareVersion = hardwareversion;
                minModel.deviceType = deviceType;
                mVersionDbHelper.deleteAllByModel(minModel);
                mVersionDbHelper.insert(minModel);
            }
        }
    }

    public VersionModel getMaxVersion(EDeviceType type) {

        return getMaxVersion(type, null);
    }

    /**
     * Looks up the stored row for the given device type and kind. hardwareversion may be null, as
     * the one-argument form passes it; queryModelByType decides what null means.
     */
    public VersionModel getMaxVersion(EDeviceType type, String hardwareversion) {

        return mVersionDbHelper.queryModelByType(type.toString(), "MAX", hardwareversion);
    }

    public VersionModel getMinVersion(EDeviceType type) {
        return getMinVersion(type, null);
    }

    public VersionModel getMinVersion(EDeviceType type, String hardwareversion) {

        return mVersionDbHelper.queryModelByType(type.toString(), "MIN", hardwareversion);
    }

    /**
     * Compares dotted versions part by part, as numbers where both parts are digits, so "1.10"
     * is newer than "1.9". A missing part counts as 0.
     */
    public static int compareVersion(String a, String b) {
        // Both arguments must be non-null, since split is called on them. The result is negative
        // when a is older, positive when newer and zero when equal. The loop runs to the longer
        // length and pads the shorter with "0". Example: "1.10" against "1.9" gives 10 against 9
        // on the second part, a positive result.
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            // Parts of up to 18 digits always fit in a long, so Long.parseLong cannot overflow
            // here. A part with a letter, or one longer than 18 digits, falls back to
            // String.compareTo, where "10a" sorts before "9".
            int c = (x.matches("\\d{1,18}") && y.matches("\\d{1,18}"))
                    ? Long.compare(Long.parseLong(x), Long.parseLong(y)) : x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Turns a version string into a double for comparison. 'V' and 'v' are stripped, and the
     * parts count as major + minor / 1000 + patch / 1000000, so "1.0.10" is above "1.0.9" and
     * "1.5" equals "1.5.0". Null, empty or unparseable input gives 0.0.
     */
    public static double resolveVersionStr(String detailVersion) {
        double version = 0.0;
        if (TextUtils.isEmpty(detailVersion)) {
            return version;
        }

        // Every V or v is removed, not only a leading one. Example: "V1.2.3" becomes "1.2.3" and
        // gives 1 + 2/1000 + 3/1000000 = 1.002003.
        detailVersion = detailVersion.replace("V", "");
        detailVersion = detailVersion.replace("v", "");
        String[] detailVersions = detailVersion.split("\\.");
        // The sum is assigned only after every part has parsed, so one bad part, as in "1.x.3",
        // leaves the whole result at 0.0.
        try {
            if (detailVersions.length > 2) {
                version = Double.parseDouble(detailVersions[0]) + Double.parseDouble(detailVersions[1]) / 1000
                        + Double.parseDouble(detailVersions[2]) / 1000000;
            } else {
                // With one or two parts the patch counts as 0, so "1.5" gives 1.005 and "2" gives
                // 2.0.
                version = Double.parseDouble(detailVersions[0])
                        + (detailVersions.length > 1 ? Double.parseDouble(detailVersions[1]) / 1000 : 0);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Opens a connection with default settings and returns its body stream, which the caller must
     * close. An HTTP error status makes getInputStream throw IOException.
     */
    public InputStream getInputStearmFormUrl(String url) throws IOException {
        URL cUrl = new URL(url);
        HttpURLConnection urlCon = (HttpURLConnection) cUrl.openConnection();
        return urlCon.getInputStream();
    }

    /**
     * Starts the download first and attaches the listener afterwards. Each callback is passed on
     * only when listener is non-null, and fileUrl is used only for logging.
     */
    public void startDown(final String fileUrl, String saveName, final DownFileListener listener) {

        UpgradeAsyncTask mAsyncTask = new UpgradeAsyncTask(fileUrl, saveName);
        mAsyncTask.execute();

        mAsyncTask.setDownFileDialogListener(new UpgradeAsyncTask.DownFileDialogListener() {
            @Override
            public void updateProcess(long current, long total) {
                if (listener != null) {
                    listener.onDownloadProcess(current, total);
                }
            }

            @Override
            public void onDownFileFinish(String path) {
                Log.e(TAG, "onDownFileFinish: fileUrl = " + fileUrl);
                if (listener != null) {
                    listener.onDownloadFinish(path);
                }
            }

            @Override
            public void onLoadFail() {
                Log.e(TAG, "onLoadFail");
                if (listener != null) {
                    listener.onDownloadFail();
                }
            }
        });
    }

    /**
     * Receives download events from startDown. onDownloadProcess carries the current and total
     * counts as UpgradeAsyncTask reports them.
     */
    public interface DownFileListener {
        void onDownloadFinish(String path);

        void onDownloadProcess(long current, long total);

        void onDownloadFail();
    }
}
