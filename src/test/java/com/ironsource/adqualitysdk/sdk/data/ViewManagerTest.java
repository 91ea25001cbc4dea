/*
 * Drives ViewManager's registration methods with a recording script Function. Each registration
 * returns a listener object. When an event fires, the Function receives that object, the source
 * view or context, the event's values and any extra list given at registration. A trailing true,
 * or no flag, asks for an immediate call. false defers the call until the main looper is idled,
 * which the tests show by asserting zero calls before ShadowLooper.idleMainLooper and the full
 * list after.
 */
package com.ironsource.adqualitysdk.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewManagerTest {
    /**
     * Each entry is the argument list of one Function call, in call order.
     */
    private final List<List<Object>> calls = new ArrayList<>();
    /**
     * Records its arguments and returns an empty Variant, so callers get a result without any
     * value.
     */
    private final Function record = new Function() {
        @Override
        public Variant apply(Request request, ScriptContext context, List<Object> args) {
            calls.add(args);
            return new Variant(null);
        }

        @Override
        public String describe() {
            return "record";
        }
    };
    private final ViewManager manager = new ViewManager();
    /**
     * The context carries only a name and a version. The other parts are null, since these
     * registrations need no request.
     */
    private final ScriptContext context = new ScriptContext("test", "1", null, null, null);
    private Activity activity;
    private FrameLayout root;
    private View view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
        view = new View(activity);
    }

    /**
     * Shorthand for building the positional argument lists that ViewManager and the assertions
     * use.
     */
    private static List<Object> args(Object... values) {
        return Arrays.asList(values);
    }

    @Test
    public void attachAndDetachCallAtOnceOrDeferred() {
        // The arguments are the view, two functions, the immediate flag and extras ["a"].
        // Attaching the view yields a single call of (listener, view, "a").
        Object listener = manager.addAttachStateListener(context,
                args(view, record, record, true, args("a")), null);
        root.addView(view);
        assertEquals(Collections.singletonList(args(listener, view, "a")), calls);
        calls.clear();
        View other = new View(activity);
        // Deferred and without extras: the attach and the detach below both wait for the looper,
        // then each arrives as just (listener, view).
        Object deferred = manager.addAttachStateListener(context, args(other, record, record, false), null);
        root.addView(other);
        root.removeView(other);
        assertEquals(0, calls.size());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(args(deferred, other), args(deferred, other)), calls);
    }

    @Test
    public void layoutChangeGivesTheNewAndOldBounds() {
        Object listener = manager.addLayoutChangeListener(context, args(view, record), null);
        view.layout(0, 0, 10, 20);
        // The values come as new bounds then old bounds. The old bounds are all 0 because the view
        // had never been laid out.
        assertEquals(Collections.singletonList(args(listener, view, 0, 0, 10, 20, 0, 0, 0, 0)), calls);
        calls.clear();
        View other = new View(activity);
        Object deferred = manager.addLayoutChangeListener(context, args(other, record, false, args("a")), null);
        other.layout(1, 2, 3, 4);
        assertEquals(0, calls.size());
        ShadowLooper.idleMainLooper();
        // Extras are appended after the eight bound values, so "a" is the last argument.
        assertEquals(Collections.singletonList(args(deferred, other, 1, 2, 3, 4, 0, 0, 0, 0, "a")), calls);
    }

    @Test
    public void broadcastOfAnActionIsDeliveredAtOnce() {
        Object receiver = manager.registerReceiver(context, args(activity, args("test.NOW"), record), null);
        // Idling first lets the registration settle before any broadcast is sent.
        ShadowLooper.idleMainLooper();
        activity.sendBroadcast(new Intent("test.NOW").setPackage(activity.getPackageName()));
        // Running one main-looper task delivers the broadcast. The immediate mode then records the
        // call with no further idling.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, calls.size());
        // Argument 0 is the receiver object returned at registration, and argument 2 is the
        // delivered Intent.
        assertSame(receiver, calls.get(0).get(0));
        assertEquals("test.NOW", ((Intent) calls.get(0).get(2)).getAction());
    }

    @Test
    public void broadcastOfAnActionIsDeliveredDeferred() {
        Object receiver = manager.registerReceiver(context,
                args(activity, args("test.ACTION"), record, false, args("extra")), null);
        Intent intent = new Intent("test.ACTION").setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);
        // "test.OTHER" is not in the registered action list, so it must not produce a call. The
        // count of 1 confirms the filter.
        activity.sendBroadcast(new Intent("test.OTHER").setPackage(activity.getPackageName()));
        ShadowLooper.idleMainLooper();
        assertEquals(1, calls.size());
        assertSame(receiver, calls.get(0).get(0));
        assertEquals("test.ACTION", ((Intent) calls.get(0).get(2)).getAction());
        // Extras follow the Intent at index 3.
        assertEquals("extra", calls.get(0).get(3));
    }

    @Test
    public void clickIsAPressReleasedInsideTheView() {
        // A 100 by 100 size makes x = 10 fall inside the view and x = 500 fall outside it.
        root.addView(view, new FrameLayout.LayoutParams(100, 100));
        ShadowLooper.idleMainLooper();
        Object observer = manager.addClickListener(context, args(view, record), null);
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_UP, 10);
        touch(MotionEvent.ACTION_DOWN, 10);
        // Released outside the view, the second press is not a click. The four events still give a
        // touch count of 2.
        touch(MotionEvent.ACTION_UP, 500);
        assertEquals(Collections.singletonList(args(observer, view)), calls);
        assertEquals(2, ((ViewObserver) observer).getTouchCount());
    }

    @Test
    public void deferredClickRunsLater() {
        root.addView(view, new FrameLayout.LayoutParams(100, 100));
        ShadowLooper.idleMainLooper();
        Object observer = manager.addClickListener(context, args(view, record, false), null);
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_UP, 10);
        assertEquals(0, calls.size());
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(args(observer, view)), calls);
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Only x varies between calls. y stays at 10 and the meta state at 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }
}
