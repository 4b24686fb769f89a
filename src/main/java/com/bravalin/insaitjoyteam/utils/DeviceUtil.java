package com.bravalin.insaitjoyteam.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

import com.bravalin.insait.model.common.LanguageType;
import com.bravalin.insaitjoyteam.base.BaseApp;

import java.util.Locale;

public class DeviceUtil {

    private static final String TAG = "DeviceUtil";

    /**
     * versionName of the installed app, "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * versionCode of the installed app, 0 if it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getPackageInfo: " + e.getMessage());
            return null;
        }
    }

    /**
     * Whether the app's resources are set to Chinese (see resetAppLanguage).
     */
    public static boolean isChineseLocale() {
        Locale locale = BaseApp.getInstance().getResources().getConfiguration().locale;
        return locale != null && Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }

    /**
     * Whether location is switched on in the system settings (needed for BLE scans).
     */
    public static boolean isLocationEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /**
     * Applies the language saved under "LOGIN_LANGUAGE" (LanguageType.getCurrent) to the given
     * context's resources and the application's. Also called after a WebView is created or
     * destroyed, since that puts the system locale back.
     */
    @SuppressWarnings("deprecation")
    public static void resetAppLanguage(Context context) {
        Locale locale = LanguageType.getCurrent() == LanguageType.English ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        Locale.setDefault(locale);
        updateLocale(context.getResources(), locale);
        updateLocale(context.getApplicationContext().getResources(), locale);
    }

    @SuppressWarnings("deprecation")
    private static void updateLocale(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2pxInt(float dp) {
        return (int) (dp2px(dp) + 0.5f);
    }
}
