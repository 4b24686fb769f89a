/*
 * Remembers, per guide id, whether a guide has been marked, in a private preferences file named
 * guide.
 */
package com.bravalin.insaitjoyteam.view.guide;

import android.content.Context;
import android.content.SharedPreferences;

public class GuidePref {
    public static boolean checkNeedShowGuide(Context context, String id) {
        // An id never stored reads as false, so a new guide reports true here until
        // setNeedShowGuide runs for that id.
        return !getPref(context).getBoolean(id, false);
    }

    public static void setNeedShowGuide(Context context, String id) {
        // commit writes synchronously on the calling thread.
        getPref(context).edit().putBoolean(id, true).commit();
    }

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences("guide", Context.MODE_PRIVATE);
    }
}
