/*
 * Supplies a ClassLoaderHolder whose name comes from decodeChars and whose findClass returns null
 * for every token. decodeChars turns a source string into text in three stages. First, the key
 * table and the key char are mapped char by char through a cached reflective method. Second, pairs
 * of input chars are resolved against that table as a grid whose width is the mapped key char.
 * Third, every result char is XORed with a fixed mask. Static step counters shared across calls
 * pick branches by parity, so isCheckEnabled and decodeName can take different paths on different
 * calls.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class StringDecoder extends ClassLoaderHolder {
    /**
     * Step counters for decodeChars, written from each other on each step so values carry over
     * between calls.
     */
    private static int counterA;
    private static int counterB = 1;
    /**
     * Once mapped, keyChar becomes the grid width used in every row and column calculation in
     * decodeChars.
     */
    private static char keyChar = (char) 0x8547;
    private static int stateA;
    private static int stateB = 1;
    /**
     * Grid of chars read by decodeChars; it is mapped into a new array, so this static array
     * itself is not modified.
     */
    private static char[] keyTable = {};

    public StringDecoder(String label) {
        super(label);
    }

    // Decodes an obfuscated string of the given length into out[0].
    private static void decodeChars(int length, byte keyIndex, String source, Object[] out) {
        try {
            Object raw;
            // A null source leaves chars null; it is first read by the odd-length step or by the
            // pair loop.
            if (source != null) {
                int step = counterA + 23;
                counterB = step % 128;
                int parity = step % 2;
                raw = source.toCharArray();
            } else {
                raw = source;
            }
            char[] chars = (char[]) raw;
            // context holds the pair position plus the row and column values that the reflective
            // grid step fills in and the branches below read.
            GridDecodeState context = new GridDecodeState();
            char[] table = keyTable;
            // Builds a mapped copy of keyTable by sending each char through the one-int reflective
            // method; the copy replaces table for every lookup below.
            if (table != null) {
                int tableLength = table.length;
                char[] expanded = new char[tableLength];
                int index = 0;
                while (index < tableLength) {
                    int step = counterB + 19;
                    counterA = step % 128;
                    if (step % 2 != 0) {
                        char current = table[index];
                        char mapped;
                        try {
                            Object[] args = {(int) current};
                            Object method = ReflectionCache.methods.get(2055500733);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) KeyEvent.normalizeMetaState(0),
                                        41 - TextUtils.indexOf("", ""), KeyEvent.getMaxKeyCode() >> 16))
                                        .getMethod("", int.class);
                                ReflectionCache.methods.put(2055500733, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        expanded[index] = mapped;
                        index *= 0;
                        continue;
                    }
                    char current = table[index];
                    char mapped;
                    try {
                        Object[] args = {(int) current};
                        Object method = ReflectionCache.methods.get(2055500733);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 41,
                                    48 - AndroidCharacter.getMirror('0'))).getMethod("", int.class);
                            ReflectionCache.methods.put(2055500733, method);
                        }
                        mapped = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    expanded[index] = mapped;
                    index++;
                }
                table = expanded;
            }

            // The same one-int mapping is applied to keyChar, and its result is the grid width, so
            // each table index below is row * multiplier + column.
            char key = keyChar;
            char multiplier;
            try {
                Object[] args = {(int) key};
                Object method = ReflectionCache.methods.get(2055500733);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 41,
                            ViewConfiguration.getScrollBarFadeDuration() >> 16)).getMethod("", int.class);
                    ReflectionCache.methods.put(2055500733, method);
                }
                multiplier = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }

            // An odd length leaves one unpaired char at the end. On the even-step branch that char
            // gets keyIndex subtracted, and limit becomes length - 1 so the pair loop covers only
            // full pairs. For example, length 7 gives limit 6: pairs 0-1, 2-3 and 4-5, with char 6
            // handled alone.
            char[] plain = new char[length];
            int limit;
            if (length % 2 != 0) {
                int step = counterB + 119;
                counterA = step % 128;
                if (step % 2 == 0) {
                    limit = length - 1;
                    plain[limit] = (char) (chars[limit] - keyIndex);
                } else {
                    limit = length + 21;
                    plain[limit] = (char) (chars[limit] * keyIndex);
                }
            } else {
                limit = length;
            }

            // With limit 0 or 1 there are no pairs, and only the XOR stage runs.
            if (limit > 1) {
                int step = counterA + 63;
                counterB = step % 128;
                int parity = step % 2;
                context.index = 0;
                while (context.index < limit) {
                    context.first = chars[context.index];
                    context.second = chars[context.index + 1];
                    // A pair of two equal chars skips the grid; on the odd-step branch each char
                    // just has keyIndex subtracted.
                    if (context.first == context.second) {
                        int pairStep = counterA + 47;
                        counterB = pairStep % 128;
                        if (pairStep % 2 == 0) {
                            plain[context.index] = (char) (context.first + keyIndex);
                            plain[context.index >> 1] = (char) (context.second * keyIndex);
                        } else {
                            plain[context.index] = (char) (context.first - keyIndex);
                            plain[context.index + 1] = (char) (context.second - keyIndex);
                        }
                        int endStep = counterA + 81;
                        counterB = endStep % 128;
                        int endParity = endStep % 2;
                    } else {
                        int rowResult;
                        try {
                            // This reflective step receives context and the grid width. Its result
                            // is compared with context.col2 to choose one of three rules, and
                            // those rules then read row1, row2, col1 and col2 from context.
                            Object[] args = {context, context, (int) multiplier, context, context, (int) multiplier,
                                    context, context, (int) multiplier, context, context, (int) multiplier, context};
                            Object method = ReflectionCache.methods.get(1711075481);
                            if (method == null) {
                                char classKey = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.loadClass(classKey, 41 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        TextUtils.getTrimmedLength("")))
                                        .getMethod("", Object.class, Object.class, int.class, Object.class,
                                        Object.class, int.class, Object.class, Object.class, int.class,
                                        Object.class, Object.class, int.class, Object.class);
                                ReflectionCache.methods.put(1711075481, method);
                            }
                            rowResult = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        // First rule: the first char's index comes from a second reflective step,
                        // and the second char's index is row2 * width + col2 as it stands.
                        if (rowResult == context.col2) {
                            int encoded;
                            try {
                                Object[] args = {context, context, (int) multiplier, (int) multiplier, context, context,
                                        (int) multiplier, (int) multiplier, context, (int) multiplier, context};
                                Object method = ReflectionCache.methods.get(916988838);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) View.MeasureSpec.getSize(0),
                                            41 - TextUtils.getOffsetAfter("", 0), TextUtils.indexOf("", "")))
                                            .getMethod("", Object.class, Object.class, int.class, int.class,
                                            Object.class, Object.class, int.class, int.class, Object.class,
                                            int.class, Object.class);
                                    ReflectionCache.methods.put(916988838, method);
                                }
                                encoded = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            int idx = context.row2 * multiplier + context.col2;
                            plain[context.index] = table[encoded];
                            plain[context.index + 1] = table[idx];
                        } else if (context.row1 == context.row2) {
                            context.col1 = (context.col1 + multiplier - 1) % multiplier;
                            context.col2 = (context.col2 + multiplier - 1) % multiplier;
                            int firstIdx = context.row1 * multiplier + context.col1;
                            int secondIdx = context.row2 * multiplier + context.col2;
                            plain[context.index] = table[firstIdx];
                            plain[context.index + 1] = table[secondIdx];
                        } else {
                            int firstIdx = context.row1 * multiplier + context.col2;
                            int secondIdx = context.row2 * multiplier + context.col1;
                            plain[context.index] = table[firstIdx];
                            plain[context.index + 1] = table[secondIdx];
                        }
                    }
                    // Moves on by a whole pair; limit is even on every path, so index never stops
                    // on a lone last char.
                    context.index += 2;
                }
            }

            // Final stage: every char of plain, including a lone last char, is XORed with the same
            // fixed mask.
            for (int i = 0; i < length; i++) {
                plain[i] ^= 0x359a;
            }

            out[0] = new String(plain);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns true exactly when stateA + 47 is odd. If no other method has run first, stateA is 0,
     * the step is 47, and the first call returns true; stateB then becomes 47, and 47 + 115 = 162
     * is even, so the method returns on the last line.
     */
    @Override
    public final boolean isCheckEnabled() {
        int step = stateA + 47;
        stateB = step % 128;
        boolean legacyMode;
        if (step % 2 != 0) {
            legacyMode = true;
        } else {
            legacyMode = false;
        }
        int endStep = stateB + 115;
        stateA = endStep % 128;
        if (endStep % 2 != 0) {
            ((Object) null).hashCode();
            return legacyMode;
        }
        return legacyMode;
    }

    /**
     * Builds the name from decodeChars, with the length and key chosen by the parity of stateA +
     * 73, and returns the interned string. On the odd branch the length is 8 minus the sign of the
     * zoom-controls timeout, so a positive timeout gives 7.
     */
    @Override
    public final String decodeName() {
        int step = stateA + 73;
        stateB = step % 128;
        Object decodedRaw;
        if (step % 2 == 0) {
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            int length = 122 / (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
            byte key = (byte) (TextUtils.lastIndexOf("", 'k') * 62);
            Object[] out = new Object[1];
            decodeChars(length, key, "", out);
            decodedRaw = out[0];
        } else {
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            int length = 8 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
            byte key = (byte) (TextUtils.lastIndexOf("", '0') + 34);
            Object[] out = new Object[1];
            decodeChars(length, key, "", out);
            decodedRaw = out[0];
        }
        String decoded = ((String) decodedRaw).intern();
        int endStep = stateA + 55;
        stateB = endStep % 128;
        if (endStep % 2 != 0) {
            return decoded;
        }
        int crash = 52 / 0;
        return decoded;
    }

    /**
     * Ignores token and returns null after stepping the counters.
     */
    @Override
    final Class findClass(String token) {
        int step = stateB + 63;
        stateA = step % 128;
        int parity = step % 2;
        int endStep = stateB + 117;
        stateA = endStep % 128;
        int endParity = endStep % 2;
        return null;
    }

    /**
     * The map is created empty and nothing is added before it is returned.
     */
    @Override
    final Map<String, ClassLoaderHolder.DecodeRule> buildRules() {
        HashMap<String, ClassLoaderHolder.DecodeRule> result = new HashMap<>();
        int step = stateA + 103;
        stateB = step % 128;
        if (step % 2 == 0) {
            int len = ((Object[]) null).length;
            return result;
        }
        return result;
    }

    /**
     * Throws t unchecked by casting it to a type parameter that erases to Throwable, so checked
     * exceptions from the reflective steps need no throws clause.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E {
        throw (E) t;
    }
}
