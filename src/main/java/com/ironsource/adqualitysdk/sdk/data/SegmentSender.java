/*
 * Turns an ISAdQualitySegment into an event and hands it to the EventSink given at construction.
 * send picks an event name string, and buildPayload copies the segment's custom data into a
 * JSONObject and adds each standard field that is set; the name and payload then go to
 * EventSink.emit together. Every event name and JSON key comes from decodeString, which builds
 * characters from a table using methods fetched by reflection and cached in
 * ReflectionCache.methods under fixed integer ids. The static counters and flags are shared by all
 * instances and threads without any locking.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public final class SegmentSender {

	/**
	 * Receives every event produced by send; it is set once by the constructor and never replaced.
	 */
	private final EventSink sink;
    /**
     * Rolling counters updated as value % 128 on many paths; they start non-negative and only
     * positive amounts are added, so each stays in 0..127, and the parity of some of them picks
     * between two branches.
     */
    private static int sSeqA = 0;
    private static int sSeqB = 1;
    private static int sSeqC = 0;
    private static int sSeqD = 1;
    /**
     * These pick which loop decodeString runs: sFlagB is checked first, then sFlagA, and the
     * index-array loop runs only when both are false; neither flag is assigned anywhere in this
     * class.
     */
    private static boolean sFlagA = true;
    private static boolean sFlagB = true;
    /**
     * Passed through a reflected method to produce the value subtracted from every decoded
     * character.
     */
    private static int sKeyInt = 2005156038;
    /**
     * Character table that decodeString indexes into; each entry is first passed through a
     * reflected per-character mapping before use.
     */
    private static char[] sKeyChars = {};

    public SegmentSender(EventSink sink) {
        this.sink = sink;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decodeString(int key, int[] indices, String keyString, String text, Object[] out) {
        // Every throwable, checked or not, ends in the outer catch and is rethrown unchanged
        // through sneakyThrow, so callers get the original exception without a throws clause.
        try {
            Object textValue = text;
            int seq = sSeqA + 85;
            sSeqB = seq % 128;
            if ((seq % 2 == 0 ? 1 : 0) != 1) {
                if (text != null) {
                    textValue = text.getBytes("");
                }
            } else {
                try {
                    ((Object) null).hashCode();
                } catch (Throwable t) {
                    throw t;
                }
                if (text != null) {
                    textValue = text.getBytes("");
                }
            }
            byte[] textBytes = (byte[]) textValue;
            Object keyValue;
            // A null keyString leaves keyChars null, and only the sFlagA loop reads keyChars.
            if ((keyString != null ? 0 : 1) != 1) {
                int keySeq = sSeqB + 15;
                sSeqA = keySeq % 128;
                keyValue = keyString.toCharArray();
            } else {
                keyValue = keyString;
            }
            char[] keyChars = (char[]) keyValue;
            DecodeState state = new DecodeState();
            char[] sourceChars = sKeyChars;
            Throwable failure;
            decode: {
                // The mapped copy replaces sourceChars only locally; the static table itself is
                // not altered.
                if (sourceChars != null) {
                    int convertSeq = sSeqB + 71;
                    sSeqA = convertSeq % 128;
                    int length = sourceChars.length;
                    char[] converted = new char[length];
                    for (int i = 0; i < length; i++) {
                        char c = sourceChars[i];
                        char mapped;
                        try {
                            Object[] args = {(int) c};
                            // Method objects are cached by id, so loadClass and getMethod run only
                            // on a cache miss, and the platform calls that form loadClass's
                            // arguments are evaluated only then.
                            Object method = ReflectionCache.methods.get(2055441151);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        TextUtils.getTrimmedLength("") + 41, TextUtils.getOffsetAfter("", 0)))
                                        .getMethod("", int.class);
                                ReflectionCache.methods.put(2055441151, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        converted[i] = mapped;
                    }
                    sourceChars = converted;
                }
                int xorKey;
                try {
                    Object[] args = {sKeyInt};
                    Object method = ReflectionCache.methods.get(2055470942);
                    if (method == null) {
                        char c = (char) (android.os.Process.myTid() >> 22);
                        int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 41;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) ReflectionCache.loadClass(c, length, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1))
                                .getMethod("", int.class);
                        ReflectionCache.methods.put(2055470942, method);
                    }
                    // The reflected result is unboxed from Integer; an exception raised inside the
                    // invoked method arrives wrapped, which is why the cause is unwrapped at the
                    // end.
                    xorKey = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }
                if (sFlagB) {
                    state.length = textBytes.length;
                    char[] result = new char[state.length];
                    state.index = 0;
                    // The loop body never increments state.index; it advances only through the
                    // reflected call that receives state, so that call must move the index or the
                    // loop does not end.
                    while ((state.index < state.length ? 0 : 1) == 0) {
                        int loopSeq = sSeqB + 13;
                        sSeqA = loopSeq % 128;
                        // Output is built in reverse: with length 3, result[0] reads textBytes[2]
                        // and result[2] reads textBytes[0]. Each byte plus key indexes the mapped
                        // table, and xorKey is subtracted from the character found there.
                        result[state.index] = (char) (sourceChars[textBytes[state.length - 1 - state.index] + key] - xorKey);
                        try {
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methods.get(-1395080372);
                            if (method == null) {
                                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = ((Class) ReflectionCache.loadClass((char) ((packedPosition < 0L ? -1
                                        : packedPosition == 0L ? 0 : 1) + 1),
                                        android.os.Process.getGidForName("") + 42,
                                        ViewConfiguration.getScrollDefaultDelay() >> 16))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(-1395080372, method);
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
                if ((sFlagA ? 6 : 72) != 72) {
                    state.length = keyChars.length;
                    char[] result = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        int loopSeq = sSeqB + 7;
                        sSeqA = loopSeq % 128;
                        // Same reversed lookup as the sFlagB loop, except that each key-string
                        // character minus key gives the table index.
                        result[state.index] = (char) (sourceChars[keyChars[state.length - 1 - state.index] - key] - xorKey);
                        try {
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methods.get(-1395080372);
                            if (method == null) {
                                char c = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                                int length = (ViewConfiguration.getScrollBarSize() >> 8) + 41;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) ReflectionCache.loadClass(c, length, complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(-1395080372, method);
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
                // Used only when both flags are false: reads the indices array, also in reverse,
                // and here the loop advances state.index itself.
                state.length = indices.length;
                char[] result = new char[state.length];
                state.index = 0;
                while ((state.index < state.length ? 0 : 1) == 0) {
                    int loopSeq = sSeqA + 1;
                    sSeqB = loopSeq % 128;
                    result[state.index] = (char) (sourceChars[indices[state.length - 1 - state.index] - key] - xorKey);
                    state.index++;
                }
                out[0] = new String(result);
                return;
            }
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException,
            // so the cause, when present, is what gets rethrown.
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
     * Fields left at their unset markers are omitted: -1 for age and level, -1.0 for the purchases
     * total, 0 for the creation date, and null or empty for the strings and isPaying.
     */
    private static JSONObject buildPayload(ISAdQualitySegment segment) {
        // The custom data forms the base, so a standard field put below replaces a custom entry
        // that has the same key.
        JSONObject json = new JSONObject(segment.getCustomData());
        try {
            if (!TextUtils.isEmpty(segment.getName())) {
                Object[] out = new Object[1];
                // Color.argb(0, 0, 0, 0) is 0, so the decoding key here is 127.
                decodeString(127 - Color.argb(0, 0, 0, 0), null, null, "", out);
                // intern returns the shared canonical String for the decoded key.
                json.put(((String) out[0]).intern(), segment.getName());
            }
            if (segment.getAge() != -1) {
                Object[] out = new Object[1];
                decodeString(127 - (KeyEvent.getMaxKeyCode() >> 16), null, null, "", out);
                json.put(((String) out[0]).intern(), segment.getAge());
            }
            if (!TextUtils.isEmpty(segment.getGender())) {
                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] out = new Object[1];
                // uptimeMillis is positive while the device runs, so the sign term is 1 and the
                // key is 127.
                decodeString((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 126, null, null, "", out);
                json.put(((String) out[0]).intern(), segment.getGender());
            }
            if (segment.getLevel() != -1) {
                int seq = sSeqD + 79;
                sSeqC = seq % 128;
                String levelKey;
                // The parity of the shared counter chooses how the key argument for the level
                // entry is computed.
                if (seq % 2 == 0) {
                    Object[] out = new Object[1];
                    decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 127, null, null, "", out);
                    levelKey = ((String) out[0]).intern();
                } else {
                    Object[] out = new Object[1];
                    decodeString(ViewConfiguration.getScrollDefaultDelay() / 53 * 7, null, null, "", out);
                    levelKey = ((String) out[0]).intern();
                }
                json.put(levelKey, segment.getLevel());
            }
            if (segment.getIsPaying() != null) {
                int seq = sSeqC + 97;
                sSeqD = seq % 128;
                float minVolume = AudioTrack.getMinVolume();
                Object[] out = new Object[1];
                // AudioTrack.getMinVolume returns 0.0, so the sign term is 0 and the key is 127.
                decodeString((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127, null, null, "", out);
                json.put(((String) out[0]).intern(), segment.getIsPaying().get());
            }
            if (segment.getInAppPurchasesTotal() != -1.0) {
                Object[] out = new Object[1];
                // resolveSizeAndState(0, 0, 0) returns 0 here, so the key is 127.
                decodeString(127 - View.resolveSizeAndState(0, 0, 0), null, null, "", out);
                json.put(((String) out[0]).intern(), segment.getInAppPurchasesTotal());
            }
            if (segment.getUserCreationDate() != 0L) {
                Object[] out = new Object[1];
                // indexOf on an empty string returns -1, giving a key of 127.
                decodeString(TextUtils.indexOf("", '0') + 128, null, null, "", out);
                json.put(((String) out[0]).intern(), segment.getUserCreationDate());
            }
        } catch (JSONException ignored) {
            // A JSONException stops adding fields; the entries already put are kept and returned.
            return json;
        }
        int seq = sSeqC + 7;
        sSeqD = seq % 128;
        return json;
    }

    /**
     * Sends one segment event: the name is decoded first, then the payload is built, then both are
     * emitted.
     */
    public final void send(ISAdQualitySegment segment) {
        int seq = sSeqC + 45;
        sSeqD = seq % 128;
        EventSink target;
        Object eventName;
        // With sSeqC at its initial 0, seq is 45, which is odd and takes the first branch:
        // combineMeasuredStates(0, 0) is 0, giving key 127. The even branch uses
        // combineMeasuredStates(0, 1), which is 1, giving 40.
        if ((seq % 2 == 0 ? 62 : 74) != 62) {
            target = this.sink;
            int paramA = View.combineMeasuredStates(0, 0) + 127;
            Object[] arr = new Object[1];
            decodeString(paramA, null, null, "", arr);
            eventName = arr[0];
        } else {
            target = this.sink;
            int paramB = 41 - View.combineMeasuredStates(0, 1);
            Object[] arr = new Object[1];
            decodeString(paramB, null, null, "", arr);
            eventName = arr[0];
        }
        // The payload is built only after the name is chosen and the counters are updated; both
        // are then passed to emit in one call.
        target.emit(((String) eventName).intern(), buildPayload(segment));
    }

    /**
     * Generic erasure lets the cast pass at runtime, so any throwable, checked or not, is thrown
     * as is; the RuntimeException return type only lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
