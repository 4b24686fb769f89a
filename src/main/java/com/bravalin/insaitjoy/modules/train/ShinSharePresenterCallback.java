/*
 * Declares three callbacks: a cropped capture saved to a path, a weather change and a location
 * change.
 */
package com.bravalin.insaitjoy.modules.train;

public interface ShinSharePresenterCallback {
    void captureAfterCrop(String destPath);

    void weatherChanged();

    void locationChanged();
}
