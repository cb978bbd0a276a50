/*
 * Checks that ForegroundModule's observable reports the app as foreground while at least one
 * activity is started. One tracker is shared by the lifecycle callbacks registered on the
 * application and by the observable, so activity starts and stops reach the subscriber.
 */
package com.lorlano.daggie.foreground;

import android.app.Activity;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForegroundModuleTest {
  @Test
  public void foregroundWhileAnActivityIsStarted() {
    ForegroundModule module = new ForegroundModule();
    ForegroundModule.Tracker tracker = module.tracker$daggie_foreground_release();
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(module.activityLifecycleCallbacks$daggie_foreground_release(tracker));
    TestObserver<Boolean> foreground = module.observable$daggie_foreground_release(tracker).test();

    ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create().start();
    ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start();
    first.stop();
    // The leading false is the state before any activity started. Stopping the first activity
    // emits nothing while the second is still started, and only the last stop brings false back.
    foreground.assertValues(false, true);
    second.stop();
    foreground.assertValues(false, true, false);
  }
}
