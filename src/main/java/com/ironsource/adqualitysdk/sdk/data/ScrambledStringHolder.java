/*
 * Produces a label string by decoding a stored input in pairs against a character grid, and
 * reports whether a comparison result is a match. getLabel derives a length and a byte key from
 * process and view-configuration values, then calls decodePairs, which returns its String through
 * a one-element array. decodePairs maps its grid and grid width through a reflective helper "C",
 * then uses helpers "D" and "z" together with a shared GridDecodeState to locate each pair. Static
 * counters updated in getLabel also steer the branches in matchesCompareResult.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class ScrambledStringHolder extends BaseStringDecoder {
    /**
     * Parity state: counterA is written by getLabel and read by matchesCompareResult, while
     * decodeCounterA/decodeCounterB are used only inside decodePairs.
     */
    private static int decodeCounterA;
    private static int decodeCounterB = 1;
    private static int counterA;
    private static int counterB = 1;

    public ScrambledStringHolder(Expression left, Expression right, EncodedString encoded) {
        super(left, right, encoded);
    }

    /**
     * Passed through helper "C" to get p, the grid width used in every row * p + col index.
     */
    private static char separator = '\u8545';
    /**
     * Grid characters, which are passed through helper "C" before use as charset. The result goes
     * into a new array, so this field stays unchanged.
     */
    private static char[] alphabet = {'\ub0e2'};

    // Reverses a digraph substitution over the key grid, then applies an XOR mask.
    private static void decodePairs(int n, byte byteKEY, String data, Object[] objArray) {
        try {
            int step = decodeCounterB + 105;
            decodeCounterA = step % 128;
            Object source;
            if (step % 2 != 0) {
                try {
                    int unused = 4 / 0;
                } catch (Throwable error) {
                    throw error;
                }
                if (data == null) {
                    source = data;
                } else {
                    source = data.toCharArray();
                }
            } else if ((data != null ? 2 : 71) == 71) {
                source = data;
            } else {
                source = data.toCharArray();
            }
            char[] data_arr = (char[]) source;
            // This single state object is passed by reference to helpers "D" and "z". Its row and
            // col fields are read after those calls, so they hold whatever values the helpers
            // left.
            GridDecodeState s = new GridDecodeState();
            char[] charset = alphabet;
            Throwable failure;
            decode: {
                // When alphabet is null, the mapping step is skipped and charset stays null.
                if ((charset != null ? 1 : 0) == 1) {
                    int len = charset.length;
                    char[] newCharset = new char[len];
                    for (int i = 0; (i < len ? 93 : 68) != 68; i++) {
                        int loopStep = decodeCounterA + 59;
                        decodeCounterB = loopStep % 128;
                        int loopParity = loopStep % 2;
                        char original = charset[i];
                        char mapped;
                        try {
                            Object[] args = {(int) original};
                            Object method = ReflectionCache.methods.get(2055500733);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (android.os.Process.myTid() >> 22), Color.blue(0) + 41,
                                        ViewConfiguration.getDoubleTapTimeout() >> 16)).getMethod("C", int.class);
                                ReflectionCache.methods.put(2055500733, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        newCharset[i] = mapped;
                    }
                    charset = newCharset;
                }
                // p must be positive, because it is used as a modulus and a row stride below.
                char key = separator;
                char p;
                try {
                    Object[] args = {(int) key};
                    Object method = ReflectionCache.methods.get(2055500733);
                    if (method == null) {
                        char classKey = (char) Gravity.getAbsoluteGravity(0, 0);
                        int classLength = 40 - android.os.Process.getGidForName("");
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) ReflectionCache.loadClass(classKey, classLength, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1))
                                .getMethod("C", int.class);
                        ReflectionCache.methods.put(2055500733, method);
                    }
                    p = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break decode;
                }
                char[] str = new char[n];
                int end;
                // For an odd n, the final char is decoded on its own by subtracting byteKEY. For
                // example, n = 3 gives end = 2, so index 2 is handled here and the loop handles
                // pair 0–1; n = 1 leaves no pairs at all.
                if ((n % 2 != 0 ? 1 : 0) != 0) {
                    end = n - 1;
                    str[end] = (char) (data_arr[end] - byteKEY);
                } else {
                    end = n;
                }
                // At least two characters are needed to form a pair.
                if ((end > 1 ? 71 : 64) != 64) {
                    s.index = 0;
                    while ((s.index < end ? 0 : 90) == 0) {
                        int pairStep = decodeCounterB + 93;
                        decodeCounterA = pairStep % 128;
                        int pairParity = pairStep % 2;
                        s.first = data_arr[s.index];
                        s.second = data_arr[s.index + 1];
                        // A pair of identical characters is not looked up in the grid; each
                        // character only has byteKEY subtracted.
                        if (s.first == s.second) {
                            str[s.index] = (char) (s.first - byteKEY);
                            str[s.index + 1] = (char) (s.second - byteKEY);
                        } else {
                            int lookup;
                            try {
                                Object[] args = new Object[13];
                                args[12] = s;
                                args[11] = (int) p;
                                args[10] = s;
                                args[9] = s;
                                args[8] = (int) p;
                                args[7] = s;
                                args[6] = s;
                                args[5] = (int) p;
                                args[4] = s;
                                args[3] = s;
                                args[2] = (int) p;
                                args[1] = s;
                                args[0] = s;
                                Object method = ReflectionCache.methods.get(1711075481);
                                if (method == null) {
                                    char classKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                    int classLength = 41 - View.getDefaultSize(0, 0);
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionCache.loadClass(classKey, classLength, minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))
                                            .getMethod("D", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methods.put(1711075481, method);
                                }
                                lookup = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            // When the value returned by "D" equals col2, helper "z" supplies the
                            // first index, and the second index is row2 * p + col2 as computed
                            // below.
                            if (lookup == s.col2) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = s;
                                    args[9] = (int) p;
                                    args[8] = s;
                                    args[7] = (int) p;
                                    args[6] = (int) p;
                                    args[5] = s;
                                    args[4] = s;
                                    args[3] = (int) p;
                                    args[2] = (int) p;
                                    args[1] = s;
                                    args[0] = s;
                                    Object method = ReflectionCache.methods.get(916988838);
                                    if (method == null) {
                                        char classKey = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        method = ((Class) ReflectionCache.loadClass(classKey, 42 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                                48 - AndroidCharacter.getMirror('0')))
                                                .getMethod("z", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methods.put(916988838, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break decode;
                                }
                                int secondIndex = s.row2 * p + s.col2;
                                str[s.index] = charset[firstIndex];
                                str[s.index + 1] = charset[secondIndex];
                            } else if (s.row1 == s.row2) {
                                s.col1 = (s.col1 + p - 1) % p;
                                s.col2 = (s.col2 + p - 1) % p;
                                int before1 = s.row1 * p + s.col1;
                                int before2 = s.row2 * p + s.col2;
                                str[s.index] = charset[before1];
                                str[s.index + 1] = charset[before2];
                            } else {
                                int after1 = s.row1 * p + s.col2;
                                int after2 = s.row2 * p + s.col1;
                                str[s.index] = charset[after1];
                                str[s.index + 1] = charset[after2];
                            }
                        }
                        // Advances by a whole pair. end is even here, so s.index + 1 never exceeds
                        // end - 1.
                        s.index += 2;
                    }
                }
                // decodeCounterA does not change inside this loop, so maskStep has the same parity
                // on every pass. An even step XORs 0xe02 into indices 0, 43, 86 and so on, while
                // an odd step XORs 0x359a into every index.
                int i = 0;
                while (i < n) {
                    int maskStep = decodeCounterA + 103;
                    decodeCounterB = maskStep % 128;
                    if (maskStep % 2 == 0) {
                        str[i] ^= 0xe02;
                        i += 43;
                        continue;
                    }
                    str[i] ^= 0x359a;
                    i++;
                }
                // The decoded text is returned through the caller's array slot, since the method
                // itself returns void.
                objArray[0] = new String(str);
                return;
            }
            // Unwraps the InvocationTargetException from Method.invoke so that the helper's own
            // error is thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * On the paths that return normally, a negative result gives true and zero or a positive value
     * gives false; for example, -2 matches while 0 and 3 do not.
     */
    @Override
    final boolean matchesCompareResult(int result) {
        // counterA is written by getLabel, so which branch runs here depends on earlier decode
        // calls.
        int step = counterA + 111;
        counterB = step % 128;
        if (step % 2 == 0) {
            int branch;
            try {
                int unused = 60 / 0;
                branch = result < 0 ? 96 : 78;
            } catch (Throwable error) {
                throw error;
            }
            if (branch != 78) {
                return true;
            }
        } else if (result < 0) {
            return true;
        }
        int exitStep = counterA + 57;
        counterB = exitStep % 128;
        if ((exitStep % 2 == 0 ? 1 : 0) != 1) {
            return false;
        }
        try {
            int unused = 13 / 0;
            return false;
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
    public final String getLabel() {
        // The parity of counterB + 69 picks how n and byteKEY are derived. In one branch the key
        // comes from the process id modulo 66 plus 58, so it can vary between processes; both
        // branches decode the same one-character literal.
        int step = counterB + 69;
        counterA = step % 128;
        int parity = step % 2;
        int zero = 0;
        Object decoded;
        if ((parity != 0 ? 1 : 0) != 0) {
            int n = 1 - (ViewConfiguration.getMinimumFlingVelocity() << 125);
            byte byteKEY = (byte) (android.os.Process.myPid() % 66 + 58);
            Object[] result = new Object[1];
            // n must not exceed the literal's length, because decodePairs indexes data_arr up to n
            // - 1.
            decodePairs(n, byteKEY, "\u35fc", result);
            decoded = result[0];
        } else {
            int n = 1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            byte byteKEY = (byte) ((android.os.Process.myPid() >> 22) + 86);
            Object[] result = new Object[1];
            decodePairs(n, byteKEY, "\u35fc", result);
            decoded = result[0];
        }
        // The label is interned, so equal results share one instance.
        String s = ((String) decoded).intern();
        int exitStep = counterB + 27;
        counterA = exitStep % 128;
        if ((exitStep % 2 == 0 ? 1 : zero) != 1) {
            try {
                int length = ((Object[]) null).length;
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
