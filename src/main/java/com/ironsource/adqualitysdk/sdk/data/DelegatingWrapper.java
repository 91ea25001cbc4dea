/*
 * Wraps an optional Expression and forwards evaluation, equality, hashing and text to it, with
 * fixed results when it is null. The instance methods update the shared static counters flowRound
 * and flowStep and pick branches by the parity of the new values, so a call on one instance
 * changes state seen by all others. toString gets its text from the private decode helper. decode
 * builds characters from a static table, a key converted through reflectively loaded methods
 * cached in ReflectionCache, and one of three input sources chosen by static flags. Failures
 * inside decode are unwrapped and rethrown unchecked.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public class DelegatingWrapper extends BaseNode {
    /**
     * decodeRound and decodeStep are counters used only by decode, kept apart from flowStep and
     * flowRound; each update stores a non-negative sum modulo 128, so values stay in 0..127.
     */
    private static int decodeRound;
    private static int decodeStep = 1;
    private static int flowStep;
    private static int flowRound = 1;
    /**
     * decodeFromBytes is tested before decodeFromChars, so with both true decode takes the byte
     * path; the int-array path runs only when both are false.
     */
    private static boolean decodeFromChars = true;
    /**
     * decodeKey is not subtracted directly: decode first passes it through reflective method B and
     * subtracts that result from each table entry.
     */
    private static int decodeKey = 2005155880;
    private static boolean decodeFromBytes = true;
    /**
     * Each entry is mapped through reflective method A into a fresh array before lookup, so decode
     * never writes to decodeTable itself.
     */
    private static char[] decodeTable = {16483};

    /**
     * Assigned only in the constructor; getDelegate exposes it to package code.
     */
    private Expression mDelegate;

    /**
     * The delegate may be null. equals, hashCode, toString and evaluate each handle that case
     * explicitly.
     */
    public DelegatingWrapper(Expression expression) {
        this.mDelegate = expression;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            // Identity short-circuits before the class check; the counter update is its only side
            // effect.
            int round = flowRound + 75;
            flowStep = round % 128;
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // DelegatingWrapper, which keeps equals symmetric.
        if (obj != null && getClass() == obj.getClass()) {
            DelegatingWrapper that = (DelegatingWrapper) obj;
            if (mDelegate != null) {
                int round = flowStep + 79;
                flowRound = round % 128;
                boolean equals;
                // Both branches compare the delegates the same way; the choice follows parity,
                // e.g. flowStep 0 gives round 79, odd, so the first branch runs.
                if (round % 2 != 0) {
                    equals = mDelegate.equals(that.mDelegate);
                } else {
                    equals = mDelegate.equals(that.mDelegate);
                    // always throws NullPointerException
                    ((Object) null).hashCode();
                }
                int next = flowStep + 61;
                flowRound = next % 128;
                if (next % 2 == 0) {
                    // always throws NullPointerException
                    int length = ((Object[]) null).length;
                }
                return equals;
            }
            // With this wrapper's delegate null, two wrappers are equal only when both delegates
            // are null, matching hashCode returning 0 for that case.
            if (that.mDelegate == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With the initial flowStep of 0, round is 109, odd, so the first branch runs and
        // flowRound becomes 109.
        int round = flowStep + 109;
        flowRound = round % 128;
        if (round % 2 != 0) {
            if (mDelegate == null) {
                return 0;
            }
        } else {
            // always throws ArithmeticException
            int unused = 26 / 0;
            if (mDelegate == null) {
                return 0;
            }
        }
        // A non-null delegate hashes exactly as the wrapped expression, so equal delegates give
        // equal hashes.
        int hashCode = mDelegate.hashCode();
        int next = flowStep + 31;
        flowRound = next % 128;
        return hashCode;
    }

    @Override
    public String toString() {
        int round = flowStep + 81;
        flowRound = round % 128;
        if (mDelegate != null) {
            StringBuilder builder = new StringBuilder().append(mDelegate);
            // lastIndexOf on an empty string finds nothing and returns -1, so offset is 127;
            // decode adds it to each byte before indexing the table.
            int offset = 126 - TextUtils.lastIndexOf("", '0', 0);
            Object[] result = new Object[1];
            // Only the encoded argument is supplied, leaving str and temp null; the decoded string
            // comes back through result[0].
            decode(offset, null, null, "\u0081", result);
            // intern returns the canonical pooled instance of the decoded text.
            String text = builder.append(((String) result[0]).intern()).toString();
            int next = flowRound + 11;
            flowStep = next % 128;
            if (next % 2 != 0) {
                // always throws ArithmeticException
                int unused = 13 / 0;
            }
            return text;
        }
        // The null-delegate case returns the decoded text alone, with the offset derived from the
        // edge slop shifted right by 16 bits.
        int offset = 127 - (ViewConfiguration.getEdgeSlop() >> 16);
        Object[] result = new Object[1];
        decode(offset, null, null, "\u0081", result);
        return ((String) result[0]).intern();
    }

    @Override
    public Variant evaluate(Request request, ScriptContext scriptContext) {
        // A null delegate yields a Variant wrapping null, so callers get a Variant instead of a
        // NullPointerException.
        int round = flowRound + 55;
        flowStep = round % 128;
        if (round % 2 != 0) {
            // always throws NullPointerException
            int length = ((Object[]) null).length;
            if (mDelegate == null) {
                return new Variant(null);
            }
        } else if (mDelegate == null) {
            return new Variant(null);
        }
        int next = flowStep + 79;
        flowRound = next % 128;
        Variant variant;
        if (next % 2 != 0) {
            // Request and context pass through unchanged; the wrapper adds no handling of the
            // delegate's result.
            variant = mDelegate.evaluate(request, scriptContext);
        } else {
            variant = mDelegate.evaluate(request, scriptContext);
            // always throws NullPointerException
            ((Object) null).hashCode();
        }
        return variant;
    }

    final Expression getDelegate() {
        // Package-private accessor returning the wrapped expression, possibly null; the counter
        // updates are its only side effects.
        int round = flowRound + 5;
        flowStep = round % 128;
        Expression expression = mDelegate;
        int next = flowRound + 57;
        flowStep = next % 128;
        if (next % 2 != 0) {
            // always throws NullPointerException
            ((Object) null).hashCode();
        }
        return expression;
    }

    // Decodes an obfuscated string into result[0]; the source is the encoded bytes, the chars or the int codes.
    private static void decode(int n, int[] temp, String str, String encoded, Object[] result) {
        // Everything runs inside one try so checked exceptions, such as
        // UnsupportedEncodingException from getBytes, reach rethrow.
        try {
            byte[] encodedBytes = null;
            if (encoded != null) {
                int round = decodeRound + 21;
                decodeStep = round % 128;
                // ISO-8859-1 maps each char below 256 to one byte, so the array matches the string
                // length; Java bytes are signed, so chars from 128 to 255 become negative values.
                encodedBytes = encoded.getBytes("ISO-8859-1");
                if (round % 2 == 0) {
                    // always throws ArithmeticException
                    int unused = 41 / 0;
                }
            }
            char[] chars = str != null ? str.toCharArray() : null;
            DecodeState decodeState = new DecodeState();
            char[] table = decodeTable;
            Throwable failure;
            // Each reflective failure breaks out of this labeled block with failure set; the
            // normal paths return from inside it, so code after the block runs only on failure.
            decoding:
            {
                if (table != null) {
                    int length = table.length;
                    char[] decodedTable = new char[length];
                    int i = 0;
                    while (i < length) {
                        int round = decodeRound + 35;
                        decodeStep = round % 128;
                        if (round % 2 == 0) {
                            char value;
                            try {
                                Object[] args = {(int) table[i]};
                                // ReflectionCache.methods memoises Method objects by integer key:
                                // a miss loads the class, looks up the method and stores it, so
                                // later calls skip the lookup. Both branches share this key.
                                Object method = ReflectionCache.methods.get(2055441151);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) View.resolveSize(0, 0),
                                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 41,
                                            Long.compare(SystemClock.elapsedRealtime(), 0L) - 1))
                                            .getMethod("A", int.class);
                                    ReflectionCache.methods.put(2055441151, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decoding;
                            }
                            decodedTable[i] = value;
                            i *= 1;
                            continue;
                        }
                        char value;
                        try {
                            Object[] args = {(int) table[i]};
                            Object method = ReflectionCache.methods.get(2055441151);
                            if (method == null) {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(
                                        (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                        41 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                        ViewConfiguration.getTouchSlop() >> 8)).getMethod("A", int.class);
                                ReflectionCache.methods.put(2055441151, method);
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                        decodedTable[i] = value;
                        i++;
                    }
                    int round = decodeRound + 35;
                    decodeStep = round % 128;
                    table = decodedTable;
                }
                // The key conversion runs once per call, after the table is mapped, and its result
                // is subtracted from every output character.
                int key = decodeKey;
                int intValue;
                try {
                    Object[] args = {key};
                    Object method = ReflectionCache.methods.get(2055470942);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) KeyEvent.getDeadChar(0, 0),
                                41 - View.MeasureSpec.makeMeasureSpec(0, 0), View.getDefaultSize(0, 0)))
                                .getMethod("B", int.class);
                        ReflectionCache.methods.put(2055470942, method);
                    }
                    intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decoding;
                }
                if (decodeFromBytes) {
                    // Output is produced in reverse: position i reads input index length-1-i, e.g.
                    // for three bytes output 0 comes from byte 2; that byte plus n selects the
                    // table entry.
                    decodeState.length = encodedBytes.length;
                    char[] decoded = new char[decodeState.length];
                    decodeState.index = 0;
                    // This loop never changes index itself, so it ends only because method G,
                    // given the state twice, advances it.
                    while (decodeState.index < decodeState.length) {
                        int round = decodeStep + 39;
                        decodeRound = round % 128;
                        decoded[decodeState.index] = (char) (table[encodedBytes[decodeState.length - 1 - decodeState.index] + n] - intValue);
                        // steps the decode state reflectively
                        try {
                            Object[] args = {decodeState, decodeState};
                            Object method = ReflectionCache.methods.get(-1395080372);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0') + 1),
                                        Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L) + 40,
                                        TextUtils.getOffsetAfter("", 0))).getMethod("G", Object.class, Object.class);
                                ReflectionCache.methods.put(-1395080372, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                    }
                    result[0] = new String(decoded);
                    return;
                }
                // The char path subtracts n instead of adding it but otherwise mirrors the byte
                // path, including the reversed order and the reliance on G.
                if (decodeFromChars) {
                    int round = decodeStep + 111;
                    decodeRound = round % 128;
                    decodeState.length = chars.length;
                    char[] decoded = new char[decodeState.length];
                    decodeState.index = 0;
                    while (decodeState.index < decodeState.length) {
                        decoded[decodeState.index] = (char) (table[chars[decodeState.length - 1 - decodeState.index] - n] - intValue);
                        // steps the decode state reflectively
                        try {
                            Object[] args = {decodeState, decodeState};
                            Object method = ReflectionCache.methods.get(-1395080372);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(
                                        (char) (-1 - Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L)),
                                        42 - Long.compare(SystemClock.uptimeMillis(), 0L),
                                        View.resolveSizeAndState(0, 0, 0))).getMethod("G", Object.class, Object.class);
                                ReflectionCache.methods.put(-1395080372, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                    }
                    result[0] = new String(decoded);
                    return;
                }
                // With both flags false the input is the int array temp; the odd branch decodes
                // like the char path but advances the index directly.
                decodeState.length = temp.length;
                char[] decoded = new char[decodeState.length];
                decodeState.index = 0;
                while (decodeState.index < decodeState.length) {
                    int round = decodeRound + 67;
                    decodeStep = round % 128;
                    if (round % 2 != 0) {
                        decoded[decodeState.index] = (char) (table[temp[decodeState.length - 1 - decodeState.index] - n] - intValue);
                        decodeState.index = decodeState.index + 1;
                    } else {
                        decoded[decodeState.index] = (char) (table[temp[decodeState.length * 0 << decodeState.index] % n] * intValue);
                        decodeState.index = decodeState.index / 1;
                    }
                }
                result[0] = new String(decoded);
                return;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is rethrown when present to surface the original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // All throwables, including those rethrown above, pass through rethrow, so decode
            // needs no throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Erasure turns the cast to T into a no-op, letting any checked exception escape unchecked;
     * the RuntimeException return type lets callers write throw rethrow(x) so the compiler treats
     * that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
