/*
 * Holds a text and an int offset, and toString renders them as the text, a one-char separator
 * rebuilt by decode, and the offset. Instances come only from create, since the constructor is
 * private, and create returns null unless SdkSettings reports the SDK enabled. decode processes a
 * char string two chars at a time in 16 rounds. It calls a cached reflective "h" method for each
 * half-round and a reflective "j" method to move the cursor.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class EncodedString {
    private static int lastIndex;
    private static int counter = 1;
    /**
     * key0 and key2 are XORed into the mixing terms in decode, and key1 and key3 are passed to the
     * reflective round function.
     */
    private static char key1 = '\u581e';
    private static int stateIndex;
    private static int tempIndex = 1;
    private static char key2 = '\u6507';
    private static char key3 = '\u7ed8';
    private static char key0 = '\u517b';
    private String text;
    private int offset;

    private EncodedString(final String str, final int len) {
        text = str;
        offset = len;
    }

    // Decodes a string of char pairs with 16 rounds each; the round function is resolved
    // reflectively and cached by id.
    private static void decode(String encoded, int length, Object[] output) {
        try {
            Object source;
            // A null input leaves chars null, so reading chars.length throws a
            // NullPointerException, which sneakyThrow rethrows.
            if (encoded == null) {
                source = encoded;
            } else {
                source = encoded.toCharArray();
                int parity = counter + 7;
                lastIndex = parity % 128;
                int parityBit = parity % 2;
            }
            char[] chars = (char[]) source;
            ByteCursor cursor = new ByteCursor();
            char[] result = new char[chars.length];
            cursor.position = 0;
            char[] pair = new char[2];
            // Chars are read at position and position+1, so the input length must be even. The
            // loop advances only through the reflective "j" call.
            while (cursor.position < chars.length) {
                pair[0] = chars[cursor.position];
                pair[1] = chars[cursor.position + 1];
                // sum starts at 58224 and falls by 40503 each round: 17721 after the first round,
                // then -22782, and it stays an int throughout.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    int parity = counter + 83;
                    lastIndex = parity % 128;
                    int parityBit = parity % 2;
                    char right = pair[1];
                    // Addition binds tighter than XOR, so this computes (pair[0]+sum) ^
                    // ((pair[0]<<4) + low 16 bits of key0 XOR the long constant).
                    int mixed = pair[0] + sum ^ (pair[0] << 4) + (char) (key0 ^ 0x77da463e79117018L);
                    int shifted = pair[0] >>> 5;
                    char roundKey = key1;
                    char newRight;
                    try {
                        Object[] callArgs = {(int) right, mixed, shifted, (int) roundKey};
                        Object method = ReflectionCache.methods.get(-1561272627);
                        if (method == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class) ReflectionCache.loadClass((char) ((globalActionKeyTimeout < 0L ? -1
                                    : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 41,
                                    ViewConfiguration.getTouchSlop() >> 8))
                                    .getMethod("h", int.class, int.class, int.class, int.class);
                            ReflectionCache.methods.put(-1561272627, method);
                        }
                        newRight = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable invocationError) {
                        Throwable cause = invocationError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invocationError;
                    }
                    pair[1] = newRight;
                    char left = pair[0];
                    // The second half-round uses the pair[1] just produced, so the two updates
                    // must stay in this order.
                    int mixedRight = pair[1] + sum ^ (pair[1] << 4) + (char) (key2 ^ 0x77da463e79117018L);
                    int shiftedRight = pair[1] >>> 5;
                    char secondRoundKey = key3;
                    char newLeft;
                    try {
                        Object[] callArgs = {(int) left, mixedRight, shiftedRight, (int) secondRoundKey};
                        Object method = ReflectionCache.methods.get(-1561272627);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            long elapsedRealtimeAgain = SystemClock.elapsedRealtime();
                            float minVolume = AudioTrack.getMinVolume();
                            method = ((Class) ReflectionCache.loadClass((char) (1
                                    - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                    42 - (elapsedRealtimeAgain < 0L ? -1 : elapsedRealtimeAgain == 0L ? 0 : 1),
                                    minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))
                                    .getMethod("h", int.class, int.class, int.class, int.class);
                            ReflectionCache.methods.put(-1561272627, method);
                        }
                        newLeft = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable invocationError) {
                        Throwable cause = invocationError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invocationError;
                    }
                    pair[0] = newLeft;
                    sum -= 40503;
                }
                // The pair is stored at the current index before the reflective "j" call advances
                // cursor.position.
                result[cursor.position] = pair[0];
                result[cursor.position + 1] = pair[1];
                try {
                    Object[] callArgs = {cursor, cursor};
                    Object method = ReflectionCache.methods.get(-423713681);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (KeyEvent.getMaxKeyCode() >> 16),
                                TextUtils.indexOf("", "", 0) + 41, TextUtils.indexOf("", "", 0)))
                                .getMethod("j", Object.class, Object.class);
                        ReflectionCache.methods.put(-423713681, method);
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
            // Only the first length chars become the result, so length must not exceed the input
            // length.
            output[0] = new String(result, 0, length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null when SdkSettings reports the SDK disabled, so callers must handle null.
     */
    public static EncodedString create(final String str, final int len) {
        int parity = stateIndex + 5;
        tempIndex = parity % 128;
        int parityBit = parity % 2;
        if (SdkSettings.getInstance().isEnabled()) {
            final EncodedString result = new EncodedString(str, len);
            int resultParity = stateIndex + 3;
            tempIndex = resultParity % 128;
            if ((resultParity % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int length = ((Object[]) null).length;
                    return result;
                } catch (Throwable error) {
                    throw error;
                }
            }
            return result;
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder().append(text);
        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216; adding 16777217 makes the length
        // 1, so one char of the decoded pair is kept.
        int length = Color.rgb(0, 0, 0) + 16777217;
        final Object[] output = new Object[1];
        decode("\u0404\u96a9", length, output);
        final String str = builder.append(((String) output[0]).intern()).append(offset).toString();
        int parity = stateIndex + 65;
        tempIndex = parity % 128;
        if ((parity % 2 == 0 ? 1 : 0) != 1) {
            return str;
        }
        try {
            ((Object) null).hashCode();
            return str;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Returns the offset given to create, unchanged.
     */
    public final int getOffset() {
        int parity = stateIndex + 59;
        tempIndex = parity % 128;
        int parityBit = parity % 2;
        int offs = offset;
        int resultParity = stateIndex + 17;
        tempIndex = resultParity % 128;
        if ((resultParity % 2 == 0 ? 54 : 34) != 34) {
            try {
                int quotient = 97 / 0;
                return offs;
            } catch (Throwable error) {
                throw error;
            }
        }
        return offs;
    }

    /**
     * Same unchecked rethrow as in DecodeFunction: the erased cast lets checked exceptions escape
     * decode undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
