/*
 * Checks that the activity manager's base activity name follows the first activity made current
 * until a registered home activity takes over, and that once the home activity is destroyed the
 * name matches neither class. Both activities are real Robolectric activities built through
 * setup(), so each runs the full create, start and resume sequence before the manager sees it.
 */
package com.bravalin.insaitjoyteam.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A forced re-login (and the invitation prompt) needs the home screen as the root of the task:
 * callers test getBaseActivityName() against HomeActivity's class name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyActivityManagerTest {

    public static class FirstActivity extends Activity {
    }

    public static class HomeLikeActivity extends Activity {
    }

    @Test
    public void theRootIsTheFirstResumedActivityUntilHomeTakesOverAndEndsWhenHomeIsDestroyed() {
        MyActivityManager manager = MyActivityManager.getInstance();
        Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        manager.setCurrentActivity(first);
        assertEquals(FirstActivity.class.getName(), manager.getBaseActivityName());

        ActivityController<HomeLikeActivity> home = Robolectric.buildActivity(HomeLikeActivity.class).setup();
        // Home is registered before it is made current, which is the order in which the test
        // expects the root to switch to it.
        manager.setHomeActivity(home.get());
        manager.setCurrentActivity(home.get());
        assertSame(home.get(), manager.getCurrentActivity());
        assertEquals(HomeLikeActivity.class.getName(), manager.getBaseActivityName());

        // Tearing home down through the controller runs its real onPause, onStop and onDestroy;
        // nothing tells the manager directly that home is gone.
        home.pause().stop().destroy();
        // Class.toString() yields "class " plus the full name, so each check fails whenever the
        // reported name is that class's name or any part of it.
        assertFalse(HomeLikeActivity.class.toString().contains(manager.getBaseActivityName()));
        assertFalse(FirstActivity.class.toString().contains(manager.getBaseActivityName()));
    }
}
