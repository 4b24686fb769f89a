/*
 * A lazily created singleton key-value store backed by the default MMKV instance. The first
 * getInstance call runs the constructor, which may migrate login data from the legacy "matches_sp"
 * SharedPreferences into MMKV. Each legacy key is deleted once it has been copied. The constructor
 * then passes any stored user_id to UserSpUtils so per-user storage follows the current user.
 * updateUserId does the same on demand. The typed put methods return this for chaining, and the
 * get methods return the caller's default when a key is missing.
 */
package com.bravalin.insaitjoyteam.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

public class DefaultSpUtils {

    private final MMKV preferences;
    private static DefaultSpUtils instance;

    private final static String TAG = "DefaultSpUtils";

    /**
     * 检查是否需要从SharedPreferences迁移到MMKV
     *
     * @param context
     */
    private DefaultSpUtils(Context context) {
        // MMKV must already be initialised before this point, because defaultMMKV needs its
        // storage root.
        preferences = MMKV.defaultMMKV();
        // The migration only runs when the app's own version code is at least 42; older builds use
        // MMKV without importing anything.
        if (DeviceUtil.getVersionCode(context) >= 42) {
            SharedPreferences recycler = context.getSharedPreferences("matches_sp", Context.MODE_PRIVATE);
            // An empty legacy file means there is nothing to migrate.
            if (recycler.getAll().size() > 0) {
                String select_user_info = recycler.getString("select_user_info", null);
                if (!TextUtils.isEmpty(select_user_info)) {
                    Logger.d("SplashRedirectHelper", "用户信息=>" + select_user_info);
                    Gson gson = new Gson();
                    UserInfo clientUser = gson.fromJson(select_user_info, new TypeToken<UserInfo>() {
                    }.getType());
                    if (clientUser != null) {
                        // The legacy keys are copied only when the stored user info JSON parses to
                        // a non-null UserInfo. Because importFromSP removes each key it copies, a
                        // later start copies only keys that are still left.
                        preferences.putString("user_id", clientUser.getUserId());

                        importFromSP(recycler, "accessToken");
                        importFromSP(recycler, "tokenType");
                        importFromSP(recycler, "LOGIN_LANGUAGE");
                        importFromSP(recycler, "LOAD_VERSION");
                        importFromSP(recycler, "login_socialToken");
                        importFromSP(recycler, "refreshToken");
                        importFromSP(recycler, "expiredIn");
                        importLongFromSP(recycler, "refresh_time");
                    }
                }
            }
        }

        // This runs whether or not migration happened, so a user_id saved in an earlier session
        // still reaches UserSpUtils on every start.
        if (preferences != null) {
            String user_id = preferences.getString("user_id", "");
            if (user_id != null && !user_id.isEmpty()) updateUserSp(user_id);
        }
    }

    /**
     * A null or empty id is ignored, so the stored user_id and UserSpUtils stay as they were.
     */
    public void updateUserId(String userId) {
        if (userId != null && !userId.isEmpty()) {
            preferences.putString("user_id", userId);
            updateUserSp(userId);
        }
    }

    private void updateUserSp(String user_id) {
        UserSpUtils.getInstance().updateWithUserId(user_id);
    }

    private void importFromSP(SharedPreferences sp, String key) {
        if (sp.contains(key)) {
            // The value is kept under the same key name in MMKV. The legacy entry is removed with
            // apply, which commits in memory at once and writes to disk asynchronously.
            preferences.encode(key, sp.getString(key, ""));
            // 删除旧的SharedPreferences记录
            SharedPreferences.Editor ed = sp.edit();
            ed.remove(key);
            ed.apply();
        }
    }

    private void importLongFromSP(SharedPreferences sp, String key) {
        if (sp.contains(key)) {
            // Works like importFromSP, but for long values such as refresh_time; a missing value
            // would read as 0.
            preferences.encode(key, sp.getLong(key, 0L));
            // 删除旧的SharedPreferences记录
            SharedPreferences.Editor ed = sp.edit();
            ed.remove(key);
            ed.apply();
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one instance and run the migration
     * only once.
     */
    public static synchronized DefaultSpUtils getInstance() {
        if (instance == null) {
            instance = new DefaultSpUtils(BaseApp.getInstance());
        }
        return instance;
    }


    /**
     * 向SP中写入所需数据，类型为int
     *
     * @param key   SP中对应的Key值
     * @param value 对应的int数据
     */
    public DefaultSpUtils putInt(String key, int value) {
        preferences.encode(key, value);
        // Returning this allows chained writes, for example putInt("a", 1).putLong("b", 2L).
        return this;
    }

    /**
     * 从SP中读取数据，类型为int
     *
     * @param key      对应的Key值
     * @param defValue 未读取到时的默认数据，类型为int
     * @return 对应key的int数据
     */
    public int getInt(String key, int defValue) {
        return preferences.decodeInt(key, defValue);
    }

    /**
     * 向SP中写入所需数据，类型为long
     *
     * @param key   SP中对应的Key值
     * @param value 对应的long数据
     */
    public DefaultSpUtils putLong(String key, long value) {
        preferences.encode(key, value);
        return this;
    }

    /**
     * 从SP中读取数据，类型为long
     *
     * @param key      对应的Key值
     * @param defValue 未读取到时的默认数据，类型为long
     * @return 对应key的long数据
     */
    public long getLong(String key, Long defValue) {
        // The default is returned when the key is absent.
        return preferences.decodeLong(key, defValue);
    }

    /**
     * 向SP中写入所需数据，类型为float
     *
     * @param key   SP中对应的Key值
     * @param value 对应的float数据
     */
    public DefaultSpUtils putFloat(String key, float value) {
        preferences.encode(key, value);
        return this;
    }

    /**
     * 从SP中读取数据，类型为float
     *
     * @param key   对应的Key值
     * @param value 未读取到时的默认数据，类型为float
     * @return 对应key的float数据
     */
    public Float getFloat(String key, Float value) {
        return preferences.decodeFloat(key, value);
    }

    /**
     * 向SP中写入所需数据，类型为boolean
     *
     * @param key   SP中对应的Key值
     * @param value 对应的boolean数据
     */
    public DefaultSpUtils putBoolean(String key, boolean value) {
        preferences.encode(key, value);
        return this;
    }

    /**
     * 从SP中读取数据，类型为boolean
     *
     * @param key   对应的Key值
     * @param value 未读取到时的默认数据，类型为boolean
     * @return 对应key的boolean数据
     */
    public Boolean getBoolean(String key, boolean value) {
        return preferences.decodeBool(key, value);
    }

    /**
     * 向SP中写入所需数据，类型为String
     *
     * @param key   SP中对应的Key值
     * @param value 对应的String数据
     */
    public DefaultSpUtils putString(String key, String value) {
        preferences.encode(key, value);
        return this;
    }

    /**
     * 从SP中读取数据，类型为String
     *
     * @param key   对应的Key值
     * @param value 未读取到时的默认数据，类型为String
     * @return 对应key的String数据
     */
    public String getString(String key, String value) {
        return preferences.decodeString(key, value);
    }

    /**
     * 移除SP中指定key的数据
     *
     * @param keys
     */
    public void remove(String[] keys) {
        // Every listed key is removed in one call; keys that are not present are skipped.
        preferences.removeValuesForKeys(keys);
    }

}
