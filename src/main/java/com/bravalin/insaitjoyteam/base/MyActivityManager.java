package com.bravalin.insaitjoyteam.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the resumed activity and the root of the task, for dialogs raised outside any screen.
 * HomeActivity becomes the root when it is created, since it starts by clearing the task; before
 * that the first activity resumed is the root.
 */
public class MyActivityManager {

    private static final String NONE = "<none>";

    private static final MyActivityManager sInstance = new MyActivityManager();

    private WeakReference<Activity> mCurrentActivity;
    private WeakReference<Activity> mBaseActivity;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
        if (getBaseActivity() == null) {
            mBaseActivity = new WeakReference<>(activity);
        }
    }

    public void setHomeActivity(Activity activity) {
        mBaseActivity = new WeakReference<>(activity);
    }

    /**
     * The class name of the task's root activity. Once it has been destroyed, or before any
     * activity was resumed, NONE, which no class name contains.
     */
    public String getBaseActivityName() {
        Activity base = getBaseActivity();
        return base == null ? NONE : base.getClass().getName();
    }

    private Activity getBaseActivity() {
        Activity base = mBaseActivity == null ? null : mBaseActivity.get();
        return base == null || base.isDestroyed() ? null : base;
    }
}
