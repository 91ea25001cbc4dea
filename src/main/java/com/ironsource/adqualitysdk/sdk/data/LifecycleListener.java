package com.ironsource.adqualitysdk.sdk.data;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hears the activities' lifecycle through {@link ActivityTracker}, and the app going to the
 * foreground or the background.
 */
public interface LifecycleListener {

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);

    void onForegrounded(Activity activity);

    void onBackgrounded(Activity activity);
}
