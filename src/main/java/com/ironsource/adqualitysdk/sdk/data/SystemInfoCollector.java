/*
 * Collects device and connection readings (receive traffic, memory, Wi-Fi, mobile network, battery
 * level and screen size) into JSONObjects that callers supply, with every key text built at run
 * time by the two decode helpers. Screen size and the latest battery snapshot are kept in static
 * state guarded by synchronized accessors. initFromActivity or attachApplication record the size,
 * and collectBatteryExtras replaces the battery snapshot. mergeCachedInfo and putDefaultInfo later
 * pass these through JsonHelper into outgoing objects. Several entry points route through
 * dispatch, which picks a handler from the sum of two int arguments, and most collection failures
 * are caught and logged rather than thrown.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public final class SystemInfoCollector {

    /**
     * Created lazily by getOrCreatePlaceholderInfo with two entries set to -1, which
     * storeScreenSize overwrites with the width and height in pixels; isWithinBounds compares
     * against them.
     */
    private static JSONObject defaultInfo;
    /**
     * The last snapshot built by collectBatteryExtras, replaced as a whole on each call, and read
     * only through the synchronized getter.
     */
    private static JSONObject intentBatteryInfo;
    // The previous call's sample: the rate is taken over the time since it.
    private static long lastRxBytes = -1L;
    private static long lastRxTimeMillis;
    private static char cipherKey;
    private static char[] cipherTable;
    private static long cipherSeed;

    static {
        // Runs when the class loads, so the cipher fields are set before any decode call can read
        // them.
        initCipher();
    }

    static void initCipher() {
        cipherKey = '\u8542';
        cipherTable = new char[]{};
        cipherSeed = 4147861326558905910L;
    }

    // Looks up (and caches) a helper method of the cipher class and calls it, unwrapping reflection errors.
    private static Object invokeCipher(int key, Class<?>[] parameterTypes, Object... args) throws Throwable {
        try {
            // The int key identifies the helper method, so each distinct helper is looked up by
            // reflection once and served from the cache afterwards.
            Object method = ReflectionCache.methods.get(key);
            if (method == null) {
                method = ((Class) ReflectionCache.loadClass((char) 0, 41, 0)).getMethod("", parameterTypes);
                ReflectionCache.methods.put(key, method);
            }
            return ((Method) method).invoke(null, args);
        } catch (Throwable t) {
            // Method.invoke wraps whatever the target throws, so the wrapped cause is rethrown to
            // surface the real error; errors with no cause pass through unchanged.
            Throwable cause = t.getCause();
            if (cause != null) {
                throw cause;
            }
            throw t;
        }
    }

    // Pair-wise table cipher; the result is xored with a fixed mask.
    private static void decodeString(int length, byte initialState, String source, Object[] output) {
        try {
            char[] chars;
            if (source == null) {
                chars = null;
            } else {
                chars = source.toCharArray();
            }
            GridDecodeState state = new GridDecodeState();

            // Every entry of the shared table is mapped through a helper into a fresh buffer, so
            // the static table itself is never altered.
            char[] table = cipherTable;
            if (table != null) {
                char[] buffer = new char[table.length];
                for (int t = 0; t < table.length; t++) {
                    buffer[t] = (Character) invokeCipher(2055500733, new Class[]{int.class}, (int) table[t]);
                }
                table = buffer;
            }
            char size = (Character) invokeCipher(2055500733, new Class[]{int.class}, (int) cipherKey);
            char[] resultChars = new char[length];
            int pos;

            // an odd trailing character is only shifted
            if (length % 2 != 0) {
                pos = length - 1;
                resultChars[pos] = (char) (chars[pos] - initialState);
            } else {
                pos = length;
            }
            if (pos > 1) {
                for (state.index = 0; state.index < pos; state.index += 2) {
                    state.first = chars[state.index];
                    state.second = chars[state.index + 1];
                    // A pair of equal characters is not looked up in the table; both are just
                    // shifted down by initialState.
                    if (state.first == state.second) {
                        resultChars[state.index] = (char) (state.first - initialState);
                        resultChars[state.index + 1] = (char) (state.second - initialState);
                    } else {
                        // The helper receives the shared state object and fills in its row and
                        // column fields; the returned column is compared with col2 to choose among
                        // the three table cases below.
                        int column = (Integer) invokeCipher(1711075481,
                                new Class[]{Object.class, Object.class, int.class, Object.class, Object.class,
                                        int.class, Object.class, Object.class, int.class, Object.class,
                                        Object.class, int.class, Object.class},
                                state, state, (int) size, state, state, (int) size, state, state, (int) size,
                                state, state, (int) size, state);
                        if (column != state.col2) {
                            // Same row: both columns step back one place, wrapping modulo size, so
                            // column 0 becomes size - 1.
                            if (state.row1 == state.row2) {
                                state.col1 = (state.col1 + size - 1) % size;
                                state.col2 = (state.col2 + size - 1) % size;
                                resultChars[state.index] = table[state.row1 * size + state.col1];
                                resultChars[state.index + 1] = table[state.row2 * size + state.col2];
                            } else {
                                resultChars[state.index] = table[state.row1 * size + state.col2];
                                resultChars[state.index + 1] = table[state.row2 * size + state.col1];
                            }
                        } else {
                            int firstIndex = (Integer) invokeCipher(916988838,
                                    new Class[]{Object.class, Object.class, int.class, int.class, Object.class,
                                            Object.class, int.class, int.class, Object.class, int.class,
                                            Object.class},
                                    state, state, (int) size, (int) size, state, state, (int) size, (int) size,
                                    state, (int) size, state);
                            resultChars[state.index] = table[firstIndex];
                            resultChars[state.index + 1] = table[state.row2 * size + state.col2];
                        }
                    }
                }
            }
            int i = 0;
            for (; i < length; i++) {
                // Every character, including the odd trailing one and equal pairs, is xored with
                // the same mask as the last step.
                resultChars[i] = (char) (resultChars[i] ^ 13722);
            }
            output[0] = new String(resultChars);
        } catch (Throwable t) {
            // Rethrows checked exceptions from the reflective helpers without declaring them.
            throw sneakyThrow(t);
        }
    }

    // Per-character cipher driven by the helper methods and the seed.
    private static void decodeWide(String source, int keyFormula, Object[] output) {
        try {
            char[] chars;
            if (source == null) {
                chars = null;
            } else {
                chars = source.toCharArray();
            }
            SeedDecodeState state = new SeedDecodeState();
            state.seed = keyFormula;
            // Two passes: the first fills one long per input character, and the second narrows
            // each long to a char.
            long[] longs = new long[chars.length];
            state.index = 0;
            // The index is not incremented here; the helper called at the end of each pass
            // advances state.index, and the loop relies on that to finish.
            while (state.index < chars.length) {
                // The index is captured before the mixing helper runs, so the value lands in the
                // slot of the character that was read.
                int stored = state.index;
                long mixed = (Long) invokeCipher(-253918661, new Class[]{int.class, Object.class, Object.class},
                        (int) chars[state.index], state, state);
                longs[stored] = mixed ^ (cipherSeed ^ 0xdc720bd2518c0483L);
                invokeCipher(-1694653847, new Class[]{Object.class, Object.class}, state, state);
            }
            char[] result = new char[chars.length];
            state.index = 0;
            while (state.index < chars.length) {
                // The cast keeps only the low 16 bits of each mixed value.
                result[state.index] = (char) longs[state.index];
                invokeCipher(-1694653847, new Class[]{Object.class, Object.class}, state, state);
            }
            output[0] = new String(result);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static String decodeText(int length, int initialState, String source) {
        Object[] output = new Object[1];
        decodeString(length, (byte) initialState, source, output);
        // Interning makes repeated decodes of the same key share one String instance.
        return ((String) output[0]).intern();
    }

    private static String decodeWideText(String source, int keyFormula) {
        Object[] output = new Object[1];
        decodeWide(source, keyFormula, output);
        return ((String) output[0]).intern();
    }

    public static synchronized void initFromActivity(Activity activity) {
        if ((activity != null)) {
            // The application context is used so the stored size does not depend on the activity
            // staying alive.
            readScreenMetrics(activity.getApplicationContext());
        }
    }

    public static void attachApplication(Application application) {
        // -771965596 + 771965596 sums to 0, so dispatch routes this call to handleApplication.
        dispatch(new Object[]{application}, -771965596, 771965596, (int) System.currentTimeMillis());
    }

    // The handler is chosen by the sum of the first two values.
    public static Object dispatch(Object[] args, int first, int second, int nonce) {
        // The sum picks the handler: 1 goes to the cached battery snapshot via JsonHelper, 2 to
        // readMemoryInfo, and any other value to handleApplication, which expects an Application
        // at args[0].
        int selector = first + second;
        Object result;
        if (selector != 1) {
            result = selector != 2 ? handleApplication(args) : readMemoryInfo(args);
        } else {
            result = (JSONObject) JsonHelper.dispatch(new Object[]{getCachedIntentInfo()}, -1678243247, 1678243247,
                    (int) System.currentTimeMillis());
        }
        return result;
    }

    private static Object handleApplication(Object[] args) {
        // The cast fails with ClassCastException if args[0] is not an Application, so callers
        // reaching the default branch must pass one.
        Context context = (Application) args[0];
        if (context != null) {
            readScreenMetrics(context.getApplicationContext());
        }
        return null;
    }

    public static void collectTrafficStats(JSONObject jsonObject) {
        try {
            // The sample is read before the clock so both belong to the same moment of this call.
            long nowRxBytes = TrafficStats.getTotalRxBytes();
            long nowRxTimeMillis = System.currentTimeMillis();
            // -1 means the device does not report traffic statistics
            if (nowRxBytes != -1L) {
                // The first call, or one in the same millisecond, has no interval and gives no rate.
                if (lastRxBytes != -1L && nowRxTimeMillis > lastRxTimeMillis) {
                    // Bytes received over the interval, scaled to a per-second rate. For example,
                    // 1,500,000 minus 1,000,000 bytes over 2000 ms gives 500,000 × 0.5 = 250,000.
                    int rxBPS = Math.round((nowRxBytes - lastRxBytes) * (1000f / (nowRxTimeMillis - lastRxTimeMillis)));
                    jsonObject.put(decodeText(4, 85, ""), rxBPS);
                }
                // Updated even when no rate was written, so the first call only primes the
                // baseline for the next one.
                lastRxBytes = nowRxBytes;
                lastRxTimeMillis = nowRxTimeMillis;
                // The running total is written on every call where the device reports a value,
                // independent of whether a rate was produced.
                jsonObject.put(decodeText(4, 10, ""), nowRxBytes);
            }
        } catch (Throwable t) {
            AdQualityLogger.logError(decodeWideText("", 61643), decodeWideText("", 199), t);
        }
    }

    public static void collectMemoryInfo(Context context, JSONObject jsonObject) {
        // 514285055 + (-514285053) sums to 2, so dispatch routes this call to readMemoryInfo with
        // the context and the target object.
        dispatch(new Object[]{context, jsonObject}, 514285055, -514285053, (int) System.currentTimeMillis());
    }

    private static Object readMemoryInfo(Object[] args) {
        Context context = (Context) args[0];
        JSONObject jsonObject = (JSONObject) args[1];
        try {
            final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService(decodeWideText("", 22961))).getMemoryInfo(mi);

            // Byte counts are divided by 1048576 to whole mebibytes, truncating. For example,
            // 2147483648 bytes becomes 2048.
            jsonObject.put(decodeWideText("", 44537), mi.availMem / 1048576L);
            jsonObject.put(decodeWideText("", 58549), mi.threshold / 1048576L);
            // The low-memory flag is written only when it is true, so its absence means the device
            // is not in a low-memory state.
            if ((mi.lowMemory)) {
                jsonObject.put(decodeWideText("", 14401), mi.lowMemory);
            }
            // totalMem is only available from API 16, so older devices omit this entry.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)) {
                jsonObject.put(decodeWideText("", 6577), mi.totalMem / 1048576L);
            }
        } catch (Throwable t) {
            AdQualityLogger.logNotice(decodeWideText("", 61643),
                    decodeWideText("", 26669).concat(String.valueOf(t.getLocalizedMessage())));
        }
        return null;
    }

    public static void collectWifiInfo(Context context, final JSONObject jsonObject) {
        try {
            // Without the permission this method writes nothing and returns quietly.
            if (!PermissionCheck.check(context, decodeText(36, 9, ""))) {
                return;
            }
            final WifiInfo wifiInfo = ((WifiManager) context.getSystemService(decodeText(4, 84, "")))
                    .getConnectionInfo();
            // The supplicant state is always recorded; signal strength and link speed follow only
            // when association has completed.
            jsonObject.put(decodeText(4, 12, ""), wifiInfo.getSupplicantState());
            if ((wifiInfo.getSupplicantState() == SupplicantState.COMPLETED)) {
                jsonObject.put(decodeText(4, 118, ""), wifiInfo.getRssi());
                jsonObject.put(decodeWideText("", 17957), wifiInfo.getLinkSpeed());
            }
        } catch (Throwable t) {
            AdQualityLogger.logError(decodeWideText("", 61643), decodeWideText("", 61613), t);
        }
    }

    public static void collectNetworkInfo(Context context, final JSONObject jsonObject, boolean includeSimInfo) {
        TelephonyManager telephonyManager;
        NetworkInfo networkInfo;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                    decodeText(12, 10, ""));
            telephonyManager = (TelephonyManager) context.getSystemService(decodeText(5, 80, ""));
            // Network type 0 is ConnectivityManager.TYPE_MOBILE, so only the mobile data
            // connection is examined; a null result leaves the object untouched.
            networkInfo = connectivityManager.getNetworkInfo(0);
            if ((networkInfo != null)) {
                jsonObject.put(decodeText(4, 98, ""), networkInfo.getState());
                // The type, operator and country details are written only while the mobile
                // connection is connected; other states record the state alone.
                if ((networkInfo.getState() == NetworkInfo.State.CONNECTED)) {
                    jsonObject.put(decodeWideText("", 13451), networkInfo.getType());
                    jsonObject.put(decodeWideText("", 20333), networkInfo.getTypeName());
                    jsonObject.put(decodeText(5, 16, ""), networkInfo.getSubtype());
                    jsonObject.put(decodeWideText("", 11197), networkInfo.getSubtypeName());
                    jsonObject.put(decodeWideText("", 9817), telephonyManager.getNetworkOperator());
                    jsonObject.put(decodeWideText("", 60149), telephonyManager.getNetworkOperatorName());
                    jsonObject.put(decodeText(4, 111, ""), telephonyManager.getNetworkCountryIso());
                    // SIM operator details are added only when the caller asks for them.
                    if ((includeSimInfo)) {
                        jsonObject.put(decodeText(4, 93, ""), telephonyManager.getSimOperator());
                        jsonObject.put(decodeWideText("", 37951), telephonyManager.getSimOperatorName());
                    }
                }
            }
        } catch (Throwable error) {
            // A missing system service makes the casts or calls above throw; this catch logs it,
            // and entries written before the failure stay in the object.
            AdQualityLogger.logError(decodeWideText("", 61643), decodeText(33, 106, ""), error);
        }
    }

    private static JSONObject getDefaultInfo() {
        // The cached size object is passed through JsonHelper.dispatch, with the two keys summing
        // to 0, and the result of that call is what callers read.
        return (JSONObject) JsonHelper.dispatch(new Object[]{getOrCreatePlaceholderInfo()}, -1678243247, 1678243247,
                (int) System.currentTimeMillis());
    }

    private static synchronized JSONObject getOrCreatePlaceholderInfo() {
        // Synchronized so that concurrent first calls create the object only once.
        if (((defaultInfo) != null)) {
            return defaultInfo;
        } else {
            try {
                defaultInfo = new JSONObject();
                defaultInfo.put(decodeText(1, 118, ""), -1);
                defaultInfo.put(decodeText(1, 55, ""), -1);
            } catch (JSONException e) {
                // Whatever was built before the failure is still returned, so callers never
                // receive null once creation has started.
                return defaultInfo;
            }
            return defaultInfo;
        }
    }

    public static void putDefaultInfo(JSONObject jsonObject) {
        try {
            jsonObject.put(decodeText(4, 97, ""), getDefaultInfo());
        } catch (JSONException e) {
        }
    }

    /**
     * Negative sizes are rejected first. Until a screen size is stored, both limits read back as
     * -1, so every non-negative size is rejected as well.
     */
    public static boolean isWithinBounds(int width, int height) {
        if (!(width >= 0)) {
            return false;
        }

        return height >= 0 && width <= getStoredWidthLimit() && height <= getStoredHeightLimit();
    }


    private static int getStoredHeightLimit() {

        // optInt returns 0 if the key is missing from the object JsonHelper returns, making the
        // height limit 0.
        return getDefaultInfo().optInt(decodeText(1, 55, ""));
    }

    private static int getStoredWidthLimit() {

        return getDefaultInfo().optInt(decodeText(1, 118, ""));
    }

    private static void storeScreenSize(int height, int width) {
        // Non-positive sizes are ignored, so a failed measurement never replaces an earlier valid
        // one. Note the parameter order is height, then width.
        if ((height <= 0) || (width <= 0)) {
            return;
        }
        try {

            getOrCreatePlaceholderInfo().put(decodeText(1, 118, ""), width);
            getOrCreatePlaceholderInfo().put(decodeText(1, 55, ""), height);
        } catch (Throwable t) {
            AdQualityLogger.logError(decodeWideText("", 61643), decodeText(25, 68, ""), t);
        }
    }

    public static void collectBatteryExtras(Intent batteryStatus) {
        final JSONObject deviceInfo = new JSONObject();
        if (batteryStatus != null) {
            try {
                // Each extra falls back to -1 when the intent does not carry it.
                int firstExtra = batteryStatus.hasExtra(decodeText(7, 98, ""))
                        ? batteryStatus.getIntExtra(decodeText(7, 98, ""), -1) : -1;
                deviceInfo.put(decodeText(4, 5, ""), firstExtra);
                int deviceBatteryLevel = batteryStatus.hasExtra(decodeText(5, 68, ""))
                        ? batteryStatus.getIntExtra(decodeText(5, 68, ""), -1) : -1;
                int scale = -1;
                if (batteryStatus.hasExtra(decodeText(5, 10, ""))) {
                    scale = batteryStatus.getIntExtra(decodeText(5, 10, ""), -1);
                }

                // The level is turned into a rounded percentage of scale. For example, level 45
                // with scale 50 gives round(90.0) = 90.
                deviceInfo.put(decodeWideText("", 22343), Math.round(100f * (float) deviceBatteryLevel / (float) scale));
            } catch (Throwable t) {
                AdQualityLogger.logNotice(decodeWideText("", 61643),
                        decodeWideText("", 27197).concat(String.valueOf(t.getLocalizedMessage())));
            }
        }
        // The snapshot is cached even when the intent is null, so a null intent replaces any
        // earlier data with an empty object.
        setCachedIntentInfo(deviceInfo);
    }

    public static void mergeCachedInfo(JSONObject collectDeviceInfo) {
        JSONObject cached = loadEnvelope();
        if ((cached != null)) {
            // Nothing is merged when no snapshot has been cached yet, or when the JsonHelper step
            // yields null.
            JsonHelper.merge(collectDeviceInfo, cached);
        }

    }

    private static JSONObject loadEnvelope() {
        // -2052432847 + 2052432848 sums to 1, so dispatch passes the cached battery snapshot
        // through JsonHelper.dispatch.
        return (JSONObject) dispatch(new Object[0], -2052432847, 2052432848, (int) System.currentTimeMillis());
    }

    private static synchronized void setCachedIntentInfo(JSONObject cachedJson) {
        intentBatteryInfo = cachedJson;
    }

    private static synchronized JSONObject getCachedIntentInfo() {

        return intentBatteryInfo;
    }

    private static synchronized void readScreenMetrics(Context context) {
        WindowManager wm;
        if (context == null) {
            return;
        }
        try {
            // The cast fixes this service as the WindowManager; a null result skips straight to
            // the display-metrics fallback.
            wm = (WindowManager) context.getSystemService(decodeWideText("", 57803));
            // window bounds are only available from API 30; older devices use the display metrics
            if (wm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    // On success the exact window bounds are stored and the fallback is skipped. A
                    // null or failing bounds call falls through to the display metrics below.
                    Rect bounds = wm.getCurrentWindowMetrics().getBounds();
                    if (bounds != null) {
                        storeScreenSize(bounds.height(), bounds.width());
                        return;
                    }
                } catch (Throwable throwable) {
                    AdQualityLogger.logError(decodeWideText("", 61643), decodeText(48, 117, ""), throwable);
                }
            }
            Resources resources = context.getResources();
            if (resources != null) {
                applyDisplayMetrics(resources.getDisplayMetrics());
            }
        } catch (Throwable throwable) {
            AdQualityLogger.logError(decodeWideText("", 61643), decodeText(44, 37, ""), throwable);
        }
    }

    private static void applyDisplayMetrics(DisplayMetrics metrics) {
        if ((metrics != null)) {
            // Display metrics supply the same height and width pair, subject to the same
            // positive-value check in storeScreenSize.
            storeScreenSize(metrics.heightPixels, metrics.widthPixels);
        }
    }

    public static String getOsVersion() {
        String currentOsVer;
        currentOsVer = Build.VERSION.RELEASE;
        return currentOsVer;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so any Throwable leaves without being declared;
        // callers write throw sneakyThrow(t) only to satisfy the compiler.
        throw (T) thrown;
    }

}
