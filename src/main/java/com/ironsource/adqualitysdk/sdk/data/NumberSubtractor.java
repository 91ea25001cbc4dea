/*
 * Subtracts two Number operands with type promotion and produces a label string by passing a
 * stored char table through helper methods loaded by reflection. subtract works on its own.
 * decodeString calls decodeChars, which returns its String through a one-element array. Static
 * counters are advanced on each call, and their parity picks between branches.
 * ReflectionCache.methods holds each looked-up Method under an integer key, so later calls reuse
 * it instead of loading the class again.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class NumberSubtractor extends ArithmeticOperation {
    /**
     * counterB is set from counterA plus a constant, modulo 128, in subtract and decodeString;
     * counterA is only read in this class, and decodeCounterA/decodeCounterB play the same role
     * inside decodeChars.
     */
    private static int decodeCounterA;
    private static int decodeCounterB = 1;
    private static int counterB = 1;
    private static int counterA;

    public NumberSubtractor(Expression left, Expression right, EncodedString encoded) {
        super(left, right, encoded);
    }

    /**
     * Input table for decodeChars, which reads it from index size onward, so size + n must not
     * exceed its length.
     */
    private static char[] encodedChars = {'\u8e4a'};

    // Mixes each encoded char with the seed through reflectively loaded helpers.
    private static void decodeChars(char loc, int n, int size, Object[] dest) {
        // Works in two phases on one Cursor. The first loop fills hash[position] for each position
        // below n from helpers "c" and "b", advancing the cursor with helper "a". The second loop
        // narrows each hash value to a char and builds the String. Any reflective failure leaves
        // the loop with failure set and is rethrown below.
        try {
            Cursor c = new Cursor();
            long[] hash = new long[n];
            c.position = 0;
            Throwable failure;
            while (true) {
                // The branch is entered once position has reached n, meaning every hash slot is
                // filled.
                if ((c.position < n ? 34 : 0) != 34) {
                    char[] string = new char[n];
                    // The first phase left position at n, so it is reset before the copy pass.
                    c.position = 0;
                    int step = decodeCounterB + 23;
                    decodeCounterA = step % 128;
                    int parity = step % 2;
                    while (true) {
                        if ((c.position < n ? 0 : 1) != 0) {
                            dest[0] = new String(string);
                            return;
                        }
                        int innerStep = decodeCounterB + 41;
                        decodeCounterA = innerStep % 128;
                        int innerParity = innerStep % 2;
                        // The cast keeps only the low 16 bits of each long produced by helper "b".
                        string[c.position] = (char) hash[c.position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = c;
                            args[0] = c;
                            // The same key is used in both phases, so whichever phase runs first
                            // loads the method for both.
                            Object method = ReflectionCache.methods.get(-182640282);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getTouchSlop() >> 8),
                                        40 - TextUtils.lastIndexOf("", '0', 0, 0), TextUtils.getCapsMode("", 0, 0)))
                                        .getMethod("a", Object.class, Object.class);
                                ReflectionCache.methods.put(-182640282, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                    }
                    break;
                }
                int position = c.position;
                // An index past the table end throws outside the reflective try blocks, reaches
                // the outer catch, and is rethrown unchanged.
                char encodedChar = encodedChars[size + c.position];
                long charCode;
                try {
                    Object[] args = {(int) encodedChar};
                    Object method = ReflectionCache.methods.get(2056454045);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (android.os.Process.myPid() >> 22), -16777175 - Color.rgb(0, 0, 0),
                                TextUtils.getOffsetAfter("", 0))).getMethod("c", int.class);
                        ReflectionCache.methods.put(2056454045, method);
                    }
                    charCode = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break;
                }
                // Helper "b" combines the mapped char, its position, the shared seed and loc, so
                // equal input chars at different positions can decode differently.
                long currentPosition = c.position;
                long currentSeed = seed;
                long scrambled;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) loc;
                    args[2] = currentSeed;
                    args[1] = currentPosition;
                    args[0] = charCode;
                    Object method = ReflectionCache.methods.get(145927912);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getEdgeSlop() >> 16),
                                41 - TextUtils.getTrimmedLength(""), ViewConfiguration.getTapTimeout() >> 16))
                                .getMethod("b", long.class, long.class, long.class, int.class);
                        ReflectionCache.methods.put(145927912, method);
                    }
                    scrambled = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break;
                }
                // Stores at the position captured before the helper calls, because helper "a"
                // below is what moves the cursor.
                hash[position] = scrambled;
                try {
                    Object[] args = new Object[2];
                    args[1] = c;
                    args[0] = c;
                    Object method = ReflectionCache.methods.get(-182640282);
                    if (method == null) {
                        char classKey = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                        int classLength = View.resolveSizeAndState(0, 0, 0) + 41;
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1))
                                .getMethod("a", Object.class, Object.class);
                        ReflectionCache.methods.put(-182640282, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Continues with the next position; only a thrown error falls through to the
                    // break.
                    continue;
                } catch (Throwable error) {
                    failure = error;
                }
                break;
            }
            // Method.invoke wraps a helper's own exception in InvocationTargetException, so the
            // cause is thrown when present to surface the helper's real error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Rethrows checked and unchecked throwables alike without wrapping, which lets this
            // method declare no exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Constant passed to helper "b" for every character.
     */
    private static long seed = 1433003435388096713L;

    /**
     * @return - result as Number
     */
    @Override
    public final Number subtract(Number a, Number b) {
        // Double wins over Long, and Long wins over int. For example, Integer 7 minus Double 2.5
        // gives Double 4.5, Integer 7 minus Long 2 gives Long 5, and Integer 7 minus Integer 2
        // gives Integer 5.
        if ((!(a instanceof Double) ? 0 : 1) == 0) {
            int step = counterA + 53;
            counterB = step % 128;
            int parity = step % 2;
            if (!(b instanceof Double)) {
                // Any Number that is neither Double nor Long, such as Float or Short, goes through
                // intValue, so Float 2.9 minus Integer 1 yields Integer 1.
                if ((!(a instanceof Long) ? 14 : 31) != 31 && !(b instanceof Long)) {
                    // Int subtraction wraps on overflow, so Integer.MIN_VALUE minus 1 gives
                    // Integer.MAX_VALUE.
                    Integer difference = a.intValue() - b.intValue();
                    int exitStep = counterA + 21;
                    counterB = exitStep % 128;
                    int exitParity = exitStep % 2;
                    return difference;
                }
                return a.longValue() - b.longValue();
            }
        }
        Double difference = a.doubleValue() - b.doubleValue();
        int exitStep = counterA + 123;
        counterB = exitStep % 128;
        if ((exitStep % 2 == 0 ? 20 : 80) != 20) {
            return difference;
        }
        try {
            ((Object) null).hashCode();
            return difference;
        } catch (Throwable error) {
            throw error;
        }
    }

    //region Decode method
    /**
     * Decodes a string and returns decoded string.
     *
     * @return - decoded string
     */
    @Override
    public final String decodeString() {
        // The parity of counterA + 117 picks one of two sets of arguments for decodeChars; each
        // set is computed from TextUtils calls at run time.
        int step = counterA + 117;
        counterB = step % 128;
        int branch = step % 2 == 0 ? 5 : 49;
        int zero = 0;
        Object decoded;
        if (branch != 5) {
            char firstChar = (char) (1513 - TextUtils.lastIndexOf("", '0', 0));
            int count = TextUtils.getOffsetAfter("", 0) + 1;
            int i = TextUtils.indexOf("", '0') + 1;
            Object[] retval = new Object[1];
            decodeChars(firstChar, count, i, retval);
            decoded = retval[0];
        } else {
            char firstChar = (char) (695 - TextUtils.lastIndexOf("", 'T', 0));
            int count = 0 >> TextUtils.getOffsetAfter("", 1);
            int i = TextUtils.indexOf("", '*') * 0;
            Object[] retval = new Object[1];
            decodeChars(firstChar, count, i, retval);
            decoded = retval[0];
        }
        // Interning makes equal labels share one String instance, so identity comparison works
        // between them.
        String s = ((String) decoded).intern();
        int exitStep = counterA + 37;
        counterB = exitStep % 128;
        if ((exitStep % 2 != 0 ? 1 : zero) != 1) {
            try {
                ((Object) null).hashCode();
                return s;
            } catch (Throwable error) {
                throw error;
            }
        }
        return s;
    }
    //endregion

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
