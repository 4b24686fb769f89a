/*
 * Holds the preference and extra keys, the request codes and the permission codes shared by the
 * app's screens, and turns a numeric score into a grade. getScoreLevel returns the drawable for a
 * grade and getScoreLevelName returns its text label. Both use the same descending thresholds, so
 * a given score maps to matching image and text only while the two methods are changed together.
 */
package com.bravalin.insaitjoy.common;

import com.bravalin.insaitjoyteam.R;

public class ShinConstant {
    /**
     * 授权码
     */
    public static final String ACCESS_TOKEN = "accessToken";
    /**
     * These keys sit beside ACCESS_TOKEN and name the other parts of the stored login credentials.
     */
    public static final String REFRESH_TOKEN = "refreshToken";
    public static final String EXPIRED_IN = "expiredIn";
    public static final String TOKEN_TYPE = "tokenType";

    /**
     * These are key names for the cached profile fields of the logged-in user.
     */
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_NICK_NAME = "user_nick_name";
    public static final String USER_GENDER_TAG = "user_gender_tag";
    public static final String USER_BIRTHDAY = "user_birthday";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_COUNTRY_ID = "user_country_id";
    public static final String USER_ID = "user_id";

    public static final String LOGIN_TYPE = "login_type";

    /**
     * 登录帐号
     */
    public static final String LOGIN_ACCOUNT = "login_account";

    public static final String QINIU_TOKEN = "qiniu_token";
    public static final String QINIU_DOMAIN = "qiniu_domain";

    public static final String SELECT_SHIN_DEVICES = "SELECT_SHIN_DEVICES";

    /**
     * 训练连接请求码
     */
    public static final int TRAIN_CONNECT_REQUEST_OF_START_CODE = 1;

    /**
     * Request codes 1–6 tell apart the device-screen actions that open the train connect flow, so
     * each one must stay unique.
     */
    public static final int TRAIN_CONNECT_REQUEST_OF_MY_DEVICE_CODE = 2;

    public static final int TRAIN_CONNECT_REQUEST_OF_MY_DEVICE_SYNC_CODE = 3;

    public static final int TRAIN_CONNECT_REQUEST_OF_MY_DEVICE_UNBIND_CODE = 4;

    public static final int TRAIN_CONNECT_REQUEST_OF_MY_DEVICE_Connect = 5;

    public static final int TRAIN_CONNECT_REQUEST_OF_MY_DEVICE_EDIT_NAME_CODE = 6;

    /**
     * 返回码
     */
    public static final String OPEN_FOR_RETURN_OK_CODE = "return_ok_data";

    /**
     * 修改或添加选手返回码
     */
    public static final int OPEN_FOR_MODIFY_PLAYER_RETURN_CODE = 20001;

    /**
     * These are key names used to pass a selected nation or selected players between screens.
     */
    public static final String SELECT_NATION = "select_nation";
    public static final String SELECT_PLAYERS = "select_players";

    public static final String SHIN_DATA_SYNC = "shin_data_sync";

    public static final String RANK_LAST_COMPOSITE = "rank_last_composite";

    /**
     * Each of these permission request codes must differ from the other request codes that reach
     * the same handler.
     */
    public static final int GET_PERMISSION_CAMERA_REQUEST_CODE = 10005;
    public static final int GET_PERMISSION_STORAGE_REQUEST_CODE = 10006;

    /**
     * 根据分数划分等级，返回等级图片资源
     */
    public static final int getScoreLevel(int score) {
        // The thresholds are checked from highest to lowest, and each lower bound is inclusive. So
        // 95 and above gives S, 94 gives A+, 45 gives C+, and 44 or any negative score falls
        // through to C.
        if (score >= 95) {
            return R.drawable.img_s;
        } else if (score >= 85) {
            return R.drawable.img_aplus;
        } else if (score >= 75) {
            return R.drawable.img_a;
        } else if (score >= 65) {
            return R.drawable.img_bplus;
        } else if (score >= 55) {
            return R.drawable.img_b;
        } else if (score >= 45) {
            return R.drawable.img_cplus;
        } else {
            return R.drawable.img_c;
        }
    }

    /**
     * 根据分数划分等级，返回等级名称
     */
    public static String getScoreLevelName(int score) {
        // This uses the same bands as getScoreLevel, so a score of 70 gives "B+" here and
        // img_bplus there; any change to a threshold has to be made in both methods.
        if (score >= 95) {
            return "S";
        } else if (score >= 85) {
            return "A+";
        } else if (score >= 75) {
            return "A";
        } else if (score >= 65) {
            return "B+";
        } else if (score >= 55) {
            return "B";
        } else if (score >= 45) {
            return "C+";
        } else {
            return "C";
        }
    }
}
