package com.bravalin.insait.common;

public final class Constant {

    /**
     * Name prefixes of the shin-guard suites, stripped with the following space when a name is
     * edited ("JOY AB12" becomes "AB12").
     */
    public static final String[] PREFIX_BLE_LIST = {"JOY"};

    private Constant() {
    }
}
