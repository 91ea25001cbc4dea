/*
 * Builds a short string at runtime instead of storing it as a literal, and exposes simple
 * comparison hooks to BaseStringCipher. getLabel calls decode, which works in stages. First each
 * alphabet char is mapped through the reflectively loaded static method r, and a slice is copied
 * out. If flag bytes are given, each char is then combined with the previous output char through s
 * or t. Finally the result may be rotated, reversed and shifted down. Each resolved Method is
 * cached in ReflectionCache.methods under a fixed int key, so loadClass and getMethod run only on
 * a cache miss. The static counters advance mod 128 on every call, and their parity only picks
 * between code branches.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class ReflectiveStringCipher extends BaseStringCipher {
    /**
     * Both counter pairs are read only to compute the next step and its parity. They hold no
     * decoded data and are shared by every instance and call.
     */
    private static int decodeCounter;
    private static int decodeCounterSeed = 1;
    private static int flowCounter;
    private static int flowCounterSeed = 1;
    /**
     * Source table for decode. Its chars are never used as they stand; each is first passed
     * through the reflective r method. getLabel's offset 0 and count 2 take both entries.
     */
    private static char[] alphabet = {19390, 19390};

    /**
     * Hands left, right and encoded to BaseStringCipher unchanged; this class adds no instance
     * state.
     */
    public ReflectiveStringCipher(Expression left, Expression right, EncodedString encoded) {
        super(left, right, encoded);
    }

    // Decodes an obfuscated string through reflectively resolved helpers and stores it in result[0].
    private static void decode(String flagString, boolean reverse, int[] params, Object[] result) {
        // The whole body is one try, so any Throwable from the encoding or the reflective calls
        // leaves through rethrow without being wrapped.
        try {
            Object source = flagString;
            // A null flagString, as getLabel passes, leaves flags null, so the per-character
            // combination stage below is skipped.
            if (flagString != null) {
                int step = decodeCounter + 49;
                decodeCounterSeed = step % 128;
                if (step % 2 == 0) {
                    source = flagString.getBytes("ISO-8859-1");
                    try {
                        int trap = 25 / 0;
                    } catch (Throwable error) {
                        throw error;
                    }
                } else {
                    source = flagString.getBytes("ISO-8859-1");
                }
            }
            byte[] flags = (byte[]) source;
            // Mutable index holder. The same object is handed to the reflective v helper, which is
            // how the combination loop moves forward.
            Counter counter = new Counter();
            // params layout: [0] start offset in the table, [1] output length, [2] amount
            // subtracted from each char, [3] rotation distance.
            int offset = params[0];
            int count = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = alphabet;
            Throwable failure;
            // Every reflective failure stores its Throwable and breaks out of this labeled block.
            // That skips the result assignment, so result[0] is set only when all calls succeed.
            failed: {
                if (table != null) {
                    int length = table.length;
                    char[] resolved = new char[length];
                    for (int position = 0; position < length; position++) {
                        char encoded = table[position];
                        char charValue;
                        try {
                            Object[] args = {(int) encoded};
                            // Cache lookup by fixed key. On a miss the class comes from
                            // ReflectionCache.loadClass with three arguments computed from
                            // platform calls, and the found Method is stored for later calls.
                            Object method = ReflectionCache.methods.get(2056900910);
                            if (method == null) {
                                char classKey = (char) (android.os.Process.myPid() >> 22);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) ReflectionCache.loadClass(classKey,
                                        40 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                        complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))
                                        .getMethod("r", int.class);
                                ReflectionCache.methods.put(2056900910, method);
                            }
                            // Static invoke with a null receiver; the returned Character is
                            // unboxed. An exception thrown inside r arrives wrapped and is caught
                            // below.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break failed;
                        }
                        resolved[position] = charValue;
                    }
                    table = resolved;
                }
                char[] chars = new char[count];
                // Copies count chars starting at offset. If offset plus count exceeds the table
                // length, arraycopy throws, and a count of 0 yields an empty string.
                System.arraycopy(table, offset, chars, 0, count);
                if (flags != null) {
                    char[] output = new char[count];
                    counter.index = 0;
                    char previous = '\0';
                    while (counter.index < count) {
                        int step = decodeCounterSeed + 27;
                        decodeCounter = step % 128;
                        // On odd steps any nonzero flag byte goes to s; on even steps any byte
                        // other than 1 does. The remaining bytes go to t, and both receive the
                        // current char first and the previous output char second.
                        if (step % 2 != 0 ? flags[counter.index] != 0 : (flags[counter.index] == 1 ? 1 : 0) != 1) {
                            int position = counter.index;
                            char current = chars[counter.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methods.get(1722674808);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (android.os.Process.myTid() >> 22),
                                            TextUtils.indexOf("", "", 0) + 41, ViewConfiguration.getEdgeSlop() >> 16))
                                            .getMethod("s", int.class, int.class);
                                    ReflectionCache.methods.put(1722674808, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break failed;
                            }
                            output[position] = charValue;
                        } else {
                            int position = counter.index;
                            char current = chars[counter.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methods.get(-1684788807);
                                if (method == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    method = ((Class) ReflectionCache.loadClass((char) (packedPositionForGroup < 0L ? -1
                                            : packedPositionForGroup == 0L ? 0 : 1),
                                            android.os.Process.getGidForName("") + 42, TextUtils.indexOf("", "", 0, 0)))
                                            .getMethod("t", int.class, int.class);
                                    ReflectionCache.methods.put(-1684788807, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break failed;
                            }
                            output[position] = charValue;
                        }
                        // Chains the stages: each produced char becomes the second argument for
                        // the next position. Position 0 starts from the zero char.
                        previous = output[counter.index];
                        // The loop body never increments counter.index itself, so progress depends
                        // on this call to v with the counter passed twice.
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Object method = ReflectionCache.methods.get(2118166651);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) Color.alpha(0), 41 - View.resolveSize(0, 0),
                                        ViewConfiguration.getScrollBarFadeDuration() >> 16))
                                        .getMethod("v", Object.class, Object.class);
                                ReflectionCache.methods.put(2118166651, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break failed;
                        }
                    }
                    chars = output;
                }
                // Zero or a negative rotation skips this stage.
                if (rotation > 0) {
                    int step = decodeCounterSeed + 109;
                    decodeCounter = step % 128;
                    if (step % 2 != 0) {
                        char[] copy = new char[count];
                        System.arraycopy(chars, 1, copy, 1, count);
                        System.arraycopy(copy, 1, chars, count >> rotation, rotation);
                        System.arraycopy(copy, rotation, chars, 1, count * rotation);
                    } else {
                        char[] copy = new char[count];
                        System.arraycopy(chars, 0, copy, 0, count);
                        // Left rotation by rotation places. For count 5 and rotation 2, "abcde"
                        // becomes "cdeab": copy[0..2) goes to positions 3 and 4, and copy[2..5) to
                        // 0..2. A rotation larger than count makes split negative, and arraycopy
                        // throws.
                        int split = count - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                    }
                }
                if ((reverse ? 1 : 0) == 1) {
                    int step = decodeCounterSeed + 1;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                    char[] reversed = new char[count];
                    counter.index = 0;
                    // Reuses the same counter, reset to 0, and writes into a fresh array so chars
                    // is read unchanged while the reversed copy is filled.
                    while ((counter.index < count ? 0 : 1) == 0) {
                        int loopStep = decodeCounterSeed + 51;
                        decodeCounter = loopStep % 128;
                        int loopParity = loopStep % 2;
                        reversed[counter.index] = chars[count - counter.index - 1];
                        counter.index++;
                    }
                    chars = reversed;
                }
                // Reads params[2] directly rather than the local shift; both hold the same value.
                if (shift > 0) {
                    int step = decodeCounterSeed + 101;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                    counter.index = 0;
                    while ((counter.index < count ? 11 : 96) == 11) {
                        int loopStep = decodeCounter + 47;
                        decodeCounterSeed = loopStep % 128;
                        int loopParity = loopStep % 2;
                        // The char cast wraps mod 65536, so subtracting more than a char's value
                        // wraps around instead of going negative.
                        chars[counter.index] = (char) (chars[counter.index] - params[2]);
                        counter.index++;
                        int nextStep = decodeCounter + 121;
                        decodeCounterSeed = nextStep % 128;
                        int nextParity = nextStep % 2;
                    }
                }
                result[0] = new String(chars);
                return;
            }
            // Method.invoke wraps a helper's own exception in InvocationTargetException, so the
            // cause is rethrown when present; a lookup failure has no cause and is thrown as is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns true exactly when comparison is zero; the counter updates do not affect the result.
     */
    @Override
    final boolean matchesCompareResult(int comparison) {
        int step = flowCounterSeed + 109;
        flowCounter = step % 128;
        int parity = step % 2;
        if ((comparison == 0 ? 29 : 53) != 53) {
            int nextStep = flowCounter + 43;
            flowCounterSeed = nextStep % 128;
            int nextParity = nextStep % 2;
            return true;
        }
        return false;
    }

    @Override
    final boolean isSameReference(Object a, Object b) {
        int step = flowCounterSeed + 45;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int different;
            try {
                int trap = 86 / 0;
                different = a == b ? 0 : 1;
            } catch (Throwable error) {
                throw error;
            }
            if (different != 0) {
                return false;
            }
        } else if ((a == b ? 0 : 1) != 0) {
            return false;
        }
        int nextStep = flowCounterSeed + 5;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return true;
    }

    @Override
    public final String getLabel() {
        int step = flowCounter + 107;
        flowCounterSeed = step % 128;
        int parity = step % 2;
        // Trace for these params: both table chars are copied, with no flags. In the even-step
        // rotation branch split is 0, so a rotation of 2 over 2 chars keeps their order. The two
        // chars are then swapped, and 61 is subtracted from each.
        int[] params = {0, 2, 61, 2};
        Object[] result = new Object[1];
        decode(null, true, params, result);
        // Interning makes repeated calls share one String instance for equal labels.
        String label = ((String) result[0]).intern();
        int nextStep = flowCounter + 113;
        flowCounterSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return label;
    }

    @Override
    final boolean matchesString(String str, String str2) {
        int step = flowCounterSeed + 23;
        flowCounter = step % 128;
        int parity = step % 2;
        // Throws NullPointerException when str is null; a null str2 just gives false.
        boolean equals = str.equals(str2);
        int nextStep = flowCounter + 17;
        flowCounterSeed = nextStep % 128;
        if ((nextStep % 2 == 0 ? 44 : 21) != 44) {
            return equals;
        }
        try {
            int trap = 35 / 0;
            return equals;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Generic rethrow: T is inferred as an unchecked type at the call site, so checked Throwables
     * can leave decode without a throws clause. The unchecked cast lets the original object be
     * thrown unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
