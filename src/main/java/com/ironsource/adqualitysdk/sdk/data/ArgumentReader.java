/*
 * Static helpers that read typed arguments out of a List<Object>, where castArgAt is the core
 * check that the other readers build on. When castArgAt finds a value of the wrong type, it builds
 * its ClassCastException message from two strings that decodeString produces out of charTable.
 * decodeString makes each character with three static methods, "c", "b" and "a", which it finds by
 * reflection and caches in ReflectionCache.methods under fixed integer keys. All of these methods
 * share the static counters slotA to slotD, which they advance modulo 128. The parity of a counter
 * picks which of two branches runs.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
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
import java.util.List;

public class ArgumentReader {
    /**
     * slotA through slotD are rewritten by every helper here, each time as a prior counter plus a
     * constant, modulo 128. Since the fields are static and have no locking, calls on different
     * threads share and overwrite them.
     */
    private static int slotA = 0;
    private static int slotB = 1;
    private static int slotC = 1;
    /**
     * seedKey is passed unchanged as the third argument of the reflective "b" method for every
     * character that decodeString produces.
     */
    private static long seedKey = 8280076667926568169L;
    private static int slotD = 0;
    /**
     * Holds 16 encoded entries, and castArgAt decodes two separate slices of them, one for its
     * message prefix and one for its separator. decodeString reads charTable[offset + i] for each
     * i below encryptedLen, so offset + encryptedLen must not exceed the table length or an
     * ArrayIndexOutOfBoundsException ends the call.
     */
    private static char[] charTable = {'\uce1a', '\u195c', '\u60ff', '\u481b', '\u93a6', '\ufad9', '\uc221', '\u2d86',
            '\u7518', '\u5cae', '\ua7c5', '\u8f35', '\u8bad', '\u5c9d', '\u252a', '\u0d81'};

    // Decodes encryptedLen entries of charTable, starting at offset, into a String stored in out[0].
    private static void decodeString(char maybeChar, int encryptedLen, int offset, Object[] out) {
        try {
            // The Cursor's position is the loop index for both passes, but this method never
            // increments it. Only the reflective "a" call, which receives the cursor as both
            // arguments, moves it, so both loops end only if "a" advances the position.
            Cursor cursor = new Cursor();
            // The first pass stores one long per character in temp. The second pass narrows each
            // long to a char, and that cast keeps only the low 16 bits.
            long[] temp = new long[encryptedLen];
            cursor.position = 0;
            while (true) {
                Throwable failure;
                failed: {
                    // The test is written as a 0/1 flag compared against 1, so the body runs while
                    // position is below encryptedLen. When encryptedLen is 0 the body never runs,
                    // and out[0] becomes an empty String.
                    if ((cursor.position < encryptedLen ? 0 : 1) != 1) {
                        // Both parity branches call "c", "b" and "a" under the same cache keys.
                        // They differ only in the platform-derived arguments given to
                        // ReflectionCache.loadClass on a cache miss, so after the first lookup
                        // either branch uses the same cached Method.
                        int previousSlotB = slotB + 83;
                        slotA = previousSlotB % 128;
                        if (previousSlotB % 2 != 0) {
                            int index = cursor.position;
                            char encryptedChar = charTable[offset + cursor.position];
                            long charValue;
                            try {
                                Object[] args = {(int) encryptedChar};
                                // The first lookup under key 2056454045 loads a class, finds its
                                // static method c(int), and stores it in the cache. Later
                                // characters skip the loadClass call, and invoke is given a null
                                // target because the method is static.
                                Object method = ReflectionCache.methods.get(2056454045);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(
                                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                            TextUtils.indexOf("", '0', 0, 0) + 42,
                                            TextUtils.lastIndexOf("", '0') + 1))
                                            .getMethod("c", int.class);
                                    ReflectionCache.methods.put(2056454045, method);
                                }
                                // "c" turns the raw table entry into a long value. That value then
                                // feeds "b" together with the character's position.
                                charValue = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            long position = cursor.position;
                            // "b" takes the value from "c", the current position, seedKey and the
                            // maybeChar key, in that argument order. Its long result is the
                            // decoded value for this position.
                            long key = seedKey;
                            long decoded;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) maybeChar;
                                args[2] = key;
                                args[1] = position;
                                args[0] = charValue;
                                Object method = ReflectionCache.methods.get(145927912);
                                if (method == null) {
                                    char lookupChar = (char) Color.blue(0);
                                    int lookupLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 41;
                                    float length = PointF.length(0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass(lookupChar, lookupLength,
                                            length > 0.0F ? 1 : length == 0.0F ? 0 : -1))
                                            .getMethod("b", long.class, long.class, long.class, int.class);
                                    ReflectionCache.methods.put(145927912, method);
                                }
                                decoded = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            // The slot is chosen by index, captured before the calls, so it stays
                            // right even though "a" is free to change cursor.position.
                            temp[index] = decoded;
                            // This call advances the cursor. Without it, position would stay put
                            // and the first pass would never end.
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = ReflectionCache.methods.get(-182640282);
                                if (method == null) {
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    method = ((Class) ReflectionCache.loadClass((char) (1
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                            41 - KeyEvent.keyCodeFromString(""),
                                            ViewConfiguration.getMaximumFlingVelocity() >> 16))
                                            .getMethod("a", Object.class, Object.class);
                                    ReflectionCache.methods.put(-182640282, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                        } else {
                            // This branch repeats the same sequence of c, then b, then storing by
                            // the captured index, then a. It differs only in the class-lookup
                            // arguments used when the cache is empty.
                            int index = cursor.position;
                            char encryptedChar = charTable[offset + cursor.position];
                            long charValue;
                            try {
                                Object[] args = {(int) encryptedChar};
                                Object method = ReflectionCache.methods.get(2056454045);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(
                                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                            View.MeasureSpec.getMode(0) + 41,
                                            TextUtils.indexOf("", '0') + 1))
                                            .getMethod("c", int.class);
                                    ReflectionCache.methods.put(2056454045, method);
                                }
                                charValue = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            long position = cursor.position;
                            long key = seedKey;
                            long decoded;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) maybeChar;
                                args[2] = key;
                                args[1] = position;
                                args[0] = charValue;
                                Object method = ReflectionCache.methods.get(145927912);
                                if (method == null) {
                                    char lookupChar = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                    int lookupLength = 41 - (ViewConfiguration.getTouchSlop() >> 8);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    method = ((Class) ReflectionCache.loadClass(lookupChar, lookupLength,
                                            1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                                            .getMethod("b", long.class, long.class, long.class, int.class);
                                    ReflectionCache.methods.put(145927912, method);
                                }
                                decoded = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            temp[index] = decoded;
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = ReflectionCache.methods.get(-182640282);
                                if (method == null) {
                                    char lookupChar = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                                    int lookupLength = 40 - TextUtils.indexOf("", '0', 0, 0);
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionCache.loadClass(lookupChar, lookupLength,
                                            minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))
                                            .getMethod("a", Object.class, Object.class);
                                    ReflectionCache.methods.put(-182640282, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                        }
                        // The counter is advanced again after each character, and the remainder it
                        // computes is not used.
                        int previousSlotA = slotA + 109;
                        slotB = previousSlotA % 128;
                        int temperments = previousSlotA % 2;
                        continue;
                    }
                    char[] chars = new char[encryptedLen];
                    // The first pass leaves position at or past encryptedLen, so it is reset to 0
                    // before the second pass.
                    cursor.position = 0;
                    while (true) {
                        if ((cursor.position < encryptedLen ? 0 : 1) != 0) {
                            // The result goes into the caller's one-element out array, which must
                            // have at least one slot or an ArrayIndexOutOfBoundsException is
                            // thrown here.
                            out[0] = new String(chars);
                            return;
                        }
                        int previousSlotB = slotB + 103;
                        slotA = previousSlotB % 128;
                        if ((previousSlotB % 2 != 0 ? 14 : 47) != 14) {
                            // Each slot is copied at the current position and the cursor is
                            // advanced through "a", the same way as in the first pass.
                            chars[cursor.position] = (char) temp[cursor.position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = ReflectionCache.methods.get(-182640282);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(
                                            (char) ExpandableListView.getPackedPositionType(0L),
                                            View.getDefaultSize(0, 0) + 41,
                                            ViewConfiguration.getScrollBarSize() >> 8))
                                            .getMethod("a", Object.class, Object.class);
                                    ReflectionCache.methods.put(-182640282, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                // This break leaves the inner loop and reaches the same failure
                                // handling as break failed, where the cause is unwrapped and
                                // rethrown.
                                break;
                            }
                        } else {
                            chars[cursor.position] = (char) temp[cursor.position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = ReflectionCache.methods.get(-182640282);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(
                                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                            View.resolveSize(0, 0) + 41,
                                            MotionEvent.axisFromString("") + 1))
                                            .getMethod("a", Object.class, Object.class);
                                    ReflectionCache.methods.put(-182640282, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    }
                }
                // Reflective failures are rethrown as their underlying cause when one exists.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable e) {
            // rethrow lets any Throwable, checked ones included, leave decodeString even though
            // the method declares no throws clause.
            throw rethrow(e);
        }
    }

    /**
     * Returns the element at index when index is in range and that element is a List. An in-range
     * null element is returned as null. Otherwise the result is a new empty ArrayList. For
     * example, index 2 on [a, b] gives an empty list. A negative index passes the size check and
     * then fails in list.get with IndexOutOfBoundsException.
     */
    protected static List<Object> getListAt(List<Object> list, int index) {
        List result = new ArrayList<>();
        // Here 9 marks an index that is below the list size, and only then is the element
        // inspected.
        int sizeMarker = list.size() > index ? 9 : 48;
        int fallback = 0;
        // isInstanceAt has already accepted the element, so castArgAt cannot throw here and only
        // narrows the value to a List.
        if (sizeMarker == 9 && (isInstanceAt(list, index, List.class) ? 1 : 0) != 0) {
            result = castArgAt(list, index, List.class);
            int previousSlotD = slotD + 119;
            slotC = previousSlotD % 128;
            int temperments = previousSlotD % 2;
        }
        int previousSlotC = slotC + 119;
        slotD = previousSlotC % 128;
        if ((previousSlotC % 2 != 0 ? 1 : fallback) != 1) {
            return result;
        }
        try {
            ((Object) null).hashCode();
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns a copy of the elements from index on; an index at or past the end gives an empty
     * list. For example, index 1 on [f, a, b] gives [a, b].
     */
    protected static List<Object> getArgumentsFrom(List<Object> list, int index) {
        // A negative index is not clamped, because Math.min keeps it. subList then throws
        // IndexOutOfBoundsException. Copying into a new ArrayList keeps later changes to the
        // result from affecting the source list.
        return new ArrayList<>(list.subList(Math.min(index, list.size()), list.size()));
    }

    // True when the element at index is null or an instance of type.
    protected static <T> boolean isInstanceAt(List<Object> list, int index, Class<T> type) {
        int previousSlotC = slotC + 79;
        slotD = previousSlotC % 128;
        int temperments = previousSlotC % 2;
        // index must be valid, since list.get throws for an out-of-range index rather than
        // returning false. A null element skips the type test, so [null] at index 0 gives true for
        // every type.
        Object value = list.get(index);
        if ((value != null ? 1 : 0) == 1) {
            int nextSlotC = slotC + 113;
            slotD = nextSlotC % 128;
            int parity = nextSlotC % 2;
            // The test is against the value's runtime class, so subtypes count. An ArrayList
            // checked against List.class gives true, while a String checked against Boolean.class
            // gives false.
            if ((type.isAssignableFrom(value.getClass()) ? 17 : 23) == 23) {
                return false;
            }
        }
        return true;
    }

    // Returns the element at index as type, throwing ClassCastException when it is not null and of another type.
    public static <T> T castArgAt(List<Object> list, int index, Class<T> type) {
        // A null element passes straight through as a null T. Only a non-null value whose runtime
        // class is not assignable to type reaches the exception path.
        Object value = list.get(index);
        valid: {
            if (value != null) {
                int previousSlotD = slotD + 71;
                slotC = previousSlotD % 128;
                // Counter parity chooses between two routes for the same isAssignableFrom test. A
                // matching type leaves the valid block and goes to the return.
                if (previousSlotD % 2 == 0) {
                    boolean assignable = type.isAssignableFrom(value.getClass());
                    int marker;
                    try {
                        ((Object) null).hashCode();
                        marker = assignable ? 55 : 76;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (marker != 76) {
                        break valid;
                    }
                } else if ((type.isAssignableFrom(value.getClass()) ? 28 : 42) == 28) {
                    break valid;
                }
                // The message is the decoded prefix, then the actual class name, then the decoded
                // separator, then the expected class name. For example, a String checked against
                // JSONObject gives prefix + "java.lang.String" + separator +
                // "org.json.JSONObject".
                StringBuilder builder = new StringBuilder();
                char prefixKey = (char) (Gravity.getAbsoluteGravity(0, 0) + 17876);
                int prefixLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 12;
                int prefixOffset = -1 - TextUtils.indexOf("", '0');
                Object[] prefix = new Object[1];
                // Each decodeString call fills a fresh one-element array. Its key, length and
                // offset come from platform calls and together select the slice of charTable for
                // that string.
                decodeString(prefixKey, prefixLength, prefixOffset, prefix);
                StringBuilder withActual = builder.append(((String) prefix[0]).intern()).append(value.getClass().getName());
                char separatorKey = (char) Color.red(0);
                float complexToFloat = TypedValue.complexToFloat(0);
                int separatorLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 4;
                int separatorOffset = Gravity.getAbsoluteGravity(0, 0) + 12;
                Object[] separator = new Object[1];
                decodeString(separatorKey, separatorLength, separatorOffset, separator);
                String message = withActual.append(((String) separator[0]).intern()).append(type.getName()).toString();
                throw new ClassCastException(message);
            }
        }
        // The counter is advanced again before returning, and the value is given back through an
        // unchecked cast.
        int previousSlotC = slotC + 85;
        slotD = previousSlotC % 128;
        if (previousSlotC % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
                return (T) value;
            } catch (Throwable e) {
                throw e;
            }
        }
        return (T) value;
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Callers write throw rethrow(e). T is then inferred as an unchecked type, so the cast is
        // erased at run time and the original Throwable propagates as it is.
        throw (T) thrown;
    }
}
