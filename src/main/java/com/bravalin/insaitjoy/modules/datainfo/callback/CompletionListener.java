/*
 * Callback with no arguments, signalling that some work has finished.
 */
package com.bravalin.insaitjoy.modules.datainfo.callback;

public interface CompletionListener {
    void onCompletion();
}
