package com.github.ybq.android.spinkit;

/**
 * Stand-in for Android-SpinKit's Style, written from the app's callers: the spinner kinds
 * {@link SpriteFactory} can make.
 */
public enum Style {
    FADING_CIRCLE
}
