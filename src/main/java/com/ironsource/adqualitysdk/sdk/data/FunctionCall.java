/*
 * Represents a call expression in a script tree: a name, passed once through Codec in the
 * constructor, plus an array of argument expressions. Evaluation first evaluates every argument in
 * order. If the name equals one decoded literal, the call logs its first argument and yields an
 * empty Variant. Otherwise the function is taken from the Request, and on any exception from the
 * context's function table and then from its FunctionInvoker. A private static routine builds the
 * literal strings used for formatting, logging and that name comparison. Equality and hashing use
 * the name and the arguments.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A function call expression.
 */
public class FunctionCall extends Expression {

    /**
     * Two pairs of static counters shared by every instance. Each update takes a value modulo 128,
     * so the counters stay in 0..127, and only the parity of a sum picks a branch. decode uses
     * decodeSeed and decodeState, and the instance methods use seed and state.
     */
    private static int decodeSeed;
    private static int decodeState = 1;
    private static int seed = 1;
    private static int state;
    /**
     * Character table that decode first maps char by char and then slices using the offset and
     * count taken from params.
     */
    private static char[] encodedChars = {};

    /**
     * The name.
     */
    private String name;
    /**
     * The args.
     */
    private Expression[] args;

    /**
     * Instantiates a new Function call.
     *
     * @param name                  the name
     * @param parsedArguments       the parsed arguments
     * @param encodedTemplateString the parsed template
     */
    public FunctionCall(String name, List<Expression> parsedArguments, EncodedString encodedTemplateString) {
        super(encodedTemplateString);
        // The stored name is already transformed, so getName, equals, hashCode and formatting all
        // see the Codec result, not the string passed in.
        this.name = Codec.transform(name);
        // Copies the list into an array of exactly its size, so later changes to the list itself
        // do not change this call's arguments.
        args = new Expression[parsedArguments.size()];
        parsedArguments.toArray(args);
    }

    /**
     * Decodes an obfuscated string constant and stores the result in out[0].
     */
    private static void decode(String encoded, boolean reverse, int[] params, Object[] out) {
        try {
            Object source = encoded;
            // The parity of the advanced counter only picks which of two null checks runs. A null
            // input leaves source null, skips the byte conversion and later skips the flag pass.
            int next = decodeSeed + 63;
            decodeState = next % 128;
            convert: {
                if (next % 2 == 0) {
                    int present;
                    try {
                        ((Object) null).hashCode();
                        present = encoded != null ? 1 : 0;
                    } catch (Throwable t) {
                        throw t;
                    }
                    if (present != 1) {
                        break convert;
                    }
                } else if (encoded == null) {
                    break convert;
                }
                int step = decodeState + 85;
                decodeSeed = step % 128;
                if (step % 2 != 0) {
                    // ISO-8859-1 maps each char to one byte, so flags[i] belongs to the char at
                    // position i of the input. When the input is non-null it must be at least
                    // count chars long, or the flag loop reads past its end.
                    source = encoded.getBytes("ISO-8859-1");
                    try {
                        ((Object) null).hashCode();
                    } catch (Throwable t) {
                        throw t;
                    }
                } else {
                    source = encoded.getBytes("ISO-8859-1");
                }
            }
            byte[] flags = (byte[]) source;
            Counter counter = new Counter();
            // params holds four ints. offset and count select the slice of the table, shift is
            // subtracted from each char at the end when positive, and rotation rotates the slice
            // left. An array shorter than four throws, and the outer catch rethrows it.
            int offset = params[0];
            int count = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = encodedChars;
            Throwable failure;
            decodeBody: {
                if (table != null) {
                    int tableLength = table.length;
                    // Each table char goes through a one-argument static method that is loaded by
                    // reflection and cached in ReflectionCache.methods under a fixed key, so later
                    // calls skip the lookup.
                    char[] mapped = new char[tableLength];
                    for (int index = 0; (index < tableLength ? 49 : 51) != 51; index++) {
                        int step = decodeSeed + 49;
                        decodeState = step % 128;
                        int parity = step % 2;
                        char ch = table[index];
                        char charValue;
                        try {
                            Object[] callArgs = {(int) ch};
                            Object method = ReflectionCache.methods.get(2056900910);
                            if (method == null) {
                                char classKey = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                                long uptimeMillis = SystemClock.uptimeMillis();
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(classKey, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 40,
                                        complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1))
                                        .getMethod("", int.class);
                                ReflectionCache.methods.put(2056900910, method);
                            }
                            // Any reflective failure is stored in failure and leaves the labeled
                            // block, so the error path below runs and out[0] is never set.
                            charValue = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break decodeBody;
                        }
                        mapped[index] = charValue;
                    }
                    table = mapped;
                }
                char[] chars = new char[count];
                // Copies count chars starting at offset. An offset plus count beyond the mapped
                // table makes arraycopy throw.
                System.arraycopy(table, offset, chars, 0, count);
                // With flag bytes, each char is combined with the previous output char through one
                // of two cached two-argument methods. A flag of 1 chooses the first method, and
                // any other value chooses the second. Without flags the slice is kept as is.
                if ((flags != null ? 1 : 0) != 0) {
                    char[] result = new char[count];
                    counter.index = 0;
                    char previous = '\0';
                    while (counter.index < count) {
                        if (flags[counter.index] == 1) {
                            int position = counter.index;
                            char current = chars[counter.index];
                            char charValue;
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = (int) previous;
                                callArgs[0] = (int) current;
                                Object method = ReflectionCache.methods.get(-1684788807);
                                if (method == null) {
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    method = ((Class) ReflectionCache.loadClass((char) (1
                                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                            41 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                            ViewConfiguration.getScrollBarFadeDuration() >> 16))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methods.put(-1684788807, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable error) {
                                failure = error;
                                break decodeBody;
                            }
                            result[position] = charValue;
                        } else {
                            int position = counter.index;
                            char current = chars[counter.index];
                            char charValue;
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = (int) previous;
                                callArgs[0] = (int) current;
                                Object method = ReflectionCache.methods.get(1722674808);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) TextUtils.getOffsetAfter("", 0),
                                            41 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                            ExpandableListView.getPackedPositionGroup(0L)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methods.put(1722674808, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable error) {
                                failure = error;
                                break decodeBody;
                            }
                            result[position] = charValue;
                        }
                        // previous carries the char just produced into the next step, so each
                        // output char depends on the one before it.
                        previous = result[counter.index];
                        // Nothing else in the loop advances counter.index. The loop depends on
                        // this reflective call, which receives the Counter in both argument slots,
                        // to move it forward.
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = counter;
                            callArgs[0] = counter;
                            Object method = ReflectionCache.methods.get(2118166651);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) TextUtils.getOffsetAfter("", 0),
                                        View.combineMeasuredStates(0, 0) + 41, Color.argb(0, 0, 0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(2118166651, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break decodeBody;
                        }
                    }
                    chars = result;
                }
                // Rotates left by rotation. For count 5 and rotation 2, "abcde" becomes "cdeab":
                // copy[0..1] lands at positions 3..4 and copy[2..4] at positions 0..2. A rotation
                // larger than count makes split negative, and arraycopy throws.
                if (rotation > 0) {
                    char[] copy = new char[count];
                    System.arraycopy(chars, 0, copy, 0, count);
                    int split = count - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // The test is true exactly when reverse is set. The reversal runs after the
                // rotation, so the two steps do not commute.
                if ((reverse ? 8 : 83) != 83) {
                    int step = decodeState + 5;
                    decodeSeed = step % 128;
                    int parity = step % 2;
                    char[] reversed = new char[count];
                    counter.index = 0;
                    while (counter.index < count) {
                        int loopStep = decodeSeed + 109;
                        decodeState = loopStep % 128;
                        int loopParity = loopStep % 2;
                        reversed[counter.index] = chars[count - counter.index - 1];
                        counter.index++;
                    }
                    chars = reversed;
                }
                // When shift is positive, each char is lowered by params[2], the same value as
                // shift. For example, shift 3 turns 'd' into 'a'.
                if ((shift > 0 ? 0 : 1) == 0) {
                    counter.index = 0;
                    while (counter.index < count) {
                        chars[counter.index] = (char) (chars[counter.index] - params[2]);
                        counter.index++;
                    }
                }
                // The result is handed back through out[0] because the method returns void.
                // Callers pass a one-element array and read it afterwards.
                out[0] = new String(chars);
                return;
            }
            // A Method.invoke failure usually arrives as InvocationTargetException. Its cause is
            // thrown when present, otherwise the failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Routes every Throwable, including the checked UnsupportedEncodingException that
            // getBytes declares, through rethrow so this method needs no throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Identity returns true before any field is read.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            int next = seed + 61;
            state = next % 128;
            if (next % 2 != 0) {
                try {
                    int length = ((Object[]) null).length;
                    return true;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return true;
        }
        // Requires the exact same runtime class, so a subclass instance never equals a
        // FunctionCall. This keeps equals symmetric.
        if (o != null && getClass() == o.getClass()) {
            FunctionCall other = (FunctionCall) o;
            // Different names return false before the argument arrays are compared. Names are
            // compared in their transformed form.
            if (!name.equals(other.name)) {
                int next = seed + 83;
                state = next % 128;
                if (next % 2 != 0) {}
                int step = state + 51;
                seed = step % 128;
                if (step % 2 == 0) {
                    try {
                        int trap = 1 / 0;
                        return false;
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                return false;
            }
            // Arrays.equals compares the arguments position by position using each Expression's
            // equals. The same arguments in another order are therefore not equal.
            boolean equals = Arrays.equals(args, other.args);
            int next = state + 97;
            seed = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                return equals;
            }
            try {
                int trap = 17 / 0;
                return equals;
            } catch (Throwable t) {
                throw t;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the name hash and the argument hash as name * 31 + args, over the same fields
        // that equals compares. A null name contributes 0. For example, a name hash of 2 and an
        // args hash of 5 give 67.
        String value = name;
        int result = 0;
        int next;
        if ((value != null ? 0 : 1) != 0) {
            next = seed + 117;
            state = next % 128;
        } else {
            int step = state + 103;
            seed = step % 128;
            int stepParity = step % 2;
            result = name.hashCode();
            next = state + 97;
            seed = next % 128;
        }
        int parity = next % 2;
        return result * 31 + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        // Renders the call through formatCall, passing this call's own argument expressions.
        int next = state + 41;
        seed = next % 128;
        String s;
        if ((next % 2 == 0 ? 97 : 58) != 97) {
            s = formatCall(args);
        } else {
            s = formatCall(args);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable t) {
                throw t;
            }
        }
        int step = state + 93;
        seed = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            return s;
        }
        try {
            int length = ((Object[]) null).length;
            return s;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Evaluate arguments list.
     *
     * @param request           the request
     * @param evaluationContext the evaluation context
     * @return the list
     */
    final List<Object> evaluateArgs(Request request, ScriptContext evaluationContext) {
        // Evaluates the arguments in declaration order with evaluateSafe and collects the
        // unwrapped values. An empty args array gives an empty list.
        List<Object> list = new ArrayList<>();
        Expression[] expressions = args;
        int length = expressions.length;
        int next = state + 113;
        seed = next % 128;
        int parity = next % 2;
        int index = 0;
        while ((index < length ? 43 : 46) == 43) {
            int step = state + 51;
            seed = step % 128;
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                list.add(expressions[index].evaluateSafe(request, evaluationContext).getValue());
                index += 91;
                continue;
            }
            list.add(expressions[index].evaluateSafe(request, evaluationContext).getValue());
            index++;
        }
        return list;
    }

    /**
     * Get args expression [ ].
     *
     * @return the expression [ ]
     */
    final Expression[] getArgs() {
        // Returns the internal array itself, not a copy, so a caller writing into it changes this
        // call's arguments.
        int next = state + 35;
        seed = next % 128;
        Expression[] expressions;
        if ((next % 2 == 0 ? 2 : 24) != 24) {
            expressions = args;
            try {
                ((Object) null).hashCode();
            } catch (Throwable t) {
                throw t;
            }
        } else {
            expressions = args;
        }
        int step = seed + 29;
        state = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            return expressions;
        }
        try {
            ((Object) null).hashCode();
            return expressions;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Get name string.
     *
     * @return the string
     */
    final String getName() {
        // Returns the Codec-transformed name stored by the constructor.
        int next = state + 39;
        seed = next % 128;
        String s;
        if ((next % 2 == 0 ? 99 : 10) != 99) {
            s = name;
        } else {
            s = name;
            try {
                int trap = 20 / 0;
            } catch (Throwable t) {
                throw t;
            }
        }
        int step = state + 121;
        seed = step % 128;
        if ((step % 2 == 0 ? 37 : 92) != 37) {
            return s;
        }
        try {
            ((Object) null).hashCode();
            return s;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Format call string.
     *
     * @param arguments the arguments
     * @return the string
     */
    String formatCall(Object[] arguments) {
        // Produces the name, a decoded opening literal, getArgsString of the arguments and a
        // decoded closing literal, in that order. Both literals come from decode with reverse set
        // and are interned before being appended.
        StringBuilder builder = new StringBuilder().append(name);
        int[] params = {};
        Object[] prefix = new Object[1];
        decode("", true, params, prefix);
        StringBuilder withArgs = builder.append(((String) prefix[0]).intern()).append(getArgsString(arguments));
        int[] suffixParams = {};
        Object[] suffix = new Object[1];
        decode("", true, suffixParams, suffix);
        String s = withArgs.append(((String) suffix[0]).intern()).toString();
        int next = seed + 125;
        state = next % 128;
        int parity = next % 2;
        return s;
    }

    /**
     * Evaluate variant.
     *
     * @param request           the request
     * @param evaluationContext the evaluation context
     * @return the variant
     */
    @Override
    public Variant evaluate(Request request, ScriptContext evaluationContext) {
        // Arguments are evaluated before the name is examined, so their side effects happen on
        // every path, including the logging branch.
        int next = state + 89;
        seed = next % 128;
        int parity = next % 2;
        List<Object> list = evaluateArgs(request, evaluationContext);
        String functionName = getName();
        int[] params = {};
        Object[] decoded = new Object[1];
        decode("", true, params, decoded);
        // A name equal to the decoded literal is handled here and no function is resolved. The
        // first argument is logged, tagged with the context id, and an empty Variant is returned.
        // This path needs at least one argument, or list.get(0) throws.
        if (functionName.equals(((String) decoded[0]).intern())) {
            StringBuilder builder = new StringBuilder();
            int[] messageParams = {};
            Object[] message = new Object[1];
            decode("", false, messageParams, message);
            AdQualityLogger.logNotice(builder.append(((String) message[0]).intern()).append(evaluationContext.getId()).toString(),
                    new StringBuilder().append(list.get(0)).toString());
            Variant variant = new Variant(null);
            int step = seed + 21;
            state = step % 128;
            int stepParity = step % 2;
            return variant;
        }
        try {
            // On the normal path the Request supplies the function by name, and its result is
            // wrapped in a new Variant.
            Variant result = ((Function) request.getFunction(getName())).apply(request, evaluationContext, list);
            return new Variant(result);
        } catch (Exception exception) {
            // Any Exception on the normal path, such as a failed cast or a null function, leads
            // here. A function from the context's own table is applied, and its result is returned
            // with setEnabled(false).
            if (evaluationContext.getFunctions().getFunction(getName()) != null) {
                return evaluationContext.getFunctions().getFunction(getName()).apply(request, evaluationContext, list).setEnabled(false);
            }
            // This is the last fallback. prepare runs on the context before invoke, so the invoker
            // sees the prepared context, and its raw return value is wrapped in a Variant.
            FunctionInvoker invoker = evaluationContext.getFunctionInvoker();
            String invokedName = getName();
            evaluationContext.prepare();
            Object value = invoker.invoke(evaluationContext, invokedName, list, request);
            return new Variant(value);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, propagate without a throws
     * clause. The RuntimeException return type exists only so callers can write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
