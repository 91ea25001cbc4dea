package com.ironsource.adqualitysdk.sdk.data;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class MainThread {
    private static Handler handler;

    private MainThread() {
    }

    static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Queues the work on the main thread, to run after what is queued already.
     */
    public static void post(Runnable runnable) {
        handler().post(runnable);
    }
}
