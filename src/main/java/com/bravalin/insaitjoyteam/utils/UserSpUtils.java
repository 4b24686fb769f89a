/*
 * Process-wide singleton wrapping an MMKV key-value store with typed put and get methods. It
 * starts on the default MMKV instance; updateWithUserId later swaps in a store named by the user
 * id, and every read and write after that goes to the new store. Put methods return the instance
 * so writes can be chained. The static helpers go through getInstance, so they act on whichever
 * store is current.
 */
package com.bravalin.insaitjoyteam.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bravalin.insaitjoyteam.base.BaseApp;
import com.tencent.mmkv.MMKV;

/**
 * 使用MMKV做为存储方式
 */
public class UserSpUtils {
    /**
     * Replaced by updateWithUserId, so values written before a user switch are not visible after
     * it.
     */
    private MMKV preferences;
    private static UserSpUtils instance;

    private static final String TAG = "UserSpUtils";

    private UserSpUtils(Context context) {
        preferences = MMKV.defaultMMKV();
    }

    /**
     * Synchronized so two threads calling it at once cannot create two instances.
     */
    public static synchronized UserSpUtils getInstance() {
        if (instance == null) {
            instance = new UserSpUtils(BaseApp.getInstance());
        }
        return instance;
    }

    public void updateWithUserId(String userId) {
        preferences = null;
        // Each user id opens its own MMKV store, keeping one user's values apart from another's.
        preferences = MMKV.mmkvWithID(userId);

        int appVersionCode = DeviceUtil.getVersionCode(BaseApp.getInstance());
        if (appVersionCode >= 42) {
            //第一次创建了新的MMKV数据库后需要将老的SP文件中的数据导入进来
            String fileName = "matches_sp";
            // The local variable hides the field, which is why the import below names
            // this.preferences.
            SharedPreferences preferences = BaseApp.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
            if (preferences.getAll().size() > 0) {
                this.preferences.importFromSharedPreferences(preferences);
                // Clearing the old file after importing makes the size check fail next time, so
                // the import happens once.
                preferences.edit().clear().apply();
            }
        }
    }

    public UserSpUtils putInt(String key, int value) {
        preferences.encode(key, value);
        return this;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.decodeInt(key, defaultValue);
    }

    public UserSpUtils putLong(String key, long value) {
        preferences.encode(key, value);
        return this;
    }

    public long getLong(String key, Long defaultValue) {
        return preferences.decodeLong(key, defaultValue);
    }

    public UserSpUtils putFloat(String key, float value) {
        preferences.encode(key, value);
        return this;
    }

    public Float getFloat(String key, Float defaultValue) {
        return preferences.decodeFloat(key, defaultValue);
    }

    public UserSpUtils putBoolean(String key, boolean value) {
        preferences.encode(key, value);
        return this;
    }

    public Boolean getBoolean(String key, boolean defaultValue) {
        return preferences.decodeBool(key, defaultValue);
    }

    public UserSpUtils putString(String key, String value) {
        preferences.encode(key, value);
        return this;
    }

    public String getString(String key, String defaultValue) {
        return preferences.decodeString(key, defaultValue);
    }

    public void remove(String key) {
        preferences.removeValueForKey(key);
    }

    /**
     * return true when the given key is existed, false for the opposite
     */
    public static boolean isExistValue(String key) {
        // A key whose stored string is empty is treated the same as a missing key.
        String value = getInstance().getString(key, "");
        return !TextUtils.isEmpty(value);
    }


    /**
     * 清空训练异常断连保存记录
     */
    public static void clearTrainRecoveryTag() {
        // Values are overwritten with zero, false or null rather than removed, in the current
        // user's store.
        UserSpUtils.getInstance().putLong("record_recover_time", 0);
        UserSpUtils.getInstance().putInt("record_recover_type", 0);
        UserSpUtils.getInstance().putInt("record_recover_type_index", 0);
        UserSpUtils.getInstance().putBoolean("RECORD_RECOVER_DATA_SINGLE", false);
        UserSpUtils.getInstance().putString("RECORD_RECOVER_DATA_ACTIVITY_INFO", null);
        UserSpUtils.getInstance().putString("RECORD_RECOVER_TRAIN_INFO", null);
        Logger.d(TAG, "清空训练异常断连保存记录");
    }
}
