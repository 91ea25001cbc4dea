/*
 * ClassRef is an expression node that holds a class name taken from script text. Evaluating it
 * resolves that name through the ScriptContext's class loader and wraps the found Class in a
 * Variant. The lookup name is the stored text followed by a suffix that decodeString builds from a
 * fixed int array, so the loaded name is never the raw text alone. equals, hashCode and toString
 * work only on the stored text. Static counters rotorA to rotorD are advanced modulo 128 by each
 * method, and their parity chooses between branches; every instance shares them, and so does
 * decodeString.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class ClassRef extends Expression {

    /**
     * Shared by all ClassRef instances and kept between 0 and 127 by the % 128 updates, so each
     * value depends on the order of all earlier calls.
     */
    private static int rotorA = 0;
    private static int rotorB = 1;
    private static int rotorC = 0;
    private static int rotorD = 1;
    // placeholder for the string key table
    private static int[] keyTable = new int[18];

    /**
     * The bare class name after unquoting; equals and hashCode both allow it to be null.
     */
    private final String text;

    /**
     * The EncodedString goes to Expression; unquoting once here means every later comparison, hash
     * and lookup sees the same bare name.
     */
    public ClassRef(String text, EncodedString encodedString) {
        super(encodedString);

        this.text = Literals.unquote(text);
    }

    @Override
    public final boolean equals(final Object o) {
        int next = rotorD + 95;
        rotorC = next % 128;
        same: {
            if (next % 2 != 0) {
                ((Object) null).hashCode();
                if (this == o) {
                    break same;
                }
            } else if (this == o) {
                break same;
            }
            // Two ClassRefs match only when they have the exact same runtime class and their texts
            // are equal by String.equals, with two null texts counting as equal.
            if (o != null) {
                int step = rotorD + 1;
                rotorC = step % 128;
                if (step % 2 != 0) {
                    Class<?> own = getClass();
                    Class<?> other = o.getClass();
                    int length = ((Object[]) null).length;
                    if (own != other) {
                        return false;
                    }
                } else if (getClass() != o.getClass()) {
                    return false;
                }
                // The cast cannot fail here because the runtime classes were just checked to be
                // identical.
                final ClassRef classRef = (ClassRef) o;
                if (text != null) {
                    return text.equals(classRef.text);
                }
                if (classRef.text == null) {
                    rotorD = (rotorC + 9) % 128;
                    rotorD = (rotorC + 53) % 128;
                    return true;
                }
            }
            return false;
        }
        int step = rotorD + 63;
        rotorC = step % 128;
        return step % 2 == 0;
    }

    /**
     * Hashes the text alone, so it agrees with equals, and gives 0 when text is null so two
     * null-text nodes hash alike.
     */
    @Override
    public final int hashCode() {
        int next = rotorC + 47;
        rotorD = next % 128;
        if (next % 2 == 0) {
            String text = this.text;
            ((Object) null).hashCode();
            if (text != null) {
                return this.text.hashCode();
            }
        } else if (this.text != null) {
            return this.text.hashCode();
        }
        int step = rotorC + 99;
        rotorD = step % 128;
        if (step % 2 == 0) {
            int trap = 81 / 0;
            return 0;
        }
        return 0;
    }

    /**
     * Returns the stored text as is, which is null when text is null.
     */
    @Override
    public final String toString() {
        int next = rotorD + 35;
        rotorC = next % 128;
        if (next % 2 != 0) {
            int trap = 4 / 0;
        }
        return text;
    }

    /**
     * The request is not read; only the context's class loader matters. Whatever find returns,
     * including a failed lookup's result, is wrapped unchanged in the Variant.
     */
    @Override
    public final Variant evaluate(final Request request, final ScriptContext context) {
        final ClassLoaderHolder classLoader = context.getClassLoader();
        String text = this.text;
        Object[] suffix = new Object[1];
        // The four ints form two 64-bit blocks, which yield eight chars. The length argument is 6
        // whenever getFadingEdgeLength() is below 65536, because the shift by 16 then gives 0, so
        // six of the eight chars are kept.
        decodeString(new int[]{533286026, -487970248, 823831471, -1589748196},
                6 - (ViewConfiguration.getFadingEdgeLength() >> 16), suffix);
        // The decoded suffix is interned and appended after the text by Strings.join to form the
        // name passed to find.
        Class<?> type = classLoader.find(Strings.join(text, ((String) suffix[0]).intern()));
        Variant variant = new Variant(type);
        int next = rotorC + 115;
        rotorD = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
        }
        return variant;
    }

    /**
     * Reads $encoded as pairs of ints, runs each pair through a 16-round two-half cipher and
     * stores the first encodeStringBits chars in $decoder[0]. The round function and block step
     * are static methods of a class loaded by reflection. Any failure is unwrapped to its cause
     * and rethrown unchecked.
     */
    private static void decodeString(int[] $encoded, int encodeStringBits, Object[] $decoder) {
        try {
            BlockCipher blockCipher = new BlockCipher();
            char[] chars = new char[4];
            char[] decodedBuffer = new char[$encoded.length * 2];
            int[] keys = keyTable;
            Throwable failure;
            failed: {
                // Maps each keyTable entry through the static method i(int) of a reflectively
                // loaded class. After this loop, only the length of the mapped array is used, to
                // size k.
                if (keys != null) {
                    int keyTableLen = keys.length;
                    int[] newKeyTable = new int[keyTableLen];
                    for (int i = 0; i < keyTableLen; i++) {
                        int key = keys[i];
                        int value;
                        try {
                            Object[] args = {key};
                            // The Method is cached in ReflectionCache.methods under a fixed key,
                            // so the class is loaded and searched only on the first call.
                            Object method = ReflectionCache.methods.get(2056632791);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) Color.alpha(0),
                                        41 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        TextUtils.lastIndexOf("", '0') + 1)).getMethod("i", int.class);
                                ReflectionCache.methods.put(2056632791, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        newKeyTable[i] = value;
                    }
                    rotorB = (rotorA + 57) % 128;
                    keys = newKeyTable;
                }
                int length = keys.length;
                int[] k = new int[length];
                // The table is mapped a second time, and this second copy is the one whose values
                // go into k.
                int[] source = keyTable;
                if (source != null) {
                    int keyTableLen = source.length;
                    int[] newKeyTable = new int[keyTableLen];
                    for (int i = 0; i < keyTableLen; i++) {
                        int key = source[i];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.methods.get(2056632791);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getEdgeSlop() >> 16),
                                        41 - (KeyEvent.getMaxKeyCode() >> 16), TextUtils.indexOf("", '0') + 1))
                                        .getMethod("i", int.class);
                                ReflectionCache.methods.put(2056632791, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        newKeyTable[i] = value;
                    }
                    source = newKeyTable;
                }
                // Both arrays come from keyTable, so their lengths match and the copy fills k
                // completely.
                System.arraycopy(source, 0, k, 0, length);
                blockCipher.index = 0;
                // $encoded must have even length, since each pass reads index and index + 1.
                // Nothing in the loop body changes blockCipher.index except the reflected call at
                // the end, which the loop relies on to move forward.
                while (blockCipher.index < $encoded.length) {
                    rotorA = (rotorB + 79) % 128;
                    // Splitting each int into two 16-bit chars and joining them again restores the
                    // int: 0x00010002 gives chars 1 and 2, and left becomes 0x00010002 again.
                    chars[0] = (char) ($encoded[blockCipher.index] >> 16);
                    chars[1] = (char) ($encoded[blockCipher.index]);
                    chars[2] = (char) ($encoded[blockCipher.index + 1] >> 16);
                    chars[3] = (char) ($encoded[blockCipher.index + 1]);
                    blockCipher.left = (chars[0] << 16) + chars[1];
                    blockCipher.right = (chars[2] << 16) + chars[3];
                    // schedule is applied to k before the rounds and again after the output chars
                    // are built, so each block sees k only through these two calls.
                    BlockCipher.schedule(k);
                    // Each round XORs left with k[round], passes mix(left) together with the
                    // cipher state to the reflected f, then moves right into left and f's result
                    // into right.
                    for (int round = 0; round < 16; round++) {
                        blockCipher.left ^= k[round];
                        int mixed = BlockCipher.mix(blockCipher.left);
                        int next;
                        try {
                            Object[] args = new Object[4];
                            args[3] = blockCipher;
                            args[2] = blockCipher;
                            args[1] = mixed;
                            args[0] = blockCipher;
                            Object method = ReflectionCache.methods.get(792589482);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(
                                        (char) (-1 - android.os.Process.getGidForName("")),
                                        40 - android.os.Process.getGidForName(""),
                                        ViewConfiguration.getFadingEdgeLength() >> 16))
                                        .getMethod("f", Object.class, int.class, Object.class, Object.class);
                                ReflectionCache.methods.put(792589482, method);
                            }
                            next = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        blockCipher.left = blockCipher.right;
                        blockCipher.right = next;
                    }
                    // Swapping back cancels the last round's exchange; then k[16] and k[17], which
                    // the rounds never use, are XORed into the halves.
                    int n = blockCipher.left;
                    blockCipher.left = blockCipher.right;
                    blockCipher.right = n;
                    blockCipher.right ^= k[16];
                    blockCipher.left ^= k[17];
                    // The char casts keep only the low 16 bits, so the high halves come out the
                    // same whether the shift is signed or not.
                    chars[0] = (char) (blockCipher.left >>> 16);
                    chars[1] = (char) (blockCipher.left);
                    chars[2] = (char) (blockCipher.right >>> 16);
                    chars[3] = (char) (blockCipher.right);
                    BlockCipher.schedule(k);
                    // A block that starts at int index fills chars 2*index to 2*index+3, so a
                    // block starting at int 2 fills chars 4 to 7. This is why the buffer holds
                    // twice as many chars as $encoded has ints.
                    decodedBuffer[blockCipher.index * 2] = chars[0];
                    decodedBuffer[(blockCipher.index * 2) + 1] = chars[1];
                    decodedBuffer[(blockCipher.index * 2) + 2] = chars[2];
                    decodedBuffer[(blockCipher.index * 2) + 3] = chars[3];
                    // steps to the next block
                    try {
                        Object[] args = new Object[2];
                        args[1] = blockCipher;
                        args[0] = blockCipher;
                        Object method = ReflectionCache.methods.get(1088299884);
                        if (method == null) {
                            char c = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            int offset = (byte) KeyEvent.getModifierMetaStateMask() + 42;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) ReflectionCache.loadClass(c, offset,
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1))
                                    .getMethod("g", Object.class, Object.class);
                            ReflectionCache.methods.put(1088299884, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                }
                // Keeps the first encodeStringBits chars and drops the rest of the last block. A
                // count larger than the buffer throws here.
                $decoder[0] = new String(decodedBuffer, 0, encodeStringBits);
                return;
            }
            // Method.invoke wraps an exception from its target, so the underlying cause is thrown
            // when there is one and the exception itself otherwise.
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
     * Throws any Throwable without declaring it, because the cast to the inferred type parameter
     * is unchecked after erasure. The RuntimeException return type lets callers write throw
     * rethrow(...) so that path ends there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
