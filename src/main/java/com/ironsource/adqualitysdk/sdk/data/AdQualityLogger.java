/*
 * Routes SDK log calls to android.util.Log with a prefixed tag, deciding whether to print from
 * SdkSettings. Each core method prints under the caller's tag whenever SdkSettings reports logging
 * enabled. Otherwise it prints under the level tag only if the caller's gate flag is set (verbose
 * has no gate) and the configured ISAdQualityLogLevel allows that level. Several public entry
 * points go through dispatch, which picks a core method from the sum of two integer arguments. The
 * tag prefix and object separator come from decode, which depends on key and charTable, so
 * initialize must run before any logging.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

import java.lang.reflect.Method;

/**
 * Centralized logging utility for the SDK.
 */
public final class AdQualityLogger {

    /**
     * Mixed into every character that decode produces; set only by initialize.
     */
    private static long key;
    /**
     * Encoded characters read by decode from index offset through offset + length - 1.
     */
    private static char[] charTable;

    static {
        // Runs at class load, before any static method, so key and charTable are set before
        // buildTag or logCore first call decode.
        initialize();
    }

    public static void logVerbose(final String verboseTag, final String message) {
        // Selector is 1620722810 + (-1620722808) = 2, which reaches logVerboseCore with the tag
        // doubling as the level tag; this path has no gate, so it prints whenever the configured
        // level allows VERBOSE.
        AdQualityLogger.dispatch(new Object[]{verboseTag, message}, 1620722810, -1620722808, (int) System.currentTimeMillis());
    }

    public static void logDebug(final String debugTag, final String message) {
        // Sum 3 selects the case that re-dispatches with sum 1 and gate false, so this ends in
        // logInfoCore and prints via Log.i only when global logging is enabled.
        AdQualityLogger.dispatch(new Object[]{debugTag, message}, 1404949224, -1404949221, (int) System.currentTimeMillis());
    }

    public static void logInfo(final String tag, final String message) {
        // Sum 0 falls to the default case, logLevelObject with no object, so logCore runs with its
        // debug gate off: Log.d prints only when global logging is enabled.
        AdQualityLogger.dispatch(new Object[]{tag, message}, 1422237100, -1422237100, (int) System.currentTimeMillis());
    }

    public static void logInfoAlways(final String tag, final String message) {
        // Sum 1 selects logInfoCore; the true flag lets Log.i print when the level allows INFO
        // even while global logging is off.
        AdQualityLogger.dispatch(new Object[]{tag, tag, message, Boolean.valueOf(true)}, -1052712564, 1052712565, (int) System.currentTimeMillis());
    }

    public static void logWarning(final String tag, final String message) {
        // Takes the gated error path, so it prints with Log.e and a null throwable when the level
        // allows ERROR.
        logErrorThrowable(tag, message, null);
    }

    public static void logError(final String tag, final String message, final Throwable throwable) {
        // Gate false, so this prints only when global logging is enabled.
        logErrorCore(tag, tag, message, throwable, false);
    }

    public static void logTrace(final String traceTag, final String stackTrace) {
        // A null object means logCore appends no suffix; logWithObject turns the debug gate on.
        logWithObject(traceTag, traceTag, stackTrace, null);
    }

    public static void logTraceWith(String traceTag, String message, Object obj) {
        logWithObject(traceTag, traceTag, message, obj);
    }

    public static void logErrorThrowable(String errorTag, String message, Throwable throwable) {
        logErrorCore(errorTag, errorTag, message, throwable, true);
    }

    public static void logNotice(String noticeTag, String message) {
        // Reuses the ungated error path with no throwable.
        logError(noticeTag, message, null);
    }

    public static void logLevelObject(String tag, String message, Object obj) {
        logCore(tag, tag, message, obj, false);
    }

    public static void logErrorEx(String errorTag, String message, Throwable throwable, boolean gate) {
        logErrorCore(errorTag, errorTag, message, throwable, gate);
    }

    public static void logMessage(String tag, String levelTag, String message, boolean gate) {
        logErrorCore(tag, levelTag, message, null, gate);
    }

    public static void logDebugFlagged(String tag, String message, boolean gate) {
        logMessage(tag, tag, message, gate);
    }

    /**
     * Prefixes the tag with a string decoded on every call; the decode arguments come from
     * platform calls, and the decoded prefix is interned before concatenation.
     */
    private static String buildTag(final String tag) {
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] decoded = new Object[1];
        decode((char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1),
                KeyEvent.getDeadChar(0, 0) + 22,
                1 - TextUtils.indexOf("", "", 0, 0),
                decoded);
        return new StringBuilder().append(((String) decoded[0]).intern()).append(tag).toString();
    }

    private static void logVerboseCore(final String tag, final String levelTag, final String message) {
        if (isLoggingEnabled()) {
            Log.v(buildTag(tag),
                    message);
            return;
        }
        // Reached only when global logging is off, and it logs under levelTag rather than tag.
        if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE)) {
            Log.v(buildTag(levelTag),
                    message);
        }
    }

    public static void logCore(String tag, String levelTag, String msg, Object obj, boolean debugGate) {
        // A non-null obj is appended after a decoded separator using its toString; a null obj
        // leaves msg unchanged.
        if (obj != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] decoded = new Object[1];
            decode((char) (ViewConfiguration.getEdgeSlop() >> 16),
                    -TextUtils.lastIndexOf("", '0'),
                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1,
                    decoded);
            msg = msg + new StringBuilder().append(((String) decoded[0]).intern()).append(obj.toString()).toString();
        }
        // If global logging is enabled, always print to logcat regardless of other checks
        if (isLoggingEnabled()) {
            Log.d(buildTag(tag), msg);
            return;
        }
        // Without the gate, a disabled global switch suppresses the message even when the level
        // would allow DEBUG.
        if (!debugGate) return;
        if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG)) {
            Log.d(buildTag(levelTag), msg);
        }
    }

    private static void logInfoCore(final String tag, final String levelTag, final String msg, boolean gate) {
        if (isLoggingEnabled()) {
            Log.i(buildTag(tag),
                    msg);
            return;
        }
        // Same rule as logCore: the level check applies only to gated calls.
        if (!gate) return;
        if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO)) {
            Log.i(buildTag(levelTag),
                    msg);
        }
    }

    private static void logErrorCore(final String tag, final String levelTag, final String msg, final Throwable thr, boolean gate) {
        if (isLoggingEnabled()){
            Log.e(buildTag(tag),
                    msg,
                    thr);
            return;
        }

        if (!gate) return;
        if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR)) {
            Log.e(buildTag(levelTag),
                    msg,
                    thr);
        }
    }

    private static boolean isLoggingEnabled() {
        // Read on every call, so a change in SdkSettings takes effect on the next log call.
        return SdkSettings.getInstance().isEnabled();
    }

    private static ISAdQualityLogLevel getLogLevel() {
        return SdkSettings.getInstance().getLevel();
    }

    private static void logWithObject(final String tag, final String levelTag, String msg, Object obj) {
        logCore(tag, levelTag, msg, obj, true);
    }

    private static void dispatchInfo(String tag, String levelTag, String msg, boolean gate) {
        // Same selector as logInfoAlways (sum 1), but it passes a distinct levelTag and a
        // caller-chosen gate.
        AdQualityLogger.dispatch(new Object[]{tag, levelTag, msg, Boolean.valueOf(gate)}, -1052712564, 1052712565, (int) System.currentTimeMillis());
    }

    // The selector expression evaluates to event + seed; slot does not affect the result.
    public static Object dispatch(Object[] args, int event, int seed, int slot) {
        int notSeed = ~seed;
        int notSlot = ~slot;
        // Per bit, the three masked terms cancel the 933 multiples for any slot, leaving event +
        // seed. For example, -1052712564 + 1052712565 = 1 picks case 1. Any sum other than 1, 2 or
        // 3 goes to default, which reads only args[0] and args[1].
        switch (event * 934 + seed * -932 + (~(~event | notSlot) | notSeed) * -933 + (~(notSlot | notSeed) | ~(notSeed | event)) * 933 + ~(event | seed) * 933) {
            // args must be tag, levelTag, msg and a Boolean gate; a null gate would throw on
            // unboxing.
            case 1: { logInfoCore((String) args[0], (String) args[1], (String) args[2], (Boolean) args[3]); return null; }
            case 2: { logVerboseCore((String) args[0], (String) args[0], (String) args[1]); return null; }
            case 3: {
                String tag = (String) args[0];
                String msg = (String) args[1];
                // Reuses case 1 with gate false, so the message prints only when global logging is
                // enabled.
                AdQualityLogger.dispatch(new Object[]{tag, tag, msg, Boolean.valueOf(false)}, -1052712564, 1052712565, (int) System.currentTimeMillis());
                return null;
            }
            default: { logLevelObject((String) args[0], (String) args[1], null); return null; }
        }
    }

    static void initialize() {
        AdQualityLogger.key = 4156153280667223034L;
        AdQualityLogger.charTable = new char[]{};
    }

    // Decodes a string from the char table using reflectively resolved helpers; the result goes to out[0].
    private static void decode(char seed, int length, int offset, Object[] out) {
        try {
            // cursor.position indexes both passes, but neither loop body changes it directly, so
            // each loop ends only if the reflective advance call moves it forward.
            Cursor cursor = new Cursor();
            long[] values = new long[length];
            cursor.position = 0;
            while (cursor.position < length) {
                int index = cursor.position;
                char encoded = charTable[offset + cursor.position];
                // Each helper Method is resolved once and stored in ReflectionCache.methods under
                // a fixed integer key, so later decodes skip loadClass and getMethod.
                Object method = ReflectionCache.methods.get(2056454045);
                if (method == null) {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    method = ((Class) ReflectionCache.loadClass((char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 41,
                            ViewConfiguration.getScrollBarSize() >> 8)).getMethod("", int.class);
                    ReflectionCache.methods.put(2056454045, method);
                }
                long mixed = (Long) ((Method) method).invoke(null, new Object[]{(int) encoded});
                long position = cursor.position;
                long currentKey = AdQualityLogger.key;
                Object mixer = ReflectionCache.methods.get(145927912);
                if (mixer == null) {
                    mixer = ((Class) ReflectionCache.loadClass((char) View.MeasureSpec.getMode(0),
                            TextUtils.indexOf("", '0', 0, 0) + 42,
                            ViewConfiguration.getMinimumFlingVelocity() >> 16))
                            .getMethod("", long.class, long.class, long.class, int.class);
                    ReflectionCache.methods.put(145927912, mixer);
                }
                // First pass: each encoded char is widened by one helper, then mixed with its
                // position, key and seed into values.
                values[index] = (Long) ((Method) mixer).invoke(null, new Object[]{mixed, position, currentKey, (int) seed});
                Object advance = ReflectionCache.methods.get(-182640282);
                if (advance == null) {
                    char first = (char) TextUtils.getTrimmedLength("");
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    advance = ((Class) ReflectionCache.loadClass(first, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 40,
                            View.MeasureSpec.getSize(0))).getMethod("", Object.class, Object.class);
                    ReflectionCache.methods.put(-182640282, advance);
                }
                ((Method) advance).invoke(null, new Object[]{cursor, cursor});
            }
            char[] chars = new char[length];
            cursor.position = 0;
            while (cursor.position < length) {
                // Second pass narrows each mixed long to a char, keeping only its low 16 bits.
                chars[cursor.position] = (char) values[cursor.position];
                Object advance = ReflectionCache.methods.get(-182640282);
                if (advance == null) {
                    // The advance helper shares its cache key with the first pass, so after the
                    // first lookup this branch is skipped.
                    advance = ((Class) ReflectionCache.loadClass((char) TextUtils.getTrimmedLength(""),
                            41 - (ViewConfiguration.getTouchSlop() >> 8),
                            -1 - TextUtils.lastIndexOf("", '0', 0, 0)))
                            .getMethod("", Object.class, Object.class);
                    ReflectionCache.methods.put(-182640282, advance);
                }
                ((Method) advance).invoke(null, new Object[]{cursor, cursor});
            }
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            // Reflective calls wrap the real failure; rethrow its cause when present.
            Throwable cause = thrown.getCause();
            throw sneakyThrow(cause != null ? cause : thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast lets any Throwable, checked or not, leave decode without a throws
        // clause; the RuntimeException return type only lets callers write throw, since the method
        // never returns.
        throw (T) thrown;
    }

}
