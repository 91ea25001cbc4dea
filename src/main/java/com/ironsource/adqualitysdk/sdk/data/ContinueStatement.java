/*
 * Turns chars of a static table into a String by passing each one through two static methods that
 * are looked up by reflection and cached in ReflectionCache.methods, then narrowing the results to
 * chars. decode writes that text into out[0]; toString calls it with a computed seed, length and
 * offset and interns the result, and evaluate yields a Variant of null. The static counters are
 * shared by every call and updated modulo 128 at fixed points, and their parity picks between the
 * two branches of decode and of evaluate. The class keeps no instance state and takes no locks, so
 * concurrent calls share those counters.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

@SuppressWarnings("unused")
public final class ContinueStatement extends BaseNode {
    /**
     * Counter pair for decode: each step adds a constant to one, stores the sum modulo 128 in the
     * other, and the parity of that sum chooses the branch.
     */
    private static int decodeCounter;
    private static int decodeToggle = 1;
    /**
     * Passed unchanged as the third argument of the per-char decoding method, next to the char's
     * position and the seed.
     */
    private static long key = -3585129481785807537L;
    /**
     * Counter pair for toString and evaluate, updated the same way as the decode pair.
     */
    private static int callCounter = 1;
    private static int callToggle;
    /**
     * Chars that decode reads from, at positions derived from offset.
     */
    private static char[] table = {};

    // Builds a string from the table, mapping each entry through reflectively resolved helpers.
    private static void decode(char seed, int length, int offset, Object[] out) {
        // Each failure inside the loops is stored in failure and breaks out; the outer catch then
        // lets it leave unchecked.
        try {
            Cursor cursor = new Cursor();
            // The first pass fills values with a decoded number for each table char; the second
            // pass narrows each one to a char.
            long[] values = new long[length];
            cursor.position = 0;
            int next = decodeCounter + 41;
            decodeToggle = next % 128;
            int parity = next % 2;
            Throwable failure;
            while (true) {
                // While positions remain, the first pass goes on; once position reaches length it
                // switches to the second pass. A length of 0 goes straight to the second pass and
                // yields an empty string.
                if ((cursor.position < length ? 20 : 92) != 20) {
                    char[] chars = new char[length];
                    // The second pass starts over at 0; position only moves through the reflective
                    // call below, which gets the cursor as both arguments, so nothing here
                    // increments it.
                    cursor.position = 0;
                    while (true) {
                        if ((cursor.position < length ? 77 : 32) != 77) {
                            String result = new String(chars);
                            int done = decodeCounter + 115;
                            decodeToggle = done % 128;
                            int doneParity = done % 2;
                            out[0] = result;
                            return;
                        }
                        // The cast keeps the low 16 bits of the decoded long.
                        chars[cursor.position] = (char) values[cursor.position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            // After the first load the method is cached under this int key, so
                            // later calls skip ReflectionCache.loadClass and getMethod; each site
                            // that needs the cursor-advancing method uses the same key.
                            Object method = ReflectionCache.methods.get(-182640282);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) View.MeasureSpec.getMode(0),
                                        Color.green(0) + 41, View.MeasureSpec.getSize(0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(-182640282, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    // Reached only after a failure in the second pass, leaving the outer loop with
                    // failure set.
                    break;
                }
                int step = decodeToggle + 67;
                decodeCounter = step % 128;
                // The parity of the updated counter picks which of two near-identical branches
                // runs; they differ in how the table index is formed and in the platform calls
                // that feed loadClass.
                if (step % 2 != 0) {
                    int index = cursor.position;
                    char encoded = table[offset >> cursor.position];
                    long mapped;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = ReflectionCache.methods.get(2056454045);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(
                                    (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    41 - (ViewConfiguration.getEdgeSlop() >> 16),
                                    ViewConfiguration.getWindowTouchSlop() >> 8)).getMethod("", int.class);
                            ReflectionCache.methods.put(2056454045, method);
                        }
                        // Maps the table char, passed as an int, to a long.
                        mapped = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // Decodes the mapped value with its position, the key and the seed widened to
                    // int; the order in args must match the looked-up signature of long, long,
                    // long and int.
                    long position = cursor.position;
                    long currentKey = key;
                    long decoded;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) seed;
                        args[2] = currentKey;
                        args[1] = position;
                        args[0] = mapped;
                        Object method = ReflectionCache.methods.get(145927912);
                        if (method == null) {
                            char keyChar = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            int classIndex = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 41;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            method = ((Class) ReflectionCache.loadClass(keyChar, classIndex,
                                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1))
                                    .getMethod("", long.class, long.class, long.class, int.class);
                            ReflectionCache.methods.put(145927912, method);
                        }
                        decoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    values[index] = decoded;
                    // Advances the cursor; on success continue goes back to the position test, and
                    // on failure the catch falls through to the break below.
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = ReflectionCache.methods.get(-182640282);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) ExpandableListView.getPackedPositionGroup(0L),
                                    41 - Drawable.resolveOpacity(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(-182640282, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                } else {
                    // Same steps as the odd branch, with the table read at offset plus position.
                    int index = cursor.position;
                    char encoded = table[offset + cursor.position];
                    long mapped;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = ReflectionCache.methods.get(2056454045);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    41 - TextUtils.getTrimmedLength(""), TextUtils.indexOf("", "", 0)))
                                    .getMethod("", int.class);
                            ReflectionCache.methods.put(2056454045, method);
                        }
                        mapped = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    long position = cursor.position;
                    long currentKey = key;
                    long decoded;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) seed;
                        args[2] = currentKey;
                        args[1] = position;
                        args[0] = mapped;
                        Object method = ReflectionCache.methods.get(145927912);
                        if (method == null) {
                            char keyChar = (char) (android.os.Process.myPid() >> 22);
                            int classIndex = (ViewConfiguration.getJumpTapTimeout() >> 16) + 41;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ReflectionCache.loadClass(keyChar, classIndex,
                                    packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
                                    .getMethod("", long.class, long.class, long.class, int.class);
                            ReflectionCache.methods.put(145927912, method);
                        }
                        decoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    values[index] = decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = ReflectionCache.methods.get(-182640282);
                        if (method == null) {
                            char keyChar = (char) KeyEvent.normalizeMetaState(0);
                            int classIndex = (ViewConfiguration.getTouchSlop() >> 8) + 41;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) ReflectionCache.loadClass(keyChar, classIndex,
                                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(-182640282, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                // Reached only with failure set by one of the catches.
                break;
            }
            // Reflection wraps an exception thrown by the invoked method in an
            // InvocationTargetException, so its cause is thrown when there is one, and the
            // reflective failure itself otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // The call itself throws; the throw keyword only tells the compiler that the method
            // ends here.
            throw rethrow(thrown);
        }
    }

    @Override
    public final String toString() {
        int next = callCounter + 111;
        callToggle = next % 128;
        int parity = next % 2;
        // Seed, length and offset come from platform calls made on each call.
        char seed = (char) KeyEvent.normalizeMetaState(0);
        int length = 9 - TextUtils.indexOf("", "");
        int offset = ViewConfiguration.getTouchSlop() >> 8;
        Object[] out = new Object[1];
        decode(seed, length, offset, out);
        // Interned, so equal results share one String instance.
        String result = ((String) out[0]).intern();
        int after = callCounter + 51;
        callToggle = after % 128;
        int afterParity = after % 2;
        return result;
    }

    @Override
    public final Variant evaluate(Request request, ScriptContext context) {
        // Passes the null Variant, with keys and its identity hash, to Variant.dispatch; the
        // method itself returns the null Variant or throws.
        Variant result = new Variant(null);
        Variant dispatched = (Variant) Variant.dispatch(new Object[]{result}, 1995967161, -1995967160,
                System.identityHashCode(result));
        int next = callCounter + 121;
        callToggle = next % 128;
        // When the updated counter is even the null Variant comes back; when it is odd the integer
        // division below throws an ArithmeticException, which the catch passes on unchanged.
        if ((next % 2 != 0 ? 53 : 21) != 53) {
            return result;
        }
        try {
            int trap = 64 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Lets a checked throwable pass through a method without a throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
