/*
 * Two independent checks: whether the application reports an active, connected network, and
 * whether a string has the mobile-number form in the pattern below.
 */
package com.bravalin.insaitjoyteam.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.bravalin.insaitjoyteam.base.BaseApp;

import java.util.regex.Pattern;

public class TelephoneUtils {

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    private static final Pattern MOBILE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Whether the app currently has a connected network.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable() {
        // Uses the application from BaseApp, so callers need no context; a missing service counts
        // as offline.
        ConnectivityManager manager = (ConnectivityManager) BaseApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isMobilePhoneNum(String number) {
        // Null or empty returns false before the pattern runs; matches() needs the whole string to
        // fit, so "13000000000" passes while "12000000000" or a number with a leading + fails.
        return !TextUtils.isEmpty(number) && MOBILE_PHONE.matcher(number).matches();
    }
}
