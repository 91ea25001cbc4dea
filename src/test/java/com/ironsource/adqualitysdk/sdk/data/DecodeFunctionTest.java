/*
 * Exercises the script built-ins that defer a script Function. enqueue and enqueueDelayed post to
 * the main looper, post runs a prebuilt DeferredAction, and execute and executeDelayed run on a
 * worker thread. cancel drops a waiting action. A recording Function captures each call's
 * arguments and thread, and a latch lets the worker-thread tests wait. The main looper runs posted
 * work only when the test idles it, which is how each test shows that nothing ran early.
 */
package com.ironsource.adqualitysdk.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DecodeFunctionTest {
    /**
     * Copy-on-write lists because the worker thread adds to them while the test thread reads.
     */
    private final List<List<Object>> calls = new CopyOnWriteArrayList<>();
    private final List<Thread> threads = new CopyOnWriteArrayList<>();
    /**
     * A count of one, so the first call releases a waiting test.
     */
    private final CountDownLatch called = new CountDownLatch(1);
    private final Function record = new Function() {
        @Override
        public Variant apply(Request request, ScriptContext context, List<Object> args) {
            calls.add(args);
            threads.add(Thread.currentThread());
            called.countDown();
            // The result is not checked by any test; a Variant holding null stands for "no value".
            return new Variant(null);
        }

        @Override
        public String describe() {
            return "record";
        }
    };
    private final DecodeFunction functions = new DecodeFunction();
    private final ScriptContext context = new ScriptContext("test", "1", null, null, null);

    private static List<Object> args(Object... values) {
        return Arrays.asList(values);
    }

    @Test
    public void enqueueRunsTheFunctionWithItsArgumentsOnTheMainThreadLater() {
        // Index 0 is the Function; from [record, "a", "b"] it receives only ["b"].
        functions.enqueue(context, args(record, "a", "b"), null);
        assertEquals(0, calls.size());
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(args("b")), calls);
    }

    @Test
    public void enqueueDelayedWaitsForTheIntegerAtIndexOne() {
        // The 250 at index 1 is the delay in milliseconds, and the Function receives what follows
        // it, here ["a"].
        functions.enqueueDelayed(context, args(record, 250, "a"), null);
        // One millisecond short of the delay, so nothing may have run yet.
        ShadowLooper.idleMainLooper(249, TimeUnit.MILLISECONDS);
        assertEquals(0, calls.size());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(Collections.singletonList(args("a")), calls);
    }

    @Test
    public void delayFallsBackToIndexTwoThenToZero() {
        // Index 1 is not a number, so the delay comes from index 2 (100), and the Function
        // receives [100]; the next call has no delay at all and receives an empty list.
        functions.enqueueDelayed(context, args(record, "x", 100), null);
        functions.enqueueDelayed(context, args(record), null);
        ShadowLooper.idleMainLooper();
        // Idling without advancing the clock runs only the zero-delay call.
        assertEquals(Collections.singletonList(args()), calls);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList(args(), args(100)), calls);
    }

    @Test
    public void postRunsAGivenActionOnTheMainThreadLater() {
        // buildAction binds record to ["c"], and post takes that action at index 0.
        DeferredAction action = functions.buildAction(context, args(record, "c"), null);
        functions.post(context, args(action), null);
        assertEquals(0, calls.size());
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(args("c")), calls);
    }

    @Test
    public void executeRunsOnTheWorkerThread() throws Exception {
        // The work runs off the main thread, so the test waits on the latch instead of idling the
        // looper.
        functions.execute(context, args(record, "w"), null);
        assertTrue(called.await(5, TimeUnit.SECONDS));
        assertEquals(Collections.singletonList(args("w")), calls);
        assertNotSame(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void executeDelayedRunsOnTheWorkerThreadAfterTheDelay() throws Exception {
        functions.executeDelayed(context, args(record, 100), null);
        ShadowLooper.idleMainLooper(99, TimeUnit.MILLISECONDS);
        // The test expects a real 100 ms wait to bring no call while the looper's clock is 1 ms
        // short, so the delay follows the looper's clock rather than wall time.
        assertFalse(called.await(100, TimeUnit.MILLISECONDS));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(called.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void cancelDropsAWaitingAction() {
        DeferredAction action = functions.buildAction(context, args(record), null);
        // The action stands at index 0 in place of a Function, so cancel can later name the same
        // object.
        functions.enqueueDelayed(context, args(action, 100), null);
        functions.cancel(context, args(action), null);
        // A full second is far past the 100 ms delay, yet the record still has no calls.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, calls.size());
    }
}
