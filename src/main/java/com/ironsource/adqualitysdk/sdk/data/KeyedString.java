/*
 * KeyedString wraps a string as a ValueWrapper expression, storing the result of Codec.encode
 * rather than the string itself, so evaluate, equals and hashCode all work on the encoded form.
 * toString wraps the value's text between two strings produced by decode. decode permutes the
 * input's characters with BitPermuter.permuteByBits, then replaces each character from position 4
 * onward using a method resolved by reflection, and drops the first four characters from the
 * result. Each reflectively resolved Method is stored in ReflectionCache.methods under a fixed
 * integer id, so it is looked up only on first use. The static counters change on every call and
 * their parity picks between branches.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

@SuppressWarnings("unused")
public final class KeyedString extends ValueWrapper<String> {
    /**
     * Each counter is advanced by a constant and reduced modulo 128, so it always stays in 0 to
     * 127.
     */
    private static int decodeCounter;
    private static int decodeToggle = 1;
    /**
     * Used twice: XORed with a constant to seed the permutation, and passed unchanged as the third
     * argument to the per-character method.
     */
    private static long key = 8346862396322066268L;
    private static int callToggle;
    private static int callCounter = 1;

    public KeyedString(String str, EncodedString encodedString) {
        // The encoded form is what gets stored, so evaluate returns it and not str.
        super(Codec.encode(str), encodedString);
    }

    // Permutes the input and maps each character after the first four through a reflectively resolved helper.
    private static void decode(String str, int bits, Object[] out) {
        try {
            Object data;
            // A null str is kept as is and reaches the permutation as a null array.
            if ((str != null ? 1 : 0) != 1) {
                data = str;
            } else {
                int next = decodeToggle + 45;
                decodeCounter = next % 128;
                if (next % 2 != 0) {
                    data = str.toCharArray();
                    try {
                        int trap = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    data = str.toCharArray();
                }
            }
            char[] chars = (char[]) data;
            BitPermuter bitPermuter = new BitPermuter();
            char[] permuteByBits = BitPermuter.permuteByBits(key ^ 0xd884b4dd843f4021L, chars, bits);
            // Starting at 4 makes the first four permuted characters a repeating mask: backIndex %
            // 4 picks one of them, so index 6 is mixed with index 2.
            bitPermuter.backIndex = 4;
            Throwable failure;
            while (true) {
                if ((bitPermuter.backIndex < permuteByBits.length ? 81 : 46) != 81) {
                    // Positions 0 to 3 are left out. This needs at least four permuted characters,
                    // because a shorter array makes the count negative and the String constructor
                    // throws.
                    out[0] = new String(permuteByBits, 4, permuteByBits.length - 4);
                    return;
                }
                // frontIndex is the character's offset past the mask (index 6 gives 2) and is
                // passed as the second argument.
                bitPermuter.frontIndex = bitPermuter.backIndex - 4;
                int index = bitPermuter.backIndex;
                long mixed = permuteByBits[bitPermuter.backIndex] ^ permuteByBits[bitPermuter.backIndex % 4];
                long front = bitPermuter.frontIndex;
                long currentKey = key;
                char charValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = currentKey;
                    args[1] = front;
                    args[0] = mixed;
                    Object method = ReflectionCache.methods.get(597238440);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) KeyEvent.keyCodeFromString(""),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 41, TextUtils.indexOf("", "", 0, 0)))
                                .getMethod("", long.class, long.class, long.class);
                        ReflectionCache.methods.put(597238440, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The result is written back at its own index, and the mask slots 0 to 3 are never
                // overwritten.
                permuteByBits[index] = charValue;
                try {
                    Object[] args = new Object[2];
                    // The loop relies on this call to move backIndex forward, because nothing else
                    // in the loop changes it.
                    args[1] = bitPermuter;
                    args[0] = bitPermuter;
                    Object method = ReflectionCache.methods.get(-1753153923);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) View.combineMeasuredStates(0, 0),
                                41 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                ExpandableListView.getPackedPositionGroup(0L)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-1753153923, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                int step = decodeCounter + 101;
                decodeToggle = step % 128;
                int parity = step % 2;
            }
            // Method.invoke wraps exceptions thrown by the target in its cause, so the underlying
            // exception is thrown when there is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        int prefixBits = -ImageFormat.getBitsPerPixel(0);
        Object[] prefixOut = new Object[1];
        decode("", prefixBits, prefixOut);
        // The result is built as decoded prefix, then the wrapped value's text from
        // ValueWrapper.toString, then the decoded suffix, with both decoded parts interned.
        StringBuilder withValue = builder.append(((String) prefixOut[0]).intern()).append(super.toString());
        int suffixBits = -TextUtils.lastIndexOf("", '0');
        Object[] suffixOut = new Object[1];
        decode("", suffixBits, suffixOut);
        String result = withValue.append(((String) suffixOut[0]).intern()).toString();
        int next = callCounter + 89;
        callToggle = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return result;
        }
        try {
            int trap = 35 / 0;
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
