/*
 * Holds a set of string properties for one bridge object and lets callers read or change them by
 * command name. invoke switches on the hash of the command, confirms the match against a name
 * decoded at run time by decodeChars or decodeWithKey, and maps it to an action number that calls
 * one private getter or setter, or toJson. The path, query, port and password accessors do not
 * touch their fields directly; they go through the static dispatch method, which picks a helper
 * from the sum of two integer constants. Static counters shared by every instance are advanced by
 * most methods and stay within 0 to 127. The static initializer runs initConstants first, because
 * both decoders read the seed fields it sets.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers string commands through invoke and reads typed arguments with the inherited castArgAt
 * helper; all instance state is the twelve string fields below, while the counters and seeds are
 * static and so shared by every instance.
 */
public class BridgeHandler extends ArgumentReader implements Invocable {
    /**
     * cursorA and cursorB are advanced only inside the two decoders; each update stores (other
     * counter + constant) % 128, so starting from 0 and 1 they stay between 0 and 127.
     */
    private static int cursorA;
    private static int cursorB = 1;
    /**
     * phaseA starts at 1 and phaseB at 0; the accessors, helpers and invoke advance them in the
     * same (other + constant) % 128 way.
     */
    private static int phaseA = 1;
    /**
     * The four seed fields are assigned only in initConstants; decodeWithKey reads xorSeedLongB,
     * and decodeChars folds the other three into every output character.
     */
    private static char xorSeedChar;
    private static long xorSeedLongA;
    private static long xorSeedLongB;
    private static int xorSeedInt;
    private static int phaseB;
    /**
     * Plain string properties that the invoke commands set and read; toJson exports nine of them
     * but leaves out name, address and password.
     */
    private String name;
    private String address;
    private String host;
    private String port;
    private String path;
    private String scheme;
    private String query;
    private String fragment;
    private String user;
    private String password;
    private String title;
    private String key;

    static {
        // Must come before anything else in the initializer so the seeds are set before any
        // command name is decoded.
        initConstants();
        // The platform calls that follow have their return values discarded; none of them writes a
        // field of this class.
        View.getDefaultSize(0, 0);
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getDoubleTapTimeout();
        ExpandableListView.getPackedPositionForGroup(0);
        ViewConfiguration.getKeyRepeatDelay();
        View.getDefaultSize(0, 0);
        ViewConfiguration.getDoubleTapTimeout();
        MotionEvent.axisFromString("");
        ViewConfiguration.getMinimumFlingVelocity();
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getScrollBarSize();
        AudioTrack.getMinVolume();
        TextUtils.getOffsetBefore("", 0);
        Color.green(0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        SystemClock.uptimeMillis();
        ViewConfiguration.getEdgeSlop();
        ExpandableListView.getPackedPositionGroup(0L);
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getLongPressTimeout();
        ViewConfiguration.getEdgeSlop();
        ViewConfiguration.getPressedStateDuration();
        View.combineMeasuredStates(0, 0);
        KeyEvent.getDeadChar(0, 0);
        View.resolveSizeAndState(0, 0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        AndroidCharacter.getMirror('0');
        TextUtils.indexOf("", '0');
        TextUtils.indexOf("", "", 0, 0);
        ViewConfiguration.getZoomControlsTimeout();
        ExpandableListView.getPackedPositionChild(0L);
        View.MeasureSpec.getMode(0);
        KeyEvent.normalizeMetaState(0);
        ViewConfiguration.getFadingEdgeLength();
        ViewConfiguration.getKeyRepeatTimeout();
        SystemClock.elapsedRealtime();
        View.resolveSize(0, 0);
        SystemClock.elapsedRealtime();
        // With phaseA still at its initial 1, step is 104, and phaseB becomes 104 % 128 = 104.
        int step = phaseA + 103;
        phaseB = step % 128;
        int parity = step % 2;
    }

    /**
     * Decodes one string and puts it in output[0]. The characters are first run through
     * BitPermuter with a seed derived from xorSeedLongB and the key, and then each character after
     * the first four is replaced by the result of a cached reflective call. The first four
     * characters serve only as a mixing prefix and are dropped from the result.
     */
    private static void decodeWithKey(String encoded, int key, Object[] output) {
        try {
            Object source;
            // The 0/1 ternary is only a null test; a non-null input is turned into a fresh char
            // array, so the caller's string is left as it is.
            if ((encoded != null ? 0 : 1) != 0) {
                source = encoded;
            } else {
                source = encoded.toCharArray();
                int step = cursorA + 1;
                cursorB = step % 128;
                int parity = step % 2;
            }
            char[] data = (char[]) source;
            BitPermuter algorithm = new BitPermuter();
            // The xorSeedLongB value set by initConstants feeds the permutation here, so calling
            // this before the static initializer has run would give a different permutation.
            char[] result = BitPermuter.permuteByBits(xorSeedLongB ^ 0xd884b4dd843f4021L, data, key);
            // Starting at 4 skips the prefix; since the loop writes only positions 4 and up,
            // result[0] to result[3] are never rewritten and every position mixes with an
            // unchanged prefix character.
            algorithm.backIndex = 4;
            // The loop runs while backIndex < result.length; nothing in this method increments
            // backIndex, so moving forward depends on the second reflective call, which receives
            // the state object.
            while ((algorithm.backIndex < result.length ? 23 : 85) != 85) {
                int step = cursorB + 75;
                cursorA = step % 128;
                int parity = step % 2;
                // frontIndex is the position counted from the end of the prefix, so backIndex 6
                // gives frontIndex 2.
                algorithm.frontIndex = algorithm.backIndex - 4;
                int position = algorithm.backIndex;
                // Each character is XORed with the prefix character at the same position modulo 4;
                // for backIndex 6 that is result[6] ^ result[2].
                long mixed = result[algorithm.backIndex] ^ result[algorithm.backIndex % 4];
                long offset = algorithm.frontIndex;
                long seed = xorSeedLongB;
                Throwable failure;
                invoke: {
                    char decoded;
                    try {
                        Object[] args = new Object[3];
                        args[2] = seed;
                        args[1] = offset;
                        args[0] = mixed;
                        // Methods are looked up once and stored in the shared
                        // ReflectionCache.methods table under a fixed id, so only the first
                        // character of the first decode pays for the class load and getMethod.
                        Object method = ReflectionCache.methods.get(597238440);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            // The three loadClass arguments come from platform calls, and the
                            // class found supplies a static method taking three long values.
                            method = ((Class) ReflectionCache.loadClass((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                                    - 1), 41 - TextUtils.getCapsMode("", 0, 0), TextUtils.getTrimmedLength("")))
                                    .getMethod("", long.class, long.class, long.class);
                            ReflectionCache.methods.put(597238440, method);
                        }
                        // The call gets the mixed value, the offset past the prefix and the raw
                        // seed, and its char result goes back in place at the current position.
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break invoke;
                    }
                    result[position] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = algorithm;
                        args[0] = algorithm;
                        // The second cached method takes the state object in both argument slots
                        // and is called after each position has been written.
                        Object method = ReflectionCache.methods.get(-1753153923);
                        if (method == null) {
                            char loaderChar = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) ReflectionCache.loadClass(loaderChar,
                                    41 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(-1753153923, method);
                        }
                        ((Method) method).invoke(null, args);
                        // Going back to the loop test is the only way out of the labelled block
                        // without an error; any exception instead breaks out with failure set.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                // Method.invoke wraps an exception thrown by the target in an
                // InvocationTargetException, so the cause is unwrapped and rethrown to let callers
                // see the original error; other reflection failures are rethrown as they are.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Drops the four prefix characters; a result of 10 characters yields a 6-character
            // string. A result shorter than four characters makes the String constructor throw an
            // index exception.
            output[0] = new String(result, 4, result.length - 4);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the throwable with its own type and no wrapping; the throw
            // keyword here is only there so the compiler sees the method end.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes hash into output[0] using two key strings and two small adjustments. keyEncoded and
     * secondary are copied into work arrays, offset is XORed into the first key character and
     * xorValue is added to the third secondary character. Then for each input position four cached
     * reflective calls update a shared KeyDecodeState and the key arrays, and the output character
     * is the updated key character XORed with the input character and three seed masks. Each
     * output character depends on the key changes made for all earlier positions, so the positions
     * must be decoded in order.
     */
    private static void decodeChars(char offset, String hash, String keyEncoded, int xorValue, String secondary, Object[] output) {
        try {
            int step = cursorB + 9;
            cursorA = step % 128;
            int parity = step % 2;
            // A null secondary skips toCharArray and stays null, so the length read below would
            // throw a NullPointerException; the same holds for keyEncoded and hash.
            char[] key1Chars = (char[]) ((secondary != null ? 0 : 1) != 1 ? secondary.toCharArray() : secondary);
            Object keySource;
            if (keyEncoded != null) {
                int keyStep = cursorA + 47;
                cursorB = keyStep % 128;
                int keyParity = keyStep % 2;
                keySource = keyEncoded.toCharArray();
            } else {
                keySource = keyEncoded;
            }
            char[] keyChars = (char[]) keySource;
            Object hashSource;
            if ((hash != null ? 91 : 15) != 91) {
                hashSource = hash;
            } else {
                int hashStep = cursorB + 119;
                cursorA = hashStep % 128;
                int hashParity = hashStep % 2;
                hashSource = hash.toCharArray();
            }
            char[] hashChars = (char[]) hashSource;
            KeyDecodeState state = new KeyDecodeState();
            // Both keys are copied so that the in-place updates below change only the work arrays
            // and leave the arrays built from the arguments untouched.
            int keyLength = keyChars.length;
            char[] keyDecoded = new char[keyLength];
            int key1Length = key1Chars.length;
            char[] key1Decoded = new char[key1Length];
            System.arraycopy(keyChars, 0, keyDecoded, 0, keyLength);
            System.arraycopy(key1Chars, 0, key1Decoded, 0, key1Length);
            // keyEncoded must have at least one character for this step and, because of the index
            // % 4 reads below, at least four for a decode of four or more characters.
            keyDecoded[0] ^= offset;
            // secondary needs at least three characters; char arithmetic wraps at 16 bits, so a
            // third character of 0xFFFF plus 1 becomes 0x0000.
            key1Decoded[2] += (char) xorValue;
            int hashLength = hashChars.length;
            char[] result = new char[hashLength];
            // state.index is both the loop counter and the position written in result, and the
            // reflective calls receive the same state object, so it must not be moved elsewhere.
            state.index = 0;
            while (state.index < hashLength) {
                Throwable failure;
                invoke: {
                    int first;
                    int second;
                    try {
                        Object[] firstArgs = {state};
                        Object firstMethod = ReflectionCache.methods.get(-1314803452);
                        if (firstMethod == null) {
                            firstMethod = ((Class) ReflectionCache.loadClass((char) KeyEvent.getDeadChar(0, 0),
                                    (android.os.Process.myTid() >> 22) + 41, TextUtils.lastIndexOf("", '0', 0) + 1))
                                    .getMethod("", Object.class);
                            ReflectionCache.methods.put(-1314803452, firstMethod);
                        }
                        // The first and second cached calls each read the state and return an
                        // index; first selects a secondary character and second selects the key
                        // slot that is rewritten at the end of the step.
                        first = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                        Object[] secondArgs = {state};
                        Object secondMethod = ReflectionCache.methods.get(-1526154365);
                        if (secondMethod == null) {
                            secondMethod = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    41 - View.resolveSize(0, 0), KeyEvent.normalizeMetaState(0)))
                                    .getMethod("", Object.class);
                            ReflectionCache.methods.put(-1526154365, secondMethod);
                        }
                        second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break invoke;
                    }
                    // The key character is picked by position modulo 4, so positions 0, 4 and 8
                    // all start from keyDecoded[0], as it stands after earlier positions have
                    // changed it.
                    int firstProduct = keyDecoded[state.index % 4] * 32718;
                    char firstChar = key1Decoded[first];
                    try {
                        Object[] args = new Object[3];
                        // The third call gets the state, the product and the selected secondary
                        // character and returns nothing; the state.value read below is whatever
                        // the calls leave in the state.
                        args[2] = (int) firstChar;
                        args[1] = firstProduct;
                        args[0] = state;
                        Object method = ReflectionCache.methods.get(-1507746399);
                        if (method == null) {
                            char loaderChar = (char) Color.red(0);
                            int loaderId = 41 - Color.green(0);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            method = ((Class) ReflectionCache.loadClass(loaderChar, loaderId, pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1))
                                    .getMethod("", Object.class, int.class, int.class);
                            ReflectionCache.methods.put(-1507746399, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break invoke;
                    }
                    int secondProduct = keyDecoded[second] * 32718;
                    // Like firstChar, this reads the secondary character at index first, and that
                    // value goes with the second product into the fourth call.
                    char secondChar = key1Decoded[first];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) secondChar;
                        args[0] = secondProduct;
                        Object method = ReflectionCache.methods.get(692620018);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                    41 - KeyEvent.getDeadChar(0, 0), View.resolveSize(0, 0)))
                                    .getMethod("", int.class, int.class);
                            ReflectionCache.methods.put(692620018, method);
                        }
                        // The fourth call combines its two int arguments into one char, which
                        // replaces the secondary character at index second.
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break invoke;
                    }
                    key1Decoded[second] = mixed;
                    // The key slot at index second takes the value left in the state and is then
                    // used to decode the current character, so later positions that pick the same
                    // slot see the new value.
                    keyDecoded[second] = state.value;
                    int position = state.index;
                    char encodedChar = hashChars[state.index];
                    // The XOR with the long and int masks is worked out in 64 bits and then cast
                    // to char, so only the low 16 bits of each mask change the output.
                    result[position] = (char) (keyDecoded[second] ^ encodedChar ^ (xorSeedLongA ^ 0xf20a7874c5038866L)
                            ^ (int) (xorSeedInt ^ 0xf20a7874c5038866L) ^ (char) (xorSeedChar ^ 0xf20a7874c5038866L));
                    // Steps to the next input character; the loop ends after hashLength steps, so
                    // an empty hash gives an empty result without any reflective call.
                    state.index++;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            output[0] = new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the stored address, or null if it has not been set; the counter updates around the
     * read do not change the value returned.
     */
    private Object getAddress() {
        int before = phaseA + 109;
        phaseB = before % 128;
        int beforeParity = before % 2;
        // The field is read between two counter updates; with phaseA at 1, phaseB is set to 110
        // and then to 80.
        String value = address;
        int after = phaseA + 79;
        phaseB = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * Stores the address that the command-22 path in invoke reads from its first argument.
     */
    private void setAddress(String address) {
        int before = phaseB + 75;
        phaseA = before % 128;
        int beforeParity = before % 2;
        this.address = address;
        int after = phaseA + 83;
        phaseB = after % 128;
        if ((after % 2 != 0 ? 9 : 16) != 9) {
            return;
        }
        try {
            ((Object) null).hashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Builds a new JSON object from the current field values on each call, so later setter calls
     * do not change an object already returned.
     */
    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips a pair whose value is null, so a property that was never set is absent
            // from the JSON rather than stored as JSON null.
            json.putOpt(JsonKeys.KEY, key);
            json.putOpt(JsonKeys.USER, user);
            json.putOpt(JsonKeys.FRAGMENT, fragment);
            json.putOpt(JsonKeys.TITLE, title);
            json.putOpt(JsonKeys.HOST, host);
            json.putOpt(JsonKeys.PORT, port);
            json.putOpt(JsonKeys.QUERY, query);
            json.putOpt(JsonKeys.SCHEME, scheme);
            json.putOpt(JsonKeys.PATH, path);
        } catch (JSONException e) {
            // If a put fails, the partly filled object is returned, holding every property written
            // before the failure.
            int step = phaseA + 123;
            phaseB = step % 128;
            int parity = step % 2;
            return json;
        }
        int before = phaseA + 3;
        phaseB = before % 128;
        int beforeParity = before % 2;
        int after = phaseA + 123;
        phaseB = after % 128;
        int afterParity = after % 2;
        return json;
    }

    /**
     * The two constants add up to 2, which dispatch maps to getPathHelper; the identity hash does
     * not affect the choice.
     */
    private String getPath() {
        return (String) dispatch(new Object[]{this}, -1727250599, 1727250601, System.identityHashCode(this));
    }

    /**
     * Returns the stored name; command 21 in invoke reaches this method.
     */
    private Object getName() {
        int before = phaseA + 113;
        phaseB = before % 128;
        String value;
        if ((before % 2 != 0 ? 1 : 0) != 1) {
            value = name;
        } else {
            value = name;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = phaseB + 89;
        phaseA = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * Stores the name, reached through command 20 in invoke.
     */
    private void setName(String name) {
        int before = phaseB + 117;
        phaseA = before % 128;
        if ((before % 2 == 0 ? 0 : 1) != 0) {
            this.name = name;
        } else {
            this.name = name;
            try {
                ((Object) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = phaseA + 27;
        phaseB = after % 128;
        if ((after % 2 != 0 ? 59 : 56) != 59) {
            return;
        }
        try {
            ((Object) null).hashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * -673551360 + 673551364 = 4, which dispatch maps to getQueryHelper.
     */
    private String getQuery() {
        return (String) dispatch(new Object[]{this}, -673551360, 673551364, System.identityHashCode(this));
    }

    /**
     * Stores the host with no checks; an empty string and null are both kept as given.
     */
    private void setHost(String host) {
        int before = phaseA + 97;
        phaseB = before % 128;
        int beforeParity = before % 2;
        this.host = host;
        int after = phaseB + 5;
        phaseA = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Returns the port; setPort writes this field through setPortHelper, so both paths reach the
     * same field.
     */
    private String getPort() {
        int step = phaseA + 67;
        phaseB = step % 128;
        String value;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            value = port;
            try {
                ((Object) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = port;
        }
        return value;
    }

    /**
     * Stores the scheme, which toJson exports under its own key.
     */
    private void setScheme(String scheme) {
        int before = phaseB + 17;
        phaseA = before % 128;
        int beforeParity = before % 2;
        this.scheme = scheme;
        int after = phaseA + 117;
        phaseB = after % 128;
        if ((after % 2 != 0 ? 89 : 86) != 86) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns the stored host for command 11 in invoke.
     */
    private String getHost() {
        int before = phaseB + 47;
        phaseA = before % 128;
        String value;
        if ((before % 2 == 0 ? 1 : 0) != 1) {
            value = host;
        } else {
            value = host;
            try {
                ((Object) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = phaseA + 27;
        phaseB = after % 128;
        int afterParity = after % 2;
        return value;
    }

    private void setPort(String port) {
        // 1632342791 + -1632342791 = 0, which matches none of dispatch's numbered cases and so
        // falls through to setPortHelper.
        dispatch(new Object[]{this, port}, 1632342791, -1632342791, System.identityHashCode(this));
    }

    /**
     * Returns the title for command 9.
     */
    private String getTitle() {
        int step = phaseA + 91;
        phaseB = step % 128;
        String value;
        if ((step % 2 != 0 ? 24 : 71) != 24) {
            value = title;
        } else {
            value = title;
            try {
                int quotient = 75 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    private void setPath(String path) {
        // -572935167 + 572935170 = 3, which dispatch maps to setPathHelper; args[1] carries the
        // new path.
        dispatch(new Object[]{this, path}, -572935167, 572935170, System.identityHashCode(this));
    }

    /**
     * Returns the scheme for command 17.
     */
    private String getScheme() {
        int before = phaseB + 77;
        phaseA = before % 128;
        int beforeParity = before % 2;
        String value = scheme;
        int after = phaseB + 85;
        phaseA = after % 128;
        if ((after % 2 == 0 ? 31 : 92) != 31) {
            return value;
        }
        try {
            ((Object) null).hashCode();
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Stores the query that getQueryHelper later reads when called through dispatch.
     */
    private void setQuery(String query) {
        int before = phaseA + 117;
        phaseB = before % 128;
        int beforeParity = before % 2;
        this.query = query;
        int after = phaseB + 63;
        phaseA = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Helper reached through dispatch with selector 1; it expects args[0] to be the BridgeHandler
     * and args[1] the new password, and it always returns null.
     */
    private static Object setPasswordHelper(Object[] args) {
        // Both casts throw ClassCastException if dispatch is given arguments of other types, and a
        // short args array gives an index exception.
        BridgeHandler handler = (BridgeHandler) args[0];
        String value = (String) args[1];
        int before = phaseA + 89;
        phaseB = before % 128;
        if ((before % 2 != 0 ? 1 : 0) != 1) {
            handler.password = value;
        } else {
            handler.password = value;
            try {
                int quotient = 57 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = phaseB + 119;
        phaseA = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 1) {
            return null;
        }
        try {
            int quotient = 66 / 0;
            return null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sets the four seed fields; the static initializer calls it before anything else, and both
     * decoders depend on these values.
     */
    static void initConstants() {
        xorSeedLongB = 7965336754550910277L;
        xorSeedInt = -989624218;
        xorSeedChar = '\u2af8';
        xorSeedLongA = -1005859123847002010L;
    }

    /**
     * Stores the key that toJson writes first.
     */
    private void setKey(String key) {
        int before = phaseA + 9;
        phaseB = before % 128;
        if ((before % 2 != 0 ? 93 : 7) != 7) {
            this.key = key;
            try {
                ((Object) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            this.key = key;
        }
        int after = phaseA + 3;
        phaseB = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Helper reached through dispatch for any selector outside 1 to 4, which includes setPort's
     * sum of 0; it writes args[1] into the port of the handler in args[0].
     */
    private static Object setPortHelper(Object[] args) {
        BridgeHandler handler = (BridgeHandler) args[0];
        String value = (String) args[1];
        int step = phaseB + 77;
        phaseA = step % 128;
        if ((step % 2 == 0 ? 79 : 75) != 75) {
            handler.port = value;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            handler.port = value;
        }
        return null;
    }

    // The mixed expression always evaluates to key + seed, which selects the handler.
    public static Object dispatch(Object[] args, int key, int seed, int thisHash) {
        // Writing A and B for the two OR groups, A | B is all ones and A & B equals key & seed, so
        // A + B is (key & seed) - 1 and -959 * ~(seed | key) adds 959 * ((seed | key) + 1). The
        // thisHash terms cancel, leaving 959 * (key + seed) - 958 * (key + seed).
        int notSeed = ~seed;
        int notHash = ~thisHash;
        int notKey = ~key;
        int selector = key * -958 + seed * -958 + (~(notSeed | notHash) | ~(notKey | thisHash) | ~(notHash | key)) * 959 + ~(seed | key) * -959
                + (~(key | thisHash) | (~(notKey | notHash) | ~(notSeed | thisHash))) * 959;
        // Selector 1 goes to setPasswordHelper, 2 to getPathHelper, 3 to setPathHelper and 4 to
        // getQueryHelper, and every other value, including 0 for setPort, to setPortHelper.
        return selector != 1 ? selector != 2 ? selector != 3 ? selector != 4 ? setPortHelper(args) : getQueryHelper(args) : setPathHelper(args) : getPathHelper(args) : setPasswordHelper(args);
    }

    /**
     * Returns the fragment for command 3.
     */
    private String getFragment() {
        int before = phaseB + 99;
        phaseA = before % 128;
        String value;
        if ((before % 2 == 0 ? 78 : 12) != 78) {
            value = fragment;
        } else {
            value = fragment;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = phaseA + 53;
        phaseB = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * Stores the user name for command 6.
     */
    private void setUser(String user) {
        int before = phaseB + 121;
        phaseA = before % 128;
        if ((before % 2 == 0 ? 22 : 20) != 20) {
            this.user = user;
            try {
                ((Object) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            this.user = user;
        }
        int after = phaseA + 47;
        phaseB = after % 128;
        if ((after % 2 != 0 ? 55 : 17) != 55) {
            return;
        }
        try {
            int quotient = 33 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Helper for selector 2; it reads the path of the handler in args[0] and returns it as the
     * result of dispatch, which getPath casts back to String.
     */
    private static Object getPathHelper(Object[] args) {
        BridgeHandler handler = (BridgeHandler) args[0];
        int step = phaseB + 69;
        phaseA = step % 128;
        int marker = step % 2 == 0 ? 51 : 46;
        String value = handler.path;
        if (marker != 46) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * Returns the user for command 7; the two counter updates both write phaseA.
     */
    private String getUser() {
        int before = phaseB + 73;
        phaseA = before % 128;
        int beforeParity = before % 2;
        String value = user;
        int after = phaseB + 13;
        phaseA = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * Stores the fragment for command 2.
     */
    private void setFragment(String fragment) {
        int step = phaseA + 113;
        phaseB = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            this.fragment = fragment;
        } else {
            this.fragment = fragment;
            try {
                int quotient = 33 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Helper for selector 3; it writes args[1] into the path of the handler in args[0] and returns
     * null.
     */
    private static Object setPathHelper(Object[] args) {
        BridgeHandler handler = (BridgeHandler) args[0];
        String value = (String) args[1];
        int step = phaseA + 85;
        phaseB = step % 128;
        if ((step % 2 != 0 ? 76 : 14) != 14) {
            handler.path = value;
            try {
                ((Object) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            handler.path = value;
        }
        return null;
    }

    /**
     * Returns the key for command 1.
     */
    private String getKey() {
        int before = phaseB + 9;
        phaseA = before % 128;
        String value;
        if ((before % 2 == 0 ? 98 : 71) != 71) {
            value = key;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = key;
        }
        int after = phaseB + 73;
        phaseA = after % 128;
        if ((after % 2 == 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    private void setPassword(String password) {
        // -1764629739 + 1764629740 = 1, which dispatch maps to setPasswordHelper.
        dispatch(new Object[]{this, password}, -1764629739, 1764629740, System.identityHashCode(this));
    }

    /**
     * Reads the password field directly, while setPassword writes it through dispatch.
     */
    private Object getPassword() {
        int before = phaseA + 35;
        phaseB = before % 128;
        int beforeParity = before % 2;
        String value = this.password;
        int after = phaseB + 25;
        phaseA = after % 128;
        int afterParity = after % 2;
        return value;
    }

    /**
     * Helper for selector 4; it returns the query of the handler in args[0].
     */
    private static Object getQueryHelper(Object[] args) {
        BridgeHandler handler = (BridgeHandler) args[0];
        int before = phaseA + 83;
        phaseB = before % 128;
        int beforeParity = before % 2;
        String value = handler.query;
        int after = phaseA + 31;
        phaseB = after % 128;
        if ((after % 2 != 0 ? 1 : 0) != 0) {
            try {
                ((Object) null).hashCode();
                return value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return value;
    }

    /**
     * Stores the title, which toJson exports.
     */
    private void setTitle(String title) {
        int before = phaseA + 75;
        phaseB = before % 128;
        int beforeParity = before % 2;
        this.title = title;
        int after = phaseB + 19;
        phaseA = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Runs one named command against this object. The first switch turns the command into an
     * action number, and the second carries it out: even numbers 0 to 22 call a setter with the
     * first argument read as a String, odd numbers 1 to 23 return a getter's value, and 24 returns
     * toJson. Setters and unknown commands return null.
     */
    @Override
    public final Object invoke(String command, List<Object> args, CallContext context) {
        int action;
        // Switching on hashCode narrows the command to one candidate; each case then decodes the
        // expected name and compares it with equals, so a different string with the same hash gets
        // action -1.
        switch (command.hashCode()) {
            case -2118395364:
                {
                    // The char and int passed to the decoder are built from platform calls plus
                    // fixed numbers, and they select which name the case decodes.
                    char seedChar = (char) (ExpandableListView.getPackedPositionChild(0L) + 21963);
                    int seedInt = 2112052211 - TextUtils.getOffsetAfter("", 0);
                    Object[] decoded = new Object[1];
                    decodeChars(seedChar, "",
                            "", seedInt, "", decoded);
                    // A match sets action 7 (getUser); no match sets -1, which reaches the default
                    // branch and returns null.
                    if ((command.equals(((String) decoded[0]).intern()) ? 42 : 3) != 42) {
                        action = -1;
                        break;
                    }
                    int step = phaseB + 33;
                    phaseA = step % 128;
                    int parity = step % 2;
                    action = 7;
                    break;
                }
            case -2061646392:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    char seedChar = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    int seedInt = Color.green(0);
                    Object[] decoded = new Object[1];
                    decodeChars(seedChar, "",
                            "", seedInt, "", decoded);
                    // intern returns the pooled copy of the decoded name, and the equals test
                    // compares content, so the result would be the same without intern.
                    if (command.equals(((String) decoded[0]).intern())) {
                        int step = phaseB + 107;
                        phaseA = step % 128;
                        action = (step % 2 == 0 ? 0 : 47) != 0 ? 12 : 50;
                        break;
                    }
                    action = -1;
                    break;
                }
            case -1670022962:
                {
                    char seedChar = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                    int seedInt = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 612445822;
                    Object[] decoded = new Object[1];
                    decodeChars(seedChar, "",
                            "", seedInt, "", decoded);
                    // A match selects 20, so the first argument becomes the new name.
                    if (command.equals(((String) decoded[0]).intern())) {
                        action = 20;
                        break;
                    }
                    action = -1;
                    break;
                }
            case -1616003519:
                {
                    char seedChar = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 14735);
                    int seedInt = TextUtils.getOffsetAfter("", 0) + 1126897899;
                    Object[] decoded = new Object[1];
                    decodeChars(seedChar, "",
                            "", seedInt, "", decoded);
                    // Here 66 means a match and gives action 3 (getFragment).
                    if ((command.equals(((String) decoded[0]).intern()) ? 66 : 80) != 80) {
                        action = 3;
                        break;
                    }
                    action = -1;
                    break;
                }
            case -1585083924:
                {
                    char seedChar = (char) (Color.green(0) + 23468);
                    int seedInt = KeyEvent.keyCodeFromString("") + 1615890048;
                    Object[] decoded = new Object[1];
                    decodeChars(seedChar, "",
                            "", seedInt, "", decoded);
                    // A match gives 4, the setPassword command, which writes through dispatch.
                    if (command.equals(((String) decoded[0]).intern())) {
                        action = 4;
                        break;
                    }
                    action = -1;
                    break;
                }
            case -1581443134:
                {
                    char seedChar = (char) (TextUtils.indexOf("", '0') + 1);
                    int seedInt = 50334058 - ImageFormat.getBitsPerPixel(0);
                    Object[] decoded = new Object[1];
                    decodeChars(seedChar, "", "",
                            seedInt, "", decoded);
                    if (command.equals(((String) decoded[0]).intern())) {
                        int step = phaseB + 113;
                        phaseA = step % 128;
                        action = step % 2 == 0 ? 68 : 21;
                        break;
                    }
                    action = -1;
                    break;
                }
            case -1448564938:
                {
                    int seedInt = TextUtils.indexOf("", "", 0);
                    Object[] decoded = new Object[1];
                    // This case uses decodeWithKey, so the expected name has its first four
                    // decoded characters stripped before the comparison.
                    decodeWithKey("", seedInt, decoded);
                    if (command.equals(((String) decoded[0]).intern())) {
                        int step = phaseB + 111;
                        phaseA = step % 128;
                        int parity = step % 2;
                        // Action 19 reads the path through dispatch and getPathHelper.
                        action = 19;
                        break;
                    }
                    action = -1;
                    break;
                }
            case -1295434132:
                {
                    int seedInt = -16777216 - Color.rgb(0, 0, 0);
                    Object[] decoded = new Object[1];
                    decodeWithKey("", seedInt, decoded);
                    if (command.equals(((String) decoded[0]).intern())) {
                        // Action 22 stores the first argument as the address.
                        action = 22;
                        break;
                    }
                    action = -1;
                    break;
                }
            case -1207642840:
                {
                    int seedInt = -1 - TextUtils.indexOf("", '0', 0);
                    Object[] decoded = new Object[1];
                    decodeWithKey("", seedInt, decoded);
                    if (command.equals(((String) decoded[0]).intern())) {
                        // Action 6 stores the first argument as the user.
                        action = 6;
                        break;
                    }
                    action = -1;
                    break;
                }
            case -1027873480:
                {
                    int seedInt = Color.alpha(0);
                    Object[] decoded = new Object[1];
                    decodeWithKey("", seedInt, decoded);
                    if (command.equals(((String) decoded[0]).intern())) {
                        int step = phaseB + 75;
                        phaseA = step % 128;
                        int parity = step % 2;
                        // Action 10 stores the first argument as the host.
                        action = 10;
                        break;
                    }
                    action = -1;
                    break;
                }
            case -869156349:
                {
                    char seedChar = (char) (36591 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    int seedInt = android.os.Process.myTid() >> 22;
                    Object[] decoded = new Object[1];
                    decodeChars(seedChar, "", "", seedInt, "", decoded);
                    if (command.equals(((String) decoded[0]).intern())) {
                        int step = phaseB + 59;
                        phaseA = step % 128;
                        int parity = step % 2;
                        // Action 24 returns a fresh JSON snapshot rather than a single field.
                        action = 24;
                        break;
                    }
                    action = -1;
                    break;
                }
            case -841872307:
                {
                    int seedInt = TextUtils.lastIndexOf("", '0') + 1;
                    Object[] decoded = new Object[1];
                    decodeWithKey("", seedInt, decoded);
                    if ((command.equals(((String) decoded[0]).intern()) ? 1 : 0) != 1) {
                        action = -1;
                        break;
                    }
                    // Action 2 stores the first argument as the fragment.
                    action = 2;
                    break;
                }
            case -587837303:
                {
                    int seedInt = -1 - TextUtils.lastIndexOf("", '0');
                    Object[] decoded = new Object[1];
                    decodeWithKey("", seedInt, decoded);
                    if ((command.equals(((String) decoded[0]).intern()) ? 1 : 0) != 1) {
                        action = -1;
                        break;
                    }
                    int step = phaseA + 55;
                    phaseB = step % 128;
                    action = step % 2 != 0 ? 102 : 16;
                    break;
                }
            case -75693804:
                {
                    int seedInt = android.os.Process.getThreadPriority(0) + 20 >> 6;
                    Object[] decoded = new Object[1];
                    decodeWithKey("", seedInt, decoded);
                    if (command.equals(((String) decoded[0]).intern())) {
                        // Action 1 returns the key.
                        action = 1;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 476302072:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int seedInt = 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] decoded = new Object[1];
                    decodeWithKey("", seedInt, decoded);
                    if ((command.equals(((String) decoded[0]).intern()) ? 14 : 94) != 94) {
                        // Here 14 marks a match and gives action 23, which returns the address.
                        action = 23;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 684328276:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int seedInt = 1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                    Object[] decoded = new Object[1];
                    decodeWithKey("", seedInt, decoded);
                    if ((command.equals(((String) decoded[0]).intern()) ? 1 : 0) != 0) {
                        // Action 13 returns the port that setPort stored through dispatch.
                        action = 13;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 1014959530:
                {
                    char seedChar = (char) (10802 - Gravity.getAbsoluteGravity(0, 0));
                    int resolveOpacity = Drawable.resolveOpacity(0, 0);
                    Object[] decoded = new Object[1];
                    decodeChars(seedChar, "",
                            "", resolveOpacity, "", decoded);
                    if ((command.equals(((String) decoded[0]).intern()) ? 0 : 1) != 0) {
                        action = -1;
                        break;
                    }
                    // Action 18 stores the path through dispatch and setPathHelper.
                    action = 18;
                    break;
                }
            case 1076166944:
                {
                    char seedChar = (char) (44275 - (ViewConfiguration.getTapTimeout() >> 16));
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int seedInt = 135553782 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    Object[] decoded = new Object[1];
                    decodeChars(seedChar, "",
                            "", seedInt, "", decoded);
                    if (command.equals(((String) decoded[0]).intern())) {
                        // Action 9 returns the title.
                        action = 9;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 1243605525:
                {
                    char seedChar = (char) (16602 - Drawable.resolveOpacity(0, 0));
                    int argb = Color.argb(0, 0, 0, 0);
                    Object[] decoded = new Object[1];
                    decodeChars(seedChar, "",
                            "", argb, "", decoded);
                    if ((command.equals(((String) decoded[0]).intern()) ? 0 : 1) != 0) {
                        action = -1;
                        break;
                    }
                    // Action 17 returns the scheme.
                    action = 17;
                    break;
                }
            case 1330288580:
                {
                    int seedInt = TextUtils.lastIndexOf("", '0') + 1;
                    Object[] decoded = new Object[1];
                    decodeWithKey("", seedInt, decoded);
                    if ((command.equals(((String) decoded[0]).intern()) ? 54 : 92) != 92) {
                        // Action 11 returns the host.
                        action = 11;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 1390601082:
                {
                    int seedInt = MotionEvent.axisFromString("") + 1;
                    Object[] decoded = new Object[1];
                    decodeWithKey("", seedInt, decoded);
                    if (command.equals(((String) decoded[0]).intern())) {
                        // Action 14 stores the first argument as the query.
                        action = 14;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 1799130848:
                {
                    char seedChar = (char) (44343 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                    int seedInt = View.resolveSize(0, 0) - 1266567565;
                    Object[] decoded = new Object[1];
                    decodeChars(seedChar, "",
                            "", seedInt, "", decoded);
                    if (command.equals(((String) decoded[0]).intern())) {
                        int step = phaseB + 91;
                        phaseA = step % 128;
                        int parity = step % 2;
                        // Action 5 returns the password.
                        action = 5;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 1850298156:
                {
                    char seedChar = (char) (4365 - TextUtils.indexOf("", "", 0, 0));
                    int seedInt = 1406134829 - TextUtils.lastIndexOf("", '0', 0, 0);
                    Object[] decoded = new Object[1];
                    decodeChars(seedChar, "",
                            "", seedInt, "", decoded);
                    if (command.equals(((String) decoded[0]).intern())) {
                        // Action 8 stores the first argument as the title.
                        action = 8;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 1951713542:
                {
                    char seedChar = (char) KeyEvent.keyCodeFromString("");
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int seedInt = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
                    Object[] decoded = new Object[1];
                    decodeChars(seedChar, "", "", seedInt, "",
                            decoded);
                    if (command.equals(((String) decoded[0]).intern())) {
                        // Action 15 reads the query through dispatch.
                        action = 15;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 1984415776:
                {
                    int seedInt = ViewConfiguration.getFadingEdgeLength() >> 16;
                    Object[] decoded = new Object[1];
                    decodeWithKey("", seedInt, decoded);
                    if (command.equals(((String) decoded[0]).intern())) {
                        int step = phaseB + 13;
                        phaseA = step % 128;
                        int parity = step % 2;
                        // Action 0 stores the first argument as the key.
                        action = 0;
                        break;
                    }
                    action = -1;
                    break;
                }
            default:
                // A hash that matches no case gives -1 without decoding anything.
                action = -1;
                break;
        }
        // Each setter case breaks to the final return, so every setter command returns null, and
        // so does any action number without a case.
        switch (action) {
            case 0:
                // castArgAt reads element 0 of args as a String; only that first argument is used
                // by each setter.
                setKey(castArgAt(args, 0, String.class));
                break;
            case 1:
                return getKey();
            case 2:
                setFragment(castArgAt(args, 0, String.class));
                break;
            case 3:
                return getFragment();
            case 4:
                setPassword(castArgAt(args, 0, String.class));
                break;
            case 5:
                return getPassword();
            case 6:
                setUser(castArgAt(args, 0, String.class));
                break;
            case 7:
                return getUser();
            case 8:
                setTitle(castArgAt(args, 0, String.class));
                break;
            case 9:
                return getTitle();
            case 10:
                setHost(castArgAt(args, 0, String.class));
                break;
            case 11:
                return getHost();
            case 12:
                setPort(castArgAt(args, 0, String.class));
                break;
            case 13:
                return getPort();
            case 14:
                setQuery(castArgAt(args, 0, String.class));
                break;
            case 15:
                return getQuery();
            case 16:
                setScheme(castArgAt(args, 0, String.class));
                break;
            case 17:
                return getScheme();
            case 18:
                setPath(castArgAt(args, 0, String.class));
                break;
            case 19:
                return getPath();
            case 20:
                setName(castArgAt(args, 0, String.class));
                break;
            case 21:
                {
                    // getName returns Object, so command 21 hands back the stored string without a
                    // cast.
                    Object value = getName();
                    int step = phaseA + 23;
                    phaseB = step % 128;
                    if (step % 2 != 0) {
                        try {
                            int length = ((Object[]) null).length;
                            return value;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return value;
                }
            case 22:
                setAddress(castArgAt(args, 0, String.class));
                break;
            case 23:
                return getAddress();
            case 24:
                return toJson();
            default:
                break;
        }
        // Reached by every setter command, by -1 and by any other number without a case.
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception passes through unwrapped;
        // the RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
        // accepts it.
        throw (T) thrown;
    }
}
