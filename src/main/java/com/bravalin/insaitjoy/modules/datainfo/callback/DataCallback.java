/*
 * Generic callback that delivers a result of type T together with a message string.
 */
package com.bravalin.insaitjoy.modules.datainfo.callback;

public interface DataCallback<T> {
    void onComplete(T data, String msg);
}
