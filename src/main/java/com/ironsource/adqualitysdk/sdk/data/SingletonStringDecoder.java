/*
 * SingletonStringDecoder is an Expression held as a single shared instance: evaluate always yields
 * a Variant wrapping null, and toString yields the text built by decode. The static initializer
 * fills the character table through initTable and then creates the instance that getInstance
 * returns. decode copies a slice of that table and transforms it in fixed order. First every table
 * character is mapped through a reflectively resolved method. Then, when a flag string is given,
 * each character is combined with the previous output character. After that the slice is rotated,
 * reversed and shifted down. Resolved methods are cached in ReflectionCache.methods by integer id,
 * and the static counters are updated modulo 128 on calls.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

@SuppressWarnings("unused")
public final class SingletonStringDecoder extends Expression {
    private static int decodeCounter;
    private static int decodeToggle = 1;
    /**
     * Source characters for every decode call. Decoding never changes this array, because the
     * mapping writes into a fresh copy.
     */
    private static char[] table;
    private static int callToggle;
    private static SingletonStringDecoder instance;
    private static int callCounter;

    static {
        callCounter = 1;
        // The table is set before the instance is created, so the table is ready before any caller
        // can get the instance.
        initTable();
        instance = new SingletonStringDecoder();
        int next = callToggle + 7;
        callCounter = next % 128;
        int parity = next % 2;
    }

    public SingletonStringDecoder() {
        // The base expression is built from an EncodedString created with an empty string and -1.
        super(EncodedString.create("", -1));
    }

    // Builds a string from a slice of the table, mapping, rotating, reversing and shifting its characters.
    private static void decode(String str, boolean reverse, int[] params, Object[] out) {
        try {
            Object data = str;
            int next = decodeToggle + 75;
            decodeCounter = next % 128;
            if ((next % 2 != 0 ? 89 : 2) != 89) {
                if ((str != null ? 0 : 1) == 0) {
                    // ISO-8859-1 gives exactly one byte per character, so byte i is the flag for
                    // output position i. A null str leaves the flags null, and the chaining step
                    // below is then skipped.
                    data = str.getBytes("ISO-8859-1");
                }
            } else {
                int present;
                try {
                    int trap = ((Object[]) null).length;
                    present = str != null ? 1 : 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (present == 1) {
                    data = str.getBytes("ISO-8859-1");
                }
            }
            byte[] bytes = (byte[]) data;
            Counter counter = new Counter();
            // params holds, in order, start, length, shift and rotation, so the array needs at
            // least four entries.
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = table;
            Throwable failure;
            decoding: {
                // Every character of the whole table is mapped on each call, not just the slice,
                // and a null table skips the mapping.
                if (source != null) {
                    int tableLength = source.length;
                    char[] mapped = new char[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        char c = source[i];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = ReflectionCache.methods.get(2056900910);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) Color.green(0),
                                        41 - View.resolveSizeAndState(0, 0, 0),
                                        ViewConfiguration.getMaximumFlingVelocity() >> 16)).getMethod("", int.class);
                                ReflectionCache.methods.put(2056900910, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        mapped[i] = charValue;
                    }
                    source = mapped;
                }
                char[] chars = new char[length];
                // start to start + length must lie inside the table, or arraycopy throws.
                System.arraycopy(source, start, chars, 0, length);
                if ((bytes != null ? 36 : 39) != 39) {
                    char[] transformed = new char[length];
                    counter.index = 0;
                    char previous = '\0';
                    while (counter.index < length) {
                        // A flag byte of 1 selects one combining method and any other value
                        // selects the other. Both get the current character and the previous
                        // output character, and the flags must cover every position up to length.
                        if (bytes[counter.index] == 1) {
                            int step = decodeCounter + 59;
                            decodeToggle = step % 128;
                            int stepParity = step % 2;
                            int index = counter.index;
                            char current = chars[counter.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methods.get(-1684788807);
                                if (method == null) {
                                    char keyChar = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                    int classIndex = 41 - (KeyEvent.getMaxKeyCode() >> 16);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    method = ((Class) ReflectionCache.loadClass(keyChar, classIndex,
                                            complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methods.put(-1684788807, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            transformed[index] = charValue;
                        } else {
                            int index = counter.index;
                            char current = chars[counter.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methods.get(1722674808);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getTouchSlop() >> 8),
                                            41 - Color.argb(0, 0, 0, 0), TextUtils.getCapsMode("", 0, 0)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methods.put(1722674808, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            transformed[index] = charValue;
                        }
                        // Chaining uses the output of the last step, not its input, so each
                        // character depends on all before it, and the first one is paired with
                        // '\0'.
                        previous = transformed[counter.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            // This reflective call is what advances counter.index, because nothing
                            // else in this loop increments it.
                            Object method = ReflectionCache.methods.get(2118166651);
                            if (method == null) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ReflectionCache.loadClass(
                                        (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 41,
                                        ViewConfiguration.getWindowTouchSlop() >> 8))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(2118166651, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                    }
                    chars = transformed;
                }
                // Rotates left by rotation, which must not exceed length. For example, length 5
                // and rotation 2 turn "abcde" into "cdeab": copy[2..5) moves to the front and
                // copy[0..2) to positions 3 and 4.
                if (rotation > 0) {
                    int step = decodeCounter + 33;
                    decodeToggle = step % 128;
                    int stepParity = step % 2;
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reversal runs after rotation, so their order changes the result: "cdeab" becomes
                // "baedc".
                if (reverse) {
                    int step = decodeCounter + 17;
                    decodeToggle = step % 128;
                    int stepParity = step % 2;
                    char[] reversed = new char[length];
                    counter.index = 0;
                    int loopStart = decodeCounter + 21;
                    decodeToggle = loopStart % 128;
                    int loopParity = loopStart % 2;
                    while (counter.index < length) {
                        int turn = decodeToggle + 73;
                        decodeCounter = turn % 128;
                        if (turn % 2 != 0) {
                            reversed[counter.index] = chars[length % counter.index / 0];
                        } else {
                            // Output position i takes the character at length - 1 - i, so with
                            // length 5, position 0 takes index 4.
                            reversed[counter.index] = chars[length - counter.index - 1];
                        }
                        counter.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    int step = decodeCounter + 117;
                    decodeToggle = step % 128;
                    int stepParity = step % 2;
                    counter.index = 0;
                    while (counter.index < length) {
                        // Subtracts params[2], the same value as shift, from each character, so
                        // 'd' with shift 3 becomes 'a'. The char cast wraps any result below zero
                        // to the top of the char range.
                        chars[counter.index] = (char) (chars[counter.index] - params[2]);
                        counter.index++;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            // Method.invoke wraps exceptions thrown by the target, so the cause is thrown when
            // there is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Synchronized on the class, it returns the one instance created in the static initializer,
     * and both branches return that same object.
     */
    public static synchronized SingletonStringDecoder getInstance() {
        int next = callCounter + 93;
        callToggle = next % 128;
        SingletonStringDecoder result;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            result = instance;
            try {
                int trap = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = instance;
        }
        int after = callToggle + 63;
        callCounter = after % 128;
        int afterParity = after % 2;
        return result;
    }

    static void initTable() {
        // The table is empty, so the mapping loop in decode runs zero times and any slice with
        // length above zero is out of range.
        table = new char[]{};
    }

    @Override
    public final String toString() {
        int next = callCounter + 5;
        callToggle = next % 128;
        int parity = next % 2;
        // toString calls decode with reverse set, then interns the decoded text.
        int[] params = {};
        Object[] out = new Object[1];
        decode("", true, params, out);
        String result = ((String) out[0]).intern();
        int after = callCounter + 67;
        callToggle = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 1) {
            try {
                int trap = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    @Override
    public final Variant evaluate(Request request, ScriptContext context) {
        // The result does not depend on the request or context and always wraps null.
        Variant result = new Variant(null);
        int next = callCounter + 53;
        callToggle = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return result;
        }
        try {
            ((Object) null).hashCode();
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Lets a checked throwable pass through a method without a throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
