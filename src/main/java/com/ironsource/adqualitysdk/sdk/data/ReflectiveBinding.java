/*
 * Binds one value slot: a reflected field read from a target object, or a collection or map stored
 * with that object. The slot is exposed through typed accessors and through the name-based invoke
 * entry point. invoke hashes the requested name, confirms the match against a string rebuilt by
 * decodeChars or decodeBytes, and then routes to one of ten accessors. getValue reads through the
 * field when one is bound, and otherwise hands back the target for collection and map bindings;
 * setValue writes only through the field. The static counters flowCounter and flowState are shared
 * by every method, and their parity chooses between branches.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ReflectiveBinding<T> extends ArgumentReader implements Invocable, Bindable<T> {
    /**
     * decodeCounter and decodeState form the rolling counter pair used by the two decode helpers.
     * Each step stores (other counter + constant) % 128, so once a counter has been touched it
     * stays within 0..127.
     */
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int flowCounter;
    /**
     * This is the second argument handed to the reflected per-character transform in decodeChars,
     * next to the offset character. Only initConstants assigns it.
     */
    private static int decodeKey;
    /**
     * This is the source alphabet for decodeBytes, which maps every entry and then copies a slice
     * of the result. Only initConstants assigns it, and it is never modified in place.
     */
    private static char[] decodeTable;
    /**
     * flowCounter and flowState are the counter pair for the accessors. Each accessor writes
     * (other + constant) % 128 into one of them and branches on the step's parity.
     */
    private static int flowState;
    /**
     * The reflected member that getValue reads and setValue writes against target. It is null when
     * the binding was built from a collection or a map.
     */
    private Field field;
    /**
     * The object passed as values to every constructor. The field is read from it and written to
     * it, and getValue returns it unchanged for collection and map bindings.
     */
    private Object target;
    /**
     * The enclosing binding. In this class it is only stored and returned by getParent.
     */
    private Bindable parent;
    /**
     * Non-null only for the collection constructor. hasCollectionItems tests whether it is set,
     * never its contents.
     */
    private Collection collection;
    /**
     * Non-null only for the map constructor. It is read through isMapSet and getMapOrNull, which
     * dispatch selects.
     */
    private Map map;

    static {
        // flowState is seeded before initConstants runs, so the counter step at the end of this
        // block starts from known values.
        flowState = 1;
        // This must run before any decode call: decodeChars reads decodeKey and decodeBytes reads
        // decodeTable, and both stay at their defaults until this line.
        initConstants();
        ViewConfiguration.getEdgeSlop();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        android.os.Process.getThreadPriority(0);
        View.MeasureSpec.getSize(0);
        ExpandableListView.getPackedPositionType(0L);
        ExpandableListView.getPackedPositionForGroup(0);
        TextUtils.indexOf("", "", 0, 0);
        View.MeasureSpec.getSize(0);
        android.os.Process.getThreadPriority(0);
        ExpandableListView.getPackedPositionForGroup(0);
        TextUtils.indexOf("", "");
        TextUtils.lastIndexOf("", '0', 0, 0);
        ViewConfiguration.getScrollDefaultDelay();
        ViewConfiguration.getGlobalActionKeyTimeout();
        ViewConfiguration.getMaximumFlingVelocity();
        android.os.Process.getGidForName("");
        ViewConfiguration.getJumpTapTimeout();
        Color.blue(0);
        ViewConfiguration.getKeyRepeatDelay();
        ViewConfiguration.getMaximumFlingVelocity();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getWindowTouchSlop();
        ExpandableListView.getPackedPositionForGroup(0);
        ExpandableListView.getPackedPositionType(0L);
        ViewConfiguration.getMaximumDrawingCacheSize();
        ViewConfiguration.getJumpTapTimeout();
        // Advances the flow counters once when the class loads. The parity of the step decides
        // which path the block takes.
        int step = flowCounter + 61;
        flowState = step % 128;
        if ((step % 2 == 0 ? 59 : 89) == 59) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    /**
     * Field binding. getValue and setValue go through field against values, which is stored as
     * target; collection and map stay null.
     */
    ReflectiveBinding(Field field, Object values, Bindable parent) {
        this.field = field;
        this.target = values;
        this.parent = parent;
    }

    /**
     * Collection binding. No field is set, so setValue does nothing and getValue returns values
     * itself once hasCollectionItems reports true.
     */
    ReflectiveBinding(Collection collection, Object values, Bindable parent) {
        this.collection = collection;
        this.target = values;
        this.parent = parent;
    }

    /**
     * Map binding. No field is set, so setValue does nothing and getValue returns values itself
     * once hasEntries finds the map.
     */
    ReflectiveBinding(Map map, Object values, Bindable parent) {
        this.map = map;
        this.target = values;
        this.parent = parent;
    }

    // Decodes an obfuscated string into result[0]
    private static void decodeChars(int length, String encoded, int charOffset, int rotation, boolean reverse, Object[] result) {
        // Builds the text in three passes over a buffer of length chars: a per-character
        // transform, an optional left rotation, and an optional reversal.
        try {
            // A null encoded string passes through as a null array. The first read of source then
            // fails unless length is 0, in which case the loop never reads it.
            char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            CharDecodeState state = new CharDecodeState();
            // The buffer is sized by length, not by the encoded text, so length must not exceed
            // the encoded string's length or the read of source runs past its end.
            char[] decoded = new char[length];
            state.index = 0;
            int step = decodeCounter + 89;
            decodeState = step % 128;
            int parity = step % 2;
            Throwable failure;
            decode: while (true) {
                // The finishing passes run only once state.index has reached length. Until then,
                // each trip through the loop transforms one character.
                if ((state.index < length ? 47 : 49) != 47) {
                    // A positive rotation moves the first rotation chars to the end. For example,
                    // length 5 with rotation 2 turns abcde into cdeab. A rotation larger than
                    // length breaks the arraycopy bounds.
                    if ((rotation > 0 ? 1 : 0) == 1) {
                        state.shift = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
                        System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
                    }
                    // Reversal runs after the rotation, so the two passes compose. For example,
                    // abcde rotated by 2 and then reversed gives baedc.
                    if ((reverse ? 52 : 20) == 52) {
                        int reverseStep = decodeCounter + 81;
                        decodeState = reverseStep % 128;
                        int reverseParity = reverseStep % 2;
                        char[] reversed = new char[length];
                        state.index = 0;
                        // On the even-step branch, each step copies decoded[length - i - 1] into
                        // reversed[i], so abc becomes cba. state.index is advanced only through
                        // the reflected call, not by this loop.
                        while (state.index < length) {
                            int loopStep = decodeState + 53;
                            decodeCounter = loopStep % 128;
                            if (loopStep % 2 != 0) {
                                reversed[state.index] = decoded[length % state.index - 0];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    // The reflected two-argument method is looked up once and
                                    // memoized under this key. Every loop in this method shares
                                    // the key and passes the same state object as both arguments.
                                    Object method = ReflectionCache.methods.get(-241140358);
                                    if (method == null) {
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        method = ((Class) ReflectionCache.loadClass((char) (complexToFloat > 0.0F ? 1
                                                : complexToFloat == 0.0F ? 0 : -1),
                                                View.MeasureSpec.makeMeasureSpec(0, 0) + 41,
                                                ViewConfiguration.getMaximumFlingVelocity() >> 16))
                                                .getMethod("", Object.class, Object.class);
                                        ReflectionCache.methods.put(-241140358, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    // A failure leaves the labelled loop with the throwable kept
                                    // in failure, so the code after the loop can unwrap it.
                                    failure = error;
                                    break decode;
                                }
                            } else {
                                reversed[state.index] = decoded[length - state.index - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.methods.get(-241140358);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getEdgeSlop() >> 16),
                                                41 - View.getDefaultSize(0, 0), -1 - TextUtils.lastIndexOf("", '0')))
                                                .getMethod("", Object.class, Object.class);
                                        ReflectionCache.methods.put(-241140358, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break decode;
                                }
                            }
                        }
                        // From here on, the reversed copy replaces the buffer. The original order
                        // is gone before the string is built.
                        decoded = reversed;
                    }
                    // The finished buffer is stored in the caller's single-slot array. The caller
                    // reads result[0] as a String.
                    result[0] = new String(decoded);
                    return;
                }
                int loopStep = decodeCounter + 89;
                decodeState = loopStep % 128;
                int loopParity = loopStep % 2;
                state.current = source[state.index];
                // Each source char is first offset by charOffset, with the char arithmetic
                // wrapping at 16 bits. The reflected transform below then receives that value
                // together with decodeKey and returns the final char.
                decoded[state.index] = (char) (charOffset + state.current);
                int index = state.index;
                char current = decoded[index];
                int key = decodeKey;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) current;
                    Object method = ReflectionCache.methods.get(-1542237698);
                    if (method == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ReflectionCache.loadClass((char) (1
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                41 - KeyEvent.keyCodeFromString(""), ExpandableListView.getPackedPositionGroup(0L)))
                                .getMethod("", int.class, int.class);
                        ReflectionCache.methods.put(-1542237698, method);
                    }
                    // Unboxing the returned Character fails if the method returns null. That
                    // failure is caught like any other and leaves the loop.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break;
                }
                // The transformed char overwrites the offset char in place, so the rotation and
                // reversal passes see only final characters.
                decoded[index] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    // No other statement in this loop advances state.index. The loop therefore
                    // ends only when this call moves the index to length, or when a call fails.
                    Object method = ReflectionCache.methods.get(-241140358);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                40 - android.os.Process.getGidForName(""),
                                ViewConfiguration.getMinimumFlingVelocity() >> 16))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-241140358, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable error) {
                    failure = error;
                }
                // Control reaches this break only after a failure, because a successful call
                // continues the loop.
                break;
            }
            // Method.invoke wraps exceptions thrown by the target method. The underlying cause is
            // rethrown when present, and otherwise the throwable itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables leave without a throws clause. It never returns
            // normally.
            throw rethrow(thrown);
        }
    }

    // Decodes a string from the shared table using the given start, count, shift and rotation
    private static void decodeBytes(String encoded, boolean reverse, int[] params, Object[] result) {
        // Builds text from a slice of decodeTable in five steps: map the whole table, copy count
        // chars from start, optionally chain each char through one of two transforms selected by
        // encoded's bytes, rotate, reverse, and subtract shift. params must hold at least four
        // ints, in the order start, count, shift, rotation.
        try {
            Object raw = encoded;
            if (encoded != null) {
                int step = decodeCounter + 21;
                decodeState = step % 128;
                int parity = step % 2;
                // The bytes of encoded serve only as per-position selectors for the chaining pass.
                // A null encoded skips that pass entirely.
                raw = encoded.getBytes("");
            }
            byte[] flags = (byte[]) raw;
            ByteCursor cursor = new ByteCursor();
            int start = params[0];
            int count = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = decodeTable;
            Throwable failure;
            decode: {
                // The mapping pass sends every table char through a one-argument reflected
                // transform into a fresh array, so decodeTable itself keeps its contents.
                if ((table != null ? 10 : 45) == 10) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    int position = 0;
                    while ((position < tableLength ? 7 : 98) == 7) {
                        int loopStep = decodeState + 43;
                        decodeCounter = loopStep % 128;
                        if (loopStep % 2 != 0) {
                            char current = table[position];
                            char charValue;
                            try {
                                Object[] args = {(int) current};
                                Object method = ReflectionCache.methods.get(2056900910);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0') + 1),
                                            (byte) KeyEvent.getModifierMetaStateMask() + 42,
                                            View.MeasureSpec.getSize(0))).getMethod("", int.class);
                                    ReflectionCache.methods.put(2056900910, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            mapped[position] = charValue;
                            position >>>= 0;
                            continue;
                        }
                        // On the odd-step path, each mapped char is stored at its own position,
                        // and position then moves forward by one.
                        char current = table[position];
                        char charValue;
                        try {
                            Object[] args = {(int) current};
                            Object method = ReflectionCache.methods.get(2056900910);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                                        41 - KeyEvent.normalizeMetaState(0), android.os.Process.myTid() >> 22))
                                        .getMethod("", int.class);
                                ReflectionCache.methods.put(2056900910, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        mapped[position] = charValue;
                        position++;
                    }
                    // Only the mapped copy is used from here on. The static table is left as it
                    // was.
                    table = mapped;
                }
                char[] decoded = new char[count];
                // start and count must satisfy start + count <= table length, and neither may be
                // negative, or arraycopy throws.
                System.arraycopy(table, start, decoded, 0, count);
                // The chaining pass reads count flag bytes, so encoded must encode to at least
                // count bytes when it is present.
                if ((flags != null ? 71 : 73) != 73) {
                    char[] chained = new char[count];
                    cursor.position = 0;
                    char previous = '\0';
                    while (cursor.position < count) {
                        // A flag byte of 1 selects the transform cached under -1684788807, and any
                        // other byte selects the one under 1722674808. Both transforms receive the
                        // current char and the previous output char, which starts at '\0'.
                        if ((flags[cursor.position] == 1 ? 21 : 40) != 21) {
                            int index = cursor.position;
                            char current = decoded[cursor.position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methods.get(1722674808);
                                if (method == null) {
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    char classKey = (char) (-1
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                                    int classLength = 41 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                    long secondPackedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                    method = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                            -1 - (secondPackedPosition < 0L ? -1
                                            : secondPackedPosition == 0L ? 0 : 1)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methods.put(1722674808, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            chained[index] = charValue;
                        } else {
                            int index = cursor.position;
                            char current = decoded[cursor.position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methods.get(-1684788807);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                            Color.alpha(0) + 41, TextUtils.getCapsMode("", 0, 0)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methods.put(-1684788807, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            chained[index] = charValue;
                        }
                        // Each output char is fed into the next step, so changing one position
                        // alters every later character of the result.
                        previous = chained[cursor.position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            // cursor.position is advanced only by this reflected call. Without it
                            // the chaining loop would not progress.
                            Object method = ReflectionCache.methods.get(2118166651);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) View.MeasureSpec.getMode(0),
                                        KeyEvent.keyCodeFromString("") + 41,
                                        ViewConfiguration.getKeyRepeatDelay() >> 16))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(2118166651, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                    }
                    // The chained array replaces the sliced copy before the rotation pass, which
                    // therefore rotates the chained result.
                    decoded = chained;
                }
                // Uses the same left rotation as decodeChars. For example, count 5 with rotation 2
                // gives split 3 and turns abcde into cdeab. rotation must not exceed count.
                if ((rotation > 0 ? 38 : 9) != 9) {
                    char[] copy = new char[count];
                    System.arraycopy(decoded, 0, copy, 0, count);
                    int split = count - rotation;
                    System.arraycopy(copy, 0, decoded, split, rotation);
                    System.arraycopy(copy, rotation, decoded, 0, split);
                }
                // Reversal follows the rotation and uses an ordinary increment, so it does not
                // depend on the reflected cursor call.
                if (reverse) {
                    char[] reversed = new char[count];
                    cursor.position = 0;
                    int reverseStep = decodeCounter + 125;
                    decodeState = reverseStep % 128;
                    int reverseParity = reverseStep % 2;
                    while (cursor.position < count) {
                        reversed[cursor.position] = decoded[count - cursor.position - 1];
                        cursor.position++;
                    }
                    decoded = reversed;
                }
                // Subtracts params[2] from every char; for example, shift 3 turns d into a. A zero
                // or negative shift leaves the chars untouched.
                if ((shift > 0 ? 0 : 1) == 0) {
                    cursor.position = 0;
                    int shiftStep = decodeState + 45;
                    decodeCounter = shiftStep % 128;
                    int shiftParity = shiftStep % 2;
                    while (cursor.position < count) {
                        decoded[cursor.position] = (char) (decoded[cursor.position] - params[2]);
                        cursor.position++;
                    }
                }
                // The result is written to the caller's one-slot array, as in decodeChars.
                result[0] = new String(decoded);
                return;
            }
            // Only a failed reflected call reaches this point. The unwrapping matches decodeChars.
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
     * Reports whether map is non-null. The keys passed to dispatch sum to 1, which selects
     * isMapSet, and the object's identity hash does not affect the choice.
     */
    private boolean hasEntries() {
        return (Boolean) dispatch(new Object[]{this}, 65687583, -65687582, System.identityHashCode(this));
    }

    /**
     * Returns parent as stored. For every constructor it is the third argument.
     */
    private Bindable getParent() {
        int step = flowCounter + 109;
        flowState = step % 128;
        Bindable result;
        if ((step % 2 == 0 ? 73 : 40) != 40) {
            result = parent;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable error) {
                throw error;
            }
        } else {
            result = parent;
        }
        return result;
    }

    /**
     * Returns collection unchanged, which is null for field and map bindings. The counter updates
     * here do not alter the result.
     */
    private Collection getCollection() {
        int step = flowCounter + 45;
        flowState = step % 128;
        int parity = step % 2;
        Collection result = collection;
        int exitStep = flowCounter + 111;
        flowState = exitStep % 128;
        int exitParity = exitStep % 2;
        return result;
    }

    /**
     * The keys passed to dispatch sum to 0, so getMapOrNull runs and returns map, which is null
     * unless the map constructor was used.
     */
    private Map getMap() {
        return (Map) dispatch(new Object[]{this}, -89297276, 89297276, System.identityHashCode(this));
    }

    /**
     * Returns target, the values object given to the constructor, on either branch.
     */
    private Object getTarget() {
        int step = flowState + 81;
        flowCounter = step % 128;
        Object result;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            result = target;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable error) {
                throw error;
            }
        } else {
            result = target;
        }
        return result;
    }

    /**
     * Returns true when field is set. The path taken for a null field returns false.
     */
    private boolean hasField() {
        int step = flowState + 47;
        flowCounter = step % 128;
        int parity = step % 2;
        if ((field != null ? 1 : 0) != 1) {
            int missingStep = flowCounter + 65;
            flowState = missingStep % 128;
            if ((missingStep % 2 == 0 ? 1 : 0) != 1) {
                return false;
            }
            try {
                int length = ((Object[]) null).length;
                return false;
            } catch (Throwable error) {
                throw error;
            }
        }
        int presentStep = flowCounter + 83;
        flowState = presentStep % 128;
        int presentParity = presentStep % 2;
        return true;
    }

    // Routes to isMapSet or getMapOrNull depending on the arithmetic of the given keys
    public static Object dispatch(Object[] args, int selector, int complement, int hash) {
        // Per bit, the expression equals selector bit plus complement bit whatever the hash bit
        // is, so the whole sum is selector + complement for any hash. For example, with hash 0 it
        // gives -574(s+c) + 1150c - 575c + 575s = s + c. A sum of 1 picks isMapSet and any other
        // sum picks getMapOrNull.
        int notSelector = ~selector;
        int notHash = ~hash;
        int mixed = ~(~complement | hash);
        return selector * -574 + complement * -574 + (~(notSelector | notHash) | mixed) * 1150
                + (~(complement | notHash) | mixed) * -575
                + (~(selector | notHash) | ~(notSelector | hash)) * 575 != 1 ? getMapOrNull(args) : isMapSet(args);
    }

    /**
     * Writes value into field on target, but only for field bindings; other bindings return with
     * no effect.
     */
    private void setValue(T value) {
        int step = flowState + 115;
        flowCounter = step % 128;
        if ((step % 2 != 0 ? 61 : 99) != 61) {
            if ((hasField() ? 62 : 67) == 67) {
                return;
            }
        } else {
            boolean fieldBound = hasField();
            int falseValue = 0;
            int unbound;
            try {
                int trap = 16 / 0;
                unbound = !fieldBound ? 1 : falseValue;
            } catch (Throwable error) {
                throw error;
            }
            if (unbound == 1) {
                return;
            }
        }
        // Any exception from Field.set is swallowed, so the caller gets no signal that the write
        // did not happen. Such exceptions include an inaccessible field, a value of the wrong
        // type, or a null target for an instance field.
        try {
            field.set(target, value);
        } catch (Exception e) {
            return;
        }
        int exitStep = flowCounter + 39;
        flowState = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Tests only that collection is non-null, not whether it holds anything. A null collection
     * always yields false.
     */
    private boolean hasCollectionItems() {
        int step = flowCounter + 67;
        flowState = step % 128;
        int parity = step % 2;
        if ((collection != null ? 43 : 68) != 68) {
            int presentStep = flowState + 9;
            flowCounter = presentStep % 128;
            if ((presentStep % 2 != 0 ? 15 : 3) != 15) {
                return true;
            }
        }
        return false;
    }

    /**
     * The static body behind hasEntries. args[0] must be the binding, and the boxed result is true
     * when that binding's map is non-null.
     */
    private static Object isMapSet(Object[] args) {
        ReflectiveBinding instance = (ReflectiveBinding) args[0];
        int step = flowCounter + 67;
        flowState = step % 128;
        int parity = step % 2;
        Map map = instance.map;
        if (parity == 0) {
            int present;
            try {
                ((Object) null).hashCode();
                present = map != null ? 58 : 79;
            } catch (Throwable error) {
                throw error;
            }
            if (present == 79) {
                return false;
            }
        } else if ((map != null ? 87 : 11) != 87) {
            return false;
        }
        int exitStep = flowState + 91;
        flowCounter = exitStep % 128;
        int exitParity = exitStep % 2;
        return true;
    }

    /**
     * The static body behind getMap. args[0] must be the binding, and the result is its map field,
     * which is null for field and collection bindings.
     */
    private static Object getMapOrNull(Object[] args) {
        ReflectiveBinding instance = (ReflectiveBinding) args[0];
        int step = flowState + 57;
        flowCounter = step % 128;
        int odd = step % 2 == 0 ? 1 : 0;
        Map result = instance.map;
        if (odd == 0) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable error) {
                throw error;
            }
        }
        int exitStep = flowState + 1;
        flowCounter = exitStep % 128;
        int exitParity = exitStep % 2;
        return result;
    }

    /**
     * The static initializer calls this before any other code in the class can run. Calling it
     * again resets both decode constants.
     */
    static void initConstants() {
        decodeKey = -1781883545;
        decodeTable = new char[]{};
    }

    /**
     * Returns the bound field, which is null for collection and map bindings. The step's parity
     * only chooses which branch reads it.
     */
    @Override
    public final Field getField() {
        int step = flowCounter + 43;
        flowState = step % 128;
        Field result;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            result = field;
        } else {
            result = field;
            try {
                int trap = 99 / 0;
            } catch (Throwable error) {
                throw error;
            }
        }
        return result;
    }

    @Override
    public final Object invoke(String name, List<Object> arguments, CallContext context) {
        // Name lookup has two stages. The switch on name.hashCode() narrows to one candidate, and
        // name.equals against a decoded, interned string then rules out hash collisions. A
        // mismatch sets action to -1.
        int step = flowCounter + 85;
        flowState = step % 128;
        // action starts at 2 because the 2058833392 case never assigns it. A confirmed match there
        // therefore calls hasField.
        int action = 2;
        int parity = step % 2;
        switch (name.hashCode()) {
            case -2039060844:
                {
                    // Each case derives the length, offset and rotation for its decode from
                    // platform calls combined with constants, and then compares the name with the
                    // interned text.
                    int length = 13 - Color.red(0);
                    int offset = TextUtils.lastIndexOf("", '0', 0) + 192;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int rotation = 12 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] decoded = new Object[1];
                    decodeChars(length, "", offset, rotation, false, decoded);
                    if ((name.equals(((String) decoded[0]).intern()) ? 73 : 24) != 73) {
                        action = -1;
                        break;
                    }
                    int caseStep = flowState + 97;
                    flowCounter = caseStep % 128;
                    int caseParity = caseStep % 2;
                    action = 5;
                    break;
                }
            case -1661939189:
                {
                    int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 11;
                    int offset = TextUtils.indexOf("", "") + 190;
                    int rotation = 6 - (byte) KeyEvent.getModifierMetaStateMask();
                    Object[] decoded = new Object[1];
                    decodeChars(length, "", offset, rotation, true, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        int caseStep = flowState + 27;
                        flowCounter = caseStep % 128;
                        int caseParity = caseStep % 2;
                        action = 9;
                        break;
                    }
                    action = -1;
                    break;
                }
            case -1249356250:
                {
                    int length = 6 - TextUtils.getCapsMode("", 0, 0);
                    int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 188;
                    int rotation = Color.argb(0, 0, 0, 0) + 5;
                    Object[] decoded = new Object[1];
                    decodeChars(length, "", offset, rotation, false, decoded);
                    if ((name.equals(((String) decoded[0]).intern()) ? 0 : 1) != 1) {
                        action = 7;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 100472786:
                {
                    int length = 4 - TextUtils.lastIndexOf("", '0', 0);
                    int offset = 188 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    int rotation = TextUtils.indexOf("", '0', 0, 0) + 6;
                    Object[] decoded = new Object[1];
                    decodeChars(length, "", offset, rotation, true, decoded);
                    if ((name.equals(((String) decoded[0]).intern()) ? 53 : 3) != 53) {
                        action = -1;
                        break;
                    }
                    action = 6;
                    break;
                }
            case 429960040:
                {
                    // This case uses decodeBytes with reversal on, unlike the other cases, which
                    // all use decodeChars.
                    int[] params = {};
                    Object[] decoded = new Object[1];
                    decodeBytes("", true, params, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        action = 4;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 700591008:
                {
                    int length = Color.alpha(0) + 9;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int offset = 192 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    int rotation = 5 - (android.os.Process.myPid() >> 22);
                    Object[] decoded = new Object[1];
                    decodeChars(length, "", offset, rotation, false, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        int caseStep = flowCounter + 27;
                        flowState = caseStep % 128;
                        int caseParity = caseStep % 2;
                        action = 8;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 1406685743:
                {
                    int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 8;
                    int offset = TextUtils.indexOf("", "", 0) + 192;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int rotation = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
                    Object[] decoded = new Object[1];
                    decodeChars(length, "", offset, rotation, true, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        action = 1;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 1953253188:
                {
                    int length = View.MeasureSpec.getMode(0) + 8;
                    int offset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 187;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int rotation = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 7;
                    Object[] decoded = new Object[1];
                    decodeChars(length, "", offset, rotation, false, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        action = 3;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 1967798203:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int length = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 7;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int offset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 189;
                    int rotation = 2 - android.os.Process.getGidForName("");
                    Object[] decoded = new Object[1];
                    decodeChars(length, "", offset, rotation, true, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        action = 0;
                        break;
                    }
                    action = -1;
                    break;
                }
            case 2058833392:
                {
                    int length = KeyEvent.getDeadChar(0, 0) + 7;
                    int offset = 187 - TextUtils.getOffsetBefore("", 0);
                    int rotation = 6 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    Object[] decoded = new Object[1];
                    decodeChars(length, "", offset, rotation, false, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        int caseStep = flowState + 95;
                        flowCounter = caseStep % 128;
                        int caseParity = caseStep % 2;
                        break;
                    }
                    action = -1;
                    break;
                }
            // Names whose hash matches no case skip decoding entirely and end with a null result.
            default:
                action = -1;
                break;
        }
        // The action indices map one-to-one onto the ten accessors. -1, or any index without a
        // case, returns null.
        switch (action) {
            case 0:
                return getValue();
            case 1:
                // The first element of arguments goes through castArgAt before being written. This
                // action always returns null, whether or not the write took effect.
                setValue((T) castArgAt(arguments, 0, Object.class));
                return null;
            case 2:
                return hasField();
            case 3:
                return getField();
            case 4:
                return hasCollectionItems();
            case 5:
                return getCollection();
            case 6:
                return hasEntries();
            case 7:
                return getMap();
            case 8:
                return getParent();
            case 9:
                return getTarget();
            default:
                return null;
        }
    }

    @Override
    public final T getValue() {
        // For a field binding, the field is read from target, and any exception from Field.get
        // yields null instead of propagating.
        boolean fieldBound = hasField();
        int falseValue = 0;
        if ((fieldBound ? 1 : 0) != 0) {
            Object value;
            try {
                value = field.get(target);
            } catch (Exception e) {
                return null;
            }
            int step = flowState + 19;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                try {
                    ((Object) null).hashCode();
                    return (T) value;
                } catch (Throwable error) {
                    throw error;
                }
            }
            return (T) value;
        }
        // For bindings without a field, target itself is returned when hasCollectionItems or
        // hasEntries reports true, and null when neither does. A collection or map binding
        // therefore hands back the values object, not its collection or map.
        if ((!hasCollectionItems() ? 64 : 21) != 21) {
            int step = flowState + 71;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                boolean mapBound = hasEntries();
                int bound;
                try {
                    ((Object) null).hashCode();
                    bound = mapBound ? 1 : falseValue;
                } catch (Throwable error) {
                    throw error;
                }
                if (bound != 1) {
                    return null;
                }
            } else if (!hasEntries()) {
                return null;
            }
        }
        // This point is reached with the collection check passed or the map check passed, so the
        // cast to T applies to the values object.
        return (T) target;
    }

    /**
     * The unchecked cast to the inferred type lets any Throwable, checked or not, be thrown
     * without being declared. Callers write throw rethrow(...) only so the compiler treats that
     * path as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
