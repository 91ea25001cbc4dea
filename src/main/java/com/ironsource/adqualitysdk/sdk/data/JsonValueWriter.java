/*
 * Writes one value into a container as an expression node: it evaluates the key (right operand),
 * the value (target) and the container (left operand), then stores the value by JSON key, JSON
 * index, map key, list index or array slot. evaluate routes through dispatch into writeValue.
 * writeValue always hands back the evaluated value, and failed writes are logged instead of
 * thrown. A private decrypt routine builds the log texts and the toString separator from int
 * arrays. It runs a 16-round block routine whose per-round steps are reflective methods cached in
 * ReflectionCache.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonValueWriter extends BinaryExpression {
    /**
     * Static counters shared by every instance; each update takes a sum modulo 128, so they stay
     * in 0..127.
     */
    private static int cipherState;
    private static int cipherCounter = 1;
    private static int opaqueCounter = 1;
    private static int opaqueState;
    /**
     * Eighteen key words: the block loop uses indices 0..15 as round keys and 16 and 17 for the
     * final XOR after the rounds.
     */
    private static int[] cipherKeys = {-1055671423, -1981716995, -367059855, -110562763, 2073701242, -1210260120, -499531042,
            -998465580, -662548073, 1379627096, 115684542, -532242246, 1865813473, 1899012927, 278963609, 69215920,
            1538140794, 1208268544};
    /**
     * Expression whose result is stored; the constructor passes the container and key expressions
     * to the superclass as left and right.
     */
    private Expression target;

    public JsonValueWriter(Expression collection, Expression key, Expression target, EncodedString encodedString) {
        super(collection, key, encodedString);
        this.target = target;
    }

    // Decodes an obfuscated string of the given length into out[0].
    private static void decrypt(int[] data, int length, Object[] out) {
        // Any Throwable raised in here, including checked ones from reflection, leaves through
        // sneakyThrow unwrapped.
        try {
            BlockCipher state = new BlockCipher();
            char[] block = new char[4];
            // Each pair of input ints yields four chars. data must have even length, or data[index
            // + 1] runs past the end.
            char[] chars = new char[data.length * 2];
            int[] keys = cipherKeys;
            // Every key passes through the reflective method i. Below, this array supplies only
            // its length, keyCount; the round keys come from the second pass.
            if (keys != null) {
                int next = cipherCounter + 85;
                cipherState = next % 128;
                int count = keys.length;
                int[] decoded = new int[count];
                for (int k = 0; k < count; k++) {
                    int step = cipherState + 23;
                    cipherCounter = step % 128;
                    int key = keys[k];
                    int value;
                    try {
                        Object[] callArgs = {key};
                        // The Method is looked up once by integer key and kept in
                        // ReflectionCache.methods, so later calls skip loadClass and getMethod.
                        Object method = ReflectionCache.methods.get(2056632791);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) ReflectionCache.loadClass((char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                    41 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1))
                                    .getMethod("i", int.class);
                            ReflectionCache.methods.put(2056632791, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable failure) {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    decoded[k] = value;
                }
                keys = decoded;
            }
            int keyCount = keys.length;
            int[] roundKeys = new int[keyCount];
            int[] source = cipherKeys;
            if (source != null) {
                int count = source.length;
                int[] decoded = new int[count];
                for (int k = 0; k < count; k++) {
                    int key = source[k];
                    int value;
                    try {
                        Object[] callArgs = {key};
                        Object method = ReflectionCache.methods.get(2056632791);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) Color.argb(0, 0, 0, 0), Color.red(0) + 41,
                                    View.resolveSizeAndState(0, 0, 0))).getMethod("i", int.class);
                            ReflectionCache.methods.put(2056632791, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable failure) {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    decoded[k] = value;
                }
                source = decoded;
            }
            // Both passes map the same cipherKeys array entry by entry, so their lengths match and
            // the copy fills roundKeys completely.
            System.arraycopy(source, 0, roundKeys, 0, keyCount);
            state.index = 0;
            // Nothing in this loop body changes state.index itself; the loop depends on the
            // reflective g call at the end of each block to move it forward.
            while (state.index < data.length) {
                // Each int is split into its high and low 16 bits and rejoined, e.g. 0x12345678
                // gives chars 0x1234 and 0x5678 and left is 0x12345678 again.
                block[0] = (char) (data[state.index] >> 16);
                block[1] = (char) data[state.index];
                block[2] = (char) (data[state.index + 1] >> 16);
                block[3] = (char) data[state.index + 1];
                state.left = (block[0] << 16) + block[1];
                state.right = (block[2] << 16) + block[3];
                // Paired with the same call after the rounds, so the key order change is applied
                // around every block.
                BlockCipher.reverseKeys(roundKeys);
                int round = 0;
                // Each round XORs the left half with that round's key, feeds it through feistel
                // and the reflective f call, then moves the old right half to left and the result
                // to right.
                while (round < 16) {
                    state.left ^= roundKeys[round];
                    int mixed = BlockCipher.feistel(state.left);
                    int value;
                    try {
                        Object[] callArgs = new Object[4];
                        callArgs[3] = state;
                        callArgs[2] = state;
                        callArgs[1] = mixed;
                        callArgs[0] = state;
                        Object method = ReflectionCache.methods.get(792589482);
                        if (method == null) {
                            char classKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                            int classIndex = 41 - ExpandableListView.getPackedPositionType(0L);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            method = ((Class) ReflectionCache.loadClass(classKey, classIndex,
                                    1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                                    .getMethod("f", Object.class, int.class, Object.class, Object.class);
                            ReflectionCache.methods.put(792589482, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable failure) {
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                    state.left = state.right;
                    state.right = value;
                    round++;
                    int step = cipherState + 41;
                    cipherCounter = step % 128;
                }
                // The halves are swapped back after the last round and then XORed with the two
                // extra keys, roundKeys[16] and roundKeys[17].
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
                state.right ^= roundKeys[16];
                state.left ^= roundKeys[17];
                // Unsigned shifts and char casts split each half into two 16-bit chars, high half
                // first.
                block[0] = (char) (state.left >>> 16);
                block[1] = (char) state.left;
                block[2] = (char) (state.right >>> 16);
                block[3] = (char) state.right;
                BlockCipher.reverseKeys(roundKeys);
                // The four chars of a block land at positions index*2 through index*2+3 of the
                // output buffer.
                chars[state.index * 2] = block[0];
                chars[state.index * 2 + 1] = block[1];
                chars[state.index * 2 + 2] = block[2];
                chars[state.index * 2 + 3] = block[3];
                try {
                    Object[] callArgs = new Object[2];
                    callArgs[1] = state;
                    callArgs[0] = state;
                    Object method = ReflectionCache.methods.get(1088299884);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) Gravity.getAbsoluteGravity(0, 0),
                                41 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                KeyEvent.getMaxKeyCode() >> 16)).getMethod("g", Object.class, Object.class);
                        ReflectionCache.methods.put(1088299884, method);
                    }
                    ((Method) method).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // Only the first length chars are kept, trimming the unused tail of the last block;
            // length must not exceed chars.length.
            out[0] = new String(chars, 0, length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Variant evaluate(Request request, ScriptContext context) {
        // The three trailing ints go to dispatch; writeValue reads only the argument array, which
        // must hold this node, the request and the context in that order.
        return (Variant) dispatch(new Object[]{this, request, context}, 1362611042, -1362611042, System.identityHashCode(this));
    }

    public static Object dispatch(Object[] args, int seed, int checksum, int identity) {
        return writeValue(args);
    }

    /**
     * Unpacks the node, request and context from the array built by evaluate.
     */
    private static Object writeValue(Object[] args) {
        JsonValueWriter writer = (JsonValueWriter) args[0];
        Request request = (Request) args[1];
        ScriptContext context = (ScriptContext) args[2];
        // Key and value are evaluated before the try, so their exceptions propagate; only
        // container evaluation and the write itself are caught and logged.
        Variant index = writer.getRight().evaluate(request, context);
        Variant val = writer.getTarget().evaluate(request, context);
        try {
            Object collection = writer.getLeft().evaluate(request, context).getValue();
            // A JSONObject needs a String key; any other key type throws ClassCastException, which
            // the catch below logs.
            if (collection instanceof JSONObject) {
                ((JSONObject) collection).put((String) index.getValue(), val.getValue());
            } else if (collection instanceof JSONArray) {
                // JSONArray and List writes take the key's numeric value truncated by intValue,
                // e.g. 2.9 writes slot 2.
                int next = opaqueState + 79;
                opaqueCounter = next % 128;
                ((JSONArray) collection).put(index.asNumber().intValue(), val.getValue());
            } else if (collection instanceof Map) {
                // Maps accept the raw key value, so this branch is the only one with no key type
                // requirement.
                int next = opaqueState + 117;
                opaqueCounter = next % 128;
                ((Map) collection).put(index.getValue(), val.getValue());
            } else if (collection instanceof List) {
                // List.set replaces an existing element only; an index at or beyond the size
                // throws and is logged below.
                int next = opaqueCounter + 59;
                opaqueState = next % 128;
                ((List) collection).set(index.asNumber().intValue(), val.getValue());
                if (next % 2 != 0) {
                    // Throws on purpose, so the write ends in the error log below
                    int trap = 13 / 0;
                }
            } else {
                // A null container fails every instanceof test and then throws
                // NullPointerException here, which the catch below logs.
                if (!collection.getClass().isArray()) {
                    // Unsupported container types are reported with the node, its description and
                    // the container, and the value is still returned.
                    String tag = context.getTag();
                    StringBuilder message = new StringBuilder();
                    Object[] prefix = new Object[1];
                    decrypt(new int[]{-1146227715, 1840923856, 1939038711, -2041423539, 1641601851, -1249505706,
                            -517324350, 113126741, 489392231, -1806805702, 854388751, -2117629311, -2106973642,
                            1047923137, -102948601, -1758182214, 1105051700, 1135051698, 114980936, 126169356,
                            -1215905966, 1209926461}, TextUtils.indexOf("", '0', 0) + 43, prefix);
                    // The message reads decoded prefix, this node, its description, decoded
                    // suffix, then the container.
                    StringBuilder append = message.append(((String) prefix[0]).intern()).append(writer)
                            .append(writer.describe());
                    Object[] suffix = new Object[1];
                    decrypt(new int[]{1878421012, 1093737024, -1342182558, -1063215232, -962447613, 1261264797,
                            175209121, 1631058048, -1913132730, -882334408, 1936535500, 701761423, -1113030406,
                            -1264866483, -1972287999, 1093412794, -1788639590, 633332437, 2064463233,
                            2026247447, 467284588, 1608652253}, (byte) KeyEvent.getModifierMetaStateMask() + 42, suffix);
                    // Passes null as the third argument because no exception caused this report.
                    AdQualityLogger.logError(tag, append.append(((String) suffix[0]).intern()).append(collection).toString(), null);
                    return val;
                }
                ((Object[]) collection)[index.asNumber().intValue()] = val.getValue();
            }
        } catch (Exception e) {
            // Array index errors, array store errors, bad casts and JSON errors all end here and
            // are logged with the exception attached.
            String tag = context.getTag();
            StringBuilder message = new StringBuilder();
            Object[] prefix = new Object[1];
            decrypt(new int[]{-1146227715, 1840923856, 1939038711, -2041423539, 1641601851, -1249505706, -517324350, 113126741,
                    489392231, -1806805702, 854388751, -2117629311, -2106973642, 1047923137, -102948601, -1758182214,
                    1105051700, 1135051698, 114980936, 126169356, -1215905966, 1209926461}, Color.blue(0) + 42, prefix);
            AdQualityLogger.logError(tag, message.append(((String) prefix[0]).intern()).append(writer).append(writer.describe()).toString(), e);
        }
        // The stored value is returned whether the write worked or not, so the expression
        // evaluates to the value it assigns.
        return val;
    }

    /**
     * Equal only for the exact same class, equal superclass state and equal targets, where two
     * null targets count as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (super.equals(obj)) {
            JsonValueWriter that = (JsonValueWriter) obj;
            if (this.target != null) {
                int next = opaqueState + 1;
                opaqueCounter = next % 128;
                boolean equals = this.target.equals(that.target);
                if (next % 2 == 0) {
                    ((Object) null).hashCode();
                }
                return equals;
            } else if (that.target == null) {
                int next = opaqueCounter + 87;
                opaqueState = next % 128;
                return true;
            } else {
                return false;
            }
        } else {
            int next = opaqueState + 77;
            opaqueCounter = next % 128;
            return false;
        }
    }

    /**
     * Mixes the superclass hash with the target's, e.g. super hash 5 and target hash 7 give 5*31+7
     * = 162; a null target adds 0, matching equals.
     */
    @Override
    public final int hashCode() {
        int next = opaqueState + 59;
        opaqueCounter = next % 128;
        int result = super.hashCode() * 31;
        int targetHash = 0;
        if (this.target != null) {
            targetHash = this.target.hashCode();
        } else {
            int step = opaqueCounter + 63;
            opaqueState = step % 128;
        }
        return result + targetHash;
    }

    /**
     * Builds the superclass text, a decoded separator, then the target's text.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder().append(super.toString());
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] separator = new Object[1];
        decrypt(new int[]{-1901706543, -577878883},
                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 2, separator);
        String text = builder.append(((String) separator[0]).intern()).append(getTarget().toString()).toString();
        int next = opaqueCounter + 27;
        opaqueState = next % 128;
        return text;
    }

    /**
     * Returns the target field unchanged; writeValue and toString read the target through it.
     */
    private Expression getTarget() {
        int next = opaqueState + 27;
        opaqueCounter = next % 128;
        Expression expression = this.target;
        int step = opaqueCounter + 117;
        opaqueState = step % 128;
        return expression;
    }

    /**
     * T is inferred as RuntimeException at call sites, so checked throwables need no declaration;
     * the erased cast throws the original object unchanged, and callers write throw sneakyThrow(t)
     * for flow analysis.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
