/*
 * Relays view layout changes to a script function. Each change passes the stored views list, plus
 * this listener, the view and all eight old and new edge coordinates, through ViewManager.call to
 * build an argument list. The function is then applied to that list with the stored request and
 * script context. With immediate set it runs directly inside onLayoutChange; otherwise it is
 * wrapped in a DeferredAction and handed to Dispatcher.dispatch. A failure while building,
 * dispatching or applying directly is logged under the script context's tag, with a prefix that
 * decryptString decodes.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.List;

final class LayoutChangeListener implements View.OnLayoutChangeListener {
    private static int decodeCounterA;
    private static int decodeCounterB = 1;
    /**
     * Combined with a fixed constant to form the XOR mask applied to every decoded character
     * value.
     */
    private static long decodeKey = -8492630176305629563L;
    private static int decodeStateA;
    private static int decodeStateB = 1;
    final ScriptContext scriptContext;
    /**
     * When false the function runs later through Dispatcher instead of inside the layout callback.
     */
    private boolean immediate;
    final Function function;
    final Request request;
    private ViewManager viewManager;
    /**
     * Sent as the first element of the ViewManager.call arguments; the list returned by that call
     * is what the function receives.
     */
    private List views;

    LayoutChangeListener(ViewManager viewManager, List list, boolean immediate, Function function, Request request, ScriptContext scriptContext) {
        this.viewManager = viewManager;
        this.views = list;
        this.immediate = immediate;
        this.function = function;
        this.request = request;
        this.scriptContext = scriptContext;
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decryptString(String encoded, int seed, Object[] result) {
        // Any throwable from the decode steps is passed to rethrow and leaves this method
        // undeclared.
        try {
            int counter = decodeCounterA + 41;
            decodeCounterB = counter % 128;
            int parity = counter % 2;
            // A null encoded string makes chars null, so reading chars.length below throws a
            // NullPointerException, which ends up at the outer catch.
            char[] chars = (char[]) ((encoded != null ? 91 : 64) != 64 ? encoded.toCharArray() : (Object) encoded);
            // The state holds the seed and the position shared with the reflective helpers. The
            // index is never incremented in this method, so each loop advances only through the
            // helper called with (state, state).
            SeedDecodeState state = new SeedDecodeState();
            state.seed = seed;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            // The first pass maps each character to a long with the helper cached under -253918661
            // and masks it. When the index passes the end, the second pass narrows those longs to
            // chars and builds the result string.
            while (true) {
                int index = state.index;
                int charCount = chars.length;
                int one = 1;
                Throwable failure;
                decode: {
                    if (index >= charCount) {
                        char[] decoded = new char[length];
                        state.index = 0;
                        while (true) {
                            if ((state.index < chars.length ? 0 : 1) == 1) {
                                String text = new String(decoded);
                                int next = decodeCounterB + 117;
                                decodeCounterA = next % 128;
                                if ((next % 2 != 0 ? 0 : one) != 0) {
                                    result[0] = text;
                                    return;
                                }
                                try {
                                    int unused = 60 / 0;
                                    result[0] = text;
                                    return;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            int step = decodeCounterB + 11;
                            decodeCounterA = step % 128;
                            if (step % 2 != 0) {
                                decoded[state.index] = (char) values[state.index];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    // Each helper Method is resolved once by reflection and cached
                                    // in ReflectionCache.methods under a fixed key, so later calls
                                    // skip the lookup.
                                    Object method = ReflectionCache.methods.get(-1694653847);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                                41 - TextUtils.getOffsetBefore("", 0), View.MeasureSpec.getMode(0)))
                                                .getMethod("", Object.class, Object.class);
                                        ReflectionCache.methods.put(-1694653847, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break;
                                }
                                try {
                                    ((Object) null).hashCode();
                                    continue;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            // Only the low 16 bits of each long survive the char cast.
                            decoded[state.index] = (char) values[state.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.methods.get(-1694653847);
                                if (method == null) {
                                    char c = (char) ExpandableListView.getPackedPositionGroup(0L);
                                    int offset = 41 - TextUtils.getCapsMode("", 0, 0);
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    method = ((Class) ReflectionCache.loadClass(c, offset,
                                            1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methods.put(-1694653847, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                        }
                    } else {
                        int position = state.index;
                        char c = chars[state.index];
                        long longValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = state;
                            args[1] = state;
                            args[0] = (int) c;
                            Object method = ReflectionCache.methods.get(-253918661);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                        Color.argb(0, 0, 0, 0) + 41, ViewConfiguration.getWindowTouchSlop() >> 8))
                                        .getMethod("", int.class, Object.class, Object.class);
                                ReflectionCache.methods.put(-253918661, method);
                            }
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        // The mask is the same for every character, because decodeKey and the
                        // literal do not change during decoding.
                        values[position] = longValue ^ (decodeKey ^ 0xdc720bd2518c0483L);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.methods.get(-1694653847);
                            if (method == null) {
                                char size = (char) View.MeasureSpec.getSize(0);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(size,
                                        42 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        -1 - TextUtils.indexOf("", '0', 0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(-1694653847, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            failure = e;
                        }
                    }
                }
                // Exceptions from Method.invoke arrive wrapped in InvocationTargetException, so
                // the cause is thrown when there is one, exposing the helper's original exception.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int counter = decodeStateA + 103;
        decodeStateB = counter % 128;
        int parity = counter % 2;
        Throwable failure;
        handle: {
            final List list;
            try {
                // The eight coordinates are boxed as Integers and placed after this listener and
                // the view in the nested array. ViewManager.call turns them and the views list
                // into the function's argument list.
                list = (List) ViewManager.call(new Object[]{this.views,
                        new Object[]{this, view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right),
                        Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight),
                        Integer.valueOf(oldBottom)}}, 1760760866, -1760760862, (int) System.currentTimeMillis());
                // immediate false takes the deferred path; the return that follows skips the
                // direct apply below.
                if ((immediate ? 79 : 84) == 84) {
                    // Only the dispatch is inside this try; an exception thrown later by the
                    // deferred run() is not logged by this method.
                    Dispatcher.dispatch(new Object[]{new DeferredAction() {
                        public final void run() {
                            function.apply(request, scriptContext, list);
                        }

                    }}, -580815478, 580815478, (int) System.currentTimeMillis());
                    return;
                }
            } catch (Throwable e) {
                failure = e;
                break handle;
            }
            int next = decodeStateB + 121;
            decodeStateA = next % 128;
            int nextParity = next % 2;
            try {
                if ((nextParity != 0 ? 1 : 0) != 1) {
                    // Immediate path: the function runs on the layout callback's own thread, and
                    // its exceptions are caught and logged below.
                    function.apply(request, scriptContext, list);
                    return;
                }
                function.apply(request, scriptContext, list);
                ((Object) null).hashCode();
                return;
            } catch (Throwable e) {
                failure = e;
            }
        }
        // Logs the failure with a message of the decoded prefix followed by function.describe(),
        // and attaches the throwable.
        String tag = scriptContext.getTag();
        StringBuilder builder = new StringBuilder();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The seed is 20640 minus the sign of the scroll friction: a positive friction gives
        // 20639, zero gives 20640, and a negative one gives 20641.
        int seed = 20640 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        Object[] decoded = new Object[1];
        decryptString("", seed, decoded);
        AdQualityLogger.logError(tag, builder.append(((String) decoded[0]).intern()).append(function.describe()).toString(), failure);
    }

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable, checked or not, propagate unchanged. The
        // RuntimeException return type allows callers to write throw rethrow(t).
        throw (T) thrown;
    }
}
