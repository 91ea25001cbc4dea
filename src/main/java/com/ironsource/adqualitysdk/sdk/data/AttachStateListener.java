/*
 * Relays view attach and detach events to script handler functions. Each event picks its handler
 * and passes the stored views list, plus this listener and the view, through ViewManager.call to
 * build an argument list. The handler is then applied to that list with the stored request and
 * script context. With immediate set it runs at once on the thread delivering the event; otherwise
 * it is wrapped in a DeferredAction and handed to Dispatcher.dispatch. A failure while building
 * the list, applying the handler at once or dispatching is logged through AdQualityLogger under
 * the script context's tag, and decryptString supplies the message prefix.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.List;

final class AttachStateListener implements View.OnAttachStateChangeListener {
    private static int decodeCounterA;
    private static int decodeCounterB = 1;
    private static int decodeStateA;
    private static int decodeStateB = 1;
    private static long decodeKey = 4294687950399157251L;
    /**
     * Handler applied when the view is attached; detachHandler below is the one applied on detach.
     */
    private Function attachHandler;
    final ScriptContext scriptContext;
    private Function detachHandler;
    /**
     * When true the handler runs synchronously inside the view callback; when false it runs later
     * through Dispatcher.
     */
    private boolean immediate;
    final Request request;

    private ViewManager outer;
    /**
     * Sent as the first element of the ViewManager.call arguments; the list that call returns, not
     * this one, is what the handler receives.
     */
    private List views;

    AttachStateListener(ViewManager viewManager, Function attachHandler, Function detachHandler, List list, boolean immediate, Request request, ScriptContext scriptContext) {
        this.outer = viewManager;
        this.attachHandler = attachHandler;
        this.detachHandler = detachHandler;
        this.views = list;
        this.immediate = immediate;
        this.request = request;
        this.scriptContext = scriptContext;
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decryptString(String encoded, int seed, Object[] result) {
        // Any throwable raised while decoding, checked or not, leaves this method through rethrow
        // without being declared.
        try {
            int counter = decodeCounterB + 11;
            decodeCounterA = counter % 128;
            Object source;
            prepare: {
                if ((counter % 2 != 0 ? 39 : 87) != 87) {
                    try {
                        ((Object) null).hashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (encoded == null) {
                        source = encoded;
                        break prepare;
                    }
                } else if (encoded == null) {
                    source = encoded;
                    break prepare;
                }
                int next = decodeCounterA + 15;
                decodeCounterB = next % 128;
                if (next % 2 == 0) {
                    source = encoded.toCharArray();
                    try {
                        int unused = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    source = encoded.toCharArray();
                }
            }
            // A null encoded string leaves source null, so chars.length below throws a
            // NullPointerException, which the outer catch rethrows.
            char[] chars = (char[]) source;
            // The state carries the seed and the current index into the reflective helpers.
            // Nothing in this method increments state.index, so both loops rely on the helper
            // invoked with (state, state) to move it forward.
            SeedDecodeState state = new SeedDecodeState();
            state.seed = seed;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            // The first phase turns every input character into a long through the helper cached
            // under -253918661. Once the index reaches the end, the second phase narrows each long
            // back to a char and builds the result string.
            while (true) {
                Throwable failure;
                decode: {
                    if ((state.index < chars.length ? 89 : 98) != 89) {
                        char[] decoded = new char[length];
                        state.index = 0;
                        while (true) {
                            if (state.index >= chars.length) {
                                result[0] = new String(decoded);
                                return;
                            }
                            int step = decodeCounterA + 3;
                            decodeCounterB = step % 128;
                            if ((step % 2 == 0 ? 0 : 1) != 1) {
                                decoded[state.index] = (char) values[state.index];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    // The reflective Method is looked up once, then cached in
                                    // ReflectionCache.methods under a fixed int key, and later
                                    // characters and calls reuse it.
                                    Object method = ReflectionCache.methods.get(-1694653847);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass((char) Color.red(0),
                                                41 - (ViewConfiguration.getScrollBarSize() >> 8),
                                                ViewConfiguration.getPressedStateDuration() >> 16))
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
                            // Casting the long to char keeps only its low 16 bits.
                            decoded[state.index] = (char) values[state.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.methods.get(-1694653847);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                                            41 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                            View.resolveSizeAndState(0, 0, 0)))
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
                                method = ((Class) ReflectionCache.loadClass((char) TextUtils.getOffsetAfter("", 0),
                                        (ViewConfiguration.getTapTimeout() >> 16) + 41,
                                        Gravity.getAbsoluteGravity(0, 0)))
                                        .getMethod("", int.class, Object.class, Object.class);
                                ReflectionCache.methods.put(-253918661, method);
                            }
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        // Both operands of the inner XOR are constants, so every character's value
                        // is masked with the same 64-bit pattern.
                        values[position] = longValue ^ (decodeKey ^ 0xdc720bd2518c0483L);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.methods.get(-1694653847);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class) ReflectionCache.loadClass((char) ((packedPositionForChild < 0L ? -1
                                        : packedPositionForChild == 0L ? 0 : 1) + 1),
                                        (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1) + 42,
                                        packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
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
                // Method.invoke wraps a helper's exception in InvocationTargetException, so the
                // cause is thrown when present, letting callers see the helper's own exception.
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

    /**
     * Builds the handler's argument list from the views and this event, then applies the given
     * handler either at once or through Dispatcher, depending on immediate. Both event callbacks
     * go through here.
     */
    private void dispatchStateChange(final Function function, View view) {
        int counter = decodeStateA + 83;
        decodeStateB = counter % 128;
        int parity = counter % 2;
        done: {
            try {
                List list;
                if ((parity == 0 ? 76 : 24) != 76) {
                    // The call receives the views list and a nested array holding this listener
                    // and the view; its result is cast to List and becomes the handler's third
                    // argument.
                    list = (List) ViewManager.call(new Object[]{this.views, new Object[]{this, view}}, 1760760866, -1760760862,
                            (int) System.currentTimeMillis());
                    if ((immediate ? 1 : 0) != 0) {
                        function.apply(request, scriptContext, list);
                        break done;
                    }
                } else {
                    list = (List) ViewManager.call(new Object[]{this.views, new Object[]{this, view}}, 1760760866, -1760760862,
                            (int) System.currentTimeMillis());
                    if ((immediate ? 64 : 98) != 98) {
                        function.apply(request, scriptContext, list);
                        break done;
                    }
                }
                // Final copies let the anonymous DeferredAction capture the listener and the
                // computed list.
                final AttachStateListener listener = this;
                final List results = list;
                // On the deferred path this try only covers the dispatch itself; an exception
                // thrown later inside run() is not caught or logged here.
                Dispatcher.dispatch(new Object[]{new DeferredAction() {
                    @Override
                    public final void run() {
                        function.apply(listener.request, listener.scriptContext, results);
                    }
                }}, -580815478, 580815478, (int) System.currentTimeMillis());
                return;
            } catch (Throwable e) {
                // Logs the failure with a message made of the decoded prefix followed by the
                // handler's describe() text, and attaches the throwable.
                String tag = scriptContext.getTag();
                StringBuilder builder = new StringBuilder();
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                // The seed is 58170 minus the sign of the thread CPU time: a time of 0 or more
                // gives 58169, exactly -1 gives 58170, and below -1 gives 58171.
                int seed = 58170 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                Object[] decoded = new Object[1];
                decryptString("", seed, decoded);
                AdQualityLogger.logError(tag, builder.append(((String) decoded[0]).intern()).append(function.describe()).toString(), e);
                return;
            }
        }
        int next = decodeStateA + 99;
        decodeStateB = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Attach events always go to attachHandler.
     */
    @Override
    public final void onViewAttachedToWindow(View view) {
        int counter = decodeStateB + 117;
        decodeStateA = counter % 128;
        if ((counter % 2 != 0 ? 0 : 1) != 0) {
            this.dispatchStateChange(this.attachHandler, view);
        } else {
            this.dispatchStateChange(this.attachHandler, view);
            try {
                int unused = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Detach events always go to detachHandler.
     */
    @Override
    public final void onViewDetachedFromWindow(View view) {
        int counter = decodeStateB + 69;
        decodeStateA = counter % 128;
        if ((counter % 2 != 0 ? 11 : 3) != 3) {
            this.dispatchStateChange(this.detachHandler, view);
            try {
                int unused = 94 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            this.dispatchStateChange(this.detachHandler, view);
        }
    }

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw rethrow(t) so the compiler sees
        // the method end.
        throw (T) thrown;
    }
}
