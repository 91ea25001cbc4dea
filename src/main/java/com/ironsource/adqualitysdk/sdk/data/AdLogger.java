/*
 * Forwards log calls to AdQualityLogger and to an optional, weakly held LogListener. The public
 * entry points pack their arguments into an Object array and pass it to dispatch, which picks
 * dispatchDetailed (eight slots: tag, message, target value, throwable, JSON, printError, report,
 * gate) or dispatchLog (four slots) from the sum of two integer keys. dispatchLog goes back
 * through logDetailed and logWithThrowable, which in turn dispatch the detailed form. Text
 * fragments placed around tags and messages come from decode, which runs reflected helper methods
 * cached in ReflectionCache. The logging methods mostly catch every Throwable and return, so a
 * failure while logging ends the call instead of reaching the caller; the static counters are
 * shared and updated without synchronization.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import org.json.JSONObject;

public final class AdLogger {

    /**
     * Rewritten from opIndex modulo 128 inside decode, so after its first update it stays in
     * 0..127.
     */
    private static int opCounter = 1;

    /**
     * Null until setListener is first called. Holding a WeakReference means registering does not
     * keep the listener alive: the caller must keep its own strong reference, or callbacks stop
     * once the listener is collected.
     */
    private static WeakReference<LogListener> listenerRef;

    /**
     * Key chars mixed into each decode round. charKeyA and charKeyD are XORed with a long
     * constant, and only the low 16 bits survive the char cast.
     */
    private static char charKeyA = 20029;
    private static char charKeyB = 38974;
    private static char charKeyC = 58089;
    private static char charKeyD = 64471;

    private static int opIndex;
    /**
     * stateA and stateB are rewritten from each other modulo 128 by the logging methods. They are
     * static and shared across threads without locking, and their parity selects between branches
     * in several methods.
     */
    private static int stateA = 1;
    private static int stateB = 0;

    // Decodes the input two chars at a time in 16 rounds through reflected helpers; the first seed chars go to out[0].
    private static void decode(String input, int seed, Object[] out) {
        // Any Throwable, checked or not, leaves through rethrow with its original type; the
        // callers in this class catch it.
        try {
            Object chars;
            if ((input != null ? 68 : 59) != 59) {
                int counter = opCounter + 17;
                opIndex = counter % 128;
                if (counter % 2 != 0) {
                    chars = input.toCharArray();
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    chars = input.toCharArray();
                }
            } else {
                chars = input;
            }
            char[] src = (char[]) chars;
            // The cursor's position indexes both src and dataBuf. The loop itself never changes
            // position; it only changes through the reflected call that receives the cursor after
            // each pair.
            ByteCursor cursor = new ByteCursor();
            char[] dataBuf = new char[src.length];
            cursor.position = 0;
            char[] pair = new char[2];
            // Each pass reads the chars at position and position + 1, so src is expected to have
            // an even length.
            while ((cursor.position < src.length ? 31 : 17) != 17) {
                int counter = opIndex + 35;
                opCounter = counter % 128;
                int parity = counter % 2;
                pair[0] = src[cursor.position];
                pair[1] = src[cursor.position + 1];
                // sum restarts at 58224 for every pair and drops by 40503 after each round, so
                // round r uses 58224 - 40503 * r in int arithmetic.
                int sum = 58224;
                int counter2 = opIndex + 65;
                opCounter = counter2 % 128;
                int parity2 = counter2 % 2;
                int round = 0;
                while (true) {
                    Throwable error;
                    l2: {
                        // Each round first replaces pair[1] and then pair[0]. For each half, the
                        // other half's mixed value and shifted value, the current half and a key
                        // char go to a four-int reflected helper, and its char result becomes the
                        // new half.
                        if (round < 16) {
                            char right = pair[1];
                            int mixedLeft = pair[0] + sum ^ (pair[0] << 4) + (char) (charKeyD ^ 0x77da463e79117018L);
                            int shiftedLeft = pair[0] >>> 5;
                            char firstKey = charKeyC;
                            char newRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) firstKey;
                                args[2] = shiftedLeft;
                                args[1] = mixedLeft;
                                args[0] = (int) right;
                                // The helper Method is looked up once under this id and then
                                // reused. Both halves use the same id, so whichever lookup runs
                                // first fills the cache for the other.
                                Object method = ReflectionCache.methods.get(-1561272627);
                                if (method == null) {
                                    char classKey = (char) ExpandableListView.getPackedPositionType(0L);
                                    int classOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 42;
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    method = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                            packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
                                            .getMethod("", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methods.put(-1561272627, method);
                                }
                                // Static invocation, so the receiver is null.
                                newRight = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break l2;
                            }
                            pair[1] = newRight;
                            char left = pair[0];
                            // The second half mixes the already updated pair[1], so the order of
                            // the two updates within a round matters.
                            int mixedRight = pair[1] + sum ^ (pair[1] << 4) + (char) (charKeyA ^ 0x77da463e79117018L);
                            int shiftedRight = pair[1] >>> 5;
                            char secondKey = charKeyB;
                            char newLeft;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) secondKey;
                                args[2] = shiftedRight;
                                args[1] = mixedRight;
                                args[0] = (int) left;
                                Object method = ReflectionCache.methods.get(-1561272627);
                                if (method == null) {
                                    char classKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    method = ((Class) ReflectionCache.loadClass(classKey,
                                            41 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                            TextUtils.getOffsetBefore("", 0)))
                                            .getMethod("", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methods.put(-1561272627, method);
                                }
                                newLeft = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break l2;
                            }
                            pair[0] = newLeft;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // After the 16 rounds, the transformed pair is stored at the same offsets
                        // it was read from.
                        dataBuf[cursor.position] = pair[0];
                        dataBuf[cursor.position + 1] = pair[1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.methods.get(-423713681);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) ReflectionCache.loadClass((char) (1
                                        - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                        41 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        ViewConfiguration.getLongPressTimeout() >> 16))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(-423713681, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break l2;
                        }
                        int counter3 = opIndex + 51;
                        opCounter = counter3 % 128;
                        int parity3 = counter3 % 2;
                        break;
                    }
                    // Method.invoke wraps the helper's own exceptions in
                    // InvocationTargetException. The cause is thrown when present, so the
                    // underlying exception surfaces; otherwise the reflection error itself is
                    // thrown.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            // Only the first seed chars of the buffer become the result. seed must not exceed
            // src.length, or the String constructor throws.
            out[0] = new String(dataBuf, 0, seed);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stores a reference whose get returns null, which
     * both notifying methods treat as having no listener.
     */
    public static void setListener(LogListener listener) {
        listenerRef = new WeakReference<>(listener);
        int counter = stateA + 41;
        stateB = counter % 128;
        if ((counter % 2 != 0 ? 32 : 64) != 64) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Routes the packed arguments to dispatchLog or dispatchDetailed, depending on the two keys.
    public static Object dispatch(Object[] args, int key, int seed, int salt) {
        // The expression reduces to key + seed in two's-complement arithmetic. Every caller here
        // passes either -1658119404 and 1658119405, which sum to 1 and select dispatchDetailed, or
        // 1705663422 and -1705663422, which sum to 0 and select dispatchLog.
        int notSeed = ~seed;
        int notKey = ~key;
        return key * 630 + seed * -628 + notSeed * -629 + ~(notSeed | notKey) * -629 + (notKey | seed) * 629 != 1
                ? dispatchLog(args) : dispatchDetailed(args);
    }

    /**
     * Does nothing when key is null or empty. Otherwise it builds targetValue, writes two debug
     * lines (the decorated targetValue, then the message with an optional JSON suffix) and finally
     * hands the original tag, message and json, together with targetValue, to the listener's
     * onMessage.
     */
    private static void logInternal(String tag, String message, String key, String json) {
        String jsonSuffix = "";
        int flag;
        l1: {
            // Any Throwable in this block ends the call silently. That includes errors from
            // decode, AdQualityLogger or the listener, and the NullPointerException from
            // listenerRef.get() when setListener was never called; in that last case both debug
            // lines have already been written.
            try {
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                StringBuilder builder = new StringBuilder().append(key);
                int length = -TextUtils.indexOf("", '0');
                flag = 1;
                Object[] holder = new Object[1];
                decode("", length, holder);
                // targetValue is key, then a decoded fragment, then tag, in that order. The same
                // string is logged and passed to onMessage.
                String targetValue = builder.append(((String) holder[0]).intern()).append(tag).toString();
                StringBuilder prefixBuilder = new StringBuilder();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int prefixLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 10;
                Object[] prefixHolder = new Object[1];
                decode("", prefixLength, prefixHolder);
                StringBuilder debugBuilder = prefixBuilder.append(((String) prefixHolder[0]).intern()).append(targetValue);
                int suffixLength = 13 - TextUtils.getOffsetBefore("", 0);
                Object[] suffixHolder = new Object[1];
                decode("", suffixLength, suffixHolder);
                AdQualityLogger.logDebugFlagged(tag, debugBuilder.append(((String) suffixHolder[0]).intern()).toString(), false);
                StringBuilder messageBuilder = new StringBuilder().append(message);
                // A null json leaves jsonSuffix empty, so the second debug line is the bare
                // message.
                if (json != null) {
                    StringBuilder jsonBuilder = new StringBuilder();
                    int separatorLength = 1 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    Object[] separatorHolder = new Object[1];
                    decode("", separatorLength, separatorHolder);
                    jsonSuffix = jsonBuilder.append(((String) separatorHolder[0]).intern()).append(json).toString();
                }
                AdQualityLogger.logDebugFlagged(tag, messageBuilder.append(jsonSuffix).toString(), false);
                LogListener listener = listenerRef.get();
                if ((listener != null ? 1 : 0) == 0) {
                    break l1;
                }
                listener.onMessage(tag, message, targetValue, json);
            } catch (Throwable e) {
                return;
            }
            int counter = stateA + 55;
            stateB = counter % 128;
            int parity = counter % 2;
        }
        int counter = stateA + 47;
        stateB = counter % 128;
        if ((counter % 2 != 0 ? 0 : flag) != 0) {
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
     * Unpacks the four-slot array built by logException: tag, message, throwable and the
     * shouldLogErrorEx flag. The casts run before the try, so a missing or non-Boolean flag throws
     * to the caller instead of being swallowed.
     */
    private static Object dispatchLog(Object[] params) {
        String tag = (String) params[0];
        String message = (String) params[1];
        Throwable error = (Throwable) params[2];
        boolean shouldLogErrorEx = (Boolean) params[3];
        int counter = stateB + 73;
        stateA = counter % 128;
        int branch = counter % 2 == 0 ? 0 : 1;
        try {
            if (branch != 1) {
                logDetailed(tag, message, error, shouldLogErrorEx, true);
            } else {
                logDetailed(tag, message, error, shouldLogErrorEx, false);
            }
        } catch (Throwable e) {
            return null;
        }
        int counter2 = stateB + 25;
        stateA = counter2 % 128;
        int parity = counter2 % 2;
        return null;
    }

    /**
     * Unpacks the eight-slot array, whose three flags must be non-null Booleans. When printError
     * is set, it extends targetValue with a decoded fragment and tag, then logs message, fragment,
     * targetValue and fragment through logErrorEx with gate. In either case, the listener's
     * onError then receives the possibly extended targetValue, the stack trace text, the JSON and
     * report.
     */
    private static Object dispatchDetailed(Object[] params) {
        String tag = (String) params[0];
        String message = (String) params[1];
        String targetValue = (String) params[2];
        Throwable error = (Throwable) params[3];
        JSONObject json = (JSONObject) params[4];
        boolean printError = (Boolean) params[5];
        boolean report = (Boolean) params[6];
        boolean gate = (Boolean) params[7];
        int counter = stateB + 123;
        stateA = counter % 128;
        int branch = counter % 2 == 0 ? 89 : 6;
        try {
            l1: {
                if (branch != 89) {
                    if (!printError) {
                        break l1;
                    }
                } else {
                    int trap = 41 / 0;
                    if (!printError) {
                        break l1;
                    }
                }
                StringBuilder temp = new StringBuilder().append(targetValue);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int separatorLength = 1 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                Object[] separatorHolder = new Object[1];
                decode("", separatorLength, separatorHolder);
                targetValue = temp.append(((String) separatorHolder[0]).intern()).append(tag).toString();
                StringBuilder messageBuilder = new StringBuilder().append(message);
                int prefixLength = 7 - (ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] prefixHolder = new Object[1];
                decode("", prefixLength, prefixHolder);
                StringBuilder errorBuilder = messageBuilder.append(((String) prefixHolder[0]).intern()).append(targetValue);
                int suffixLength = TextUtils.getTrimmedLength("") + 1;
                Object[] suffixHolder = new Object[1];
                decode("", suffixLength, suffixHolder);
                AdQualityLogger.logErrorEx(tag, errorBuilder.append(((String) suffixHolder[0]).intern()).toString(), error, gate);
            }
            // When setListener was never called, listenerRef is null and the catch below ends the
            // call.
            LogListener listener = listenerRef.get();
            if (listener != null) {
                // Log.getStackTraceString returns an empty string for a null throwable, so calls
                // without an error still reach the listener.
                listener.onError(tag, message, targetValue, Log.getStackTraceString(error), json, report);
            }
        } catch (Throwable e) {
            return null;
        }
        int counter2 = stateA + 1;
        stateB = counter2 % 128;
        if ((counter2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int trap = 94 / 0;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * The unchecked cast to T lets any Throwable leave without a throws clause. The declared
     * RuntimeException return type only lets callers write throw rethrow(x), so the compiler sees
     * that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    /**
     * With shouldLogErrorEx set, writes message as a debug line and then, for a non-null e, passes
     * a decoded text and e to logErrorEx. Without the flag, message and e go straight to
     * logErrorEx. Afterwards it dispatches the eight-slot form with printError false, so
     * dispatchDetailed only notifies the listener.
     */
    public static void logWithThrowable(String tag, String message, Throwable e, boolean shouldLogErrorEx, boolean report, boolean gate) {
        l24: {
            if (shouldLogErrorEx) {
                int counter = stateA + 65;
                stateB = counter % 128;
                int branch = counter % 2;
                try {
                    if (branch != 0) {
                        AdQualityLogger.logDebugFlagged(tag, message, gate);
                        int trap = 34 / 0;
                        if ((e != null ? 0 : 1) != 0) {
                            break l24;
                        }
                    } else {
                        AdQualityLogger.logDebugFlagged(tag, message, gate);
                        if ((e != null ? 47 : 27) != 47) {
                            break l24;
                        }
                    }
                    int length = 8 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    Object[] holder = new Object[1];
                    decode("", length, holder);
                    AdQualityLogger.logErrorEx(tag, ((String) holder[0]).intern(), e, gate);
                } catch (Throwable e2) {
                    return;
                }
            } else {
                try {
                    AdQualityLogger.logErrorEx(tag, message, e, gate);
                } catch (Throwable e2) {
                    return;
                }
            }
        }
        try {
            StringBuilder builder = new StringBuilder();
            int length = View.resolveSize(0, 0) + 10;
            Object[] holder = new Object[1];
            decode("", length, holder);
            // targetValue here is a decoded fragment followed by tag. With json null and
            // printError false, onError receives a null JSON and AdQualityLogger gets no second
            // error line.
            dispatch(new Object[]{tag, message, builder.append(((String) holder[0]).intern()).append(tag).toString(), e, null,
                    Boolean.valueOf(false), Boolean.valueOf(report), Boolean.valueOf(gate)}, -1658119404, 1658119405,
                    (int) System.currentTimeMillis());
        } catch (Throwable e2) {
            return;
        }
        int counter = stateB + 111;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e2) {
                throw e2;
            }
        }
    }

    /**
     * Both branches call logWithThrowable with the same arguments and gate fixed to false.
     */
    public static void logDetailed(String tag, String message, Throwable e, boolean shouldLogErrorEx, boolean report) {
        int counter = stateA + 49;
        stateB = counter % 128;
        int branch = counter % 2 != 0 ? 3 : 94;
        try {
            if (branch != 94) {
                logWithThrowable(tag, message, e, shouldLogErrorEx, report, false);
            } else {
                logWithThrowable(tag, message, e, shouldLogErrorEx, report, false);
            }
        } catch (Throwable e2) {
            return;
        }
        int counter2 = stateA + 19;
        stateB = counter2 % 128;
        if ((counter2 % 2 != 0 ? 68 : 87) != 87) {
            try {
                int trap = 75 / 0;
                return;
            } catch (Throwable e2) {
                throw e2;
            }
        }
    }

    /**
     * targetValue becomes logInternal's key, so a null or empty targetValue suppresses both the
     * debug output and the onMessage callback.
     */
    public static void logMessage(String tag, String message, String targetValue, String json) {
        int counter = stateB + 87;
        stateA = counter % 128;
        int parity = counter % 2;
        try {
            logInternal(tag, message, targetValue, json);
        } catch (Throwable e) {
            return;
        }
        int counter2 = stateA + 57;
        stateB = counter2 % 128;
        int parity2 = counter2 % 2;
    }

    /**
     * Goes through logWithFlags, which dispatches the eight-slot form with a null JSON to
     * dispatchDetailed.
     */
    public static void logError(String tag, String message, String targetValue, Throwable e) {
        int counter = stateB + 1;
        stateA = counter % 128;
        if (counter % 2 == 0) {}
        try {
            logWithFlags(tag, message, targetValue, e, false);
        } catch (Throwable e2) {
            return;
        }
        int counter2 = stateA + 103;
        stateB = counter2 % 128;
        int parity = counter2 % 2;
    }

    /**
     * Packs every argument in order into the eight-slot layout. The keys sum to 1, so
     * dispatchDetailed handles it.
     */
    private static void logFull(String tag, String message, String key, Throwable error, JSONObject json, boolean printError, boolean report, boolean gate) {
        dispatch(new Object[]{tag, message, key, error, json, Boolean.valueOf(printError), Boolean.valueOf(report), Boolean.valueOf(gate)},
                -1658119404, 1658119405, (int) System.currentTimeMillis());
    }

    /**
     * Follows getCause until it reaches a throwable without a cause, so e must be non-null.
     * Example: a RuntimeException wrapping an IOException that wraps a SQLException returns the
     * SQLException; a throwable with no cause returns itself.
     */
    public static Throwable getRootCause(Throwable e) {
        while ((e.getCause() != null ? 13 : 81) != 81) {
            int counter = stateB + 61;
            stateA = counter % 128;
            if (counter % 2 == 0) {
                e = e.getCause();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e2) {
                    throw e2;
                }
            } else {
                e = e.getCause();
            }
            int counter2 = stateB + 123;
            stateA = counter2 % 128;
            int parity = counter2 % 2;
        }
        int counter = stateB + 61;
        stateA = counter % 128;
        if ((counter % 2 == 0 ? 19 : 31) != 31) {
            try {
                int trap = 24 / 0;
                return e;
            } catch (Throwable e2) {
                throw e2;
            }
        }
        return e;
    }

    /**
     * Sends the eight-slot form with a null JSON to dispatchDetailed. The printError, report and
     * gate flags are always equal to each other.
     */
    private static void logWithFlags(String tag, String message, String targetValue, Throwable error, boolean condition) {
        int counter = stateA + 9;
        stateB = counter % 128;
        int branch = counter % 2 != 0 ? 1 : 0;
        try {
            if (branch != 1) {
                dispatch(new Object[]{tag, message, targetValue, error, null, Boolean.valueOf(false), Boolean.valueOf(false),
                        Boolean.valueOf(false)}, -1658119404, 1658119405, (int) System.currentTimeMillis());
            } else {
                dispatch(new Object[]{tag, message, targetValue, error, null, Boolean.valueOf(true), Boolean.valueOf(true),
                        Boolean.valueOf(true)}, -1658119404, 1658119405, (int) System.currentTimeMillis());
            }
        } catch (Throwable e) {
            return;
        }
        int counter2 = stateA + 3;
        stateB = counter2 % 128;
        int parity = counter2 % 2;
    }

    /**
     * printError is fixed to true and report to false, so logErrorEx is reached and
     * shouldSendToTatooine becomes the gate passed to it.
     */
    public static void logWithJson(String tag, String message, String targetValue, Throwable error, JSONObject json, boolean shouldSendToTatooine) {
        int counter = stateA + 77;
        stateB = counter % 128;
        int parity = counter % 2;
        try {
            dispatch(new Object[]{tag, message, targetValue, error, json, Boolean.valueOf(true), Boolean.valueOf(false),
                    Boolean.valueOf(shouldSendToTatooine)}, -1658119404, 1658119405, (int) System.currentTimeMillis());
        } catch (Throwable e) {
            return;
        }
        int counter2 = stateB + 5;
        stateA = counter2 % 128;
        int parity2 = counter2 % 2;
    }

    public static void logException(String tag, String message, Throwable error, boolean shouldSendToTatooine) {
        // The keys sum to 0, so dispatch picks dispatchLog, which goes on to logDetailed and
        // logWithThrowable with gate false; shouldSendToTatooine arrives there as
        // shouldLogErrorEx.
        dispatch(new Object[]{tag, message, error, Boolean.valueOf(shouldSendToTatooine)}, 1705663422, -1705663422,
                (int) System.currentTimeMillis());
    }
}
