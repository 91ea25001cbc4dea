/*
 * Holds the SDK settings (app key, user id, region, token, an enabled flag and a log level), read
 * from a JSON object whose key names are decoded at run time. Each key name comes from decode,
 * which permutes a char array with the cipher key and unmasks it one char at a time through
 * helpers fetched by reflection and cached in ReflectionCache.methods. A shared instance is built
 * with a null response, so its fields keep their defaults, and getInstance returns it. isEnabled
 * goes through the static readEnabled, and most getters step the shared counters modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

import org.json.JSONObject;

public final class SdkSettings {
    private static int decodeLow = 0;
    private static int decodeHigh = 1;
    private static int accessHigh = 1;
    private static int accessLow = 0;
    /**
     * Set by initKey in the static block and read by decode both as the permutation key and in
     * each unmask step.
     */
    private static long cipherKey;
    private String appKey;
    private boolean enabled;
    private String region;
    private String token;
    private String userId;
    /**
     * Never reassigned in the shown code, so getLevel returns INFO.
     */
    private ISAdQualityLogLevel level = ISAdQualityLogLevel.INFO;
    /**
     * Static initializers run in source order, so this instance is built before the static block
     * calls initKey; that works only because a null response skips decode.
     */
    private static SdkSettings instance = new SdkSettings(null);

    static {
        // cipherKey must be set before any non-null response is parsed.
        initKey();
        TextUtils.getTrimmedLength("");
        KeyEvent.getMaxKeyCode();
        KeyEvent.getDeadChar(0, 0);
        TextUtils.getTrimmedLength("");
        ExpandableListView.getPackedPositionForChild(0, 0);
        ViewConfiguration.getFadingEdgeLength();
        int step = accessHigh + 61;
        accessLow = step % 128;
        int parity = step % 2;
    }

    /**
     * With a null response nothing is read, leaving strings null, enabled false and level INFO.
     */
    public SdkSettings(JSONObject response) {
        if (response != null) {
            int appKeySeed = MotionEvent.axisFromString("") + 1;
            Object[] appKeyName = new Object[1];
            decode("", appKeySeed, appKeyName);
            // optString returns "" for a missing key, so these string fields are never null once a
            // response is given.
            this.appKey = response.optString(((String) appKeyName[0]).intern());
            int userIdSeed = TextUtils.indexOf("", "", 0);
            Object[] userIdName = new Object[1];
            decode("", userIdSeed, userIdName);
            this.userId = response.optString(((String) userIdName[0]).intern());
            int regionSeed = Color.red(0);
            Object[] regionName = new Object[1];
            decode("", regionSeed, regionName);
            this.region = response.optString(((String) regionName[0]).intern());
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int tokenSeed = 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            Object[] tokenName = new Object[1];
            decode("", tokenSeed, tokenName);
            this.token = response.optString(((String) tokenName[0]).intern());
            long uptimeMillis = SystemClock.uptimeMillis();
            int enabledSeed = 1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            Object[] enabledName = new Object[1];
            decode("", enabledSeed, enabledName);
            // optBoolean returns false when the key is absent or not a boolean.
            this.enabled = response.optBoolean(((String) enabledName[0]).intern());
        }
    }

    // Decodes an obfuscated key string and stores the result in out[0].
    private static void decode(String encoded, int offset, Object[] out) {
        // Permutes the input chars by bits, unmasks every char from index 4 onward against the
        // first four, and returns the chars after index 4 as the string.
        try {
            Object source = encoded;
            // A null input stays null, and BitPermuter.permuteByBits receives it as null.
            if ((encoded != null ? 0 : 1) != 1) {
                int tick = decodeHigh + 5;
                decodeLow = tick % 128;
                int parity = tick % 2;
                source = encoded.toCharArray();
            }
            char[] chars = (char[]) source;
            BitPermuter cursor = new BitPermuter();
            // cipherKey is XORed with a constant before permuting, and offset is passed through
            // unchanged.
            char[] buffer = BitPermuter.permuteByBits(cipherKey ^ 0xd884b4dd843f4021L, chars, offset);
            // The first four chars act as a repeating mask and are dropped from the output.
            cursor.backIndex = 4;
            while ((cursor.backIndex < buffer.length ? 83 : 34) != 34) {
                int tick = decodeLow + 111;
                decodeHigh = tick % 128;
                int parity = tick % 2;
                // frontIndex always trails backIndex by four, so it counts output positions from
                // 0.
                cursor.frontIndex = cursor.backIndex - 4;
                int position = cursor.backIndex;
                // Each char is XORed with the mask char at the same position modulo 4; at
                // backIndex 6 it uses buffer[2] and frontIndex is 2.
                long mixed = buffer[cursor.backIndex] ^ buffer[cursor.backIndex % 4];
                long step = cursor.frontIndex;
                long key = cipherKey;
                Throwable failure;
                round: {
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = step;
                        args[0] = mixed;
                        Object method = ReflectionCache.methods.get(597238440);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) View.getDefaultSize(0, 0), AndroidCharacter.getMirror('0') - 7,
                                    ViewConfiguration.getMaximumFlingVelocity() >> 16))
                                    .getMethod("", long.class, long.class, long.class);
                            ReflectionCache.methods.put(597238440, method);
                        }
                        // The reflected helper takes the masked value, the output position and the
                        // key, and returns the final char boxed as a Character.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        failure = error;
                        break round;
                    }
                    // Written back in place, so later steps see the unmasked char at this
                    // position.
                    buffer[position] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        // This call is the only thing that moves cursor.backIndex, so the while
                        // loop ends only through it.
                        Object method = ReflectionCache.methods.get(-1753153923);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) View.MeasureSpec.getMode(0), KeyEvent.getDeadChar(0, 0) + 41,
                                    ViewConfiguration.getKeyRepeatDelay() >> 16))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(-1753153923, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        failure = error;
                        break round;
                    }
                    int nextTick = decodeHigh + 113;
                    decodeLow = nextTick % 128;
                    int nextParity = nextTick % 2;
                    continue;
                }
                // The cause of an InvocationTargetException is thrown when present, otherwise the
                // failure itself.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The buffer must hold at least four chars; with three, the count is -1 and the String
            // constructor throws StringIndexOutOfBoundsException.
            out[0] = new String(buffer, 4, buffer.length - 4);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Must run before decode, as the ordering note on instance explains.
     */
    static void initKey() {
        cipherKey = 8429157606811734913L;
    }

    /**
     * args[0] must be a SdkSettings; the flag is returned as a boxed Boolean, which isEnabled
     * unboxes.
     */
    public static Object readEnabled(Object[] args, int key, int negatedKey, int identity) {
        SdkSettings settings = (SdkSettings) args[0];
        int step = accessLow + 99;
        accessHigh = step % 128;
        int parity = step % 2;
        boolean value = settings.enabled;
        int next = accessHigh + 85;
        accessLow = next % 128;
        int nextParity = next % 2;
        return value;
    }

    /**
     * Returns "" rather than null when the key was missing from a non-null response.
     */
    public final String getAppKey() {
        int step = accessLow + 19;
        accessHigh = step % 128;
        int parity = step % 2;
        String result = this.appKey;
        int next = accessHigh + 87;
        accessLow = next % 128;
        if ((next % 2 != 0 ? 32 : 58) != 32) {
            return result;
        }
        try {
            ((Object) null).hashCode();
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final String getUserId() {
        int step = accessHigh + 67;
        accessLow = step % 128;
        String result;
        if ((step % 2 != 0 ? 82 : 44) != 82) {
            result = this.userId;
        } else {
            result = this.userId;
            try {
                int trap = 66 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = accessHigh + 107;
        accessLow = next % 128;
        int parity = next % 2;
        return result;
    }

    public final String getToken() {
        int step = accessHigh + 121;
        accessLow = step % 128;
        String result;
        if ((step % 2 != 0 ? 8 : 89) != 89) {
            result = this.token;
            try {
                ((Object) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = this.token;
        }
        return result;
    }

    public final String getRegion() {
        int step = accessLow + 83;
        accessHigh = step % 128;
        int parity = step % 2;
        String result = this.region;
        int next = accessHigh + 33;
        accessLow = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            try {
                int trap = 59 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /** The settings in force: the empty ones, disabled and logging at INFO. */
    public static synchronized SdkSettings getInstance() {
        return instance;
    }

    public final ISAdQualityLogLevel getLevel() {
        // Returns the field directly, without stepping the counters.
        return level;
    }

    public final boolean isEnabled() {
        // Passes this in an array so readEnabled can reach the field.
        return (Boolean) readEnabled(new Object[]{this}, 1664140772, -1664140772, System.identityHashCode(this));
    }

    /**
     * Erasure makes the cast unchecked, so checked throwables pass through decode undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
