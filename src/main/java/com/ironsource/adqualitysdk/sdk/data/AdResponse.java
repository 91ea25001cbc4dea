/*
 * Builds a read-only record of one ad (id, type, extras, tags, placement and URL) from a JSON
 * object, with getters to read it back. The constructor gets each JSON key name at run time from
 * decode, which writes its result into a one-element array. Most string values then pass through
 * Codec.decode before they are stored. decode looks up its per-character helpers by reflection and
 * keeps them in ReflectionCache.methods, so each is fetched once. The static counters are shared
 * by the constructor path and all getters, which step them modulo 128 before their parity tests.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AdResponse {
    /**
     * decodeHigh and decodeLow are stepped only inside decode, and accessHigh and accessLow only
     * in the static block and the getters; each update keeps the value in 0..127.
     */
    private static int decodeHigh = 1;
    private static int decodeLow = 0;
    private static int accessHigh;
    private static int accessLow = 0;
    /**
     * Read only by decode, which XORs it with a fixed constant, so initKey must run before the
     * first AdResponse is built; the static block guarantees that.
     */
    private static long cipherKey;
    private String adId;
    /**
     * Stays UNKNOWN when the decoded type string is empty.
     */
    private ISAdQualityAdType adType = ISAdQualityAdType.UNKNOWN;
    private String adUrl;
    private JSONObject extras;
    private String placement;
    private List<String> tags;

    static {
        accessHigh = 1;
        // Sets cipherKey before any constructor can reach decode.
        initKey();
        ViewConfiguration.getScrollBarSize();
        Color.rgb(0, 0, 0);
        ExpandableListView.getPackedPositionType(0L);
        Color.red(0);
        Color.argb(0, 0, 0, 0);
        android.os.Process.getGidForName("");
        // With accessLow at 0 the step is 47, so accessHigh becomes 47 and the parity test sees an
        // odd value.
        int step = accessLow + 47;
        accessHigh = step % 128;
        if ((step % 2 == 0 ? 67 : 19) != 19) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Every field follows one pattern: compute a seed, decode it into a key name, then read that
     * key from response; a missing key yields "" from optString or null from optJSONObject rather
     * than an exception.
     */
    public AdResponse(JSONObject response) {
        // The shifted term is 0 for any setting under 65536, so the seed is then just the
        // constant.
        int adIdSeed = (ViewConfiguration.getPressedStateDuration() >> 16) + 11369;
        Object[] adIdName = new Object[1];
        decode("", adIdSeed, adIdName);
        // decode stores the key name in adIdName[0]; intern hands back the canonical String
        // instance for that name.
        this.adId = Codec.decode(response.optString(((String) adIdName[0]).intern()));
        int adTypeSeed = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 35407;
        Object[] adTypeName = new Object[1];
        decode("", adTypeSeed, adTypeName);
        String decode = Codec.decode(response.optString(((String) adTypeName[0]).intern()));
        // An empty string keeps the UNKNOWN default; a non-numeric one makes parseInt throw
        // NumberFormatException out of the constructor, while "3" gives fromInt(3).
        if (!TextUtils.isEmpty(decode)) {
            this.adType = ISAdQualityAdType.fromInt(Integer.parseInt(decode));
        }
        int extrasSeed = 42611 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] extrasName = new Object[1];
        decode("", extrasSeed, extrasName);
        // Extras skip Codec.decode and are stored as the JSONObject itself, or null when the key
        // is absent or not an object.
        this.extras = response.optJSONObject(((String) extrasName[0]).intern());
        int tagsSeed = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 35083;
        Object[] tagsName = new Object[1];
        decode("", tagsSeed, tagsName);
        // The new empty list is passed as the fallback for readStringList.
        this.tags = JsonHelper.readStringList(response, ((String) tagsName[0]).intern(), new ArrayList());
        int placementSeed = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 48017;
        Object[] placementName = new Object[1];
        decode("", placementSeed, placementName);
        this.placement = Codec.decode(response.optString(((String) placementName[0]).intern()));
        float minVolume = AudioTrack.getMinVolume();
        // The ternary yields the sign of the minimum volume (1, 0 or -1), so a volume of exactly
        // 0.0 leaves the seed at 15959.
        int adUrlSeed = 15959 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        Object[] adUrlName = new Object[1];
        decode("", adUrlSeed, adUrlName);
        this.adUrl = Codec.decode(response.optString(((String) adUrlName[0]).intern()));
    }

    // Decodes an obfuscated key string and stores the result in out[0].
    private static void decode(String encoded, int seed, Object[] out) {
        // Runs two passes over the input: the first turns each char into a long through a
        // reflected helper and masks it with the key; the second narrows those longs back to chars
        // and builds the result string.
        try {
            int tick = decodeHigh + 93;
            decodeLow = tick % 128;
            int parity = tick % 2;
            // A null input leaves chars null, so chars.length throws NullPointerException, which
            // the outer catch rethrows.
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            // The cursor holds the seed and the current index and is handed to every helper call;
            // these calls are what move cursor.index.
            SeedDecodeState cursor = new SeedDecodeState();
            cursor.seed = seed;
            int length = chars.length;
            long[] mixed = new long[length];
            cursor.index = 0;
            Throwable failure;
            while (true) {
                // The first pass ends once cursor.index reaches chars.length.
                if ((cursor.index < chars.length ? 7 : 29) != 7) {
                    // Second pass: the cursor is reset and every mixed value is copied into
                    // result.
                    char[] result = new char[length];
                    cursor.index = 0;
                    while (true) {
                        if ((cursor.index < chars.length ? 29 : 96) != 29) {
                            out[0] = new String(result);
                            return;
                        }
                        int innerTick = decodeHigh + 63;
                        decodeLow = innerTick % 128;
                        int innerParity = innerTick % 2;
                        // The cast keeps only the low 16 bits of each long.
                        result[cursor.index] = (char) mixed[cursor.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            // The integer is only a cache key; on a miss the method is resolved
                            // once and stored under the same key.
                            Object method = ReflectionCache.methods.get(-1694653847);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass((char) (1
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                        41 - (ViewConfiguration.getTapTimeout() >> 16), View.getDefaultSize(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(-1694653847, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                        int nextTick = decodeHigh + 91;
                        decodeLow = nextTick % 128;
                        int nextParity = nextTick % 2;
                    }
                    break;
                }
                int loopTick = decodeLow + 19;
                decodeHigh = loopTick % 128;
                int loopParity = loopTick % 2;
                // The index is saved first because the helper calls below may change cursor.index
                // before mixed is written.
                int position = cursor.index;
                char current = chars[cursor.index];
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = cursor;
                    args[1] = cursor;
                    args[0] = (int) current;
                    Object method = ReflectionCache.methods.get(-253918661);
                    if (method == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        char classKey = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                        int classIndex = 41 - ExpandableListView.getPackedPositionType(0L);
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionCache.loadClass(classKey, classIndex, 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                                .getMethod("", int.class, Object.class, Object.class);
                        ReflectionCache.methods.put(-253918661, method);
                    }
                    // The helper returns a boxed Long, unboxed here.
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break;
                }
                // Each value is XORed with cipherKey XOR the constant, so a wrong cipherKey
                // changes every output char.
                mixed[position] = value ^ (cipherKey ^ 0xdc720bd2518c0483L);
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = ReflectionCache.methods.get(-1694653847);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (-1 - TextUtils.indexOf("", '0')),
                                41 - (ViewConfiguration.getJumpTapTimeout() >> 16), Drawable.resolveOpacity(0, 0)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-1694653847, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Goes on to the next char; the break below runs only after a failure.
                    continue;
                } catch (Throwable error) {
                    failure = error;
                }
                break;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so the
            // wrapped cause is thrown when present and the failure itself otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables leave decode without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called from the static block; decode gives correct output only once this value is set.
     */
    static void initKey() {
        cipherKey = -7896683372869520110L;
    }

    /**
     * args[0] must be an AdResponse, otherwise the cast throws ClassCastException; the placement
     * comes back as an Object, and getPlacement casts it to String.
     */
    public static Object readPlacement(Object[] args, int key, int negatedKey, int identity) {
        AdResponse response = (AdResponse) args[0];
        int step = accessLow + 85;
        accessHigh = step % 128;
        int parity = step % 2;
        String value = response.placement;
        int next = accessLow + 79;
        accessHigh = next % 128;
        int nextParity = next % 2;
        return value;
    }

    /**
     * Each getter steps the shared counters modulo 128 around reading its field.
     */
    public final String getAdId() {
        int step = accessHigh + 1;
        accessLow = step % 128;
        String result;
        if ((step % 2 != 0 ? 8 : 48) != 8) {
            result = this.adId;
        } else {
            result = this.adId;
            try {
                int trap = 11 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = accessHigh + 55;
        accessLow = next % 128;
        int parity = next % 2;
        return result;
    }

    public final ISAdQualityAdType getAdType() {
        int step = accessHigh + 77;
        accessLow = step % 128;
        ISAdQualityAdType result;
        if ((step % 2 != 0 ? 20 : 89) != 20) {
            result = this.adType;
        } else {
            result = this.adType;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public final JSONObject getExtras() {
        int step = accessHigh + 117;
        accessLow = step % 128;
        JSONObject result;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            result = this.extras;
        } else {
            result = this.extras;
            try {
                ((Object) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = accessLow + 43;
        accessHigh = next % 128;
        int parity = next % 2;
        return result;
    }

    /**
     * Returns the list held by the field, not a copy.
     */
    public final List<String> getTags() {
        int step = accessHigh + 79;
        accessLow = step % 128;
        int parity = step % 2;
        List<String> result = this.tags;
        int next = accessHigh + 81;
        accessLow = next % 128;
        if ((next % 2 != 0 ? 80 : 65) != 80) {
            return result;
        }
        try {
            int trap = 30 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final String getPlacement() {
        // Wraps this in an array so readPlacement can read the field from args[0].
        return (String) readPlacement(new Object[]{this}, 223069729, -223069729, System.identityHashCode(this));
    }

    public final String getAdUrl() {
        int step = accessHigh + 1;
        accessLow = step % 128;
        int parity = step % 2;
        String result = this.adUrl;
        int next = accessLow + 39;
        accessHigh = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return result;
        }
        try {
            int length = ((Object[]) null).length;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Erasure turns the cast to T into a no-op, so any Throwable escapes unchecked; the
     * RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
