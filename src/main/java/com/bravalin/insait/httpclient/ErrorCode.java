/*
 * Names the kinds of request failure and ties each to a string resource for display.
 * resolveErrorCode turns a failure name into one of these entries.
 */
package com.bravalin.insait.httpclient;

import com.bravalin.insaitjoyteam.R;

public enum ErrorCode {
    SVRFAIL(R.string.SVRFAIL),
    UNKNOWN(R.string.UNKNOWN),
    TIMEOUT(R.string.TIMEOUT),
    UNAUTHORIZED(R.string.UNAUTHORIZED),
    TOKENEXPIRED(R.string.TOKEN_IS_EXPIRED),
    NO_NETWORK(R.string.NO_NETWORK);

    private int descriptionRes;

    ErrorCode(int descriptionRes) {
        this.descriptionRes = descriptionRes;
    }

    public int getDescription() {
        return descriptionRes;
    }

    /**
     * Matching is exact and case-sensitive, so "timeout" gives UNKNOWN. A null name makes valueOf
     * throw NullPointerException, which this catch does not handle.
     */
    public static ErrorCode resolveErrorCode(String name) {
        ErrorCode ret = UNKNOWN;
        try {
            ret = ErrorCode.valueOf(name);
        }catch (IllegalArgumentException e){
            // unknown names fall back to UNKNOWN
        }
        return ret;
    }
}
