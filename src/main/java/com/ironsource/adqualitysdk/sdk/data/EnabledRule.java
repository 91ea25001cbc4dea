/*
 * Wraps an expression through DelegatingWrapper. evaluate defers to the wrapper's own evaluation
 * and marks the returned Variant as enabled before handing back that same object. toString builds
 * its text from decodeString output: a prefix followed by the wrapper's text when a delegate
 * exists, or a standalone decoded string otherwise. decodeString runs sixteen mixing rounds on
 * each two-char block, using four static key chars and a reflectively resolved helper cached in
 * ReflectionCache.methods. A second cached helper moves the ByteCursor on to the next block.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class EnabledRule extends DelegatingWrapper {
    /**
     * Static counters shared by all instances, advanced as the methods run.
     */
    private static int decodeIndexA;
    private static int decodeIndexB = 1;
    private static int cursor = 1;
    /**
     * Key chars feed the block-mixing rounds; C and D are XORed with a 64-bit constant whose low
     * 16 bits survive the char cast.
     */
    private static char keyCharB = '\u44af';
    private static char keyCharA = '\u8052';
    private static char keyCharD = '\u489a';
    private static char keyCharC = '\u815d';
    private static int lastIndex;

    /**
     * Hands the expression to DelegatingWrapper; this class keeps no state of its own per
     * instance.
     */
    public EnabledRule(Expression expression) {
        super(expression);
    }

    // Decodes an obfuscated string in two-char blocks (16 mixing rounds each) and stores the first length chars in result[0].
    private static void decodeString(String str, int length, Object[] result) {
        try {
            int step = decodeIndexA + 31;
            decodeIndexB = step % 128;
            int parity = step % 2;
            char[] chars = str != null ? str.toCharArray() : null;
            ByteCursor byteCursor = new ByteCursor();
            // Output is as long as the whole input, and every block is written in full before the
            // final string is cut to length chars.
            char[] output = new char[chars.length];
            byteCursor.position = 0;
            char[] block = new char[2];
            // Each block takes chars at position and position + 1, so the input must have an even
            // length; the position is advanced only by the helper called after each block.
            while (byteCursor.position < chars.length) {
                block[0] = chars[byteCursor.position];
                block[1] = chars[byteCursor.position + 1];
                // The round sum starts at 58224 and falls by 40503 per round; after 16 rounds it
                // is 58224 - 648048 = -589824, which fits easily in an int.
                int sum = 58224;
                int step2 = decodeIndexA + 35;
                decodeIndexB = step2 % 128;
                int parity2 = step2 % 2;
                for (int round = 0; round < 16; round++) {
                    int step3 = decodeIndexA + 53;
                    decodeIndexB = step3 % 128;
                    int parity3 = step3 % 2;
                    char target = block[1];
                    // Addition binds tighter than XOR, so this is (block[0] + sum) ^ ((block[0] <<
                    // 4) + key); the helper then combines it with block[1], the shifted value and
                    // keyCharB.
                    int mixed = block[0] + sum ^ (block[0] << 4) + (char) (keyCharD ^ 0x77da463e79117018L);
                    int shifted = block[0] >>> 5;
                    char key = keyCharB;
                    char mixedChar;
                    try {
                        Object[] args = {(int) target, mixed, shifted, (int) key};
                        Object method = ReflectionCache.methods.get(-1561272627);
                        if (method == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            method = ((Class) ReflectionCache.loadClass(
                                    (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                    40 - MotionEvent.axisFromString(""), View.MeasureSpec.getMode(0)))
                                    .getMethod("", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE);
                            ReflectionCache.methods.put(-1561272627, method);
                        }
                        mixedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    // block[1] must be replaced before the second half runs, because the second
                    // half mixes from the updated block[1].
                    block[1] = mixedChar;
                    char target2 = block[0];
                    int mixed2 = block[1] + sum ^ (block[1] << 4) + (char) (keyCharC ^ 0x77da463e79117018L);
                    int shifted2 = block[1] >>> 5;
                    char key2 = keyCharA;
                    char mixedChar2;
                    try {
                        Object[] args = {(int) target2, mixed2, shifted2, (int) key2};
                        Object method = ReflectionCache.methods.get(-1561272627);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) ReflectionCache.loadClass(
                                    (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                    41 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    ViewConfiguration.getJumpTapTimeout() >> 16))
                                    .getMethod("", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE);
                            ReflectionCache.methods.put(-1561272627, method);
                        }
                        mixedChar2 = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    block[0] = mixedChar2;
                    sum -= 40503;
                }
                // The pair holds its final form only after all 16 rounds.
                output[byteCursor.position] = block[0];
                output[byteCursor.position + 1] = block[1];
                // This helper receives the ByteCursor and is the only step in the loop that moves
                // its position; without it the loop would never advance.
                try {
                    Object[] args = {byteCursor, byteCursor};
                    Object method = ReflectionCache.methods.get(-423713681);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(
                                (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                                ExpandableListView.getPackedPositionChild(0L) + 42,
                                KeyEvent.normalizeMetaState(0))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-423713681, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            // Keeps only the first length chars of the output, so length must not exceed the
            // input's length.
            result[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * With a delegate present, the text is a decoded prefix followed by DelegatingWrapper's own
     * toString; with none, a separately decoded string stands alone.
     */
    @Override
    public final String toString() {
        int step = lastIndex + 41;
        cursor = step % 128;
        boolean hasDelegate;
        if (step % 2 != 0) {
            hasDelegate = getDelegate() != null;
        } else {
            Expression delegate = getDelegate();
            int unused = 4 / 0;
            hasDelegate = delegate != null;
        }
        if (hasDelegate) {
            StringBuilder sb = new StringBuilder();
            int edgeSlop = 7 - (ViewConfiguration.getEdgeSlop() >> 16);
            Object[] objArr = new Object[1];
            decodeString("", edgeSlop, objArr);
            // The prefix is interned before it is joined to the wrapper's text.
            String text = sb.append(((String) objArr[0]).intern()).append(super.toString()).toString();
            int step2 = cursor + 97;
            lastIndex = step2 % 128;
            int parity2 = step2 % 2;
            return text;
        }
        int length = Color.green(0) + 7;
        Object[] holder = new Object[1];
        decodeString("", length, holder);
        String text = ((String) holder[0]).intern();
        int step2 = cursor + 7;
        lastIndex = step2 % 128;
        if (step2 % 2 != 0) {
            int unused = 9 / 0;
            return text;
        }
        return text;
    }

    @Override
    public final Variant evaluate(Request request, ScriptContext context) {
        int step = cursor + 9;
        lastIndex = step % 128;
        int parity = step % 2;
        Variant variant = super.evaluate(request, context);
        variant.setEnabled(true);
        int step2 = cursor + 49;
        lastIndex = step2 % 128;
        if (step2 % 2 != 0) {
            ((Object) null).hashCode();
            return variant;
        }
        return variant;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
