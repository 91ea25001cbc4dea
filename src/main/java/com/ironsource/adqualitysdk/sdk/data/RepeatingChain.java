/*
 * Represents a loop node in a script tree. evaluate runs an optional init expression once, then
 * keeps testing condition, running body and then the optional update, until the condition fails or
 * the body returns a result flagged dirty or enabled. The four parts are set at construction and
 * also drive equals, hashCode and toString. toString goes through dispatch to buildString, which
 * joins the parts with separator strings that decode produces at call time from encoded data and a
 * key character, using helper methods that are fetched by reflection and cached in
 * ReflectionCache.methods.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class RepeatingChain extends BaseNode {
    /**
     * Run once before the first condition test; may be null, in which case evaluateOrEmpty skips
     * it and buildString leaves it out.
     */
    private Expression init;
    /**
     * Tested before every pass; evaluate and buildString use it without a null check, so it is
     * expected to be non-null.
     */
    private Expression condition;
    /**
     * Run after each pass whose body result is neither dirty nor enabled; may be null.
     */
    private Expression update;
    private BaseNode body;

    public RepeatingChain(Expression init, Expression condition,
                   Expression update, BaseNode body) {
        this.init = init;
        this.condition = condition;
        this.update = update;
        this.body = body;
    }

    /**
     * Appends four decoded separator strings in a fixed order around init, condition, update and
     * body. init and update are appended only when non-null, while condition and body are appended
     * as they are. Each decode call writes its result into a fresh one-element array, which is
     * read back as a String and interned.
     */
    private static Object buildString(Object[] os) {
        RepeatingChain chain = (RepeatingChain) os[0];
        StringBuilder builder = new StringBuilder();
        Object[] part1 = new Object[1];
        decode(4 - ExpandableListView.getPackedPositionChild(0L), (byte) (92 - TextUtils.lastIndexOf("", '0')), "", part1);
        builder.append(((String) part1[0]).intern());
        if (!(chain.init == null)) {
            builder.append(chain.init);
        }
        Object[] part2 = new Object[1];
        decode(3 + (byte) KeyEvent.getModifierMetaStateMask(), (byte) (ExpandableListView.getPackedPositionChild(0L) + 66), "", part2);
        builder.append(((String) part2[0]).intern());
        builder.append(chain.condition);
        Object[] part3 = new Object[1];
        decode(2 - KeyEvent.normalizeMetaState(0), (byte) (66 - Long.signum(SystemClock.uptimeMillis())), "", part3);
        builder.append(((String) part3[0]).intern());
        if ((chain.update != null ? 1 : 0) == 1) {
            builder.append(chain.update);
        }
        Object[] part4 = new Object[1];
        decode(2 - TextUtils.indexOf("", "", 0, 0), (byte) (TextUtils.getOffsetAfter("", 0) + 81), "", part4);
        builder.append(((String) part4[0]).intern());
        builder.append(chain.body);
        return builder.toString();
    }

    private static Variant evaluateOrEmpty(Expression expr,
                                  Request request, ScriptContext context) {
        // A null expression is not evaluated and yields a Variant holding null, so optional parts
        // can be handled the same way as present ones.
        return expr == null ? new Variant(null) : expr.evaluate(request, context);
    }

    /**
     * Encoded character grid. decode maps every entry through a reflected method before using it,
     * then reads it at row times keyCharValue plus column.
     */
    private static char[] keyTable = {};

    /**
     * Encoded grid width. decode maps it through the same cached method to get keyCharValue, which
     * is both the row length and the modulus for column shifts.
     */
    private static char keyChar = '\u8547';

    // Decodes an encoded string literal into res[0] using a digraph substitution over the key table.
    private static void decode(int len, byte expRnd, String message, Object[] res) {
        char[] charArray = message != null ? message.toCharArray() : null;
        GridDecodeState state = new GridDecodeState();
        char[] table = keyTable;
        // The converted table goes into a new array on each call, so keyTable itself is never
        // modified.
        if (table != null) {
            int length = table.length;
            char[] decodedTable = new char[length];
            for (int i = 0; i < length; i++) {
                char charValueFromTable;
                try {
                    Object[] objectArray = {(int) table[i]};
                    // The reflected converter is looked up under a fixed key and stored after the
                    // first lookup, so later calls skip class loading. The keyChar conversion
                    // below shares the same key.
                    Object object = ReflectionCache.methods.get(2055500733);
                    if (object == null) {
                        char mode = (char) View.MeasureSpec.getMode(0);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        object = ((Class<?>) ReflectionCache.loadClass(mode,
                                41 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                Drawable.resolveOpacity(0, 0))).getMethod("", int.class);
                        ReflectionCache.methods.put(2055500733, object);
                    }
                    charValueFromTable = (Character) ((Method) object).invoke(null, objectArray);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the target in
                    // InvocationTargetException. The cause is unwrapped so callers see the
                    // original throwable.
                    Throwable cause = e.getCause();
                    throw rethrow(cause != null ? cause : e);
                }
                decodedTable[i] = charValueFromTable;
            }
            table = decodedTable;
        }

        char keyCharValue;
        try {
            Object[] objectArray = {(int) keyChar};
            Object object = ReflectionCache.methods.get(2055500733);
            if (object == null) {
                object = ((Class<?>) ReflectionCache.loadClass((char) KeyEvent.keyCodeFromString(""),
                        TextUtils.indexOf("", "") + 41, Color.red(0))).getMethod("", int.class);
                ReflectionCache.methods.put(2055500733, object);
            }
            keyCharValue = (Character) ((Method) object).invoke(null, objectArray);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }

        char[] modifiedArray = new char[len];
        int pairLength;
        // An odd length leaves the last character unpaired, and it is only shifted down by expRnd
        // rather than substituted.
        if (len % 2 != 0) {
            pairLength = len - 1;
            modifiedArray[pairLength] = (char) (charArray[pairLength] - expRnd);
        } else {
            pairLength = len;
        }
        if (pairLength > 1) {
            state.index = 0;

            while (state.index < pairLength) {
                state.first = charArray[state.index];
                state.second = charArray[state.index + 1];
                // Pairs of identical characters are not looked up in the grid; each one is shifted
                // down by expRnd instead.
                if (state.first != state.second) {
                    int c1;
                    try {
                        Object[] c1Args = {state, state, (int) keyCharValue, state,
                                state, (int) keyCharValue, state, state, (int) keyCharValue,
                                state, state, (int) keyCharValue, state};
                        Object c1Value = ReflectionCache.methods.get(1711075481);
                        if (c1Value == null) {
                            c1Value = ((Class<?>) ReflectionCache.loadClass((char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                    41 - View.combineMeasuredStates(0, 0),
                                    -1 - TextUtils.lastIndexOf("", '0', 0, 0)))
                                    .getMethod("", Object.class, Object.class, int.class, Object.class,
                                    Object.class, int.class, Object.class, Object.class, int.class, Object.class,
                                    Object.class, int.class, Object.class);
                            ReflectionCache.methods.put(1711075481, c1Value);
                        }
                        // The helper receives the shared state object and the grid width. Its
                        // result is compared with state.col2 to choose among the three index rules
                        // below.
                        c1 = (Integer) ((Method) c1Value).invoke(null, c1Args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw rethrow(cause != null ? cause : e);
                    }
                    if (c1 == state.col2) {
                        int col1;
                        try {
                            Object[] col1Args = {state, state, (int) keyCharValue, (int) keyCharValue,
                                    state, state, (int) keyCharValue, (int) keyCharValue, state,
                                    (int) keyCharValue, state};
                            Object col1Value = ReflectionCache.methods.get(916988838);
                            if (col1Value == null) {
                                col1Value = ((Class<?>) ReflectionCache.loadClass((char) TextUtils.indexOf("", ""),
                                        TextUtils.indexOf("", '0') + 42,
                                        ViewConfiguration.getScrollBarSize() >> 8))
                                        .getMethod("", Object.class, Object.class, int.class, int.class,
                                        Object.class, Object.class, int.class, int.class, Object.class,
                                        int.class, Object.class);
                                ReflectionCache.methods.put(916988838, col1Value);
                            }
                            col1 = (Integer) ((Method) col1Value).invoke(null, col1Args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw rethrow(cause != null ? cause : e);
                        }
                        // The first index comes from the second helper. The second index uses row2
                        // and col2 directly, as row times width plus column.
                        int col2 = state.row2 * keyCharValue + state.col2;
                        modifiedArray[state.index] = table[col1];
                        modifiedArray[state.index + 1] = table[col2];
                    } else if (state.row1 == state.row2) {
                        // Same row: each column moves one place left with wraparound, and adding
                        // keyCharValue - 1 before the modulus keeps the value non-negative. For
                        // example, width 5 turns column 0 into (0+4)%5 = 4 and column 3 into 2.
                        state.col1 = (state.col1 + keyCharValue - 1) % keyCharValue;
                        state.col2 = (state.col2 + keyCharValue - 1) % keyCharValue;
                        int col1 = state.row1 * keyCharValue + state.col1;
                        int col2 = state.row2 * keyCharValue + state.col2;
                        modifiedArray[state.index] = table[col1];
                        modifiedArray[state.index + 1] = table[col2];
                    } else {
                        // Different rows: the two columns are swapped. For example, width 5 with
                        // row1 1, col1 2, row2 3 and col2 0 gives indexes 1*5+0 = 5 and 3*5+2 =
                        // 17.
                        int col1 = state.row1 * keyCharValue + state.col2;
                        int col2 = state.row2 * keyCharValue + state.col1;
                        modifiedArray[state.index] = table[col1];
                        modifiedArray[state.index + 1] = table[col2];
                    }
                } else {
                    modifiedArray[state.index] = (char) (state.first - expRnd);
                    modifiedArray[state.index + 1] = (char) (state.second - expRnd);
                }
                state.index += 2;
            }
        }

        // A final XOR with a fixed mask is applied to every output character, including the
        // unpaired one and the shifted equal pairs.
        for (int i = 0; i < len; i++) {
            modifiedArray[i] ^= 0x359a;
        }
        res[0] = new String(modifiedArray);
    }

    /**
     * Hands only os to buildString; salt, check and identityHash do not change the result.
     */
    public static Object dispatch(Object[] os, int salt, int check, int identityHash) {
        return buildString(os);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so only another RepeatingChain can
        // match. The four fields are then compared null-safely.
        if (o == null ? true : getClass() != o.getClass()) return false;

        RepeatingChain that = (RepeatingChain) o;

        if (init != null ? !init.equals(that.init) : that.init != null) return false;
        if (condition != null ? !condition.equals(that.condition) : that.condition != null) return false;
        if (update != null ? !update.equals(that.update) : that.update != null) return false;
        return body != null ? body.equals(that.body) : that.body == null;
    }

    @Override
    public final int hashCode() {
        // Combines the four fields with the multiplier 31, and a null field counts as 0. For
        // example, init hashing to 1 with the other three null gives ((1*31)*31)*31 = 29791.
        // Objects that are equal under equals hash the same.
        int result = init != null ? init.hashCode() : 0;
        result = 31 * result + (condition != null ? condition.hashCode() : 0);
        result = 31 * result + (update != null ? update.hashCode() : 0);
        result = 31 * result + (body != null ? body.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Passes this as the only array element, which buildString casts back to RepeatingChain.
        return (String) dispatch(new Object[]{this}, 747975512, -747975512,
                System.identityHashCode(this));
    }

    @Override
    public final Variant evaluate(Request request, ScriptContext context) {
        // init is only evaluated, and its result is discarded.
        evaluateOrEmpty(init, request, context);
        for (; ; ) {
            // The condition is evaluated again before every pass, including the first. If the
            // first test is false, neither body nor update runs, and a Variant holding null is
            // returned.
            if (condition.evaluate(request, context).matchesSelf()) {
                Variant result = body.evaluate(request, context);
                // A dirty body result ends the loop with a Variant holding null. Because this is
                // checked before isEnabled, a result that is both dirty and enabled is never
                // returned.
                if (result.isDirty()) {
                    return new Variant(null);
                }
                // An enabled result is returned as it is, which ends the loop without running
                // update.
                if (result.isEnabled()) {
                    return result;
                }
                evaluateOrEmpty(update, request, context);
            } else {
                return new Variant(null);
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declaring the return type as RuntimeException lets callers write throw rethrow(...), so
        // the compiler treats each catch branch as ending there. The method itself always throws,
        // and T is inferred as an unchecked type at each call, so no throws clause is needed.
        throw (T) thrown;
    }
}
