/*
 * Implements the scheduling operations of a script function. Each entry point packs itself, the
 * script context, the argument list and the request into an array, and dispatch passes that array
 * to resolveCall. resolveCall turns the arguments into a DeferredAction, which the method hands to
 * the matching Dispatcher operation; buildAction returns the action without scheduling it. The
 * delayed variants also pass a delay read by toLongArg. When resolution throws, resolveCall logs a
 * message rebuilt by decodeString from an int table and yields null. The static counters are
 * shared state that nearly every method rewrites.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Script function whose scheduling methods all build the same deferred action through resolveCall and
 * then hand it to a different Dispatcher operation. The static int fields are counters kept in
 * 0..127 by the % 128 steps.
 */
public final class DecodeFunction extends ArgumentReader implements SchedulingFunctions {
    private static int lastIndex;
    private static int counter = 1;
    /**
     * Key words for decodeString, set by initKeys in the static initializer. decodeString
     * transforms each word through a reflective call and then uses indexes 0 to 17 as round keys:
     * 16 rounds plus two final XOR words.
     */
    private static int[] keyTable;
    private static int stateIndex;
    private static int tempIndex;

    static {
        tempIndex = 1;
        // initKeys must run before any decodeString call, because decodeString reads keyTable and
        // dereferences it when copying round keys.
        initKeys();
        ViewConfiguration.getScrollFriction();
        Color.blue(0);
        ExpandableListView.getPackedPositionChild(0L);
        TextUtils.indexOf("", '0', 0);
        Color.rgb(0, 0, 0);
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getZoomControlsTimeout();
        int parity = stateIndex + 61;
        tempIndex = parity % 128;
        int parityBit = parity % 2;
    }

    // Decodes an int-packed string: the key table is transformed word by word, then each
    // pair of ints is run through 16 rounds whose round function is resolved reflectively.
    private static void decodeString(int[] encoded, int length, Object[] output) {
        // Every throwable, including the cause unwrapped from a failed reflective call, is
        // rethrown unchecked through sneakyThrow, so callers see the original exception type.
        try {
            BlockCipher cipher = new BlockCipher();
            char[] block = new char[4];
            // Each input int carries two 16-bit chars, so the buffer holds twice as many chars as
            // there are ints. For the 16-int table in resolveCall that is 32 chars, of which only
            // length survive in the final String.
            char[] decoded = new char[encoded.length * 2];
            int[] keys = keyTable;
            if (keys != null) {
                int keyCount = keys.length;
                int[] transformedKeys = new int[keyCount];
                int keyIndex = 0;
                while (keyIndex < keyCount) {
                    int parity = counter + 55;
                    lastIndex = parity % 128;
                    if (parity % 2 != 0) {
                        int key = keys[keyIndex];
                        int value;
                        try {
                            Object[] callArgs = {key};
                            // The "i" method is resolved once and stored in
                            // ReflectionCache.methods under this id. Later words and later calls
                            // reuse the cached Method, so the loadClass arguments only matter on
                            // the first lookup.
                            Object method = ReflectionCache.methods.get(2056632791);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (-16777216 - Color.rgb(0, 0, 0)),
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 41,
                                        ViewConfiguration.getLongPressTimeout() >> 16)).getMethod("i", int.class);
                                ReflectionCache.methods.put(2056632791, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable invocationError) {
                            // Method.invoke wraps errors thrown by the target in an exception
                            // whose cause is the real error. Rethrowing the cause surfaces that
                            // error instead of the wrapper.
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        transformedKeys[keyIndex] = value;
                        keyIndex >>>= 1;
                        continue;
                    }
                    int key = keys[keyIndex];
                    int value;
                    try {
                        Object[] callArgs = {key};
                        Object method = ReflectionCache.methods.get(2056632791);
                        if (method == null) {
                            char classId = (char) KeyEvent.normalizeMetaState(0);
                            int nameLength = 41 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            method = ((Class) ReflectionCache.loadClass(classId, nameLength,
                                    1
                                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)))
                                    .getMethod("i", int.class);
                            ReflectionCache.methods.put(2056632791, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable invocationError) {
                        Throwable cause = invocationError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invocationError;
                    }
                    transformedKeys[keyIndex] = value;
                    keyIndex++;
                }
                // From here keys is the transformed array. Its length sets how many round keys are
                // copied below.
                keys = transformedKeys;
            }
            int keyCount = keys.length;
            int[] roundKeys = new int[keyCount];
            // The second pass transforms keyTable again, independently of the first pass, and its
            // result is what fills roundKeys.
            int[] keySource = keyTable;
            // The comparison against 49 is only a null check on keySource.
            if ((keySource != null ? 49 : 36) == 49) {
                int sourceCount = keySource.length;
                int[] transformedKeys = new int[sourceCount];
                int keyIndex = 0;
                while (keyIndex < sourceCount) {
                    int parity = counter + 83;
                    lastIndex = parity % 128;
                    if ((parity % 2 != 0 ? 0 : 1) != 0) {
                        int key = keySource[keyIndex];
                        int value;
                        try {
                            Object[] callArgs = {key};
                            Object method = ReflectionCache.methods.get(2056632791);
                            if (method == null) {
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.loadClass((char) ((currentThreadTimeMillis < -1L ? -1
                                        : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                                        42
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                        -1 - TextUtils.lastIndexOf("", '0'))).getMethod("i", int.class);
                                ReflectionCache.methods.put(2056632791, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        transformedKeys[keyIndex] = value;
                        keyIndex++;
                    } else {
                        int key = keySource[keyIndex];
                        int value;
                        try {
                            Object[] callArgs = {key};
                            Object method = ReflectionCache.methods.get(2056632791);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0', 0) + 1),
                                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 41, Color.red(0)))
                                        .getMethod("i", int.class);
                                ReflectionCache.methods.put(2056632791, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        transformedKeys[keyIndex] = value;
                        keyIndex /= 0;
                    }
                }
                keySource = transformedKeys;
            }
            // Both arrays are derived from keyTable, so keySource has at least keyCount entries.
            System.arraycopy(keySource, 0, roundKeys, 0, keyCount);
            cipher.index = 0;
            // Each iteration consumes two ints and writes four chars, so encoded.length must be
            // even. cipher.index is not advanced in this loop but by the reflective "g" call at
            // its end, so that call drives termination.
            while (cipher.index < encoded.length) {
                // Each int is split into a high and a low char and then rebuilt into a word. For
                // example, 0x00010002 gives chars 0x0001 and 0x0002 and left becomes 0x00010002
                // again; -1 gives 0xFFFF twice and rebuilds to -1.
                block[0] = (char) (encoded[cipher.index] >> 16);
                block[1] = (char) encoded[cipher.index];
                block[2] = (char) (encoded[cipher.index + 1] >> 16);
                block[3] = (char) encoded[cipher.index + 1];
                cipher.left = (block[0] << 16) + block[1];
                cipher.right = (block[2] << 16) + block[3];
                // reverseKeys is called once before the rounds and once after them, so each block
                // begins with roundKeys in the same arrangement as the previous block, provided
                // the second call undoes the first.
                BlockCipher.reverseKeys(roundKeys);
                // Each of the 16 rounds XORs left with the round key, passes it through transform
                // and the reflective "f" call (which also receives the cipher state), then moves
                // right into left and stores the result as the new right.
                for (int round = 0; round < 16; round++) {
                    cipher.left ^= roundKeys[round];
                    int mixed = BlockCipher.transform(cipher.left);
                    int value;
                    try {
                        Object[] callArgs = {cipher, mixed, cipher, cipher};
                        Object method = ReflectionCache.methods.get(792589482);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                                    41 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    ViewConfiguration.getKeyRepeatDelay() >> 16))
                                    .getMethod("f", Object.class, int.class, Object.class, Object.class);
                            ReflectionCache.methods.put(792589482, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable invocationError) {
                        Throwable cause = invocationError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invocationError;
                    }
                    cipher.left = cipher.right;
                    cipher.right = value;
                }
                // The final swap undoes the last round's exchange before key words 16 and 17 are
                // XORed into the halves.
                int swap = cipher.left;
                cipher.left = cipher.right;
                cipher.right = swap;
                cipher.right ^= roundKeys[16];
                cipher.left ^= roundKeys[17];
                int leftWord = cipher.left;
                int rightWord = cipher.right;
                block[0] = (char) (cipher.left >>> 16);
                block[1] = (char) cipher.left;
                block[2] = (char) (cipher.right >>> 16);
                block[3] = (char) cipher.right;
                BlockCipher.reverseKeys(roundKeys);
                // Output positions are twice the block index because every input int yields two
                // chars.
                decoded[cipher.index * 2] = block[0];
                decoded[cipher.index * 2 + 1] = block[1];
                decoded[cipher.index * 2 + 2] = block[2];
                decoded[cipher.index * 2 + 3] = block[3];
                // The "g" call receives the cipher state and is the only step inside the loop that
                // can change cipher.index.
                try {
                    Object[] callArgs = {cipher, cipher};
                    Object method = ReflectionCache.methods.get(1088299884);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                41 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                ViewConfiguration.getEdgeSlop() >> 16))
                                .getMethod("g", Object.class, Object.class);
                        ReflectionCache.methods.put(1088299884, method);
                    }
                    ((Method) method).invoke(null, callArgs);
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
            }
            // Only the first length chars are kept; a length greater than decoded.length makes the
            // String constructor throw.
            output[0] = new String(decoded, 0, length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the action described by the arguments: either an action passed directly as the
     * first argument, or a wrapper around a function and its remaining arguments.
     * On failure the error is logged and null is returned.
     */
    private static Object resolveCall(Object[] args) {
        // args must be the four-element array built by the scheduling methods: this instance, the
        // context, the script argument list and the request.
        DecodeFunction element = (DecodeFunction) args[0];
        ScriptContext context = (ScriptContext) args[1];
        List<Object> list = (List<Object>) args[2];
        Request request = (Request) args[3];
        int parity = tempIndex + 75;
        stateIndex = parity % 128;
        int parityBit = parity % 2;
        try {
            // When slot 0 already holds a DeferredAction, it is returned as is and the remaining
            // arguments are ignored.
            if (isInstanceAt(list, 0, DeferredAction.class)) {
                int actionParity = stateIndex + 55;
                tempIndex = actionParity % 128;
                int actionParityBit = actionParity % 2;
                return castArgAt(list, 0, DeferredAction.class);
            }
            Function function = castArgAt(list, 0, Function.class);
            List<Object> functionArgs;
            // With more than two arguments, the function gets the list from index 2, which skips
            // slot 1, where toLongArg reads the delay. Otherwise it gets the list from index 1.
            // For example, [fn, 500, "a"] runs fn on ["a"] with delay 500, while [fn, "a"] runs fn
            // on ["a"].
            if (list.size() > 2) {
                int beforeParity = stateIndex + 25;
                tempIndex = beforeParity % 128;
                int beforeParityBit = beforeParity % 2;
                functionArgs = getArgumentsFrom(list, 2);
                int afterParity = stateIndex + 33;
                tempIndex = afterParity % 128;
                int afterParityBit = afterParity % 2;
            } else {
                functionArgs = getArgumentsFrom(list, 1);
            }
            // The wrapper captures the argument sublist, the function, the request and the context
            // at build time.
            return new DeferredAction() {
                public final void run() {
                    function.apply(request, context, functionArgs);
                }
            };
        } catch (Exception e) {
            String label = context.getTag();
            int[] encodedMessage = {-1196243196, 1359626151, -274653174, 274606439, 1457597564, 276536613,
                    -1108384360, -2034964986, -176030907, 1610103280, -1241358506, 1153113400, 523940691, -577639187,
                    -1111241194, -370427766};
            float minVolume = AudioTrack.getMinVolume();
            // The length is 30 plus the sign of AudioTrack.getMinVolume(). That sign is 0 when the
            // minimum is 0.0, which gives 30 of the 32 decoded chars.
            int messageLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 30;
            Object[] output = new Object[1];
            decodeString(encodedMessage, messageLength, output);
            AdQualityLogger.logError(label, ((String) output[0]).intern(), e);
        }
        return null;
    }

    /**
     * Shared entry point for every scheduling method. key, id and methodID are not read, so each
     * call resolves through resolveCall.
     */
    public static Object dispatch(Object[] args, int key, int id, int methodID) {
        return resolveCall(args);
    }

    /**
     * Reads the delay for the delayed operations. Slot 1 is used if it holds an Integer; otherwise
     * slot 2 is used when there are more than two entries; otherwise the delay is 0. For example,
     * [fn, 250] gives 250, [fn, "x"] gives 0 and [fn, "x", 250] gives 250. The int is widened to
     * long.
     */
    private static long toLongArg(List<Object> args) {
        int parity = stateIndex + 1;
        tempIndex = parity % 128;
        int parityBit = parity % 2;
        if (args.size() > 1) {
            int checkParity = tempIndex + 61;
            stateIndex = checkParity % 128;
            int checkParityBit = checkParity % 2;
            if (isInstanceAt(args, 1, Integer.class)) {
                return castArgAt(args, 1, Integer.class).intValue();
            }
        }
        if (args.size() <= 2) {
            return 0L;
        }
        int fallbackParity = stateIndex + 95;
        tempIndex = fallbackParity % 128;
        int fallbackParityBit = fallbackParity % 2;
        return castArgAt(args, 2, Integer.class).intValue();
    }

    /**
     * Runs from the static initializer and replaces keyTable with a new array each time.
     */
    static void initKeys() {
        // Key words for decodeString (placeholder values).
        keyTable = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * Resolves the action from the script arguments, hands it to Dispatcher.enqueue and returns
     * null to the script.
     */
    @Override
    public final Object enqueue(ScriptContext context, List<Object> args, Request request) {
        int tempIndex = 67 + DecodeFunction.tempIndex;
        DecodeFunction.stateIndex = tempIndex % 128;
        boolean even = tempIndex % 2 == 0;
        Dispatcher.enqueue((DeferredAction) dispatch(new Object[]{this, context, args, request}, -970762580, 970762580, System.identityHashCode(this)));
        int stateIndex = 111 + DecodeFunction.tempIndex;
        DecodeFunction.stateIndex = stateIndex % 128;
        if ((stateIndex % 2 != 0 ? 1 : 0) != 1) {
            return null;
        }
        try {
            int length = ((Object[]) null).length;
            return null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Both branches schedule the same resolved action with the delay from toLongArg; only the
     * counter parity selects the branch.
     */
    @Override
    public final Object enqueueDelayed(ScriptContext context, List<Object> args, Request request) {
        int tempIndex = 27 + DecodeFunction.tempIndex;
        DecodeFunction.stateIndex = tempIndex % 128;
        boolean odd = tempIndex % 2 != 0;
        if (!odd)
        {
            Dispatcher.enqueueDelayed((DeferredAction) dispatch(new Object[]{this, context, args, request}, -970762580, 970762580, System.identityHashCode(this)), toLongArg(args));
        }
        else
        {
            Dispatcher.enqueueDelayed((DeferredAction) dispatch(new Object[]{this, context, args, request}, -970762580, 970762580, System.identityHashCode(this)), toLongArg(args));
            try
            {
                ((Object) null).hashCode();
            }
            catch (Throwable error)
            {
                throw error;
            }
        }

        int tempIndex1 = 3 + DecodeFunction.tempIndex;
        DecodeFunction.stateIndex = tempIndex1 % 128;
        boolean b1 = tempIndex1 % 2 != 0;
        return null;
    }

    /**
     * Unlike the other operations, the action goes through Dispatcher.dispatch, wrapped in a
     * one-element array with fixed key values and the current time truncated to int.
     */
    @Override
    public final Object post(ScriptContext context, List<Object> args, Request request) {
        int tempIndex = 5 + DecodeFunction.tempIndex;
        DecodeFunction.stateIndex = tempIndex % 128;
        boolean even = tempIndex % 2 == 0;
        DeferredAction deferredAction = (DeferredAction) dispatch(new Object[]{this, context, args, request}, -970762580, 970762580, System.identityHashCode(this));
        Dispatcher.dispatch(new Object[]{deferredAction}, -580815478, 580815478, (int) System.currentTimeMillis());
        int stateIndex = 83 + DecodeFunction.stateIndex;
        DecodeFunction.tempIndex = stateIndex % 128;
        boolean b = stateIndex % 2 != 0;
        return null;
    }

    /**
     * Resolves the action and passes it to Dispatcher.execute; both branches make the same call.
     */
    @Override
    public final Object execute(ScriptContext context, List<Object> args, Request request) {
        int tempIndex = 11 + DecodeFunction.stateIndex;
        DecodeFunction.tempIndex = tempIndex % 128;
        if (tempIndex % 2 == 0)
        {
            Dispatcher.execute((DeferredAction) dispatch(new Object[]{this, context, args, request}, -970762580, 970762580, System.identityHashCode(this)));
            try
            {
                int length = ((Object[]) null).length;
            }
            catch (Throwable error)
            {
                throw error;
            }
        }
        else
        {
            Dispatcher.execute((DeferredAction) dispatch(new Object[]{this, context, args, request}, -970762580, 970762580, System.identityHashCode(this)));
        }

        int tempIndex1 = 109 + DecodeFunction.stateIndex;
        DecodeFunction.tempIndex = tempIndex1 % 128;
        boolean b = tempIndex1 % 2 != 0;
        return null;
    }

    /**
     * Returns the resolved action without scheduling it, so the caller chooses the Dispatcher
     * operation. The result is null when resolution failed.
     */
    @Override
    public final DeferredAction buildAction(ScriptContext context, List<Object> args, Request request) {
        return (DeferredAction) dispatch(new Object[]{this, context, args, request}, -970762580, 970762580, System.identityHashCode(this));
    }

    /**
     * Each call builds a new wrapper around a Function, so the object passed to Dispatcher.cancel
     * is the one scheduled earlier only when slot 0 holds a DeferredAction.
     */
    @Override
    public final Object cancel(ScriptContext context, List<Object> args, Request request) {
        int tempIndex = 81 + DecodeFunction.stateIndex;
        DecodeFunction.tempIndex = tempIndex % 128;
        boolean even = tempIndex % 2 == 0;
        Dispatcher.cancel((DeferredAction) dispatch(new Object[]{this, context, args, request}, -970762580, 970762580, System.identityHashCode(this)));
        int tempIndex1 = 73 + DecodeFunction.tempIndex;
        DecodeFunction.stateIndex = tempIndex1 % 128;
        boolean b = tempIndex1 % 2 != 0;
        return null;
    }

    /**
     * Same as enqueueDelayed, but the action and its delay go to Dispatcher.executeDelayed.
     */
    @Override
    public final Object executeDelayed(ScriptContext context, List<Object> args, Request request) {
        int tempIndex = 95 + DecodeFunction.stateIndex;
        DecodeFunction.tempIndex = tempIndex % 128;
        if (tempIndex % 2 == 0)
        {
            Dispatcher.executeDelayed((DeferredAction) dispatch(new Object[]{this, context, args, request}, -970762580, 970762580, System.identityHashCode(this)), toLongArg(args));
            try
            {
                int m = 3 / 0;
            }
            catch (Throwable error)
            {
                throw error;
            }
        }
        else
        {
            Dispatcher.executeDelayed((DeferredAction) dispatch(new Object[]{this, context, args, request}, -970762580, 970762580, System.identityHashCode(this)), toLongArg(args));
        }

        int tempIndex1 = 29 + DecodeFunction.stateIndex;
        DecodeFunction.tempIndex = tempIndex1 % 128;
        boolean b = tempIndex1 % 2 != 0;
        return null;
    }

    /**
     * Rethrows any Throwable without declaring it, because the cast to T is erased at runtime. The
     * RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
