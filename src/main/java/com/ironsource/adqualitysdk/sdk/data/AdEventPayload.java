/*
 * Holds one ad-event record and lets a string-named caller read and change it. Single-valued
 * fields (id, type, name, value, tag, description) live in a JSONObject, multi-valued ids, types,
 * names, values and tags live in duplicate-free lists, and two ConfigNode sections carry device
 * and session data. invoke turns a function name into an action number by its hash code, confirms
 * the match against a decoded name, and then calls the matching getter, setter or adder. Several
 * of those calls go through the static dispatch router rather than being made directly. toJson
 * gathers all the parts into one JSONObject. Static counters shared by every instance advance on
 * most calls, and the static initializer fills the decoding tables before any name is decoded.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdEventPayload extends ArgumentReader implements Invocable {
    /**
     * Step counters shared by the two decoders. Each update stores (the other counter plus a
     * constant) % 128, so a counter that starts in 0..127 stays in that range. The parity of each
     * step picks between branches that do the same main work.
     */
    private static int decodeCounterA;
    private static int decodeCounterB = 1;
    /**
     * Round-key table for decodeIntArray. Each entry passes through a reflectively loaded int
     * mapping before use. The table needs at least 18 entries, because the final whitening step
     * reads indexes 16 and 17 of the key schedule.
     */
    private static int[] feistelKeys;
    /**
     * Counters shared by the accessors of all instances, updated the same way as the decoder
     * counters. Their values do not change what a getter returns or a setter stores on its main
     * path.
     */
    private static int stateCounter = 1;
    /**
     * Mapped through the same reflective char method as the grid, and used as the grid width in
     * decodeString. A grid cell at row r and column c sits at index r * width + c.
     */
    private static char gridWidthKey;
    /**
     * Character grid that decodeString reads its substituted pairs from, after each entry has been
     * mapped by the cached reflective method.
     */
    private static char[] substitutionGrid;
    private static int stateCounterB;
    /**
     * Holds the single-valued fields under JsonKeys constants. Setters write it and getters read
     * it with optString, so a missing key yields optString's default instead of an exception.
     * setJsonObject can replace the whole object.
     */
    private JSONObject jsonData = new JSONObject();
    /**
     * Both sections stay null until set with a non-null node. toJson leaves out a section whose
     * node is null.
     */
    private ConfigNode deviceInfo;
    private ConfigNode sessionInfo;
    /**
     * Insertion-ordered lists that addUnique keeps free of duplicates, nulls and empty strings.
     * They are final, and the list getters return the same references, so a caller holding one
     * sees and can change the live list. toJson writes each non-empty list as a JSONArray.
     */
    private final List<String> ids = new ArrayList();
    private final List<String> types = new ArrayList();
    private final List<String> names = new ArrayList();
    private final List<String> values = new ArrayList();
    private final List<String> tags = new ArrayList();

    static {
        // Must run first, because decodeString and decodeIntArray read gridWidthKey,
        // substitutionGrid and feistelKeys, which initTables assigns.
        initTables();
        KeyEvent.normalizeMetaState(0);
        SystemClock.currentThreadTimeMillis();
        AudioTrack.getMinVolume();
        ViewConfiguration.getDoubleTapTimeout();
        SystemClock.uptimeMillis();
        android.os.Process.getGidForName("");
        KeyEvent.normalizeMetaState(0);
        SystemClock.uptimeMillis();
        ViewConfiguration.getLongPressTimeout();
        ViewConfiguration.getKeyRepeatTimeout();
        TextUtils.getCapsMode("", 0, 0);
        PointF.length(0.0F, 0.0F);
        android.os.Process.myPid();
        Gravity.getAbsoluteGravity(0, 0);
        View.MeasureSpec.getSize(0);
        ExpandableListView.getPackedPositionType(0L);
        KeyEvent.getModifierMetaStateMask();
        TextUtils.getOffsetBefore("", 0);
        TextUtils.lastIndexOf("", '0', 0, 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        TextUtils.getTrimmedLength("");
        TextUtils.indexOf("", '0', 0, 0);
        android.os.Process.myPid();
        KeyEvent.getDeadChar(0, 0);
        View.getDefaultSize(0, 0);
        TextUtils.getTrimmedLength("");
        ViewConfiguration.getDoubleTapTimeout();
        View.MeasureSpec.getMode(0);
        MotionEvent.axisFromString("");
        KeyEvent.normalizeMetaState(0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        ViewConfiguration.getZoomControlsTimeout();
        PointF.length(0.0F, 0.0F);
        SystemClock.elapsedRealtime();
        TextUtils.getTrimmedLength("");
        TextUtils.lastIndexOf("", '0', 0);
        ViewConfiguration.getFadingEdgeLength();
        ViewConfiguration.getJumpTapTimeout();
        KeyEvent.getMaxKeyCode();
        KeyEvent.getMaxKeyCode();
        KeyEvent.normalizeMetaState(0);
        AudioTrack.getMaxVolume();
        AudioTrack.getMinVolume();
        ViewConfiguration.getMinimumFlingVelocity();
        View.MeasureSpec.getMode(0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        PointF.length(0.0F, 0.0F);
        KeyEvent.getModifierMetaStateMask();
        TextUtils.indexOf("", "");
        View.getDefaultSize(0, 0);
        android.os.Process.myPid();
        Color.argb(0, 0, 0, 0);
        ViewConfiguration.getLongPressTimeout();
        Color.rgb(0, 0, 0);
        View.MeasureSpec.getSize(0);
        Color.alpha(0);
        KeyEvent.keyCodeFromString("");
        // Seeds stateCounterB from the initial stateCounter: 1 + 53 = 54, and 54 % 128 = 54, so
        // the accessors start from a known pair of counter values.
        int step = stateCounter + 53;
        stateCounterB = step % 128;
        int parity = step % 2;
    }

    // Decodes a string by substituting character pairs through a grid of characters.
    private static void decodeString(int length, byte shift, String encoded, Object[] result) {
        // Work runs inside a labelled block. A failing reflective step stores its Throwable and
        // breaks out, and the code after the block rethrows the cause when there is one. Callers
        // therefore see the exception raised inside the invoked method rather than the reflection
        // wrapper. Any Throwable, checked or not, leaves through sneakyThrow without being
        // declared.
        try {
            Object source;
            // A non-null input is turned into its chars. The counter update on this path only
            // feeds the shared decoder counters.
            if ((encoded != null ? 0 : 1) != 0) {
                source = encoded;
            } else {
                int step = decodeCounterB + 89;
                decodeCounterA = step % 128;
                int parity = step % 2;
                source = encoded.toCharArray();
            }
            char[] input = (char[]) source;
            GridDecodeState state = new GridDecodeState();
            // The stored grid is never used as is. Each char is mapped through a reflectively
            // loaded int-to-char method, and the mapped chars go into a fresh array. The Method is
            // cached in ReflectionCache.methods under a fixed integer key and is only looked up by
            // class when that key has no entry yet.
            char[] grid = substitutionGrid;
            Throwable failure;
            decode: {
                if ((grid != null ? 71 : 31) != 31) {
                    int gridLength = grid.length;
                    char[] decodedGrid = new char[gridLength];
                    for (int index = 0; index < gridLength; index++) {
                        char c = grid[index];
                        char charValue;
                        try {
                            Object[] callArgs = {(int) c};
                            Object method = ReflectionCache.methods.get(2055500733);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) Color.blue(0),
                                        41 - TextUtils.getOffsetBefore("", 0),
                                        TextUtils.indexOf("", "", 0))).getMethod("", int.class);
                                ReflectionCache.methods.put(2055500733, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable caught) {
                            failure = caught;
                            break decode;
                        }
                        decodedGrid[index] = charValue;
                    }
                    grid = decodedGrid;
                }
                // The width comes from gridWidthKey through the same cached method, under the same
                // key as the grid mapping. Whichever lookup ran first supplies the method for
                // both.
                char c = gridWidthKey;
                char width;
                try {
                    Object[] callArgs = {(int) c};
                    Object method = ReflectionCache.methods.get(2055500733);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (-1 - TextUtils.indexOf("", '0', 0)),
                                Color.rgb(0, 0, 0) + 16777257, Color.green(0))).getMethod("", int.class);
                        ReflectionCache.methods.put(2055500733, method);
                    }
                    width = (Character) ((Method) method).invoke(null, callArgs);
                } catch (Throwable caught) {
                    failure = caught;
                    break decode;
                }
                // The output is sized by the requested length, not by the input. The input must
                // therefore hold at least length chars, and the pair loop reads two chars at a
                // time up to pairsEnd.
                char[] output = new char[length];
                int pairsEnd;
                if (length % 2 != 0) {
                    int step = decodeCounterB + 121;
                    decodeCounterA = step % 128;
                    if ((step % 2 != 0 ? 0 : 1) != 1) {
                        pairsEnd = length + 83;
                        output[pairsEnd] = (char) (input[pairsEnd] / shift);
                    } else {
                        // With an odd length, the last char has no partner and is decoded alone by
                        // subtracting shift. The pairs then cover indexes 0..length-2; for length
                        // 7, pairsEnd is 6 and the pairs are (0,1), (2,3) and (4,5).
                        pairsEnd = length - 1;
                        output[pairsEnd] = (char) (input[pairsEnd] - shift);
                    }
                } else {
                    // With an even length every char belongs to a pair, so pairsEnd equals length
                    // and no single char is handled apart.
                    pairsEnd = length;
                }
                if (pairsEnd > 1) {
                    // The pair cursor lives in the shared GridDecodeState because the reflective
                    // helpers below receive that object, and the index, chars and coordinates they
                    // work on must all be in one place.
                    state.index = 0;
                    while (state.index < pairsEnd) {
                        int step = decodeCounterB + 59;
                        decodeCounterA = step % 128;
                        int parity = step % 2;
                        state.first = input[state.index];
                        state.second = input[state.index + 1];
                        // Two identical chars are not looked up in the grid. Each is shifted back
                        // by shift before the final XOR step; for example, shift 5 turns ('j','j')
                        // into ('e','e').
                        if (state.first == state.second) {
                            output[state.index] = (char) (state.first - shift);
                            output[state.index + 1] = (char) (state.second - shift);
                        } else {
                            int lookupResult;
                            try {
                                // The reflective call receives the state object several times
                                // together with the width. The later reads of state.row1, col1,
                                // row2 and col2 depend on what this call leaves in state, since
                                // nothing earlier in this method sets them. Its int result,
                                // compared with state.col2, picks which of three rules places the
                                // pair.
                                Object[] callArgs = new Object[13];
                                callArgs[12] = state;
                                callArgs[11] = (int) width;
                                callArgs[10] = state;
                                callArgs[9] = state;
                                callArgs[8] = (int) width;
                                callArgs[7] = state;
                                callArgs[6] = state;
                                callArgs[5] = (int) width;
                                callArgs[4] = state;
                                callArgs[3] = state;
                                callArgs[2] = (int) width;
                                callArgs[1] = state;
                                callArgs[0] = state;
                                Object method = ReflectionCache.methods.get(1711075481);
                                if (method == null) {
                                    char classKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    int classOffset = -16777175 - Color.rgb(0, 0, 0);
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    method = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                            1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methods.put(1711075481, method);
                                }
                                lookupResult = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable caught) {
                                failure = caught;
                                break decode;
                            }
                            // When the lookup result equals col2, a second reflective call
                            // supplies the grid index for the first char. The second char comes
                            // from row2 * width + col2; with width 5, row2 2 and col2 3, that is
                            // cell 13.
                            if (lookupResult == state.col2) {
                                int swappedIndex;
                                try {
                                    Object[] callArgs = new Object[11];
                                    callArgs[10] = state;
                                    callArgs[9] = (int) width;
                                    callArgs[8] = state;
                                    callArgs[7] = (int) width;
                                    callArgs[6] = (int) width;
                                    callArgs[5] = state;
                                    callArgs[4] = state;
                                    callArgs[3] = (int) width;
                                    callArgs[2] = (int) width;
                                    callArgs[1] = state;
                                    callArgs[0] = state;
                                    Object method = ReflectionCache.methods.get(916988838);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass((char) TextUtils.indexOf("", "", 0),
                                                View.resolveSizeAndState(0, 0, 0) + 41, TextUtils.getCapsMode("", 0, 0)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methods.put(916988838, method);
                                    }
                                    swappedIndex = (Integer) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable caught) {
                                    failure = caught;
                                    break decode;
                                }
                                int secondIndex = state.row2 * width + state.col2;
                                output[state.index] = grid[swappedIndex];
                                output[state.index + 1] = grid[secondIndex];
                            } else if (state.row1 == state.row2) {
                                // Chars in the same row each move one column left with wraparound.
                                // Adding width - 1 instead of subtracting 1 keeps the operand
                                // non-negative, so % never gives a negative index: with width 5,
                                // column 0 becomes (0 + 4) % 5 = 4 and column 3 becomes 2.
                                state.col1 = (state.col1 + width - 1) % width;
                                state.col2 = (state.col2 + width - 1) % width;
                                int firstIndex = state.row1 * width + state.col1;
                                int secondIndex = state.row2 * width + state.col2;
                                output[state.index] = grid[firstIndex];
                                output[state.index + 1] = grid[secondIndex];
                            } else {
                                // Chars in different rows and different columns swap columns: the
                                // first takes its own row with the second's column, and the second
                                // the reverse. With width 5, (row 1, col 0) and (row 3, col 4)
                                // give cells 1*5+4 = 9 and 3*5+0 = 15.
                                int firstIndex = state.row1 * width + state.col2;
                                int secondIndex = state.row2 * width + state.col1;
                                output[state.index] = grid[firstIndex];
                                output[state.index + 1] = grid[secondIndex];
                            }
                        }
                        // Advances by a full pair. This is why pairsEnd must be even: the
                        // odd-length case stops one short so index + 1 stays in range.
                        state.index += 2;
                    }
                }
                int step = decodeCounterA + 109;
                decodeCounterB = step % 128;
                int parity = step % 2;
                // Every output char, including the lone last char and the shifted identical pairs,
                // is XORed with the same fixed 16-bit mask before the String is built.
                for (int index = 0; (index < length ? 1 : 0) != 0; index++) {
                    output[index] ^= 0x359a;
                }
                // The decoded text goes back through slot 0 of the caller's array, which is how
                // every decoder call in invoke receives its result.
                result[0] = new String(output);
                return;
            }
            // Reached only through a break out of the decode block, so failure is always assigned
            // here. The wrapped cause is preferred so callers see the original exception type.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string from packed int blocks with a 16-round Feistel cipher.
    private static void decodeIntArray(int[] encoded, int length, Object[] result) {
        // Uses the same labelled-block error handling as decodeString. The buffer holds two chars
        // per int and the result is cut to length, so length must not exceed encoded.length * 2;
        // for example, six ints give 12 chars, and a length of 11 keeps the first 11.
        try {
            BlockCipher state = new BlockCipher();
            char[] block = new char[4];
            char[] output = new char[encoded.length * 2];
            int[] keys = feistelKeys;
            Throwable failure;
            decode: {
                // This first pass over the keys only supplies keyCount. The schedule that is
                // actually used comes from the second pass over feistelKeys below, which is copied
                // into roundKeys.
                if ((keys != null ? 46 : 45) == 46) {
                    int keyCount = keys.length;
                    int[] decodedKeys = new int[keyCount];
                    for (int index = 0; index < keyCount; index++) {
                        int step = decodeCounterB + 47;
                        decodeCounterA = step % 128;
                        int parity = step % 2;
                        int key = keys[index];
                        int intValue;
                        try {
                            Object[] callArgs = {key};
                            Object method = ReflectionCache.methods.get(2056632791);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) TextUtils.getOffsetAfter("", 0),
                                        41 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                        ExpandableListView.getPackedPositionType(0L))).getMethod("", int.class);
                                ReflectionCache.methods.put(2056632791, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable caught) {
                            failure = caught;
                            break decode;
                        }
                        decodedKeys[index] = intValue;
                    }
                    keys = decodedKeys;
                }
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] sourceKeys = feistelKeys;
                if (sourceKeys != null) {
                    int sourceCount = sourceKeys.length;
                    int[] decodedSource = new int[sourceCount];
                    for (int index = 0; index < sourceCount; index++) {
                        int key = sourceKeys[index];
                        int intValue;
                        try {
                            Object[] callArgs = {key};
                            Object method = ReflectionCache.methods.get(2056632791);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) Gravity.getAbsoluteGravity(0, 0),
                                        41 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        -1 - TextUtils.lastIndexOf("", '0'))).getMethod("", int.class);
                                ReflectionCache.methods.put(2056632791, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable caught) {
                            failure = caught;
                            break decode;
                        }
                        decodedSource[index] = intValue;
                    }
                    sourceKeys = decodedSource;
                }
                // roundKeys is a new array, so the in-place reversals below never disturb
                // feistelKeys or the second-pass array it was copied from.
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                state.index = 0;
                int step = decodeCounterA + 115;
                decodeCounterB = step % 128;
                rounds: while (true) {
                    int parity = step % 2;
                    // The loop ends when the cursor reaches the end of encoded. Each block reads
                    // the ints at index and index + 1, so encoded needs an even count.
                    if (state.index >= encoded.length) {
                        result[0] = new String(output, 0, length);
                        return;
                    }
                    int blockStep = decodeCounterA + 37;
                    decodeCounterB = blockStep % 128;
                    int blockParity = blockStep % 2;
                    // Each int is split into its high and low 16-bit halves, and left and right
                    // are rebuilt as (high << 16) + low, which gives back the original int. For
                    // example, 0x00410042 splits into 0x0041 and 0x0042, and left is again
                    // 0x00410042.
                    block[0] = (char) (encoded[state.index] >> 16);
                    block[1] = (char) encoded[state.index];
                    block[2] = (char) (encoded[state.index + 1] >> 16);
                    block[3] = (char) encoded[state.index + 1];
                    state.left = (block[0] << 16) + block[1];
                    state.right = (block[2] << 16) + block[3];
                    // Reverses the schedule so the 16 rounds use the keys in reverse order, as
                    // undoing a Feistel network requires. The second reversal after the block
                    // restores the order, so each block starts from the same schedule.
                    BlockCipher.reverseKeys(roundKeys);
                    for (int round = 0; (round < 16 ? 0 : 1) != 1; round++) {
                        // In each round, left is XORed with that round's key and mixed by
                        // BlockCipher.roundFunction. The reflective method receives the mixed
                        // value and the state, and its result becomes the new right half while the
                        // old right half moves to the left.
                        state.left ^= roundKeys[round];
                        int mixed = BlockCipher.roundFunction(state.left);
                        int intValue;
                        try {
                            Object[] callArgs = new Object[4];
                            callArgs[3] = state;
                            callArgs[2] = state;
                            callArgs[1] = mixed;
                            callArgs[0] = state;
                            Object method = ReflectionCache.methods.get(792589482);
                            if (method == null) {
                                char classKey = (char) View.combineMeasuredStates(0, 0);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(classKey,
                                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 41,
                                        View.getDefaultSize(0, 0)))
                                        .getMethod("", Object.class, int.class, Object.class, Object.class);
                                ReflectionCache.methods.put(792589482, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable caught) {
                            failure = caught;
                            break rounds;
                        }
                        state.left = state.right;
                        state.right = intValue;
                    }
                    // Undoes the swap made by the last round. Right and left are then XORed with
                    // entries 16 and 17 of the reversed schedule, which is why the key table needs
                    // at least 18 entries.
                    int swap = state.left;
                    state.left = state.right;
                    state.right = swap;
                    state.right ^= roundKeys[16];
                    state.left ^= roundKeys[17];
                    int finalLeft = state.left;
                    int finalRight = state.right;
                    // Splits the two halves back into four chars, using an unsigned shift so the
                    // high half of a negative int is not sign-filled. Each block of two ints fills
                    // output positions index*2 to index*2+3.
                    block[0] = (char) (state.left >>> 16);
                    block[1] = (char) state.left;
                    block[2] = (char) (state.right >>> 16);
                    block[3] = (char) state.right;
                    BlockCipher.reverseKeys(roundKeys);
                    output[state.index * 2] = block[0];
                    output[state.index * 2 + 1] = block[1];
                    output[state.index * 2 + 2] = block[2];
                    output[state.index * 2 + 3] = block[3];
                    // No other line in this loop moves state.index. The loop can only end if this
                    // call, which receives the state object, advances the cursor.
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = state;
                        callArgs[0] = state;
                        Object method = ReflectionCache.methods.get(1088299884);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarSize() >> 8),
                                    41 - Color.green(0), ViewConfiguration.getDoubleTapTimeout() >> 16))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(1088299884, method);
                        }
                        ((Method) method).invoke(null, callArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break;
                    }
                    step = decodeCounterB + 11;
                    decodeCounterA = step % 128;
                }
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private JSONObject toJson() {
        // Parts are added in this order: device info, session info, the id, type, name and value
        // arrays, the tag array, then jsonData. Every return statement hands back object. A
        // JSONException returns whatever was added before it, so a caller can get a partial
        // result.
        JSONObject object = new JSONObject();
        int fallback;
        JSONException error;
        deviceInfoBlock: {
            try {
                if (false) {
                    throw (JSONException) null;
                }
                // A null deviceInfo skips the key entirely instead of writing a JSON null, so
                // readers must treat a missing key as "not set".
                ConfigNode node = deviceInfo;
                fallback = 0;
                if (node == null) {
                    break deviceInfoBlock;
                }
            } catch (JSONException caught) {
                error = caught;
                return object;
            }
            int step = stateCounterB + 57;
            stateCounter = step % 128;
            int parity = step % 2;
            try {
                if ((parity == 0 ? 57 : 27) != 57) {
                    object.put(JsonKeys.DEVICE_INFO, deviceInfo.toJson());
                    break deviceInfoBlock;
                }
                object.put(JsonKeys.DEVICE_INFO, deviceInfo.toJson());
            } catch (JSONException caught) {
                error = caught;
                return object;
            }
            try {
                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    int trap = 48 / 0;
                } catch (JSONException caught) {
                    error = caught;
                    return object;
                }
            } catch (Throwable caught) {
                throw caught;
            }
        }
        sessionInfoBlock: {
            try {
                if (false) {
                    throw (JSONException) null;
                }
                // The session section follows the same rule: no key at all when sessionInfo is
                // null.
                if ((sessionInfo != null ? 1 : 0) == 0) {
                    break sessionInfoBlock;
                }
            } catch (JSONException caught) {
                error = caught;
                return object;
            }
            int step = stateCounter + 27;
            stateCounterB = step % 128;
            int parity = step % 2;
            try {
                object.put(JsonKeys.SESSION_INFO, sessionInfo.toJson());
            } catch (JSONException caught) {
                error = caught;
                return object;
            }
        }
        listsBlock: {
            try {
                // Empty lists are left out. For example, ids ["a"] with an empty types list
                // produces only the ID key, with value ["a"], so consumers must read a missing key
                // as an empty list.
                if (ids.size() > 0) {
                    object.put(JsonKeys.ID, new JSONArray(ids));
                }
                if (types.size() > 0) {
                    object.put(JsonKeys.TYPE, new JSONArray(types));
                }
                if (names.size() > 0) {
                    object.put(JsonKeys.NAME, new JSONArray(names));
                }
                if (values.size() <= 0) {
                    break listsBlock;
                }
                object.put(JsonKeys.VALUE, new JSONArray(values));
            } catch (JSONException caught) {
                error = caught;
                return object;
            }
            int step = stateCounter + 85;
            stateCounterB = step % 128;
            int parity = step % 2;
        }
        try {
            if (tags.size() > 0) {
                object.put(JsonKeys.TAG, new JSONArray(tags));
            }
            // jsonData is stored as its string form under JSON_DATA, not as a nested object. An
            // empty jsonData, with length 0, leaves the key out.
            if (jsonData.length() <= 0) {
                return object;
            }
        } catch (JSONException caught) {
            error = caught;
            return object;
        }
        int step = stateCounter + 47;
        stateCounterB = step % 128;
        int parity = step % 2;
        try {
            if ((parity == 0 ? 1 : fallback) == 1) {
                object.putOpt(JsonKeys.JSON_DATA, jsonData.toString());
                return object;
            }
            object.putOpt(JsonKeys.JSON_DATA, jsonData.toString());
        } catch (JSONException caught) {
            error = caught;
            return object;
        }
        try {
            try {
                if (false) {
                    throw (JSONException) null;
                }
                int length = ((Object[]) null).length;
            } catch (JSONException caught) {
                error = caught;
            }
            return object;
        } catch (Throwable caught) {
            throw caught;
        }
    }

    private Object getValuesOrTags() {
        // Returns a Boolean. It is true as soon as ids, then types, then tags is found non-empty.
        // Names and values are never consulted, so a payload holding only names or values reports
        // false.
        int size = ids.size();
        boolean result = false;
        if ((size <= 0 ? 0 : 1) != 1) {
            int step = stateCounterB + 93;
            stateCounter = step % 128;
            if (step % 2 == 0) {
                int typeCount = types.size();
                int empty;
                try {
                    int length = ((Object[]) null).length;
                    empty = typeCount <= 0 ? 1 : 0;
                } catch (Throwable caught) {
                    throw caught;
                }
                if (empty != 1) {
                    result = true;
                    return result;
                }
            } else if (types.size() > 0) {
                result = true;
                return result;
            }
            if (tags.size() <= 0) {
                int nextStep = stateCounterB + 117;
                stateCounter = nextStep % 128;
                int parity = nextStep % 2;
            } else {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    private JSONObject getJsonObject() {
        // Returns the live jsonData, not a copy. Changes made through the result show up in later
        // getters and in toJson, until setJsonObject replaces the object.
        int step = stateCounterB + 109;
        stateCounter = step % 128;
        JSONObject object;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            object = jsonData;
        } else {
            object = jsonData;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable caught) {
                throw caught;
            }
        }
        return object;
    }

    private String getName() {
        int step = stateCounter + 27;
        stateCounterB = step % 128;
        int parity = step % 2;
        // Reads the single NAME field from jsonData. This is separate from the names list that
        // addName and addNames fill.
        String value = jsonData.optString(JsonKeys.NAME);
        int nextStep = stateCounter + 33;
        stateCounterB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 62 : 3) != 62) {
            return value;
        }
        try {
            ((Object) null).hashCode();
            return value;
        } catch (Throwable caught) {
            throw caught;
        }
    }

    private String getType() {
        // Routed through dispatch: 1815804357 + (-1815804352) = 5, which selects
        // getTypeReflective.
        return (String) dispatch(new Object[]{this}, 1815804357, -1815804352, System.identityHashCode(this));
    }

    private void setDescription(String value) {
        int step = stateCounter + 79;
        stateCounterB = step % 128;
        int parity = step % 2;
        try {
            // A JSONException is swallowed and the method just returns. With org.json, putting a
            // null value removes the key instead of storing a null.
            jsonData.put(JsonKeys.DESCRIPTION, value);
        } catch (JSONException caught) {
            return;
        }
        int nextStep = stateCounter + 33;
        stateCounterB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 63 : 65) != 63) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable caught) {
            throw caught;
        }
    }

    private String getValue() {
        int step = stateCounterB + 13;
        stateCounter = step % 128;
        String value;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            // Reads the single VALUE field from jsonData, which setValue writes. This is separate
            // from the values list.
            value = jsonData.optString(JsonKeys.VALUE);
        } else {
            value = jsonData.optString(JsonKeys.VALUE);
            try {
                ((Object) null).hashCode();
            } catch (Throwable caught) {
                throw caught;
            }
        }
        int nextStep = stateCounterB + 95;
        stateCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 19 : 62) != 62) {
            try {
                int trap = 84 / 0;
                return value;
            } catch (Throwable caught) {
                throw caught;
            }
        }
        return value;
    }

    private String getDescription() {
        int step = stateCounterB + 21;
        stateCounter = step % 128;
        int parity = step % 2;
        // Reads the DESCRIPTION field that setDescription writes. It is not part of any list, and
        // toJson only carries it inside the JSON_DATA string.
        String value = jsonData.optString(JsonKeys.DESCRIPTION);
        int nextStep = stateCounterB + 37;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    private String getId() {
        int step = stateCounter + 23;
        stateCounterB = step % 128;
        String value;
        if ((step % 2 != 0 ? 5 : 15) != 5) {
            // Reads the single ID field from jsonData. The ids list, filled by addId and addIds,
            // is kept apart and serialized under the same key name by toJson.
            value = jsonData.optString(JsonKeys.ID);
        } else {
            value = jsonData.optString(JsonKeys.ID);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable caught) {
                throw caught;
            }
        }
        int nextStep = stateCounter + 3;
        stateCounterB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 15 : 35) != 15) {
            return value;
        }
        try {
            ((Object) null).hashCode();
            return value;
        } catch (Throwable caught) {
            throw caught;
        }
    }

    private void setId(String value) {
        int step = stateCounterB + 69;
        stateCounter = step % 128;
        int parity = step % 2;
        int zero = 0;
        int odd = parity == 0 ? 0 : 1;
        stored: {
            JSONException error;
            try {
                if (odd != 0) {
                    // Both parity branches perform the same put. A JSONException leaves jsonData
                    // unchanged and returns quietly.
                    jsonData.put(JsonKeys.ID, value);
                    break stored;
                }
                jsonData.put(JsonKeys.ID, value);
            } catch (JSONException caught) {
                error = caught;
                return;
            }
            try {
                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    int length = ((Object[]) null).length;
                } catch (JSONException caught) {
                    error = caught;
                    return;
                }
            } catch (Throwable caught) {
                throw caught;
            }
        }
        int nextStep = stateCounter + 79;
        stateCounterB = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : zero) != 0) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable caught) {
            throw caught;
        }
    }

    private List<String> getTags() {
        int step = stateCounterB + 41;
        stateCounter = step % 128;
        List<String> list;
        if ((step % 2 == 0 ? 91 : 65) != 91) {
            // Hands out the live tags list. Adding to it directly skips the duplicate and empty
            // checks that addTag applies.
            list = this.tags;
        } else {
            list = this.tags;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable caught) {
                throw caught;
            }
        }
        return list;
    }

    private void setValue(String value) {
        // Routed through dispatch: 1534458082 + (-1534458080) = 2, which selects
        // setValueReflective.
        dispatch(new Object[]{this, value}, 1534458082, -1534458080, System.identityHashCode(this));
    }

    private ConfigNode getDeviceInfo() {
        int step = stateCounter + 43;
        stateCounterB = step % 128;
        int marker = step % 2 == 0 ? 24 : 43;
        // May return null when no device info was set. invoke calls toJson on the result directly,
        // so that action depends on setDeviceInfo having run first.
        ConfigNode node = deviceInfo;
        if (marker != 24) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable caught) {
                throw caught;
            }
        }
        return node;
    }

    private void setType(String value) {
        int step = stateCounterB + 17;
        stateCounter = step % 128;
        int parity = step % 2;
        try {
            // Stores the TYPE field. A JSONException is swallowed, and the main path returns
            // without any other effect.
            jsonData.put(JsonKeys.TYPE, value);
        } catch (JSONException caught) {
            return;
        }
        int nextStep = stateCounterB + 75;
        stateCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 67 : 80) != 67) {
            return;
        }
        try {
            int trap = 71 / 0;
            return;
        } catch (Throwable caught) {
            throw caught;
        }
    }

    private ConfigNode getSessionInfo() {
        int step = stateCounterB + 27;
        stateCounter = step % 128;
        ConfigNode node;
        if ((step % 2 == 0 ? 56 : 83) != 83) {
            node = sessionInfo;
            try {
                int trap = 92 / 0;
            } catch (Throwable caught) {
                throw caught;
            }
        } else {
            // Returns the current session section, which is null until setSessionInfo gets a
            // non-null node.
            node = sessionInfo;
        }
        return node;
    }

    private void setName(String value) {
        int step = stateCounterB + 15;
        stateCounter = step % 128;
        int odd = step % 2 == 0 ? 0 : 1;
        stored: {
            JSONException error;
            try {
                if (odd == 1) {
                    // Both parity branches store the same NAME value. A JSONException returns
                    // without changing jsonData.
                    jsonData.put(JsonKeys.NAME, value);
                    break stored;
                }
                jsonData.put(JsonKeys.NAME, value);
            } catch (JSONException caught) {
                error = caught;
                return;
            }
            try {
                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    int length = ((Object[]) null).length;
                } catch (JSONException caught) {
                    error = caught;
                    return;
                }
            } catch (Throwable caught) {
                throw caught;
            }
        }
        int nextStep = stateCounter + 49;
        stateCounterB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 40 : 56) != 40) {
            return;
        }
        try {
            int trap = 86 / 0;
            return;
        } catch (Throwable caught) {
            throw caught;
        }
    }

    private String getTag() {
        int step = stateCounter + 121;
        stateCounterB = step % 128;
        int parity = step % 2;
        // Reads the single TAG field, which setTag writes. It is separate from the tags list.
        String value = jsonData.optString(JsonKeys.TAG);
        int nextStep = stateCounterB + 95;
        stateCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 86 : 9) != 9) {
            try {
                ((Object) null).hashCode();
                return value;
            } catch (Throwable caught) {
                throw caught;
            }
        }
        return value;
    }

    private void setTag(String value) {
        int step = stateCounterB + 67;
        stateCounter = step % 128;
        int parity = step % 2;
        try {
            // Stores the TAG field. A JSONException is swallowed and leaves jsonData as it was.
            jsonData.put(JsonKeys.TAG, value);
        } catch (JSONException caught) {
            return;
        }
        int nextStep = stateCounterB + 119;
        stateCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 64 : 36) != 36) {
            try {
                ((Object) null).hashCode();
                return;
            } catch (Throwable caught) {
                throw caught;
            }
        }
    }

    private static Object setValueReflective(Object[] args) {
        // Entry point for dispatch case 2. args[0] must be the payload and args[1] the value
        // string. The value goes into the single VALUE field, and the method returns null on its
        // normal paths.
        AdEventPayload payload = (AdEventPayload) args[0];
        String value = (String) args[1];
        int step = stateCounter + 23;
        stateCounterB = step % 128;
        int marker = step % 2 != 0 ? 63 : 23;
        JSONException error;
        try {
            if (marker == 23) {
                payload.jsonData.put(JsonKeys.VALUE, value);
                return null;
            }
            payload.jsonData.put(JsonKeys.VALUE, value);
        } catch (JSONException caught) {
            error = caught;
            return null;
        }
        try {
            try {
                if (false) {
                    throw (JSONException) null;
                }
                int trap = 62 / 0;
            } catch (JSONException caught) {
                error = caught;
            }
            return null;
        } catch (Throwable caught) {
            throw caught;
        }
    }

    private List<String> getNames() {
        int step = stateCounterB + 3;
        stateCounter = step % 128;
        int parity = step % 2;
        // Returns the live names list that addName and addNames fill.
        List<String> list = names;
        int nextStep = stateCounterB + 55;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return list;
    }

    private void setDeviceInfo(ConfigNode node) {
        // Ignores null, so once device info is set it can only be replaced by another node, never
        // cleared through this method.
        if ((node != null ? 48 : 47) != 47) {
            int step = stateCounterB + 111;
            stateCounter = step % 128;
            int parity = step % 2;
            deviceInfo = node;
            int nextStep = stateCounter + 13;
            stateCounterB = nextStep % 128;
            int nextParity = nextStep % 2;
        }
    }

    private void addValue(String value) {
        // Routed through dispatch: 1153841797 + (-1153841791) = 6, which selects
        // addValueReflective.
        dispatch(new Object[]{this, value}, 1153841797, -1153841791, System.identityHashCode(this));
    }

    private void addTags(List<String> list) {
        int step = stateCounterB + 119;
        stateCounter = step % 128;
        if ((step % 2 == 0 ? 14 : 61) != 61) {
            // Each element goes through addAllUnique, so null lists, empty strings and tags
            // already present are skipped.
            addAllUnique(list, tags);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable caught) {
                throw caught;
            }
        } else {
            addAllUnique(list, tags);
        }
        int nextStep = stateCounterB + 107;
        stateCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 32 : 12) != 12) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable caught) {
                throw caught;
            }
        }
    }

    private void setJsonObject(JSONObject object) {
        int step = stateCounter + 57;
        stateCounterB = step % 128;
        int parity = step % 2;
        // The new object comes from JsonHelper.dispatch with the given object as its only
        // argument. The salt is the current time cut to an int.
        jsonData = (JSONObject) JsonHelper.dispatch(new Object[]{object}, -1678243247, 1678243247,
                (int) System.currentTimeMillis());
        int nextStep = stateCounter + 59;
        stateCounterB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable caught) {
            throw caught;
        }
    }

    private static Object addTypeReflective(Object[] args) {
        // Entry point for dispatch case 4. It adds args[1] to the payload's types list through
        // addUnique, so duplicates and empty strings are dropped.
        AdEventPayload payload = (AdEventPayload) args[0];
        String value = (String) args[1];
        int step = stateCounterB + 31;
        stateCounter = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            addUnique(value, payload.types);
            try {
                int trap = 46 / 0;
            } catch (Throwable caught) {
                throw caught;
            }
        } else {
            addUnique(value, payload.types);
        }
        return null;
    }

    private List<String> getIds() {
        // Routed through dispatch: 1133724469 + (-1133724468) = 1, which returns the live ids
        // list.
        return (List) dispatch(new Object[]{this}, 1133724469, -1133724468, System.identityHashCode(this));
    }

    private void addTag(String value) {
        int step = stateCounterB + 91;
        stateCounter = step % 128;
        int parity = step % 2;
        // Adds one tag through addUnique. A null, empty or repeated tag leaves the list as it was.
        addUnique(value, tags);
        int nextStep = stateCounterB + 51;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    // Adds the value to the list unless it is empty or already present.
    private static void addUnique(String value, List<String> list) {
        int one = 1;
        // A null list is ignored. TextUtils.isEmpty rejects both null and zero-length values, and
        // contains compares with equals, so "a" and "A" are both kept. Adding "a", "b", "a" and ""
        // to an empty list leaves ["a", "b"].
        if ((list != null ? 1 : 0) != 0) {
            int step = stateCounterB + 5;
            stateCounter = step % 128;
            int parity = step % 2;
            if ((!TextUtils.isEmpty(value) ? 62 : 91) != 91) {
                int nextStep = stateCounter + 101;
                stateCounterB = nextStep % 128;
                int nextParity = nextStep % 2;
                if ((!list.contains(value) ? 0 : one) == 0) {
                    list.add(value);
                    int lastStep = stateCounter + 5;
                    stateCounterB = lastStep % 128;
                    int lastParity = lastStep % 2;
                }
            }
        }
    }

    private void addTypes(List<String> list) {
        int step = stateCounterB + 79;
        stateCounter = step % 128;
        int parity = step % 2;
        // Merges the given list into types, with the same filtering as addUnique applied to each
        // element.
        addAllUnique(list, types);
        int nextStep = stateCounterB + 63;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    private static Object getTypeReflective(Object[] args) {
        // Entry point for dispatch case 5. It reads the TYPE field from the payload's jsonData and
        // returns it as an Object.
        AdEventPayload payload = (AdEventPayload) args[0];
        int step = stateCounter + 79;
        stateCounterB = step % 128;
        int even = step % 2 == 0 ? 1 : 0;
        JSONObject object = payload.jsonData;
        String value;
        if (even != 1) {
            value = object.optString(JsonKeys.TYPE);
            try {
                ((Object) null).hashCode();
            } catch (Throwable caught) {
                throw caught;
            }
        } else {
            value = object.optString(JsonKeys.TYPE);
        }
        return value;
    }

    private List<String> getValues() {
        // Routed through dispatch: -1562361156 + 1562361159 = 3, which returns the live values
        // list.
        return (List) dispatch(new Object[]{this}, -1562361156, 1562361159, System.identityHashCode(this));
    }

    private void setSessionInfo(ConfigNode node) {
        int step = stateCounterB + 31;
        stateCounter = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable caught) {
                throw caught;
            }
            // Null nodes are ignored on both parity paths, so an existing session section cannot
            // be cleared through this setter.
            if (node != null) {
                sessionInfo = node;
            }
        } else if ((node != null ? 23 : 91) != 91) {
            sessionInfo = node;
        }
        int nextStep = stateCounter + 95;
        stateCounterB = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    private void addId(String value) {
        int step = stateCounterB + 87;
        stateCounter = step % 128;
        if ((step % 2 == 0 ? 55 : 67) != 67) {
            // Adds one id through addUnique. A null, empty or already listed id leaves ids
            // unchanged.
            addUnique(value, ids);
            try {
                ((Object) null).hashCode();
            } catch (Throwable caught) {
                throw caught;
            }
        } else {
            addUnique(value, ids);
        }
        int nextStep = stateCounter + 111;
        stateCounterB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 36 : 1) != 1) {
            try {
                ((Object) null).hashCode();
                return;
            } catch (Throwable caught) {
                throw caught;
            }
        }
    }

    private void addValues(List<String> list) {
        int step = stateCounterB + 9;
        stateCounter = step % 128;
        if ((step % 2 == 0 ? 46 : 93) != 93) {
            // Merges the given list into values, one element at a time through addUnique.
            addAllUnique(list, values);
            try {
                ((Object) null).hashCode();
            } catch (Throwable caught) {
                throw caught;
            }
        } else {
            addAllUnique(list, values);
        }
    }

    private static void addAllUnique(List<String> source, List<String> target) {
        // A null source does nothing. Each element goes through addUnique, so duplicates inside
        // source and duplicates against target are both dropped, and order is kept: merging ["x",
        // "", "x", "y"] into ["y"] gives ["y", "x"].
        if ((source != null ? 0 : 1) == 0) {
            int step = stateCounter + 15;
            stateCounterB = step % 128;
            Iterator<String> iterator;
            if (step % 2 != 0) {
                iterator = source.iterator();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable caught) {
                    throw caught;
                }
            } else {
                iterator = source.iterator();
            }
            while (true) {
                if ((iterator.hasNext() ? 1 : 0) != 1) {
                    return;
                }
                int nextStep = stateCounter + 49;
                stateCounterB = nextStep % 128;
                if (nextStep % 2 != 0) {
                    addUnique(iterator.next(), target);
                    try {
                        ((Object) null).hashCode();
                        continue;
                    } catch (Throwable caught) {
                        throw caught;
                    }
                }
                addUnique(iterator.next(), target);
            }
        }
    }

    private static Object getValuesReflective(Object[] args) {
        // Entry point for dispatch case 3. It returns the payload's live values list.
        AdEventPayload payload = (AdEventPayload) args[0];
        int step = stateCounter + 27;
        stateCounterB = step % 128;
        int parity = step % 2;
        List<String> list = payload.values;
        int nextStep = stateCounter + 9;
        stateCounterB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 26 : 34) != 26) {
            return list;
        }
        try {
            int trap = 44 / 0;
            return list;
        } catch (Throwable caught) {
            throw caught;
        }
    }

    // Routes a call to one of the reflective helpers; the selected case is the sum of selector and offset.
    public static Object dispatch(Object[] args, int selector, int offset, int salt) {
        // The weighted bitwise terms cancel for each of the eight combinations of selector, offset
        // and salt bits, so the switch value is selector + offset with int wraparound, and salt
        // has no effect. For example, 1815804357 + (-1815804352) gives 5.
        int inverted = ~offset;
        Object o;
        switch (selector * -501 + offset * 503 + (~(offset | selector) | ~(inverted | salt)) * -502
                + ~(~salt | inverted | selector) * -502 + (~(~selector | salt) | inverted) * 502) {
            case 1:
                {
                    // Case 1 returns the payload's live ids list.
                    AdEventPayload payload = (AdEventPayload) args[0];
                    int step = stateCounter + 105;
                    stateCounterB = step % 128;
                    int parity = step % 2;
                    o = payload.ids;
                    int nextStep = stateCounterB + 53;
                    stateCounter = nextStep % 128;
                    int nextParity = nextStep % 2;
                    break;
                }
            case 2:
                // Cases 2 to 6 hand the same args array to the static helpers, which cast args[0]
                // to the payload and, for the adders and setters, args[1] to a String.
                o = setValueReflective(args);
                break;
            case 3:
                o = getValuesReflective(args);
                break;
            case 4:
                o = addTypeReflective(args);
                break;
            case 5:
                o = getTypeReflective(args);
                break;
            case 6:
                o = addValueReflective(args);
                break;
            default:
                {
                    // Any sum not listed, including the 0 that addName produces, lands here.
                    // args[1] is treated as a name and added to the names list through addUnique.
                    AdEventPayload payload = (AdEventPayload) args[0];
                    String value = (String) args[1];
                    int step = stateCounter + 83;
                    stateCounterB = step % 128;
                    int parity = step % 2;
                    addUnique(value, payload.names);
                    int nextStep = stateCounter + 9;
                    stateCounterB = nextStep % 128;
                    int nextParity = nextStep % 2;
                    o = null;
                    break;
                }
        }
        return o;
    }

    private List<String> getTypes() {
        // Returns the live types list.
        int step = stateCounterB + 1;
        stateCounter = step % 128;
        List<String> list;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            list = types;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable caught) {
                throw caught;
            }
        } else {
            list = types;
        }
        return list;
    }

    private void addType(String value) {
        // Routed through dispatch: -1769940839 + 1769940843 = 4, which selects addTypeReflective.
        dispatch(new Object[]{this, value}, -1769940839, 1769940843, System.identityHashCode(this));
    }

    private void addNames(List<String> list) {
        int step = stateCounter + 99;
        stateCounterB = step % 128;
        if ((step % 2 != 0 ? 35 : 95) != 35) {
            // Merges the given list into names through addAllUnique, with duplicates and empty
            // strings dropped.
            addAllUnique(list, names);
        } else {
            addAllUnique(list, names);
            try {
                int trap = 73 / 0;
            } catch (Throwable caught) {
                throw caught;
            }
        }
        int nextStep = stateCounterB + 109;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    private static Object addValueReflective(Object[] args) {
        // Entry point for dispatch case 6. It adds args[1] to the payload's values list through
        // addUnique.
        AdEventPayload payload = (AdEventPayload) args[0];
        String value = (String) args[1];
        int step = stateCounterB + 77;
        stateCounter = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            addUnique(value, payload.values);
            try {
                ((Object) null).hashCode();
            } catch (Throwable caught) {
                throw caught;
            }
        } else {
            addUnique(value, payload.values);
        }
        return null;
    }

    static void initTables() {
        // Assigns all three decoding tables. The static initializer calls this before anything
        // else, so the decoders never see unset tables.
        gridWidthKey = '\u8542';
        substitutionGrid = new char[]{};
        feistelKeys = new int[]{};
    }

    private void addName(String value) {
        // Routed through dispatch: -1138465264 + 1138465264 = 0. No case matches 0, so the default
        // branch adds the name.
        dispatch(new Object[]{this, value}, -1138465264, 1138465264, System.identityHashCode(this));
    }

    private void addIds(List<String> list) {
        int step = stateCounter + 85;
        stateCounterB = step % 128;
        if ((step % 2 != 0 ? 53 : 21) != 53) {
            // Merges the given list into ids, with the same filtering as addId.
            addAllUnique(list, ids);
        } else {
            addAllUnique(list, ids);
            try {
                int trap = 47 / 0;
            } catch (Throwable caught) {
                throw caught;
            }
        }
    }

    @Override
    public final Object invoke(String funcName, List<Object> args, CallContext context) {
        // Runs in two phases. First, the hash code of funcName picks a case, which rebuilds the
        // expected name and compares it with equals, so a different name with the same hash is
        // rejected. Second, the resulting action number picks the operation.
        int hashCode = funcName.hashCode();
        // The starting value 6 only survives when a matching case leaves resolve without assigning
        // an action, as the -1099149698 case does. That call then ends in
        // getSessionInfo().toJson().
        int action = 6;
        resolve: {
            int step;
            switch (hashCode) {
                case -1836320845:
                    {
                        // The expected name is rebuilt on every call: some cases decode it from
                        // int blocks and others from char pairs, with a length and shift computed
                        // from framework calls. Only the reflective Methods are cached, not the
                        // decoded names.
                        int[] encoded = {};
                        int length = 12 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        Object[] decoded = new Object[1];
                        decodeIntArray(encoded, length, decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 7;
                            break resolve;
                        }
                        break;
                    }
                case -1833890347:
                    {
                        int[] encoded = {};
                        int length = TextUtils.getOffsetBefore("", 0) + 11;
                        Object[] decoded = new Object[1];
                        decodeIntArray(encoded, length, decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 9;
                            break resolve;
                        }
                        break;
                    }
                case -1803337567:
                    {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int length = 20 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                        byte shift = (byte) (KeyEvent.keyCodeFromString("") + 82);
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "",
                                decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            int caseStep = stateCounter + 53;
                            stateCounterB = caseStep % 128;
                            if (caseStep % 2 != 0) {
                                action = 23;
                                break resolve;
                            }
                            action = 27;
                            break resolve;
                        }
                        break;
                    }
                case -1712168770:
                    {
                        int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 11;
                        byte shift = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 117);
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "", decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 14;
                            break resolve;
                        }
                        break;
                    }
                case -1409157227:
                    {
                        int length = -16777203 - Color.rgb(0, 0, 0);
                        byte shift = (byte) (Color.argb(0, 0, 0, 0) + 24);
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "", decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 0;
                            break resolve;
                        }
                        break;
                    }
                case -1362450249:
                    {
                        int length = 15 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        byte shift = (byte) (91 - View.combineMeasuredStates(0, 0));
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "",
                                decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 33;
                            step = stateCounter + 113;
                            stateCounterB = step % 128;
                            int parity = step % 2;
                            break resolve;
                        }
                        break;
                    }
                case -1273813711:
                    {
                        int[] encoded = {};
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int length = 18 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        Object[] decoded = new Object[1];
                        decodeIntArray(encoded, length, decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 23;
                            break resolve;
                        }
                        break;
                    }
                case -1249364341:
                    {
                        int length = TextUtils.getOffsetBefore("", 0) + 6;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        byte shift = (byte) (112 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "", decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 31;
                            break resolve;
                        }
                        break;
                    }
                case -1245993915:
                    {
                        int[] encoded = {};
                        int length = (byte) KeyEvent.getModifierMetaStateMask() + 18;
                        Object[] decoded = new Object[1];
                        decodeIntArray(encoded, length, decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 22;
                            break resolve;
                        }
                        break;
                    }
                case -1190960472:
                    {
                        int[] encoded = {};
                        int length = TextUtils.lastIndexOf("", '0', 0, 0) + 22;
                        Object[] decoded = new Object[1];
                        decodeIntArray(encoded, length, decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 29;
                            break resolve;
                        }
                        break;
                    }
                case -1099149698:
                    {
                        int[] encoded = {};
                        int length = 22 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        Object[] decoded = new Object[1];
                        decodeIntArray(encoded, length, decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            step = stateCounter + 111;
                            stateCounterB = step % 128;
                            int parity = step % 2;
                            break resolve;
                        }
                        break;
                    }
                case -1091371232:
                    {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int length = 12 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                        byte shift = (byte) (69 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "", decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 8;
                            break resolve;
                        }
                        break;
                    }
                case -1016025794:
                    {
                        int length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 12;
                        byte shift = (byte) (16 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "", decoded);
                        if ((funcName.equals(((String) decoded[0]).intern()) ? 0 : 1) != 0) {
                            break;
                        }
                        int caseStep = stateCounterB + 55;
                        stateCounter = caseStep % 128;
                        if (caseStep % 2 == 0) {
                            action = 24;
                            break resolve;
                        }
                        action = 10;
                        break resolve;
                    }
                case -924327250:
                    {
                        int[] encoded = {};
                        int length = View.resolveSize(0, 0) + 14;
                        Object[] decoded = new Object[1];
                        decodeIntArray(encoded, length, decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 12;
                            break resolve;
                        }
                        break;
                    }
                case -905814529:
                    {
                        int length = (ViewConfiguration.getScrollBarSize() >> 8) + 6;
                        byte shift = (byte) (Color.red(0) + 68);
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "", decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 32;
                            break resolve;
                        }
                        break;
                    }
                case -890333697:
                    {
                        int[] encoded = {};
                        int length = 14 - TextUtils.indexOf("", '0');
                        Object[] decoded = new Object[1];
                        decodeIntArray(encoded, length, decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 5;
                            break resolve;
                        }
                        break;
                    }
                case -887729623:
                    {
                        int length = 11 - TextUtils.indexOf("", '0');
                        byte shift = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 8);
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "", decoded);
                        if ((funcName.equals(((String) decoded[0]).intern()) ? 0 : 1) != 1) {
                            int caseStep = stateCounter + 57;
                            stateCounterB = caseStep % 128;
                            int parity = caseStep % 2;
                            action = 1;
                            break resolve;
                        }
                        break;
                    }
                case -869156349:
                    {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int length = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 5;
                        byte shift = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 60);
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "", decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 34;
                            break resolve;
                        }
                        break;
                    }
                case -747967915:
                    {
                        int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 10;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        byte shift = (byte) (108 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "", decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 13;
                            break resolve;
                        }
                        break;
                    }
                case -333660891:
                    {
                        int length = 16 - MotionEvent.axisFromString("");
                        byte shift = (byte) (109 - TextUtils.indexOf("", '0'));
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "", decoded);
                        if ((funcName.equals(((String) decoded[0]).intern()) ? 1 : 0) != 1) {
                            break;
                        }
                        action = 24;
                        break resolve;
                    }
                case -259609707:
                    {
                        int length = 19 - TextUtils.getOffsetAfter("", 0);
                        byte shift = (byte) (Color.alpha(0) + 121);
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "",
                                decoded);
                        if ((funcName.equals(((String) decoded[0]).intern()) ? 1 : 0) != 0) {
                            action = 28;
                            break resolve;
                        }
                        break;
                    }
                case -140869031:
                    {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int length = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 18;
                        byte shift = (byte) (100 - MotionEvent.axisFromString(""));
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "",
                                decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 20;
                            break resolve;
                        }
                        break;
                    }
                case 20418827:
                    {
                        int length = Color.blue(0) + 15;
                        byte shift = (byte) (TextUtils.indexOf("", "", 0, 0) + 29);
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "", decoded);
                        if ((funcName.equals(((String) decoded[0]).intern()) ? 27 : 39) != 39) {
                            action = 17;
                            break resolve;
                        }
                        break;
                    }
                case 108267695:
                    {
                        int[] encoded = {};
                        int length = View.MeasureSpec.getSize(0) + 16;
                        Object[] decoded = new Object[1];
                        decodeIntArray(encoded, length, decoded);
                        if ((funcName.equals(((String) decoded[0]).intern()) ? 1 : 0) != 0) {
                            int caseStep = stateCounter + 35;
                            stateCounterB = caseStep % 128;
                            action = caseStep % 2 != 0 ? 119 : 25;
                            break resolve;
                        }
                        break;
                    }
                case 177098421:
                    {
                        int length = TextUtils.getOffsetAfter("", 0) + 11;
                        byte shift = (byte) (99 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "", decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 15;
                            break resolve;
                        }
                        break;
                    }
                case 213978610:
                    {
                        int[] encoded = {};
                        int length = ExpandableListView.getPackedPositionChild(0L) + 23;
                        Object[] decoded = new Object[1];
                        decodeIntArray(encoded, length, decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            int caseStep = stateCounterB + 87;
                            stateCounter = caseStep % 128;
                            int parity = caseStep % 2;
                            action = 18;
                            break resolve;
                        }
                        break;
                    }
                case 779164621:
                    {
                        int length = View.resolveSizeAndState(0, 0, 0) + 18;
                        byte shift = (byte) (TextUtils.lastIndexOf("", '0') + 4);
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "",
                                decoded);
                        if ((funcName.equals(((String) decoded[0]).intern()) ? 40 : 35) != 35) {
                            action = 19;
                            break resolve;
                        }
                        break;
                    }
                case 801466981:
                    {
                        int[] encoded = {};
                        int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 13;
                        Object[] decoded = new Object[1];
                        decodeIntArray(encoded, length, decoded);
                        if ((funcName.equals(((String) decoded[0]).intern()) ? 80 : 54) != 54) {
                            action = 11;
                            break resolve;
                        }
                        break;
                    }
                case 1195083870:
                    {
                        int length = 12 - View.getDefaultSize(0, 0);
                        byte shift = (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 107);
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "", decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 16;
                            break resolve;
                        }
                        break;
                    }
                case 1323380041:
                    {
                        int length = 12 - Gravity.getAbsoluteGravity(0, 0);
                        byte shift = (byte) (TextUtils.lastIndexOf("", '0') + 55);
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "", decoded);
                        if ((funcName.equals(((String) decoded[0]).intern()) ? 38 : 86) != 38) {
                            break;
                        }
                        int caseStep = stateCounter + 111;
                        stateCounterB = caseStep % 128;
                        if (caseStep % 2 != 0) {
                            action = 4;
                            break resolve;
                        }
                        action = 2;
                        break resolve;
                    }
                case 1340011123:
                    {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int length = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 10;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        byte shift = (byte) (45 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "", decoded);
                        if ((funcName.equals(((String) decoded[0]).intern()) ? 0 : 1) != 1) {
                            int caseStep = stateCounterB + 61;
                            stateCounter = caseStep % 128;
                            int parity = caseStep % 2;
                            action = 3;
                            break resolve;
                        }
                        break;
                    }
                case 1345250484:
                    {
                        int[] encoded = {};
                        int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 21;
                        Object[] decoded = new Object[1];
                        decodeIntArray(encoded, length, decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 30;
                            break resolve;
                        }
                        break;
                    }
                case 1939710523:
                    {
                        int length = (ViewConfiguration.getScrollBarSize() >> 8) + 16;
                        byte shift = (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 3);
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "", decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 26;
                            break resolve;
                        }
                        break;
                    }
                case 2108820561:
                    {
                        int[] encoded = {};
                        int length = 17 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        Object[] decoded = new Object[1];
                        decodeIntArray(encoded, length, decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 21;
                            break resolve;
                        }
                        break;
                    }
                case 2109208793:
                    {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int length = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 14;
                        byte shift = (byte) (68 - TextUtils.indexOf("", '0'));
                        Object[] decoded = new Object[1];
                        decodeString(length, shift, "", decoded);
                        if (funcName.equals(((String) decoded[0]).intern())) {
                            action = 4;
                            break resolve;
                        }
                        break;
                    }
                default:
                    break;
            }
            // Reached when the hash code matches no case, or when it matches but the decoded name
            // differs. The action becomes -1, which the second switch maps to a null result.
            action = -1;
        }
        // Getters return their value directly. Adders and setters break out and return null. Any
        // action without a case, including -1, also returns null.
        switch (action) {
            case 0:
                // Actions 0 and 3 reach the ids and values lists through dispatch cases 1 and 3,
                // so callers get the live lists rather than copies.
                return (List) dispatch(new Object[]{this}, 1133724469, -1133724468, System.identityHashCode(this));
            case 1:
                return getTypes();
            case 2:
                return getTags();
            case 3:
                return (List) dispatch(new Object[]{this}, -1562361156, 1562361159, System.identityHashCode(this));
            case 4:
                return getNames();
            case 5:
                // Actions 5 and 6 call toJson on the stored ConfigNode, so the device or session
                // section must first have been set through actions 17 or 18.
                return getDeviceInfo().toJson();
            case 6:
                return getSessionInfo().toJson();
            case 7:
                // The single argument is read at index 0 with the inherited castArgAt and the
                // expected type, then passed to the adder or setter.
                addId(castArgAt(args, 0, String.class));
                break;
            case 8:
                addIds(castArgAt(args, 0, List.class));
                break;
            case 9:
                {
                    // Action 9 adds a type by calling dispatch directly with the same selector and
                    // offset as addType, which sum to 4.
                    dispatch(new Object[]{this, (String) castArgAt(args, 0, String.class)}, -1769940839, 1769940843,
                            System.identityHashCode(this));
                    break;
                }
            case 10:
                addTypes(castArgAt(args, 0, List.class));
                break;
            case 11:
                {
                    dispatch(new Object[]{this, (String) castArgAt(args, 0, String.class)}, -1138465264, 1138465264,
                            System.identityHashCode(this));
                    break;
                }
            case 12:
                addNames(castArgAt(args, 0, List.class));
                break;
            case 13:
                {
                    dispatch(new Object[]{this, (String) castArgAt(args, 0, String.class)}, 1153841797, -1153841791,
                            System.identityHashCode(this));
                    break;
                }
            case 14:
                addValues(castArgAt(args, 0, List.class));
                break;
            case 15:
                addTag(castArgAt(args, 0, String.class));
                break;
            case 16:
                addTags(castArgAt(args, 0, List.class));
                break;
            case 17:
                // The Integer argument is turned into a node with ConfigNode.of and stored only
                // when that gives a non-null node, as setDeviceInfo and setSessionInfo require.
                setDeviceInfo(ConfigNode.of(castArgAt(args, 0, Integer.class).intValue()));
                break;
            case 18:
                setSessionInfo(ConfigNode.of(castArgAt(args, 0, Integer.class).intValue()));
                break;
            case 19:
                setId(castArgAt(args, 0, String.class));
                break;
            case 20:
                return getId();
            case 21:
                setType(castArgAt(args, 0, String.class));
                break;
            case 22:
                return (String) dispatch(new Object[]{this}, 1815804357, -1815804352, System.identityHashCode(this));
            case 23:
                setTag(castArgAt(args, 0, String.class));
                break;
            case 24:
                return getTag();
            case 25:
                {
                    dispatch(new Object[]{this, (String) castArgAt(args, 0, String.class)}, 1534458082, -1534458080,
                            System.identityHashCode(this));
                    break;
                }
            case 26:
                return getValue();
            case 27:
                setName(castArgAt(args, 0, String.class));
                break;
            case 28:
                return getName();
            case 29:
                return getJsonObject();
            case 30:
                setJsonObject(castArgAt(args, 0, JSONObject.class));
                break;
            case 31:
                return getDescription();
            case 32:
                setDescription(castArgAt(args, 0, String.class));
                break;
            case 33:
                // Returns the Boolean from getValuesOrTags, which checks ids, types and tags but
                // not names or values.
                return getValuesOrTags();
            case 34:
                // Returns a freshly built JSONObject each time, so changing the result does not
                // touch the payload's own state.
                return toJson();
            default:
                break;
        }
        return null;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so any Throwable, checked ones included, is
        // rethrown without a throws clause. The RuntimeException return type lets call sites write
        // "throw sneakyThrow(t)", which ends the path under the language's flow rules.
        throw (T) thrown;
    }
}
