/*
 * Checks that the activity tracker is one process-wide instance that remembers the activity it was
 * registered with and follows the resumed activity. It also checks that each lifecycle callback
 * reaches every added listener until that listener is removed. The test calls the tracker's
 * Application.ActivityLifecycleCallbacks methods directly and collects what two recorders saw in
 * one shared list.
 */
package com.ironsource.adqualitysdk.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric supplies real activities whose application context can be cast to Application for
 * register.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    /** Records each callback as its name and the listener's label. */
    private static final class Recorder implements LifecycleListener {
        private final String label;
        /**
         * Shared by both recorders, so one assertion covers both listeners.
         */
        private final List<String> events;

        Recorder(String label, List<String> events) {
            this.label = label;
            this.events = events;
        }

        public void onActivityCreated(Activity activity, Bundle state) {
            events.add(label + " created");
        }

        public void onActivityStarted(Activity activity) {
            events.add(label + " started");
        }

        public void onActivityResumed(Activity activity) {
            events.add(label + " resumed");
        }

        public void onActivityPaused(Activity activity) {
            events.add(label + " paused");
        }

        public void onActivityStopped(Activity activity) {
            events.add(label + " stopped");
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            events.add(label + " saved");
        }

        public void onActivityDestroyed(Activity activity) {
            events.add(label + " destroyed");
        }

        public void onForegrounded(Activity activity) {
            events.add(label + " foregrounded");
        }

        public void onBackgrounded(Activity activity) {
            events.add(label + " backgrounded");
        }
    }

    @Test
    public void callbacksReachEveryListenerUntilItIsRemoved() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTracker tracker = ActivityTracker.getInstance();
        // getInstance hands back the same object each time, so listeners added here stay on the
        // shared tracker after the test unless removed.
        assertSame(tracker, ActivityTracker.getInstance());
        tracker.register((Application) first.getApplicationContext(), first);
        assertSame(first, tracker.getCurrentActivity());

        List<String> events = new ArrayList<>();
        Recorder one = new Recorder("one", events);
        Recorder two = new Recorder("two", events);
        tracker.addListener(one);
        tracker.addListener(two);
        // Calling the callbacks directly makes each event happen exactly once, at a point the test
        // chooses.
        Application.ActivityLifecycleCallbacks callbacks = (Application.ActivityLifecycleCallbacks) tracker;
        callbacks.onActivityCreated(second, null);
        callbacks.onActivityResumed(second);
        // Resuming the second activity replaces the first one, which register made current.
        assertSame(second, tracker.getCurrentActivity());
        // Removed before the pause, so "one" records only the created and resumed events.
        tracker.removeListener(one);
        callbacks.onActivityPaused(second);
        callbacks.onActivitySaveInstanceState(second, new Bundle());
        callbacks.onActivityDestroyed(second);

        // Sorting discards callback order, so the assertion checks which listener saw which event,
        // not when; none of these calls is expected to produce a foregrounded or backgrounded
        // entry.
        events.sort(null);
        assertEquals(Arrays.asList("one created", "one resumed", "two created", "two destroyed", "two paused",
                "two resumed", "two saved"), events);
        // Leaves the singleton without this test's listener, so later tests do not write into this
        // list.
        tracker.removeListener(two);
    }
}
