package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's ComponentBase, written from the app's callers: a chart part that
 * can be switched off.
 */
public abstract class ComponentBase {
    private boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
