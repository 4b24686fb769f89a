/*
 * Foot preferences, each with a key and a display label; labels are matched back to constants.
 */
package com.bravalin.insait.model.user;

import android.content.Context;

/**
 * 说明: 脚的方向
 */

public enum Foot {
    NONE("NONE", ""),
    ALL("ALL", "双脚"),
    LEFT("LEFT", "左脚"),
    RIGHT("RIGHT", "右脚");

    public String key, value;

    Foot(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Sized four minus one, so NONE is left out and labels come in order LEFT, ALL, RIGHT.
     */
    public static String[] getFootLabels() {
        String[] result = new String[values().length - 1];
        result[0] = LEFT.value;
        result[1] = ALL.value;
        result[2] = RIGHT.value;
        return result;

    }

    /**
     * Compares each constant's label with equals; null or unmatched labels give NONE.
     */
    public static Foot getFootByLabel(Context context, String value) {
        Foot[] ranges = values();
        for (Foot foot : ranges) {
            if (foot.value.equals(value)) {
                return foot;
            }
        }
        return NONE;
    }
}
