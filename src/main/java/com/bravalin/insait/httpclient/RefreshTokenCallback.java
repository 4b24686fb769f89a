/*
 * Reports the result of a token refresh as one success flag.
 */
package com.bravalin.insait.httpclient;

public interface RefreshTokenCallback {
    void onResult(boolean success);
}
