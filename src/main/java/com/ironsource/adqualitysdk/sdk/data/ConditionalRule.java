/*
 * Represents an if/else node in a rule tree. evaluate runs the condition against a request and
 * script context. When the resulting Variant's matchesSelf() holds, evaluate returns the
 * then-branch's result; otherwise it returns the else-branch's result, or a Variant holding false
 * when there is no else-branch. equals and hashCode compare and combine the three children field
 * by field, with null checks. toString interleaves text fragments produced by decodeString with
 * the condition and branches. decodeString works from a static char table and key, each
 * transformed through methods looked up reflectively and cached in ReflectionCache.methods.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class ConditionalRule extends BaseNode {
    /**
     * Static counters shared by every instance; methods step them on each call, and decodeString's
     * final pass picks its branch from the parity of decodeIndexA.
     */
    private static int decodeIndexA;
    private static int decodeIndexB = 1;
    private static int lastIndex = 1;
    private static int cursor;
    /**
     * Run through the same cached reflective helper as the table to give the column count used for
     * grid positions in decodeString.
     */
    private static char keyChar = '\u8547';
    /**
     * Source table for decodeString; each call builds a transformed copy and leaves this array
     * itself untouched.
     */
    private static char[] encodedChars = {};
    /**
     * Evaluated first by evaluate; its Variant decides which branch runs.
     */
    private Expression condition;
    private BaseNode thenBranch;
    /**
     * May be null, in which case evaluate falls back to a Variant of Boolean.FALSE and toString
     * omits the else part.
     */
    private BaseNode elseBranch;

    /**
     * Stores the three children as given, with no null checks; evaluate needs condition to be
     * non-null, and thenBranch too whenever the condition matches.
     */
    public ConditionalRule(Expression condition, BaseNode thenBranch, BaseNode elseBranch) {
        this.condition = condition;
        this.thenBranch = thenBranch;
        this.elseBranch = elseBranch;
    }

    // Decodes an obfuscated string of the given length into result[0].
    private static void decodeString(int length, byte offset, String str, Object[] result) {
        try {
            // Precondition: str must hold at least length chars, because pairs and the odd tail
            // are read straight from this array.
            char[] chars = str != null ? str.toCharArray() : null;
            // Holds the current pair index plus row and column fields, which the reflective
            // helpers below read and fill in.
            GridDecodeState state = new GridDecodeState();
            char[] table = encodedChars;
            // Builds a transformed copy of the table one char at a time through the cached helper,
            // so grid lookups read the transformed chars.
            if (table != null) {
                int step = decodeIndexB + 107;
                decodeIndexA = step % 128;
                int parity = step % 2;
                int tableLength = table.length;
                char[] decodedTable = new char[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    char tableChar = table[index];
                    char decodedChar;
                    try {
                        Object[] args = {(int) tableChar};
                        // The helper is resolved once and then reused from the shared cache under
                        // a fixed key; later lookups skip loadClass entirely.
                        Object method = ReflectionCache.methods.get(2055500733);
                        if (method == null) {
                            char longPressTimeout = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass(longPressTimeout,
                                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 42,
                                    ViewConfiguration.getDoubleTapTimeout() >> 16)).getMethod("", Integer.TYPE);
                            ReflectionCache.methods.put(2055500733, method);
                        }
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        // Reflective calls wrap exceptions thrown by the target, so the cause is
                        // rethrown when present and the original throwable otherwise.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    decodedTable[index] = decodedChar;
                }
                table = decodedTable;
            }
            char key = keyChar;
            char columns;
            try {
                Object[] args = {(int) key};
                Object method = ReflectionCache.methods.get(2055500733);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getEdgeSlop() >> 16),
                            Color.green(0) + 41, -1 - android.os.Process.getGidForName("")))
                            .getMethod("", Integer.TYPE);
                    ReflectionCache.methods.put(2055500733, method);
                }
                columns = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // An odd length leaves one trailing char with no partner; it is decoded alone by
            // subtracting offset and kept out of the pair loop.
            char[] output = new char[length];
            int pairLength;
            if (length % 2 != 0) {
                pairLength = length - 1;
                output[pairLength] = (char) (chars[pairLength] - offset);
            } else {
                pairLength = length;
            }
            if (pairLength > 1) {
                state.index = 0;
                // Walks the input two chars at a time up to pairLength, writing both output slots
                // of each pair.
                while (state.index < pairLength) {
                    int step = decodeIndexB + 77;
                    decodeIndexA = step % 128;
                    int parity = step % 2;
                    state.first = chars[state.index];
                    state.second = chars[state.index + 1];
                    // A pair of identical chars has no grid transform and is only shifted back by
                    // offset.
                    if (state.first == state.second) {
                        output[state.index] = (char) (state.first - offset);
                        output[state.index + 1] = (char) (state.second - offset);
                    } else {
                        int lookup;
                        try {
                            // The helper is handed state and columns and returns a value compared
                            // against state.col2; the rows and columns used below are read from
                            // state after this call.
                            Object[] args = {state, state, (int) columns, state, state, (int) columns, state, state,
                                    (int) columns, state, state, (int) columns, state};
                            Object method = ReflectionCache.methods.get(1711075481);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) TextUtils.getOffsetAfter("", 0),
                                        ExpandableListView.getPackedPositionType(0L) + 41,
                                        ExpandableListView.getPackedPositionGroup(0L)))
                                        .getMethod("", Object.class, Object.class, Integer.TYPE, Object.class,
                                        Object.class, Integer.TYPE, Object.class, Object.class, Integer.TYPE,
                                        Object.class, Object.class, Integer.TYPE, Object.class);
                                ReflectionCache.methods.put(1711075481, method);
                            }
                            lookup = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        // Three cases follow, each mapping a row and column to a flat index as row
                        // * columns + col; for example, with 5 columns, row 2 and column 3 give
                        // index 13.
                        if (lookup == state.col2) {
                            int firstIndex;
                            try {
                                Object[] args = {state, state, (int) columns, (int) columns, state, state,
                                        (int) columns, (int) columns, state, (int) columns, state};
                                Object method = ReflectionCache.methods.get(916988838);
                                if (method == null) {
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    method = ((Class) ReflectionCache.loadClass(
                                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 41,
                                            Color.red(0)))
                                            .getMethod("", Object.class, Object.class, Integer.TYPE, Integer.TYPE,
                                            Object.class, Object.class, Integer.TYPE, Integer.TYPE, Object.class,
                                            Integer.TYPE, Object.class);
                                    ReflectionCache.methods.put(916988838, method);
                                }
                                firstIndex = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                            // The first index comes from the second helper, while the second is
                            // taken straight from row2 and col2.
                            int secondIndex = state.row2 * columns + state.col2;
                            output[state.index] = table[firstIndex];
                            output[state.index + 1] = table[secondIndex];
                        } else if (state.row1 == state.row2) {
                            // Same row: both columns step back one and wrap around; with 5
                            // columns, col1 = 0 becomes (0 + 5 - 1) % 5 = 4.
                            state.col1 = (state.col1 + columns - 1) % columns;
                            state.col2 = (state.col2 + columns - 1) % columns;
                            int firstIndex = state.row1 * columns + state.col1;
                            int secondIndex = state.row2 * columns + state.col2;
                            output[state.index] = table[firstIndex];
                            output[state.index + 1] = table[secondIndex];
                            int step2 = decodeIndexA + 11;
                            decodeIndexB = step2 % 128;
                            int parity2 = step2 % 2;
                        } else {
                            // Different rows and columns: the pair swaps columns; with 5 columns,
                            // row1 0, col1 1, row2 2 and col2 3 give indices 3 and 11.
                            int firstIndex = state.row1 * columns + state.col2;
                            int secondIndex = state.row2 * columns + state.col1;
                            output[state.index] = table[firstIndex];
                            output[state.index + 1] = table[secondIndex];
                        }
                    }
                    // Advances to the next pair; the loop ends once the index reaches pairLength.
                    state.index += 2;
                }
            }
            int position = 0;
            // decodeIndexA is not changed inside this loop, so one parity applies throughout:
            // either every char is XORed with 0x359a, or every eighth char from position 0 is
            // XORed with 0x1293.
            while (position < length) {
                int step = decodeIndexA + 83;
                decodeIndexB = step % 128;
                if (step % 2 == 0) {
                    output[position] ^= 0x1293;
                    position += 8;
                    continue;
                }
                output[position] ^= 0x359a;
                position++;
            }
            String decoded = new String(output);
            int step = decodeIndexA + 73;
            decodeIndexB = step % 128;
            int parity = step % 2;
            // The decoded text is returned through the one-element out array, so callers read
            // result[0].
            result[0] = decoded;
        } catch (Throwable thrown) {
            // Passes any throwable, checked ones included, on to the caller unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Two rules are equal only when they have the same runtime class and each of condition,
     * thenBranch and elseBranch is equal or null on both sides.
     */
    @Override
    public final boolean equals(Object obj) {
        int step = lastIndex + 13;
        cursor = step % 128;
        int parity = step % 2;
        if (parity != 0) {
            int unused = 78 / 0;
            if (this == obj) {
                return true;
            }
        } else if (this == obj) {
            return true;
        }
        // The exact class check keeps a subclass instance from comparing equal to a plain
        // ConditionalRule.
        if (obj != null && getClass() == obj.getClass()) {
            ConditionalRule other = (ConditionalRule) obj;
            // Null-safe comparison: a null condition matches only another null condition.
            if (condition == null ? other.condition != null : !condition.equals(other.condition)) {
                return false;
            }
            BaseNode baseNode = thenBranch;
            if (baseNode != null ? !baseNode.equals(other.thenBranch) : other.thenBranch != null) {
                return false;
            }
            // With a non-null else-branch, the result is that branch's own equals against the
            // other rule's else-branch.
            if (elseBranch != null) {
                int step2 = cursor + 47;
                lastIndex = step2 % 128;
                boolean equal;
                if (step2 % 2 != 0) {
                    equal = elseBranch.equals(other.elseBranch);
                } else {
                    equal = elseBranch.equals(other.elseBranch);
                    int unused = ((Object[]) null).length;
                }
                int step3 = lastIndex + 89;
                cursor = step3 % 128;
                int parity3 = step3 % 2;
                return equal;
            }
            // If this rule has no else-branch, the other must have none either.
            return other.elseBranch == null;
        }
        return false;
    }

    /**
     * Combines the same three fields that equals compares, so equal rules give equal hashes; a
     * null field counts as 0.
     */
    @Override
    public final int hashCode() {
        int step = cursor + 25;
        lastIndex = step % 128;
        int parity = step % 2;
        Expression expression = condition;
        int hashCode;
        if (expression != null) {
            int step2 = cursor + 97;
            lastIndex = step2 % 128;
            if (step2 % 2 == 0) {
                hashCode = expression.hashCode();
                int unused = 38 / 0;
            } else {
                hashCode = expression.hashCode();
            }
        } else {
            hashCode = 0;
        }
        // The condition's hash is scaled by 31 before the then-branch's hash is added.
        int result = hashCode * 31;
        int secondHash;
        if (thenBranch == null) {
            secondHash = 0;
        } else {
            int step3 = cursor + 87;
            lastIndex = step3 % 128;
            int parity3 = step3 % 2;
            secondHash = thenBranch.hashCode();
        }
        // Result is (h(condition) * 31 + h(then)) * 31 + h(else); for hashes 2, 3 and 5 that is
        // (62 + 3) * 31 + 5 = 2020.
        return (result + secondHash) * 31 + (elseBranch != null ? elseBranch.hashCode() : 0);
    }

    /**
     * Text is built in a fixed order: a fragment, the condition, a fragment, a fragment chosen by
     * whether thenBranch is a ConstantRule, then thenBranch. If there is an else-branch, it adds
     * the same kind of chosen fragment, a fixed fragment, another chosen fragment and elseBranch.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int indexOf = 4 - TextUtils.indexOf("", "", 0, 0);
        float minVolume = AudioTrack.getMinVolume();
        byte offset = (byte) (16 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
        Object[] objArr = new Object[1];
        // Each fragment's length and offset are computed from platform calls, and the decoded
        // string is interned before it is appended.
        decodeString(indexOf, offset, "", objArr);
        sb.append(((String) objArr[0]).intern());
        sb.append(condition);
        Object[] objArr2 = new Object[1];
        decodeString(1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (byte) (38 - View.combineMeasuredStates(0, 0)), "", objArr2);
        sb.append(((String) objArr2[0]).intern());
        // A ConstantRule then-branch gets a different fragment in front of it than any other node
        // type.
        if (thenBranch instanceof ConstantRule) {
            int step = cursor + 119;
            lastIndex = step % 128;
            Object decoded;
            if (step % 2 == 0) {
                Object[] objArr3 = new Object[1];
                decodeString(0 >>> TextUtils.indexOf("", ""), (byte) (KeyEvent.getMaxKeyCode() * 61 + 69), "",
                        objArr3);
                decoded = objArr3[0];
            } else {
                Object[] objArr4 = new Object[1];
                decodeString(TextUtils.indexOf("", "") + 1, (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 124), "",
                        objArr4);
                decoded = objArr4[0];
            }
            sb.append(((String) decoded).intern());
        } else {
            Object[] objArr5 = new Object[1];
            decodeString(TextUtils.getOffsetBefore("", 0) + 1, (byte) (107 - View.getDefaultSize(0, 0)), "",
                    objArr5);
            sb.append(((String) objArr5[0]).intern());
        }
        // StringBuilder.append(Object) writes "null" for a null branch rather than failing.
        sb.append(thenBranch);
        // With no else-branch, nothing after thenBranch is appended.
        if (elseBranch != null) {
            if (!(elseBranch instanceof ConstantRule)) {
                Object[] objArr6 = new Object[1];
                decodeString(-ImageFormat.getBitsPerPixel(0),
                        (byte) (107 - ExpandableListView.getPackedPositionGroup(0L)), "", objArr6);
                sb.append(((String) objArr6[0]).intern());
            } else {
                int step = lastIndex + 15;
                cursor = step % 128;
                Object decoded;
                if (step % 2 != 0) {
                    Object[] objArr7 = new Object[1];
                    decodeString(-TextUtils.indexOf("", 'I', 1),
                            (byte) (108 >>> ViewConfiguration.getScrollBarFadeDuration() - 126), "", objArr7);
                    decoded = objArr7[0];
                } else {
                    Object[] objArr8 = new Object[1];
                    decodeString(-TextUtils.indexOf("", '0', 0),
                            (byte) (124 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), "", objArr8);
                    decoded = objArr8[0];
                }
                sb.append(((String) decoded).intern());
            }
            Object[] objArr9 = new Object[1];
            // This fragment is appended whatever the else-branch's type, between the two
            // type-dependent fragments.
            decodeString(4 - ExpandableListView.getPackedPositionGroup(0L), (byte) (Color.alpha(0) + 96), "",
                    objArr9);
            sb.append(((String) objArr9[0]).intern());
            if (elseBranch instanceof ConstantRule) {
                int step = cursor + 101;
                lastIndex = step % 128;
                Object decoded;
                if (step % 2 != 0) {
                    Object[] objArr10 = new Object[1];
                    decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 1,
                            (byte) (124 - TextUtils.indexOf("", "", 0, 0)), "", objArr10);
                    decoded = objArr10[0];
                } else {
                    Object[] objArr11 = new Object[1];
                    decodeString(0 % (ViewConfiguration.getScrollDefaultDelay() % 37),
                            (byte) (TextUtils.indexOf("", "", 0, 1) * 118), "", objArr11);
                    decoded = objArr11[0];
                }
                sb.append(((String) decoded).intern());
            } else {
                Object[] objArr12 = new Object[1];
                decodeString(1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (byte) (View.resolveSizeAndState(0, 0, 0) + 107), "", objArr12);
                sb.append(((String) objArr12[0]).intern());
            }
            // The else-branch's own toString output ends the text.
            sb.append(elseBranch);
        }
        return sb.toString();
    }

    /**
     * Only the chosen branch is evaluated; the other is never run for this request.
     */
    @Override
    public final Variant evaluate(Request request, ScriptContext context) {
        int step = lastIndex + 13;
        cursor = step % 128;
        int parity = step % 2;
        // The condition is evaluated and dereferenced with no null guard, unlike in equals and
        // hashCode.
        if (condition.evaluate(request, context).matchesSelf()) {
            int step2 = lastIndex + 91;
            cursor = step2 % 128;
            if (step2 % 2 == 0) {
                return thenBranch.evaluate(request, context);
            }
            Variant variant = thenBranch.evaluate(request, context);
            ((Object) null).hashCode();
            return variant;
        }
        // A false condition with an else-branch present returns that branch's Variant as is.
        if (elseBranch != null) {
            Variant variant = elseBranch.evaluate(request, context);
            int step2 = lastIndex + 121;
            cursor = step2 % 128;
            int parity2 = step2 % 2;
            return variant;
        }
        // With no else-branch, a false condition yields a new Variant wrapping Boolean.FALSE
        // rather than null.
        Variant variant = new Variant(Boolean.FALSE);
        int step2 = cursor + 79;
        lastIndex = step2 % 128;
        int parity2 = step2 % 2;
        return variant;
    }

    /**
     * The type parameter is inferred as an unchecked type at the call site, so a checked throwable
     * can leave without a throws clause. Its RuntimeException return type lets callers write throw
     * rethrow(x); it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
