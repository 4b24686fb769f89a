/*
 * Gathers, as string constants, the request paths and web page routes the app uses. Most are
 * relative paths without a leading slash, so they resolve under an API base URL that ends in a
 * slash, like those in ApiBaseUrl. Entries that contain %s or %d are templates to fill with
 * String.format before use. Entries that begin with # are fragment routes for web view pages and
 * are placed after a page address.
 */
package com.bravalin.insait.httpclient;

public interface ApiUrl {

    //第三方登录
    String FACEBOOK_LOGIN = "joy-football/oauth/facebook";

    //第三方注册
    String REGISTER_SOCIAL = "joy-football/account/social/register";

    //三方token获取
    String QINIU_TOKEN = "joy-football/qiniu/token";

    //获取地区
    String REGIONS_LIST = "joy-football/regions";

    //获取国家
    String REGIONS_COUNTY_LIST = "joy-football/regions/countries";

    //上报数据
    String EVENT_UPLOAD_SHINGUARD = "joy-club/shinguard/activities/%d/performance";

    //检测账号是否被注册
    String CHECK_ACCOUNT = "joy-football/account/exists";

    //获取邮箱注册验证码
    String REGISTER_GET_CODE = "joy-football/captcha";

    //注册账户
    String REGISTER_ACCOUNT = "joy-football/account/register";

    //重置密码
    String RESET_ACCOUNT_PASSWORD = "joy-football/account/password";

    //邮箱登录
    String LOGIN_BY_EMAIL = "joy-football/oauth/email";

    //获取重置邮箱验证码
    String RESET_EMAIL_CODE = "joy-football/email/code";

    //重置邮箱密码
    String RESET_EMAIL_PASSWORD = "joy-football/email/password";

    //注销账号
    String CANCEL_ACCOUNT = "user-info/users/%s";

    //俱乐部列表
    String CLUB_LIST = "joy-club/players/%s/organizations";

    //护腿板用户信息
    String USER_INFO_GET = "joy-shinguard/players/%s";

    //俱乐部活动
    String CLUB_ACTIVITIES = "joy-club/players/%s/activities";

    /**
     * Fill the %s with String.format: format(ACTIVITY_DATA, "42") gives
     * joy-club/football/activities/42/skillPerformance.
     */
    String ACTIVITY_DATA = "joy-club/football/activities/%s/skillPerformance";

    /**
     * These suffixes begin with a slash, so they attach directly to a path that does not end in
     * one. ACTIVITY_UPLOAD_SKILL is the same tail that ACTIVITY_DATA ends with.
     */
    String ACTIVITY_UPLOAD_SKILL = "/skillPerformance";
    String ACTIVITY_UPLOAD_SHOOTING = "/shootingPerformance";
    String ACTIVITY_UPLOAD_RHYTHM = "/rhythmPerformance";
    String ACTIVITY_UPLOAD_CHALLENGE = "/starPerformance";


    //俱乐部邀请
    String CLUB_INVITE = "joy-club/invitation/%s";

    String VERSION_GREATER = "joy-shinguard/group-versions/%s/greater";

    String UPDATE_USER_INFO = "joy-football/account/profile";


    /**
     * Unlike the other entries, this has no service prefix and no slash.
     */
    String SAVE_USERINFO = "userInfo";

    String OAUTH_TOKEN = "joy-football/oauth/token";

    String EMAIL_BIND = "joy-football/email/bind";

    String DEVICE_MODULE = "joy-football/modules";

    String RANKING_ACTIVITY = "joy-football/ranking/activity";
    String RANKING_ATTAIN = "joy-football/ranking/attainment";

    String FEEDBACK = "joy-football/user/feedback";

    String USER_LEVEL = "joy-football/user/level";

    String USER_EXTENSION = "joy-football/user/extension";

    String UPGRADE_VERSION = "joy-football/ball/upgrade/version";

    String SENSOR_INFO = "joy-football/ball";

    String SYNC_TRAINS = "joy-football/trains";

    String TUTORIAL_LIST = "joy-football/teaching/video/list";

    String TUTORIAL_COLLECT = "joy-football/teaching/video/%s/collect";

    String TUTORIAL_BATCH = "joy-football/teaching/video/%s/collectBatch";
    String WORLD_CUP_2022 = "joy-shinguard/activity/WORLD_CUP_2022";

    String SHOOTING = "joy-football/shooting";

    String VIDEO_INTRODUCE_LIST = "joy-football/teaching/videos";

    String VOD_SIGNATURE = "joy-football/vod/signature";

    String ACTIVITY_LIST = "joy-football/activities";

    String USER_STATS = "joy-shinguard/players/%s/stats";
    String USER_JPUSH = "joy-shinguard/players/%s/jpush";
    String USER_BADGES = "joy-shinguard/players/%s/badges";

    /**
     * Ends in a slash and has no placeholder, so anything that follows it must be concatenated
     * rather than formatted.
     */
    String TUTORIAL_WEB = "#/teaching-video/detail/";

    /**
     * Takes five arguments in order, four strings and then an int. String.format(ACTIVITY_WEB,
     * page, "7", "en", "A", 1) gives
     * page#/club-activity/7?lang=en&type=A&showSubmitBtn=1&theme=INSAIT. Passing a non-integer for
     * %d throws IllegalFormatConversionException.
     */
    String ACTIVITY_WEB = "%s#/club-activity/%s?lang=%s&type=%s&showSubmitBtn=%d&theme=INSAIT";

    /**
     * Takes three strings: the page address, then the two path segments after team-report.
     */
    String TEAM_REPORT_WEB = "%s#/team-report/%s/%s?theme=INSAIT";
    /**
     * These two start with a slash, unlike the other player paths.
     */
    String USER_BUFF = "/joy-shinguard/players/%s/buff";
    String USER_EXPERIENCE = "/joy-shinguard/players/%s/experience";

    /**
     * Ends with a slash and has no placeholder, so whatever follows is appended by concatenation.
     */
    String ACTIVITY_SPECIFY_B = "joy-club/basketball/activities/";

    String USER_ROLES = "user-info/users/%s/roles";
}
