/*
 * Application singleton that prepares shared services and holds the signed-in user's state for the
 * whole process. onCreate sets up MMKV and starts a Flutter engine cached under FLUTTER_KEY;
 * initConfig, a separate step, registers lifecycle callbacks, loads the stored token into
 * HttpApiClient, and starts xUtils, Fresco and crash reporting. User info, role, stats, avatar
 * background and shin device model are loaded lazily from JSON in UserSpUtils into fields that
 * logout clears. The lifecycle callbacks count started activities; on a return to the foreground
 * with HomeActivity as base, they offer to join a team from a clipboard invite.
 */
package com.bravalin.insaitjoyteam.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.common.LanguageType;
import com.bravalin.insait.model.user.Gender;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.model.user.UserRole;
import com.bravalin.insait.model.user.UserStats;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper;
import com.bravalin.insait.modules.user.LanguageSelectActivity;
import com.bravalin.insait.modules.user.LoginActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.utils.ClipBoardUtil;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.util.LogUtil;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.bravalin.shinguard.activity.SGTeamListActivity;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import org.xutils.x;

public class BaseApp extends Application {
    /**
     * Environment selectors; debug_environment starts as ENV_TEST and this class does not change
     * it.
     */
    public static final int ENV_TEST = 2;
    public static final int ENV_DEVELOP = 1;
    /**
     * Set in configLifecycle from the package's debuggable flag and mirrored into LogUtil; false
     * until then.
     */
    public static boolean mDebuggable;
    public static int debug_environment = ENV_TEST;

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static BaseApp mApplication;

    /**
     * Keeps initCrashReport from starting Bugly twice in one process.
     */
    private boolean crInitialized = false;

    private UserInfo mUserInfo;

    private UserStats mUserStats;

    private UserRole mRole;

    private String mAvatarBg;

    private Bundle mPushBundle;

    private ShinSuiteModel mShinSuiteModel;

    private HttpProxyCacheServer mHttpProxyCacheServer;

    /**
     * Non-null while a repeat-login dialog exists, so logoutRepeat does not open a second one;
     * logout resets it.
     */
    private MessageAlert logoutAlert = null;
    /**
     * Key under which onCreate stores the pre-warmed engine; code fetching it from
     * FlutterEngineCache must use the same key.
     */
    public static String FLUTTER_KEY = "gotoTeamReportPage";

    /**
     * APP的调用 入口
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;

        //mmkv 初始化
        String rootDir = MMKV.initialize(this);
        // print /data/user/0/package name/files/mmkv
        System.out.println("mmkv root: " + rootDir);

        // Pre-warm and cache a Flutter engine
        FlutterEngine flutterEngine = new FlutterEngine(this);
        // Starting the default Dart entrypoint here means screens that attach the cached engine
        // find Dart already running.
        flutterEngine.getDartExecutor().executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
        );
        FlutterEngineCache.getInstance().put(FLUTTER_KEY, flutterEngine);

    }


    public static BaseApp getInstance() {
        return mApplication;
    }

    /**
     * configLifecycle runs first, so the token and debug flag are in place before the other
     * libraries start.
     */
    public void initConfig() {
        configLifecycle();
        x.Ext.init(this);
        Fresco.initialize(this);
        initCrashReport();
    }

    /**
     * Starts Bugly only when login_rb is stored true and the property is unset; otherwise the
     * guard flag stays false, so a later call after login can still initialise it.
     */
    public void initCrashReport() {
        // the system property insait.noCrashReport=true keeps Bugly off (tests and the start run offline)
        if (DefaultSpUtils.getInstance().getBoolean("login_rb",false) && !Boolean.getBoolean("insait.noCrashReport")) {
            if (crInitialized) return;
            crInitialized = true;
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
    }

    protected void configLifecycle() {
        // The chained assignment sets both debug flags from a single check of FLAG_DEBUGGABLE.
        LogUtil.mDebuggable = mDebuggable = isApkDebugable();
        // Loads the stored token and type at start, so HTTP calls made before a new login carry
        // them; both default to empty.
        HttpApiClient.setToken(DefaultSpUtils.getInstance().getString("accessToken", ""));
        HttpApiClient.setTokenType(DefaultSpUtils.getInstance().getString("tokenType", ""));

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) { }

            @Override
            public void onActivityStarted(Activity activity) {
                // mCount counts started activities; the step from 0 to 1 marks the app coming to
                // the foreground.
                mCount++;
                if (mCount==1){
                    Log.e("TAG", "onActivityStarted: 进入到前台" );
                    // Splash is not counted: the counter goes back to 0 here and onActivityStopped
                    // skips splash. Trace: splash starts (1 then 0), home starts (0 to 1, check
                    // runs), splash stops (skipped).
                    if (activity instanceof SplashActivity) {
                        mCount = 0;
                        return;
                    }
                    // The invite check runs only when the name MyActivityManager reports as base
                    // activity appears within HomeActivity's class string, and it runs 500 ms
                    // later on the main thread.
                    if (HomeActivity.class.toString().contains(MyActivityManager.getInstance().getBaseActivityName()))
                        mHandler.postDelayed(() ->checkInviteCode(activity), 500);

                }
            }
            // Records the resumed activity as current; logoutRepeat uses it to host its dialog and
            // to pass into logout.
            @Override
            public void onActivityResumed(Activity activity) { MyActivityManager.getInstance().setCurrentActivity(activity); }
            @Override
            public void onActivityPaused(Activity activity) { }
            @Override
            public void onActivityStopped(Activity activity) {
                if (activity instanceof SplashActivity) return;
                // Clamped at 0 so a stop without a counted start cannot drive the count negative.
                mCount = Math.max(mCount - 1, 0);
                if (mCount == 0) {
                    //说明当前应用退到后台
                    Log.e("TAG", "onActivityStopped: 退出到后台" );
                }
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
            @Override
            public void onActivityDestroyed(Activity activity) { }
        });
    }
    /**
     * Started-activity count kept by the lifecycle callbacks in configLifecycle.
     */
    public int mCount = 0;

    /**
     * True when the installed package carries FLAG_DEBUGGABLE; any exception counts as not
     * debuggable.
     */
    private boolean isApkDebugable() {
        try {
            return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads storage on every call and never touches the cached mUserInfo; gives a new empty
     * UserInfo when nothing is stored or the JSON parses to null.
     */
    public UserInfo getSpUserInfo() {
        UserInfo info;
        UserSpUtils spUtils = UserSpUtils.getInstance();
        String jsonStr = spUtils.getString("select_user_info", null);
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            info = gson.fromJson(jsonStr, new TypeToken<UserInfo>() {
            }.getType());
        } else {
            info = null;
        }
        if (info == null) info = new UserInfo();
        return info;
    }

    /**
     * Loaded from storage once, then served from the field until logout sets it to null; an empty
     * store gives a blank UserInfo that is cached too.
     */
    public UserInfo getUserInfo() {
        if (mUserInfo == null) {
            UserSpUtils spUtils = UserSpUtils.getInstance();
            String jsonStr = spUtils.getString("select_user_info", null);
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                mUserInfo = gson.fromJson(jsonStr, new TypeToken<UserInfo>() {}.getType());
            } else {
                mUserInfo = new UserInfo();
            }
        }

        return mUserInfo;
    }

    /**
     * Null is ignored; only the in-memory copy changes, and select_user_info in storage is not
     * written here.
     */
    public void setUserInfo(UserInfo info) {
        if (info != null) mUserInfo = info;
    }

    public UserRole getUserRole() {
        if (mRole == null) {
            UserSpUtils spUtils = UserSpUtils.getInstance();
            String jsonStr = spUtils.getString("select_user_role", null);
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                mRole = gson.fromJson(jsonStr, new TypeToken<UserRole>() {}.getType());
            } else {
                mRole = new UserRole();
            }
        }
        return mRole;
    }

    /**
     * Updates the cache and writes the role as JSON, so a new process reads it back through
     * getUserRole.
     */
    public void setUserRole(UserRole role) {
        mRole = role;
        UserSpUtils.getInstance().putString("select_user_role", GsonUtils.toJson(role));
    }

    /**
     * Static shortcut to the instance's lazily loaded stats.
     */
    public static UserStats getStats () {
        return getInstance().getUserStats();
    }

    public UserStats getUserStats() {
        if (mUserStats == null) {
            String jsonStr = UserSpUtils.getInstance().getString("select_user_stats", null);
            if (!TextUtils.isEmpty(jsonStr)) {
                mUserStats = new Gson().fromJson(jsonStr, new TypeToken<UserStats>() {}.getType());
            } else {
                mUserStats = new UserStats();
            }
        }
        return mUserStats;
    }

    /**
     * The two arguments apply independently: a null info keeps the cached stats, and a null
     * jsonStr leaves storage unchanged.
     */
    public void setUserStats(UserStats info, String jsonStr) {
        if (info != null) mUserStats = info;
        if (jsonStr != null) {
            UserSpUtils.getInstance().putString("select_user_stats", jsonStr);
        }
    }

    /**
     * Stored only; nothing in this class reads select_user_badges back.
     */
    public void setUserBadgeList(String jsonStr) {
        if (jsonStr != null) {
            UserSpUtils.getInstance().putString("select_user_badges", jsonStr);
        }
    }
    /**
     * The key is the user id followed by avatarBg, so user 42 uses 42avatarBg; the empty default
     * is cached, so storage is read once until setAvatarBg or logout.
     */
    public String getAvatarBg() {
        if (mAvatarBg == null) {
            mAvatarBg = UserSpUtils.getInstance().getString(getCurrentUserId() + "avatarBg", "");
        }
        return mAvatarBg;
    }

    /**
     * A null value deletes the per-user key instead of storing it.
     */
    public void setAvatarBg(String bgString) {
        mAvatarBg = bgString;
        if (mAvatarBg != null) {
            UserSpUtils.getInstance().putString(getCurrentUserId() + "avatarBg", mAvatarBg);
        } else {
            UserSpUtils.getInstance().remove(getCurrentUserId() + "avatarBg");
        }
    }

    /**
     * Goes through getUserInfo, so the first call loads the user from storage.
     */
    public String getCurrentUserId() {
        return getUserInfo().getUserId();
    }

    /**
     * A null or empty birthday both come back as an empty string.
     */
    public String getBirthday() {
        String str = getUserInfo().getBirthday();
        if (TextUtils.isEmpty(str)) return "";
        return str;
    }

    public int getPlayerWeight() {
        return getUserInfo().getWeightInt();
    }

    public ShinSuiteModel getPlayerDevices(){
        return null;
    }

    /**
     * Returns the set model when there is one; with none set and nothing stored, returns null.
     */
    public ShinSuiteModel getShinSuitModel() {
        if (mShinSuiteModel == null) {
            String jsonStr = UserSpUtils.getInstance().getString("SELECT_SHIN_DEVICES", "");
            if (!TextUtils.isEmpty(jsonStr)) {
                // Parsed from storage on each call; not cached in the field
                return new Gson().fromJson(jsonStr, new TypeToken<ShinSuiteModel>() {}.getType());
            }
        }
        return mShinSuiteModel;
    }

    /**
     * Null clears both the field and the stored JSON.
     */
    public void setShinSuitModel(ShinSuiteModel devices) {
        mShinSuiteModel = devices;
        if (mShinSuiteModel != null) {
            String jsonStr = new Gson().toJson(mShinSuiteModel);
            UserSpUtils.getInstance().putString("SELECT_SHIN_DEVICES", jsonStr);
        } else {
            UserSpUtils.getInstance().remove("SELECT_SHIN_DEVICES");
        }
    }

    /**
     * Reads the field directly without the lazy load, so before getUserInfo has run this gives an
     * empty string, and getUserGender gives UNKNOWN, even when a user is stored.
     */
    public String getUserAvatar() {
        return mUserInfo != null ? mUserInfo.getAvatar() : "";
    }

    public Gender getUserGender() {
        return mUserInfo != null ? mUserInfo.getGender() : Gender.UNKNOWN;
    }

    public Bundle getPushBundle() {
        return mPushBundle;
    }

    public void setPushBundle(Bundle bundle) {
        mPushBundle = bundle;
    }

    /**
     * Ends the whole process immediately with status 0.
     */
    public void exit() {
        System.exit(0);
    }

    /**
     * Main-thread handler used for the invite check and the repeat-login dialog.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Acts only when HomeActivity is the base; posting to the main handler lets callers on any
     * thread show the dialog.
     */
    public void logoutRepeat() {
        if (HomeActivity.class.toString().contains(MyActivityManager.getInstance().getBaseActivityName())) {

            mHandler.post(() -> {
                Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                // Skips when there is no live activity to host the dialog; logoutAlert stays null,
                // so a later call can try again.
                if (activity == null || activity.isFinishing()) return;

                if (logoutAlert == null) {
                    MessageAlert alert = new MessageAlert(MyActivityManager.getInstance().getCurrentActivity());
                    alert.setTitle("重新登录");
                    alert.setMessage(R.string.error_repeat_login);
                    alert.setCancelable(false);
                    alert.setConfirmText(R.string.button_ok);
                    alert.setConfirmListener((dialog, i) -> {
                        BaseApp.getInstance().logout(MyActivityManager.getInstance().getCurrentActivity());
                    });
                    alert.show();
                    logoutAlert = alert;
                }
            });
        }
    }


    public void logout(Context context) {
        // Disconnects sensors and removes the stored token and user id, then clears cached user
        // state so the next getters reload from UserSpUtils, which is not cleared here.
        SensorManager.getInstance().disconnectFromAllSensors();
        DefaultSpUtils.getInstance().remove(new String[]{"accessToken", "user_id"});

        mAvatarBg = null;
        mUserInfo = null;
        mShinSuiteModel = null;
        mUserStats = null;
        logoutAlert = null;
        // The language-select route is taken only when LanguageType.China's string form is empty;
        // otherwise the login screen opens.
        if (TextUtils.isEmpty(LanguageType.China.toString())) {
            LanguageSelectActivity.redirectToLogin(context);
        } else {
            LoginActivity.redirectTo(context);
        }

        // The calling activity is finished after the redirect starts, so it does not stay behind
        // the signed-out screen.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Writes an empty string rather than removing FB_PROFILE.
     */
    public void clearFacebookData() {
        UserSpUtils.getInstance().putString("FB_PROFILE", "");
    }

    /**
     * Double-checked lazy creation under a class lock gives one cache server per process, built on
     * first use.
     */
    public static HttpProxyCacheServer getProxy() {
        BaseApp app = getInstance();
        if (app.mHttpProxyCacheServer == null) {
            synchronized (HttpProxyCacheServer.class) {
                if (app.mHttpProxyCacheServer == null) {
                    app.mHttpProxyCacheServer = app.newProxy();
                }
            }
        }
        return app.mHttpProxyCacheServer;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    /**
     * Runs on a return to the foreground; an empty clipboard invite ends it without a dialog.
     */
    private void checkInviteCode(Activity activity) {
        String code = ClipBoardUtil.getInstance().getNewInviteString();
        if (TextUtils.isEmpty(code)) {
            return;
        }

        String inviteCode = ClipBoardUtil.getInstance().getInviteCode(code);
        String name = ClipBoardUtil.getInstance().getInviteTeam(code);

        MessageAlert alert = new MessageAlert(activity);
        alert.setTitle("加入球队");
        alert.setMessage(String.format("是否加入“%s”球队？", name));
        alert.setCancelText(R.string.button_ignore);
        alert.setConfirmText(R.string.button_join_team);
        alert.setConfirmListener((dialog, i) -> mHandler.post(() -> {
            // The path carries the invite code and the current user's id; the request is sent with
            // the stored access token.
            String url = String.format("joy-shinguard/groups/invitation/%s/%s", inviteCode, BaseApp.getInstance().getCurrentUserId());
            HttpApiClient.postByAccessToken(activity, url, (String) null, new ApiResponseHandler() {
                @Override
                public void onResponse(boolean success, JsonObject json, ErrorCode code) {
                    super.onResponse(success, json, code);
                    if (success) {
                        // On success the device type becomes SHINGUARD and teams are reloaded
                        // before the team list opens, so the list includes the new team; if the
                        // activity is already SGTeamListActivity it also shows a success tip.
                        DeviceModuleHelper.saveDeviceType(EDeviceType.SHINGUARD);
                        SGTeamPresenter.instance().reloadTeams((r) -> {
                            SGTeamListActivity.redirectToAdded(activity);
                            if (activity instanceof SGTeamListActivity) {
                                ((SGTeamListActivity) activity).showSuccessTip(true);
                            }
                        });
                    } else {
                        TipHelper.showWarnTip(activity, "加入球队失败");
                    }
                    // Clearing the invite after both success and failure keeps the same invite
                    // from being offered on the next return to the foreground.
                    ClipBoardUtil.getInstance().clear();
                }
            });
        }));
        // Ignoring also clears the invite, so it is not offered again.
        alert.setCancelListener((dialog, i) -> {
            mHandler.post(() -> {
                ClipBoardUtil.getInstance().clear();
            });
        });
        alert.show();
    }
}
