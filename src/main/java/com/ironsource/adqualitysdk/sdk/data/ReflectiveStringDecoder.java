/*
 * Produces a short string at runtime and supplies comparison hooks to BaseStringDecoder. getLabel
 * calls decode with a single string of byte codes. decode first maps each alphabet char through
 * the reflective static method A, and turns baseKey into a key value through method B. It then
 * reads the input codes from last to first, uses each code plus or minus the offset as an index
 * into the mapped table, and subtracts the key value. Each resolved Method is cached in
 * ReflectionCache.methods under a fixed int key. The progress of the byte and char loops depends
 * on the reflective G helper updating a shared DecodeState.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class ReflectiveStringDecoder extends BaseStringDecoder {
    /**
     * The counter pairs advance mod 128; only their parity is read, to choose branches.
     */
    private static int decodeCounter;
    private static int decodeCounterSeed = 1;
    private static int flowCounter = 1;
    /**
     * useBytes and useChars pick the decode path. With useBytes at its initial true, the byte path
     * runs and the other two are not reached.
     */
    private static boolean useChars = true;
    private static int flowCounterSeed;
    /**
     * Never used directly: it is passed through the reflective B method, and that result is
     * subtracted from every output char.
     */
    private static int baseKey = 2005156076;
    private static boolean useBytes = true;
    private static char[] alphabet = {16426, 16425};

    /**
     * Passes its arguments straight to BaseStringDecoder; no instance state is added.
     */
    public ReflectiveStringDecoder(Expression left, Expression right, EncodedString encoded) {
        super(left, right, encoded);
    }

    // Decodes an obfuscated string through reflectively resolved helpers and stores it in result[0].
    private static void decode(int offset, int[] codes, String chars, String bytes, Object[] result) {
        try {
            // ISO-8859-1 maps each char to one byte. Chars from 0x80 up become negative bytes, so
            // the added offset is what brings such a code to a valid table index.
            byte[] byteCodes = (byte[]) ((bytes != null ? 0 : 1) == 0 ? bytes.getBytes("ISO-8859-1") : bytes);
            char[] charCodes = (char[]) (chars != null ? chars.toCharArray() : chars);
            // Holds index and length. The same object goes to G, which must move index forward for
            // the loops to end.
            DecodeState state = new DecodeState();
            char[] table = alphabet;
            Throwable failure;
            failed: {
                // The mapped table replaces the alphabet only for this call; the static alphabet
                // itself is left unchanged.
                if ((table != null ? 0 : 1) != 1) {
                    int length = table.length;
                    char[] resolved = new char[length];
                    int position = 0;
                    while ((position < length ? 17 : 53) == 17) {
                        char encoded = table[position];
                        char charValue;
                        try {
                            Object[] args = {(int) encoded};
                            Object method = ReflectionCache.methods.get(2055441151);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass((char) ((zoomControlsTimeout < 0L ? -1
                                        : zoomControlsTimeout == 0L ? 0 : 1) - 1), 41 - Drawable.resolveOpacity(0, 0),
                                        ViewConfiguration.getScrollBarSize() >> 8)).getMethod("A", int.class);
                                ReflectionCache.methods.put(2055441151, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break failed;
                        }
                        resolved[position] = charValue;
                        position++;
                        int step = decodeCounterSeed + 37;
                        decodeCounter = step % 128;
                        int parity = step % 2;
                    }
                    table = resolved;
                }
                // keyValue is computed once per call and applied to every output char of whichever
                // path runs.
                int key = baseKey;
                int keyValue;
                try {
                    Object[] args = {key};
                    Object method = ReflectionCache.methods.get(2055470942);
                    if (method == null) {
                        char classKey = (char) Color.argb(0, 0, 0, 0);
                        int classId = 41 - KeyEvent.normalizeMetaState(0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ((Class) ReflectionCache.loadClass(classKey, classId,
                                1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                .getMethod("B", int.class);
                        ReflectionCache.methods.put(2055470942, method);
                    }
                    keyValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break failed;
                }
                if (useBytes) {
                    state.length = byteCodes.length;
                    char[] output = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        // Reads the input from the end, so output comes out reversed. For example,
                        // with offset 3 and a last byte of -2, output[0] is table[1] minus
                        // keyValue, cast back to char, which wraps mod 65536.
                        output[state.index] = (char) (table[byteCodes[state.length - 1 - state.index] + offset] - keyValue);
                        // This loop has no increment of its own; it relies on G advancing
                        // state.index.
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.methods.get(-1395080372);
                            if (method == null) {
                                char classKey = (char) Color.blue(0);
                                int classId = Color.red(0) + 41;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass(classKey, classId,
                                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1))
                                        .getMethod("G", Object.class, Object.class);
                                ReflectionCache.methods.put(-1395080372, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break failed;
                        }
                    }
                    result[0] = new String(output);
                    return;
                }
                // Taken only when useChars is false. It uses int codes and subtracts the offset
                // instead of adding it, and a null codes array throws here.
                if ((useChars ? 6 : 95) != 6) {
                    state.length = codes.length;
                    char[] output = new char[state.length];
                    state.index = 0;
                    while ((state.index < state.length ? 25 : 57) == 25) {
                        // For example, with offset 1 and codes {5, 3}, output[0] is table[2] minus
                        // keyValue and output[1] is table[4] minus keyValue.
                        output[state.index] = (char) (table[codes[state.length - 1 - state.index] - offset] - keyValue);
                        state.index++;
                        int step = decodeCounterSeed + 83;
                        decodeCounter = step % 128;
                        int parity = step % 2;
                    }
                    result[0] = new String(output);
                    return;
                }
                int step = decodeCounterSeed + 3;
                decodeCounter = step % 128;
                int parity = step % 2;
                // Char path, reached when both flags are set to skip the other two paths. A null
                // chars argument throws here.
                state.length = charCodes.length;
                char[] output = new char[state.length];
                state.index = 0;
                while (true) {
                    if (state.index >= state.length) {
                        result[0] = new String(output);
                        return;
                    }
                    int branchStep = decodeCounter + 105;
                    decodeCounterSeed = branchStep % 128;
                    if (branchStep % 2 == 0) {
                        output[state.index] = (char) (table[charCodes[state.length / 0 % state.index] >>> offset] - keyValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.methods.get(-1395080372);
                            if (method == null) {
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                method = ((Class) ReflectionCache.loadClass((char) ((currentThreadTimeMillis < -1L ? -1
                                        : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                                        41 - View.resolveSizeAndState(0, 0, 0),
                                        ExpandableListView.getPackedPositionChild(0L) + 1))
                                        .getMethod("G", Object.class, Object.class);
                                ReflectionCache.methods.put(-1395080372, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            // The break leaves the while loop and with it the labeled block,
                            // reaching the cause unwrapping below.
                            break;
                        }
                    } else {
                        // Same reversed read as the other paths, using the char's code minus the
                        // offset as the table index.
                        output[state.index] = (char) (table[charCodes[state.length - 1 - state.index] - offset] - keyValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.methods.get(-1395080372);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class) ReflectionCache.loadClass((char) (packedPositionForGroup < 0L ? -1
                                        : packedPositionForGroup == 0L ? 0 : 1), KeyEvent.normalizeMetaState(0) + 41,
                                        KeyEvent.getMaxKeyCode() >> 16)).getMethod("G", Object.class, Object.class);
                                ReflectionCache.methods.put(-1395080372, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                    }
                }
            }
            // Unwraps the InvocationTargetException from Method.invoke so a helper's own exception
            // is thrown; otherwise the failure itself is thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    final boolean matchesCompareResult(int comparison) {
        // A negative comparison never yields true; zero or a positive comparison returns true.
        if ((comparison >= 0 ? 39 : 77) != 39) {
            int step = flowCounterSeed + 23;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                try {
                    ((Object) null).hashCode();
                    return false;
                } catch (Throwable error) {
                    throw error;
                }
            }
            return false;
        }
        int step = flowCounter + 37;
        flowCounterSeed = step % 128;
        if (step % 2 != 0) {}
        return true;
    }

    @Override
    public final String getLabel() {
        int step = flowCounterSeed + 91;
        flowCounter = step % 128;
        int parity = step % 2;
        // The offset is computed at call time from a platform value rather than held as a
        // constant.
        int offset = 127 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] result = new Object[1];
        // Only the byte string is given; codes and chars are null, so the label depends on the
        // byte path being taken.
        decode(offset, null, null, "\u0082\u0081", result);
        // Interning lets repeated calls return one shared instance for equal labels.
        String label = ((String) result[0]).intern();
        int nextStep = flowCounter + 121;
        flowCounterSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 10 : 34) != 34) {
            try {
                int length = ((Object[]) null).length;
                return label;
            } catch (Throwable error) {
                throw error;
            }
        }
        return label;
    }

    /**
     * Rethrows any Throwable unchecked: T is inferred as a runtime type where it is called, so
     * decode needs no throws clause and the original object propagates as is.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
