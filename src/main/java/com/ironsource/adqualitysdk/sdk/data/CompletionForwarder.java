/*
 * Wraps a MediaPlayer.OnCompletionListener so that each completion goes first to a
 * CompletionCallback and then to the delegate held by ListenerWrapper. If the callback throws, the
 * error is caught. Two strings are then built by the private decode routine from numeric keys and
 * the shared static tables, and they are passed with the error to AdLogger.dispatch. The delegate
 * still runs after that. The static fields are shared by every instance: initKeys must fill the
 * seeds and byteData before decode reads them, which is why the static initializer calls it first.
 * decode looks up its helper methods through ReflectionCache and caches them under integer keys.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class CompletionForwarder extends ListenerWrapper<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {

    /**
     * Counter fields that are advanced modulo 128 on each pass through decode and the callbacks;
     * the parity of the stepped value picks between otherwise equivalent branches.
     */
    private static int decodeBranch;
    private static int decodeSeed = 1;
    private static int branchSeed = 1;
    /**
     * Table that decode reads when byteData is null; values are unmasked by the same XOR constant
     * as the other seeds.
     */
    private static short[] shortData;
    private static int dataOffset;
    /**
     * Byte table that decode prefers over shortData whenever it is non-null; initKeys sets it to
     * an empty array.
     */
    private static byte[] byteData;
    private static int lengthSeed;
    private static int charSeed;
    private static int branchState;

    /**
     * Receives every completion before the delegate; if it is null, the resulting exception is
     * caught and logged like any other callback failure.
     */
    private CompletionCallback callback;

    static {
        // Must run before anything else so that decode never sees unset seeds or a missing
        // byteData.
        initKeys();
        ViewConfiguration.getEdgeSlop();
        ViewConfiguration.getScrollDefaultDelay();
        TextUtils.indexOf("", '0', 0, 0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        ViewConfiguration.getMaximumDrawingCacheSize();
        int next = branchSeed + 107;
        branchState = next % 128;
        if ((next % 2 != 0 ? 36 : 47) == 36) {
            try {
                int unused = 21 / 0;
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    /**
     * Receives each completion together with the forwarder that caught it; anything it throws is
     * logged by onCompletion and does not stop the delegate.
     */
    public interface CompletionCallback {
        void onCompletionEvent(CompletionForwarder forwarder, MediaPlayer player);
    }

    /**
     * The listener goes to the ListenerWrapper superclass, and onCompletion later reaches it
     * through getDelegate().
     */
    public CompletionForwarder(MediaPlayer.OnCompletionListener listener, CompletionCallback callback) {
        super(listener);
        this.callback = callback;
    }

    // Decodes an obfuscated string and stores it in result[0]
    private static void decode(short delta, int start, int lengthKey, byte mask, int charKey, Object[] result) {
        // Works in three stages. It finds the string length through a reflective helper, falling
        // back to the tables when that helper returns -1. It derives a start offset into the
        // table. It then builds characters cumulatively, with each one equal to the previous plus
        // ((tableValue + delta) ^ mask), reading the table backwards. A length of zero or less
        // leaves the builder empty, so result[0] becomes an empty string.
        try {
            CharCursor state = new CharCursor();
            StringBuilder builder = new StringBuilder();
            // Snapshot of lengthSeed handed to the length helper together with lengthKey.
            int seed = lengthSeed;
            Throwable failure;
            failed: {
                int length;
                int marker;
                try {
                    Object[] params = new Object[2];
                    params[1] = seed;
                    params[0] = lengthKey;
                    // Helper methods are cached in ReflectionCache.methods by integer key; on a
                    // miss the class is loaded with arguments derived from platform calls, and the
                    // method is stored so that later calls skip the lookup.
                    Object method = ReflectionCache.methods.get(-1082387344);
                    if (method == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        char selector = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                        int nameLength = View.getDefaultSize(0, 0) + 41;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ReflectionCache.loadClass(selector, nameLength,
                                1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)))
                                .getMethod("", int.class, int.class);
                        ReflectionCache.methods.put(-1082387344, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, params);
                    // A result of -1 is the sentinel that sets marker to 19 and so routes the
                    // length lookup through the tables.
                    marker = length == -1 ? 19 : 14;
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                int fromData;
                if (marker != 14) {
                    fromData = 1;
                } else {
                    fromData = 0;
                }
                // Only when the sentinel came back is the length recomputed from byteData or
                // shortData.
                if ((fromData != 0 ? 0 : 1) != 1) {
                    byte[] bytes = byteData;
                    // Each byte is passed through a reflective helper before use; a failure in any
                    // of those calls aborts the whole decode through the failed label.
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        for (int i = 0; i < count; i++) {
                            byte value = bytes[i];
                            byte decodedValue;
                            try {
                                Object[] params = {(int) value};
                                Object method = ReflectionCache.methods.get(2056871119);
                                if (method == null) {
                                    char selector = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                    int nameLength = 41 - View.MeasureSpec.getSize(0);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    method = ((Class) ReflectionCache.loadClass(selector, nameLength,
                                            1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                            .getMethod("", int.class);
                                    ReflectionCache.methods.put(2056871119, method);
                                }
                                decodedValue = (Byte) ((Method) method).invoke(null, params);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            decoded[i] = decodedValue;
                        }
                        bytes = decoded;
                    }
                    if (bytes != null) {
                        byte[] source = byteData;
                        int offsetSeed = dataOffset;
                        int position;
                        try {
                            Object[] params = new Object[2];
                            params[1] = offsetSeed;
                            params[0] = start;
                            Object method = ReflectionCache.methods.get(-1082387344);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (MotionEvent.axisFromString("") + 1),
                                        TextUtils.indexOf("", '0') + 42, ViewConfiguration.getJumpTapTimeout() >> 16))
                                        .getMethod("", int.class, int.class);
                                ReflectionCache.methods.put(-1082387344, method);
                            }
                            // The table position comes from a helper given start and dataOffset,
                            // not from start directly.
                            position = (Integer) ((Method) method).invoke(null, params);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        length = (byte) ((byte) (int) (source[position] ^ 0xe45752c5b8cc0e84L)
                                + (int) (lengthSeed ^ 0xe45752c5b8cc0e84L));
                    } else {
                        // Fallback used when byteData is null: the index is start plus the
                        // unmasked dataOffset.
                        length = (short) ((short) (int) (shortData[start + (int) (dataOffset ^ 0xe45752c5b8cc0e84L)]
                                ^ 0xe45752c5b8cc0e84L) + (int) (lengthSeed ^ 0xe45752c5b8cc0e84L));
                    }
                }
                // Non-positive lengths skip all character work, which is how empty or invalid
                // inputs yield an empty string.
                if ((length > 0 ? 0 : 1) == 0) {
                    int next = decodeSeed + 3;
                    decodeBranch = next % 128;
                    int base;
                    int adjust;
                    computed: {
                        // The parity of decodeSeed + 3 picks the base formula. With decodeSeed =
                        // 1, next is 4, which is even, so the else branch computes base = start +
                        // length - 2 + unmasked dataOffset.
                        if ((next % 2 != 0 ? 0 : 1) != 1) {
                            base = (start >>> length) - 4 >>> (int) (dataOffset - -1993033300925739388L);
                            if (fromData == 0) {
                                adjust = 0;
                                break computed;
                            }
                        } else {
                            base = start + length - 2 + (int) (dataOffset ^ 0xe45752c5b8cc0e84L);
                            if ((fromData != 0 ? 31 : 81) == 81) {
                                adjust = 0;
                                break computed;
                            }
                        }
                        int branch = decodeSeed + 85;
                        decodeBranch = branch % 128;
                        int branchParity = branch % 2;
                        adjust = 1;
                    }
                    // In both branches adjust ends up equal to fromData, so the start shifts by
                    // one only when the length came from the tables.
                    state.offset = base + adjust;
                    int seedValue = charSeed;
                    Object appended;
                    try {
                        Object[] params = new Object[4];
                        params[3] = builder;
                        params[2] = seedValue;
                        params[1] = charKey;
                        params[0] = state;
                        // This helper produces the first character into state.current and returns
                        // the builder it was given, which is why the cast to StringBuilder below
                        // is valid.
                        Object method = ReflectionCache.methods.get(-152530795);
                        if (method == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = ((Class) ReflectionCache.loadClass((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    View.MeasureSpec.getSize(0) + 41, ViewConfiguration.getDoubleTapTimeout() >> 16))
                                    .getMethod("", Object.class, int.class, int.class, Object.class);
                            ReflectionCache.methods.put(-152530795, method);
                        }
                        appended = ((Method) method).invoke(null, params);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // Each later character is an offset from the previous one, so previous must be
                    // seeded before the loop.
                    state.previous = state.current;
                    // Works on an unmasked copy, but only to decide useBytes; the loop below still
                    // reads byteData and unmasks each element itself.
                    byte[] bytes = byteData;
                    if ((bytes != null ? 1 : 0) == 1) {
                        int size = bytes.length;
                        byte[] decoded = new byte[size];
                        for (int i = 0; i < size; i++) {
                            decoded[i] = (byte) (int) (bytes[i] ^ 0xe45752c5b8cc0e84L);
                        }
                        bytes = decoded;
                    }
                    int useBytes;
                    if (bytes != null) {
                        useBytes = 1;
                    } else {
                        useBytes = 0;
                    }
                    // The count starts at 1 because the first character is already appended, so
                    // the loop adds length - 1 more.
                    state.count = 1;
                    while (state.count < length) {
                        int step = decodeSeed + 21;
                        decodeBranch = step % 128;
                        short shortValue;
                        byte byteValue;
                        if (step % 2 != 0) {
                            try {
                                int unused = ((Object[]) null).length;
                            } catch (Throwable thrown) {
                                throw thrown;
                            }
                            if (useBytes != 0) {
                                byteValue = (byte) (int) (byteData[state.offset--] ^ 0xe45752c5b8cc0e84L);
                                state.current = (char) (state.previous + ((byte) (byteValue + delta) ^ mask));
                            } else {
                                shortValue = (short) (int) (shortData[state.offset--] ^ 0xe45752c5b8cc0e84L);
                                state.current = (char) (state.previous + ((short) (shortValue + delta) ^ mask));
                            }
                        } else if ((useBytes != 0 ? 30 : 65) == 30) {
                            byteValue = (byte) (int) (byteData[state.offset--] ^ 0xe45752c5b8cc0e84L);
                            state.current = (char) (state.previous + ((byte) (byteValue + delta) ^ mask));
                        } else {
                            shortValue = (short) (int) (shortData[state.offset--] ^ 0xe45752c5b8cc0e84L);
                            state.current = (char) (state.previous + ((short) (shortValue + delta) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                result[0] = builder.toString();
                return;
            }
            // Reflective invoke wraps helper exceptions, so the cause is thrown when present to
            // surface the helper's own error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Goes through rethrow so that checked throwables escape without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Resets the seeds and byteData to fixed values; shortData is not assigned here.
     */
    static void initKeys() {
        dataOffset = -308851448;
        charSeed = -305154314;
        byteData = new byte[]{};
        lengthSeed = -1194586453;
    }

    /**
     * The callback runs first and the delegate second; a throwing callback is logged and
     * swallowed, so the delegate is still notified.
     */
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int next = branchState + 83;
        branchSeed = next % 128;
        int parity = next % 2;
        int zero = 0;
        try {
            callback.onCompletionEvent(this, mediaPlayer);
        } catch (Throwable error) {
            // Each decode argument is a literal offset by the result of a platform call; the two
            // decode calls produce the log tag and message.
            float length = PointF.length(0.0F, 0.0F);
            short delta = (short) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 15);
            int start = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 1432044428;
            int lengthKey = android.os.Process.getGidForName("") - 47;
            float minVolume = AudioTrack.getMinVolume();
            byte mask = (byte) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            int charKey = (byte) KeyEvent.getModifierMetaStateMask() - 1426307106;
            Object[] decodedTag = new Object[1];
            decode(delta, start, lengthKey, mask, charKey, decodedTag);
            // Interning lets equal tags share one String instance.
            String tag = ((String) decodedTag[0]).intern();
            short messageDelta = (short) (-34 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int messageStart = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1432044400;
            int messageLengthKey = TextUtils.lastIndexOf("", '0', 0) - 47;
            byte messageMask = (byte) View.getDefaultSize(0, 0);
            int messageCharKey = TextUtils.indexOf("", "", 0) - 1426307117;
            Object[] decodedMessage = new Object[1];
            decode(messageDelta, messageStart, messageLengthKey, messageMask, messageCharKey, decodedMessage);
            // Arguments are passed as a positional array: tag, message, the caught error and
            // false.
            AdLogger.dispatch(new Object[]{tag, ((String) decodedMessage[0]).intern(), error, Boolean.valueOf(false)},
                    1705663422, -1705663422, (int) System.currentTimeMillis());
        }
        // If there's a delegate listener, call it too
        if ((getDelegate() == null ? 1 : zero) != 1) {
            // Steps the shared counters only when a delegate is present.
            int step = branchSeed + 125;
            branchState = step % 128;
            int stepParity = step % 2;
            getDelegate().onCompletion(mediaPlayer);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged; declaring a
        // RuntimeException return lets callers write throw rethrow(x) so the compiler treats that
        // path as ending.
        throw (T) thrown;
    }
}
