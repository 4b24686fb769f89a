/*
 * Field positions, each with a code and a label resource; codes are parsed from text by
 * getPosition.
 */
package com.bravalin.insait.model.user;

import android.content.Context;

import com.bravalin.insaitjoyteam.R;

public enum Position {
    CF("CF", R.string.position_cf),
    LW("LW", R.string.position_lw),
    RW("RW", R.string.position_rw),
    SS("SS", R.string.position_ss),
    AMF("AMF", R.string.position_amf),
    LMF("LMF", R.string.position_lmf),
    CMF("CMF", R.string.position_cmf),
    RMF("RMF", R.string.position_rmf),
    DMF("DMF", R.string.position_dmf),
    LB("LB", R.string.position_lb),
    RB("RB", R.string.position_rb),
    CB("CB", R.string.position_cb),
    GK("GK", R.string.position_gk);

    private String position;
    private int labelRes;


    Position(String position, int labelRes) {
        this.position = position;
        this.labelRes = labelRes;
    }

    /**
     * The label follows the context's current locale.
     */
    public String getLabel(Context context) {
        return context.getResources().getString(labelRes);
    }

    /**
     * Matches the constant name case-sensitively, so "CF" gives CF; "cf" or unknown codes return
     * null, and callers must check for it.
     */
    public static Position getPosition(String position) {
        for (Position p : values()) {
            if (p.toString().equals(position)) {
                return p;
            }
        }
        return null;
    }
}
