/*
 * Exposes reflection helpers that take their inputs as a positional List<Object>, read through
 * castArgAt from ArgumentReader, and return a char, an array class, a method-presence flag or the
 * result of a reflective call. callMethod hands the work to ReflectionHelper; when that throws, it
 * builds an error message from labels produced by decodeString and sends it to AdQualityLogger
 * instead of propagating. decodeString relies on the key fields that initConstants sets in the
 * static initializer, and on methods found through ReflectionCache and kept in its methods map by
 * integer id. The counter fields are shared static state that the methods rewrite as they run.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ReflectionBridge extends ArgumentReader {
    /**
     * Step values rewritten inside decodeString; they stay in 0..127 because each update takes a
     * remainder modulo 128 of a positive sum.
     */
    private static int decodeIndexA;
    private static int decodeIndexB = 1;
    /**
     * Key fields mixed into every char that decodeString produces; they are zero until
     * initConstants runs.
     */
    private static int keyInt;
    private static long keyLong;
    private static char keyChar;
    /**
     * Counters updated by the public methods; like the decode indices, each update is reduced
     * modulo 128.
     */
    private static int counterA;
    private static int counterB;

    static {
        counterB = 1;
        // Sets the key fields before anything else in the class can call decodeString.
        initConstants();
        // The values these framework calls return are discarded.
        View.resolveSize(0, 0);
        KeyEvent.keyCodeFromString("");
        TextUtils.getOffsetBefore("", 0);
        android.os.Process.getElapsedCpuTime();
        ViewConfiguration.getEdgeSlop();
        android.os.Process.getGidForName("");
        ViewConfiguration.getMaximumDrawingCacheSize();
        ViewConfiguration.getTapTimeout();
        int step = counterA + 27;
        counterB = step % 128;
    }

    /** Decodes an encoded string and stores the result in {@code out[0]}. */
    private static void decodeString(char seed, String input, String keyText, int offset, String table, Object[] out) {
        // Works on copies of keyText and table, so the caller's strings are untouched. The seed is
        // XORed into the first key char and the offset is added to the third table char, then one
        // output char is produced per input char. A null key or table fails with a
        // NullPointerException at its length. A table under three chars fails at the offset step,
        // and the key needs at least four chars once any input char is decoded.
        try {
            int step = decodeIndexB + 89;
            decodeIndexA = step % 128;
            Object tableSource;
            if (table != null) {
                tableSource = table.toCharArray();
                int tableStep = decodeIndexB + 29;
                decodeIndexA = tableStep % 128;
            } else {
                tableSource = table;
            }
            char[] tableChars = (char[]) tableSource;
            Object keySource;
            if (keyText != null) {
                int keyStep = decodeIndexA + 97;
                decodeIndexB = keyStep % 128;
                keySource = keyText.toCharArray();
                if (keyStep % 2 == 0) {
                    ((Object) null).hashCode();
                }
            } else {
                keySource = keyText;
            }
            char[] keyChars = (char[]) keySource;
            char[] inputChars = (char[]) (input != null ? input.toCharArray() : input);
            // state holds the loop position in index and is the only object passed to the
            // reflective lookups; its value field is read back once a character's reflective calls
            // have run.
            KeyDecodeState state = new KeyDecodeState();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            keyCopy[0] ^= seed;
            tableCopy[2] += (char) offset;
            int inputLength = inputChars.length;
            char[] result = new char[inputLength];
            state.index = 0;
            Throwable failure;
            // Each pass decodes result[state.index]. The loop ends normally when index reaches
            // inputLength, and any reflective failure breaks out with failure set.
            while (true) {
                if (state.index >= inputLength) {
                    out[0] = new String(result);
                    return;
                }
                int loopStep = decodeIndexA + 33;
                decodeIndexB = loopStep % 128;
                int tableIndex;
                int slot;
                try {
                    // Each Method is looked up once and kept in ReflectionCache.methods under a
                    // fixed integer id, so later characters reuse it. The class comes from
                    // ReflectionCache.loadClass with arguments computed from framework calls, and
                    // the method is then found by name and parameter types.
                    Object method = ReflectionCache.methods.get(-1314803452);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) View.MeasureSpec.getMode(0),
                                ImageFormat.getBitsPerPixel(0) + 42,
                                ViewConfiguration.getFadingEdgeLength() >> 16)).getMethod("", Object.class);
                        ReflectionCache.methods.put(-1314803452, method);
                    }
                    // The first two lookups return int indices from state: tableIndex picks a
                    // table char, and slot picks the key and table position rewritten for this
                    // character.
                    tableIndex = (Integer) ((Method) method).invoke(null, new Object[]{state});
                    Object slotMethod = ReflectionCache.methods.get(-1526154365);
                    if (slotMethod == null) {
                        slotMethod = ((Class) ReflectionCache.loadClass((char) Drawable.resolveOpacity(0, 0),
                                41 - TextUtils.getCapsMode("", 0, 0),
                                TextUtils.indexOf("", "", 0))).getMethod("", Object.class);
                        ReflectionCache.methods.put(-1526154365, slotMethod);
                    }
                    slot = (Integer) ((Method) slotMethod).invoke(null, new Object[]{state});
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // state.index % 4 cycles over the first four key chars, e.g. index 6 reads
                // keyCopy[2]. The product fits in an int, since the largest char gives 65535 *
                // 32718 = 2,144,174,130.
                int product = keyCopy[state.index % 4] * 32718;
                char tableChar = tableCopy[tableIndex];
                try {
                    Object[] arguments = new Object[3];
                    arguments[2] = (int) tableChar;
                    arguments[1] = product;
                    arguments[0] = state;
                    Object method = ReflectionCache.methods.get(-1507746399);
                    if (method == null) {
                        char classKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                        int classLength = (ViewConfiguration.getScrollBarSize() >> 8) + 41;
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1))
                                .getMethod("", Object.class, int.class, int.class);
                        ReflectionCache.methods.put(-1507746399, method);
                    }
                    ((Method) method).invoke(null, arguments);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The third lookup combines keyCopy[slot] * 32718 with the same table char, and
                // returns the char that is stored back into tableCopy[slot].
                int slotProduct = keyCopy[slot] * 32718;
                char slotTableChar = tableCopy[tableIndex];
                char mixed;
                try {
                    Object[] arguments = new Object[2];
                    arguments[1] = (int) slotTableChar;
                    arguments[0] = slotProduct;
                    Object method = ReflectionCache.methods.get(692620018);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (android.os.Process.myPid() >> 22),
                                40 - ImageFormat.getBitsPerPixel(0), ViewConfiguration.getTapTimeout() >> 16))
                                .getMethod("", int.class, int.class);
                        ReflectionCache.methods.put(692620018, method);
                    }
                    mixed = (Character) ((Method) method).invoke(null, arguments);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The copies are updated in place, so later characters are computed from the key
                // and table as earlier ones left them, and the loop must run in index order.
                tableCopy[slot] = mixed;
                keyCopy[slot] = state.value;
                int position = state.index;
                char inputChar = inputChars[state.index];
                // The output is keyCopy[slot] XOR the input char XOR the three key fields, each
                // first XORed with the same 64-bit mask and narrowed. The whole long expression is
                // cast to char, which keeps only its low 16 bits.
                result[position] = (char) (keyCopy[slot] ^ inputChar ^ (keyLong ^ 0xf20a7874c5038866L)
                        ^ (int) (keyInt ^ 0xf20a7874c5038866L) ^ (char) (keyChar ^ 0xf20a7874c5038866L));
                state.index++;
            }
            // Method.invoke wraps an exception thrown inside the target in
            // InvocationTargetException, so the cause is thrown when present; otherwise the lookup
            // or invoke failure itself is thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow lets any Throwable, checked or not, leave this method without a throws
            // clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a Number from the list and narrows its intValue to char, keeping the low 16 bits, e.g.
     * 65601 becomes 'A' (65).
     */
    public static char toChar(List<Object> list) {
        int step = counterB + 67;
        counterA = step % 128;
        char c = (char) castArgAt(list, step % 2 != 0 ? 1 : 0, Number.class).intValue();
        int nextStep = counterA + 63;
        counterB = nextStep % 128;
        return c;
    }

    /**
     * Reads the target Class at index 0 and an optional argument list at index 1, which is empty
     * when absent. When a parameter-type list is also given, it calls ReflectionHelper.dispatch
     * with the class, the arguments and the types as a Class array; otherwise it calls
     * ReflectionHelper.construct with the class and arguments. Any Exception from either path is
     * logged under the context's tag and null is returned, so a caller sees the same value for a
     * failure and for a null result.
     */
    public static Object callMethod(ScriptContext context, List<Object> list) {
        Class cls = castArgAt(list, 0, Class.class);
        List arguments = new ArrayList<>();
        if (list.size() > 1) {
            int step = counterB + 95;
            counterA = step % 128;
            arguments = castArgAt(list, 1, List.class);
        }
        List parameterTypes;
        if (list.size() > 2) {
            int step = counterB + 105;
            counterA = step % 128;
            parameterTypes = step % 2 == 0 ? castArgAt(list, 2, List.class) : castArgAt(list, 5, List.class);
        } else {
            parameterTypes = null;
        }
        Exception failure;
        if (parameterTypes != null) {
            int step = counterB + 51;
            counterA = step % 128;
            try {
                // toArray into a sized Class array throws ArrayStoreException if an element is not
                // a Class, which lands in the catch and is logged.
                Class[] types = new Class[parameterTypes.size()];
                parameterTypes.toArray(types);
                Object result = (Object) ReflectionHelper.dispatch(new Object[]{cls, arguments, types}, 1776053792,
                        -1776053790, (int) System.currentTimeMillis());
                if (step % 2 != 0) {
                    int zero = 37 / 0;
                }
                return result;
            } catch (Exception e) {
                failure = e;
            }
        } else {
            try {
                return ReflectionHelper.construct(cls, arguments);
            } catch (Exception e) {
                failure = e;
            }
        }
        // The message is built as a label, the class name, a label, the argument list, then an
        // optional label and the type list; each label comes from decodeString and is interned.
        String source = context.getTag();
        StringBuilder builder = new StringBuilder();
        String typesText = "";
        char classSeed = (char) (26624 - MotionEvent.axisFromString(""));
        int classOffset = 355761983 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] classLabel = new Object[1];
        decodeString(classSeed, "", "", classOffset, "\0\0\0\0", classLabel);
        StringBuilder withClass = builder.append(((String) classLabel[0]).intern()).append(cls.getName());
        char argumentsSeed = (char) TextUtils.getTrimmedLength("");
        int argumentsOffset = 18303887 - TextUtils.indexOf("", '0');
        Object[] argumentsLabel = new Object[1];
        decodeString(argumentsSeed, "", "", argumentsOffset, "\0\0\0\0", argumentsLabel);
        StringBuilder withArguments = withClass.append(((String) argumentsLabel[0]).intern()).append(arguments);
        // The types part is added only when a type list was given, so a construct failure logs
        // only the class and the arguments.
        if (parameterTypes != null) {
            StringBuilder typesBuilder = new StringBuilder();
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            char typesSeed = (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 11791);
            int typesOffset = View.MeasureSpec.makeMeasureSpec(0, 0) - 995723710;
            Object[] typesLabel = new Object[1];
            decodeString(typesSeed, "", "", typesOffset, "\0\0\0\0", typesLabel);
            typesText = typesBuilder.append(((String) typesLabel[0]).intern()).append(parameterTypes).toString();
        }
        // The exception goes to the logger and is not rethrown.
        AdQualityLogger.logError(source, withArguments.append(typesText).toString(), failure);
        return null;
    }

    /**
     * Passes a target object, a method name and a parameter-type list to
     * ReflectionHelper.findMethod, and returns true exactly when that call returns non-null.
     */
    public static boolean hasMethod(List<Object> list) {
        int step = counterA + 99;
        counterB = step % 128;
        boolean found = step % 2 == 0
                ? ReflectionHelper.findMethod(castArgAt(list, 0, Object.class), castArgAt(list, 0, String.class),
                        castArgAt(list, 4, List.class)) != null
                : ReflectionHelper.findMethod(castArgAt(list, 0, Object.class), castArgAt(list, 1, String.class),
                        castArgAt(list, 2, List.class)) != null;
        if (found) {
            int nextStep = counterB + 19;
            counterA = nextStep % 128;
            return true;
        }
        return false;
    }

    /**
     * Builds a zero-length array of the given component type only to get its class, e.g.
     * String.class yields String[].class and int.class yields int[].class.
     */
    public static Class getArrayClass(List<Object> list) {
        int step = counterA + 73;
        counterB = step % 128;
        Class arrayClass = Array.newInstance(castArgAt(list, 0, Class.class), 0).getClass();
        int nextStep = counterB + 95;
        counterA = nextStep % 128;
        return arrayClass;
    }

    /**
     * Sets the key fields that decodeString mixes into each output char; the static initializer
     * calls it first.
     */
    static void initConstants() {
        keyInt = -989624218;
        keyChar = '\u7bcf';
        keyLong = -1005859123847002010L;
    }

    /**
     * Throws the given Throwable unchecked: the cast to T is erased, so checked exceptions pass
     * through without a throws clause. The RuntimeException return type lets callers write throw
     * rethrow(x), and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
