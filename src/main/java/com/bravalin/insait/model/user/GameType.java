/*
 * Game types, each pairing a type code with a string resource. Labels are resolved through a
 * Context, listed for display and matched back to constants.
 */
package com.bravalin.insait.model.user;

import android.content.Context;

import com.bravalin.insaitjoyteam.R;

/**
 * 说明: 游戏类型
 */

public enum GameType {
    Train("Train", R.string.game_type_train),
    T5("T5", R.string.game_type_5),
    T7("T7", R.string.game_type_7),
    T8("T8", R.string.game_type_8),
    T11("T11", R.string.game_type_11);

    private String type;
    private int labelRes;

    GameType(String type, int labelRes) {
        this.type = type;
        this.labelRes = labelRes;
    }

    public String getLabel(Context context) {
        return context.getResources().getString(labelRes);
    }

    public String getType() {
        return type;
    }

    /**
     * Slots are filled in declaration order, so index i matches values()[i]; adding a constant
     * without adding a line here leaves its slot null.
     */
    public static String[] getGameTypeLabels(Context context) {
        String[] result = new String[values().length];
        result[0] = Train.getLabel(context);
        result[1] = T5.getLabel(context);
        result[2] = T7.getLabel(context);
        result[3] = T8.getLabel(context);
        result[4] = T11.getLabel(context);
        return result;
    }

    /**
     * Resolves each label in the context's current locale and compares exactly; unmatched input
     * gives T5 rather than null.
     */
    public static GameType getGameTypeByLabel(Context context, String value) {
        GameType[] ranges = values();
        for (int i = 0; i < ranges.length; i++) {
            String targetLabel = context.getResources().getString(ranges[i].labelRes);
            if (targetLabel.equals(value)) {
                return ranges[i];
            }


        }

        return T5;
    }
}
