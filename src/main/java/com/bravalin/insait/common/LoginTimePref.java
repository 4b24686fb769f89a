/*
 * Tells whether the stored login time falls on an earlier calendar day than now, reading and
 * writing epoch milliseconds under one key through DefaultSpUtils.
 */
package com.bravalin.insait.common;

import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;

import java.util.Calendar;

/**
 * The time of the last login, to tell the first login of a day.
 */
public class LoginTimePref {

    private static final String KEY = "last_login_time";

    public static boolean isTodayFirstLogin() {
        // With nothing saved the default 0 reads as the epoch, so a first-ever check returns true.
        long last = DefaultSpUtils.getInstance().getLong(KEY, 0L);
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(last);
        Calendar now = Calendar.getInstance();
        // Both year and day of year are compared in the default time zone, since day of year alone
        // repeats every year.
        return then.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                || then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
    }

    public static void saveLoginTime() {
        DefaultSpUtils.getInstance().putLong(KEY, System.currentTimeMillis());
    }
}
