/*
 * Wraps a MediaPlayer.OnSeekCompleteListener so that each seek completion goes first to a
 * SeekCompleteCallback and then to the delegate from ListenerWrapper. When the callback throws,
 * two strings built by decode are logged with the error through AdLogger.dispatch, and the
 * delegate is still called. Here decode shifts each source character by an offset, passes it
 * through a reflective helper keyed by charKey, then left-rotates the result by shift and
 * optionally reverses it. initKeys sets charKey from the static initializer before any decode can
 * run.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class SeekCompleteForwarder extends ListenerWrapper<MediaPlayer.OnSeekCompleteListener> implements MediaPlayer.OnSeekCompleteListener {

    /**
     * Counters advanced modulo 128; their parity selects between branches that do the same
     * forwarding work.
     */
    private static int decodeBranch;
    private static int decodeSeed = 1;
    /**
     * Passed to the per-character helper alongside each shifted character; set only by initKeys.
     */
    private static int charKey;
    private static int branchSeed;
    private static int branchState;

    /**
     * Notified of every seek completion before the delegate; its exceptions are caught and logged
     * by onSeekComplete.
     */
    private SeekCompleteCallback callback;

    static {
        // branchState is set here, before initKeys runs.
        branchState = 1;
        initKeys();
        Color.alpha(0);
        ViewConfiguration.getKeyRepeatDelay();
        Color.alpha(0);
        int next = branchSeed + 87;
        branchState = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 0) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    /**
     * Receives each seek completion together with the forwarder that caught it.
     */
    public interface SeekCompleteCallback {
        void onSeekCompleteEvent(SeekCompleteForwarder forwarder, MediaPlayer mediaPlayer);
    }

    /**
     * The listener is stored by ListenerWrapper, and onSeekComplete reaches it later through
     * getDelegate().
     */
    public SeekCompleteForwarder(MediaPlayer.OnSeekCompleteListener listener, SeekCompleteCallback callback) {
        super(listener);
        this.callback = callback;
    }

    // Decodes an obfuscated string and stores it in args[0]
    private static void decode(int len, String str, int offset, int shift, boolean reverse, Object[] args) {
        // Builds len characters, rotates them left by shift when shift is positive, reverses them
        // when reverse is true, and stores the String in args[0]. Reflective failures are
        // unwrapped to their cause and rethrown unchecked.
        try {
            Object chars;
            // A null str is not converted, so source becomes null.
            if ((str != null ? 83 : 17) != 17) {
                chars = str.toCharArray();
                int next = decodeSeed + 69;
                decodeBranch = next % 128;
                int parity = next % 2;
            } else {
                chars = str;
            }
            char[] source = (char[]) chars;
            CharDecodeState state = new CharDecodeState();
            char[] output = new char[len];
            state.index = 0;
            Throwable failure;
            decoding: while (true) {
                if (state.index >= len) {
                    // Left rotation, which needs shift <= len. With len 5, shift 2 and "abcde",
                    // the first copy puts "ab" at positions 3-4 and the second puts "cde" at 0-2,
                    // giving "cdeab".
                    if (shift > 0) {
                        state.shift = shift;
                        char[] copy = new char[len];
                        System.arraycopy(output, 0, copy, 0, len);
                        System.arraycopy(copy, 0, output, len - state.shift, state.shift);
                        System.arraycopy(copy, state.shift, output, 0, len - state.shift);
                    }
                    // The rotation is applied before the reversal, so the final string is the
                    // reversed rotated buffer.
                    if (reverse) {
                        int next = decodeBranch + 77;
                        decodeSeed = next % 128;
                        int parity = next % 2;
                        char[] reversed = new char[len];
                        state.index = 0;
                        int step = decodeBranch + 83;
                        decodeSeed = step % 128;
                        int stepParity = step % 2;
                        // state.index is not incremented in this loop; it advances only through
                        // the helper call that receives state.
                        while (state.index < len) {
                            reversed[state.index] = output[len - state.index - 1];
                            try {
                                Object[] params = new Object[2];
                                params[1] = state;
                                params[0] = state;
                                Object method = ReflectionCache.methods.get(-241140358);
                                if (method == null) {
                                    char selector = (char) TextUtils.indexOf("", "", 0);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    method = ((Class) ReflectionCache.loadClass(selector,
                                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                            + 40, ViewConfiguration.getTapTimeout() >> 16))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methods.put(-241140358, method);
                                }
                                ((Method) method).invoke(null, params);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                        }
                        output = reversed;
                    }
                    args[0] = new String(output);
                    return;
                }
                // Each output character is the source character plus offset, before the helper
                // transforms it with charKey.
                state.current = source[state.index];
                output[state.index] = (char) (offset + state.current);
                int index = state.index;
                char value = output[index];
                int key = SeekCompleteForwarder.charKey;
                char charValue;
                try {
                    Object[] params = new Object[2];
                    params[1] = key;
                    params[0] = (int) value;
                    Object method = ReflectionCache.methods.get(-1542237698);
                    if (method == null) {
                        char selector = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                        int nameLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 41;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ReflectionCache.loadClass(selector, nameLength,
                                1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)))
                                .getMethod("", int.class, int.class);
                        ReflectionCache.methods.put(-1542237698, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, params);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                output[index] = charValue;
                try {
                    Object[] params = new Object[2];
                    params[1] = state;
                    params[0] = state;
                    // This helper is given state and is what moves the loop to the next index, so
                    // continue restarts with the updated index.
                    Object method = ReflectionCache.methods.get(-241140358);
                    if (method == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) ReflectionCache.loadClass((char) (complexToFloat > 0.0F ? 1
                                : complexToFloat == 0.0F ? 0 : -1),
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 40,
                                View.MeasureSpec.getMode(0))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-241140358, method);
                    }
                    ((Method) method).invoke(null, params);
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Unwraps the reflective invocation wrapper so that callers see the helper's own
            // exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Must run before decode, because every character transform reads charKey.
     */
    static void initKeys() {
        charKey = -1781883516;
    }

    /**
     * The callback runs first; if it throws, a decoded tag and message are logged with the error,
     * and the delegate is still called afterwards.
     */
    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        int next = branchSeed + 51;
        branchState = next % 128;
        int parity = next % 2;
        int zero = 0;
        try {
            if (parity == 0) {
                callback.onSeekCompleteEvent(this, mediaPlayer);
                int unused = ((Object[]) null).length;
            } else {
                callback.onSeekCompleteEvent(this, mediaPlayer);
            }
        } catch (Throwable error) {
            // Lengths, offsets and shifts are literals adjusted by platform call results; both
            // calls pass reverse = true.
            int tagLength = 31 - ExpandableListView.getPackedPositionGroup(0L);
            int tagOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 282;
            int tagShift = 2 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] decodedTag = new Object[1];
            decode(tagLength, "",
                    tagOffset, tagShift, true, decodedTag);
            String tag = ((String) decodedTag[0]).intern();
            int messageLength = 34 - TextUtils.lastIndexOf("", '0', 0, 0);
            int messageOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 277;
            int messageShift = 13 - ImageFormat.getBitsPerPixel(0);
            Object[] decodedMessage = new Object[1];
            decode(messageLength, "",
                    messageOffset, messageShift, true, decodedMessage);
            // Arguments are positional: tag, message, the caught error and false.
            AdLogger.dispatch(new Object[]{tag, ((String) decodedMessage[0]).intern(), error, Boolean.valueOf(false)},
                    1705663422, -1705663422, (int) System.currentTimeMillis());
        }
        // Forwards to the delegate only when one is set; both parity branches deliver the same
        // onSeekComplete call.
        if ((getDelegate() != null ? 1 : 0) == 1) {
            int step = branchSeed + 15;
            branchState = step % 128;
            if ((step % 2 == 0 ? 64 : zero) != 64) {
                getDelegate().onSeekComplete(mediaPlayer);
            } else {
                getDelegate().onSeekComplete(mediaPlayer);
                try {
                    ((Object) null).hashCode();
                } catch (Throwable thrown) {
                    throw thrown;
                }
            }
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the throwable unchanged; the RuntimeException return type only
        // serves the throw rethrow(x) call form.
        throw (T) thrown;
    }
}
