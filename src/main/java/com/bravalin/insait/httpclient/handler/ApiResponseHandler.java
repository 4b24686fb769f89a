/*
 * Concrete response handler whose onResponse does nothing, so requests using it only get the base
 * class's parsing, logging and logout handling.
 */
package com.bravalin.insait.httpclient.handler;

import com.bravalin.insait.httpclient.ErrorCode;
import com.google.gson.JsonObject;

public class ApiResponseHandler extends BaseHttpResponseHandler{
    private final static String TAG = ApiResponseHandler.class.getSimpleName();

    @Override
    public void onResponse(boolean isSuccess, JsonObject json, ErrorCode errorCode) {

    }
}
