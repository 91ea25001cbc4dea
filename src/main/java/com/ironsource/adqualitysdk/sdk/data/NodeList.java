/*
 * NodeList is an expression node holding an ordered array of child expressions. Evaluating it
 * evaluates each child in turn with the same request and context and collects their unwrapped
 * values into an ArrayList inside a Variant. toString places the joined children between two
 * strings produced by decodeString. equals and hashCode follow the array contents element by
 * element. Like ClassRef, it keeps its own static counters and key table, which are advanced
 * modulo 128 and shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NodeList extends Expression {

    /**
     * Shared by all NodeList instances and kept between 0 and 127 by the % 128 updates; their
     * parity chooses branches.
     */
    private static int rotorA = 0;
    private static int rotorB = 1;
    private static int rotorC = 1;
    private static int rotorD = 0;
    // placeholder for the string key table
    private static int[] keyTable = new int[18];

    /**
     * A fixed array copied from the constructor's list, so later changes to that list do not reach
     * this node, and the order is kept.
     */
    private final Expression[] nodes;

    public NodeList(final List<Expression> nodes, EncodedString encodedString) {
        super(encodedString);
        // An array sized exactly to the list lets toArray fill it in place; an empty list gives an
        // empty array, and a null list throws at size().
        this.nodes = new Expression[nodes.size()];
        nodes.toArray(this.nodes);
    }

    @Override
    public final boolean equals(final Object o) {

        if (this == o) {
            rotorC = (rotorD + 113) % 128;
            int next = rotorC + 81;
            rotorD = next % 128;
            if (next % 2 != 0) {
                ((Object) null).hashCode();
            }
            return true;
        }
        // Arrays.equals calls each child's equals, so two NodeLists match when they have the same
        // runtime class, the same length and pairwise equal children in the same order.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final NodeList variant = (NodeList) o;
        return Arrays.equals(nodes, variant.nodes);
    }

    /**
     * Arrays.hashCode combines each child's hashCode in order, which keeps it consistent with the
     * Arrays.equals used in equals.
     */
    @Override
    public final int hashCode() {
        int next = rotorC + 29;
        rotorD = next % 128;
        int hash = Arrays.hashCode(nodes);
        if (next % 2 != 0) {
            ((Object) null).hashCode();
        }
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Object[] prefix = new Object[1];
        // Each call decodes one two-int block into four chars and keeps the count given.
        // makeMeasureSpec(0, 0) is 0, so the prefix keeps one char.
        decodeString(new int[]{912469403, -272212163}, View.MeasureSpec.makeMeasureSpec(0, 0) + 1, prefix);
        sb.append(((String) prefix[0]).intern()).append(join(nodes));
        Object[] suffix = new Object[1];
        // Color.green(0) is 0, so the suffix also keeps one char.
        decodeString(new int[]{-228201300, -1346214692}, 1 - Color.green(0), suffix);
        String s = sb.append(((String) suffix[0]).intern()).toString();
        int next = rotorC + 109;
        rotorD = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return s;
    }

    @Override
    public final Variant evaluate(final Request request, final ScriptContext context) {
        // Children are evaluated strictly in array order. A child that throws ends the evaluation,
        // and no partial list is returned.
        final List<Object> list = new ArrayList<>();
        final Expression[] nodes = this.nodes;
        final int length = nodes.length;
        rotorC = (rotorD + 27) % 128;
        for (int i = 0; i < length; ++i) {
            rotorC = (rotorD + 63) % 128;
            // getValue unwraps each child's Variant, so the list holds plain values rather than
            // Variants.
            list.add(nodes[i].evaluate(request, context).getValue());
        }
        return new Variant(list);
    }

    /**
     * Uses the same block decoding as ClassRef.decodeString, with this class's own keyTable and
     * counters. The ReflectionCache keys are the same, so a Method cached by either class is
     * reused by the other.
     */
    private static void decodeString(int[] $encoded, int encodeStringBits, Object[] $decoder) {
        try {
            BlockCipher blockCipher = new BlockCipher();
            char[] chars = new char[4];
            char[] decodedBuffer = new char[$encoded.length * 2];
            int[] keys = keyTable;
            Throwable failure;
            failed: {
                if (keys != null) {
                    rotorA = (rotorB + 39) % 128;
                    int keyTableLen = keys.length;
                    int[] newKeyTable = new int[keyTableLen];
                    for (int i = 0; i < keyTableLen; i++) {
                        int key = keys[i];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.methods.get(2056632791);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(
                                        (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 41,
                                        ViewConfiguration.getPressedStateDuration() >> 16)).getMethod("i", int.class);
                                ReflectionCache.methods.put(2056632791, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        newKeyTable[i] = value;
                        rotorA = (rotorB + 43) % 128;
                    }
                    keys = newKeyTable;
                }
                // Only the length of the first mapped table is used, to size k; the second mapping
                // below supplies the values.
                int length = keys.length;
                int[] k = new int[length];
                int[] source = keyTable;
                if (source != null) {
                    int keyTableLen = source.length;
                    int[] newKeyTable = new int[keyTableLen];
                    for (int i = 0; i < keyTableLen; i++) {
                        int key = source[i];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.methods.get(2056632791);
                            if (method == null) {
                                char c = (char) TextUtils.indexOf("", "");
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass(c,
                                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 40,
                                        -1 - android.os.Process.getGidForName(""))).getMethod("i", int.class);
                                ReflectionCache.methods.put(2056632791, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        newKeyTable[i] = value;
                    }
                    rotorA = (rotorB + 13) % 128;
                    source = newKeyTable;
                }
                System.arraycopy(source, 0, k, 0, length);
                blockCipher.index = 0;
                // Each pass consumes ints index and index + 1, so $encoded must have even length.
                // The index moves only through the reflected call at the end of the body.
                while (blockCipher.index < $encoded.length) {
                    rotorA = (rotorB + 117) % 128;
                    chars[0] = (char) ($encoded[blockCipher.index] >> 16);
                    chars[1] = (char) ($encoded[blockCipher.index]);
                    chars[2] = (char) ($encoded[blockCipher.index + 1] >> 16);
                    chars[3] = (char) ($encoded[blockCipher.index + 1]);
                    blockCipher.left = (chars[0] << 16) + chars[1];
                    blockCipher.right = (chars[2] << 16) + chars[3];
                    BlockCipher.schedule(k);
                    // Sixteen rounds of XOR with k[round], a mix, and the reflected f; the result
                    // is shifted into right while the old right moves into left.
                    for (int round = 0; round < 16; round++) {
                        rotorB = (rotorA + 27) % 128;
                        blockCipher.left ^= k[round];
                        int mixed = BlockCipher.mix(blockCipher.left);
                        int next;
                        try {
                            Object[] args = new Object[4];
                            args[3] = blockCipher;
                            args[2] = blockCipher;
                            args[1] = mixed;
                            args[0] = blockCipher;
                            Object method = ReflectionCache.methods.get(792589482);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (48 - AndroidCharacter.getMirror('0')),
                                        Color.alpha(0) + 41, ViewConfiguration.getScrollBarSize() >> 8))
                                        .getMethod("f", Object.class, int.class, Object.class, Object.class);
                                ReflectionCache.methods.put(792589482, method);
                            }
                            next = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        blockCipher.left = blockCipher.right;
                        blockCipher.right = next;
                        rotorA = (rotorB + 113) % 128;
                    }
                    // Undoes the final swap, then applies k[16] and k[17], the two entries the
                    // rounds leave unused.
                    int n = blockCipher.left;
                    blockCipher.left = blockCipher.right;
                    blockCipher.right = n;
                    blockCipher.right ^= k[16];
                    blockCipher.left ^= k[17];
                    chars[0] = (char) (blockCipher.left >>> 16);
                    chars[1] = (char) (blockCipher.left);
                    chars[2] = (char) (blockCipher.right >>> 16);
                    chars[3] = (char) (blockCipher.right);
                    BlockCipher.schedule(k);
                    decodedBuffer[blockCipher.index * 2] = chars[0];
                    decodedBuffer[(blockCipher.index * 2) + 1] = chars[1];
                    decodedBuffer[(blockCipher.index * 2) + 2] = chars[2];
                    decodedBuffer[(blockCipher.index * 2) + 3] = chars[3];
                    // steps to the next block
                    try {
                        Object[] args = new Object[2];
                        args[1] = blockCipher;
                        args[0] = blockCipher;
                        Object method = ReflectionCache.methods.get(1088299884);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) ExpandableListView.getPackedPositionGroup(0L),
                                    40 - MotionEvent.axisFromString(""), -1 - TextUtils.indexOf("", '0', 0)))
                                    .getMethod("g", Object.class, Object.class);
                            ReflectionCache.methods.put(1088299884, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                }
                // Keeps the first encodeStringBits chars of the decoded buffer; both toString
                // calls keep one of four.
                $decoder[0] = new String(decodedBuffer, 0, encodeStringBits);
                return;
            }
            // Rethrows the target's own exception rather than the reflective wrapper when a cause
            // exists.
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
     * Throws a checked or unchecked Throwable without declaring it, through an unchecked generic
     * cast; the return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
