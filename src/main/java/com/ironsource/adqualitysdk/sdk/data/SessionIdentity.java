/*
 * Creates a per-instance session id and returns the identifier stored in the inherited settings
 * JSON when one is present. The constructor takes a random UUID, removes a decoded substring from
 * it, and appends the result to a decoded prefix; it then stores the given ConfigData through
 * setSettings. getStoredId looks up a decoded key in getJson and falls back to that session id.
 * decodeString turns each input character into a long through a reflected method that shares a
 * seed state, then narrows those longs to characters.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.UUID;

import org.json.JSONObject;

public final class SessionIdentity extends SettingsHolder {

	/**
	 * Fixed at construction and built from a fresh random UUID for each instance.
	 */
	private final String sessionId;
    /**
     * Rolling counters kept in 0..127 by % 128; the parity of one of them picks the return path in
     * getStoredId.
     */
    private static int sSeqA = 0;
    private static int sSeqB = 1;
    private static int sSeqC = 0;
    private static int sSeqD = 1;
    /**
     * Combined with a fixed mask to form the XOR applied to each value produced during decoding.
     */
    private static long sKey = 387076071520036676L;

    public SessionIdentity(ConfigData initialConfig) {
        StringBuilder sb = new StringBuilder();
        float complexToFloat = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0.0, so the sign term is 0 and the key is 31121.
        int prefixStart = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 31121;
        Object[] arrOpen = new Object[1];
        decodeString("", prefixStart, arrOpen);
        StringBuilder prefixed = sb.append(((String) arrOpen[0]).intern());
        String randomUuid = UUID.randomUUID().toString();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // For a positive zoom timeout the sign term is 1, so the key is 7717.
        int removeStart = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 7716;
        Object[] arrRemove = new Object[1];
        decodeString("", removeStart, arrRemove);
        // Every occurrence of the decoded substring is removed from the UUID text before it is
        // appended after the prefix.
        this.sessionId = prefixed.append(randomUuid.replace(((String) arrRemove[0]).intern(), "")).toString();
        // The settings are stored only after sessionId is assigned, through the inherited setter,
        // which leaves the JSON untouched.
        this.setSettings(initialConfig);
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decodeString(String encoded, int key, Object[] out) {
        // As in the other decoder, every throwable is rethrown unchanged via sneakyThrow, and a
        // wrapped cause is unwrapped first.
        try {
            int seq = sSeqB + 27;
            sSeqA = seq % 128;
            Object encodedValue;
            if ((encoded != null ? 37 : 22) != 22) {
                encodedValue = encoded.toCharArray();
                int charsSeq = sSeqA + 99;
                sSeqB = charsSeq % 128;
            } else {
                encodedValue = encoded;
            }
            char[] encodedChars = (char[]) encodedValue;
            SeedDecodeState state = new SeedDecodeState();
            // The key becomes the starting seed; the reflected calls get this same state object
            // and may read or update it between characters.
            state.seed = key;
            int length = encodedChars.length;
            long[] rawValues = new long[length];
            state.index = 0;
            Throwable failure;
            decode: {
                while (state.index < encodedChars.length) {
                    // position is captured before the reflected calls because those calls can move
                    // state.index.
                    int position = state.index;
                    char c = encodedChars[state.index];
                    long value;
                    try {
                        Object[] args = {(int) c, state, state};
                        Object method = ReflectionCache.methods.get(-253918661);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) View.resolveSize(0, 0),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 41,
                                    ViewConfiguration.getScrollBarSize() >> 8))
                                    .getMethod("", int.class, Object.class, Object.class);
                            ReflectionCache.methods.put(-253918661, method);
                        }
                        // The Long returned for each character is XORed with sKey ^ the fixed
                        // mask; only its low 16 bits survive the later char cast.
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    rawValues[position] = value ^ (sKey ^ 0xDC720BD2518C0483L);
                    try {
                        Object[] args = {state, state};
                        // This second reflected call is the only thing that advances state.index
                        // in this loop, so it must move the index for the loop to end.
                        Object method = ReflectionCache.methods.get(-1694653847);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                    41 - TextUtils.indexOf("", "", 0, 0), View.MeasureSpec.getSize(0)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(-1694653847, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    int loopSeq = sSeqB + 103;
                    sSeqA = loopSeq % 128;
                }
                // The output has the same length and order as the input, and each char is the low
                // 16 bits of the matching long.
                char[] result = new char[length];
                state.index = 0;
                while ((state.index < encodedChars.length ? 48 : 0) == 48) {
                    result[state.index] = (char) rawValues[state.index];
                    try {
                        Object[] args = {state, state};
                        Object method = ReflectionCache.methods.get(-1694653847);
                        if (method == null) {
                            char c = (char) KeyEvent.getDeadChar(0, 0);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            method = ((Class) ReflectionCache.loadClass(c, 41 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                    TextUtils.indexOf("", '0', 0) + 1)).getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(-1694653847, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                }
                out[0] = new String(result);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the identifier saved in the settings JSON under a decoded key, or this instance's
     * sessionId when that key has no mapping.
     */
    public final String getStoredId() {
        int seq = sSeqC + 45;
        sSeqD = seq % 128;
        JSONObject json = this.getJson();
        int lookupStart = 16493 - KeyEvent.getDeadChar(0, 0);
        Object[] arrLookup = new Object[1];
        decodeString("", lookupStart, arrLookup);
        String lookupKey = ((String) arrLookup[0]).intern();
        String result = json.optString(lookupKey, sessionId);
        int resultSeq = sSeqD + 121;
        sSeqC = resultSeq % 128;
        // When resultSeq is odd, the lookup result is returned directly.
        if ((resultSeq % 2 != 0 ? 0 : 1) != 0) {
            return result;
        }
        try {
            int trap = 28 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Erasure lets any throwable pass through unchanged; the return type only lets callers write
     * throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
