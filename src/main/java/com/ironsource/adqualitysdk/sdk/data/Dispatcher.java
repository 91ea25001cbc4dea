package com.ironsource.adqualitysdk.sdk.data;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Schedules the scripts' actions: enqueued ones run on the main thread, executed ones on the SDK's
 * worker thread, each after what is queued there already, or after a delay in milliseconds.
 */
public final class Dispatcher {
    private static Handler worker;

    private Dispatcher() {
    }

    private static synchronized Handler worker() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("Dispatcher");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }

    /**
     * Enqueues args[0], a DeferredAction, on the main thread; it never runs in place. The keys are
     * not used.
     */
    public static Object dispatch(Object[] args, int key, int seed, int salt) {
        enqueue((DeferredAction) args[0]);
        return null;
    }

    public static void enqueue(DeferredAction action) {
        MainThread.post(action);
    }

    public static void enqueueDelayed(DeferredAction action, long delayMillis) {
        MainThread.handler().postDelayed(action, delayMillis);
    }

    public static void execute(DeferredAction action) {
        worker().post(action);
    }

    public static void executeDelayed(DeferredAction action, long delayMillis) {
        worker().postDelayed(action, delayMillis);
    }

    /**
     * Drops the action wherever it is still waiting to run.
     */
    public static synchronized void cancel(DeferredAction action) {
        MainThread.handler().removeCallbacks(action);
        if (worker != null) {
            worker.removeCallbacks(action);
        }
    }
}
