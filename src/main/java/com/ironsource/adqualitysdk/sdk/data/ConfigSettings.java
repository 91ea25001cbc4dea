/*
 * Wraps a ConfigData source as a SettingsHolder and exposes typed reads over it. The list, count,
 * names and size reads delegate to the held settings. The two boolean reads look up keys in the
 * holder's JSON object. Those keys are built at call time by decodeString, which runs each pair of
 * input chars through sixteen rounds of mixing. The per-round steps are static methods fetched by
 * reflection and cached in ReflectionCache. Most public methods first bump a pair of static step
 * counters and use the parity of the sum to pick a branch, so the branch taken depends on earlier
 * calls on any instance.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public final class ConfigSettings extends SettingsHolder {
    /**
     * Step counters for decodeString: each call writes counterB from counterA and then counterA
     * from counterB, so their values carry over between calls.
     */
    private static int counterA;
    private static int counterB = 1;
    /**
     * stateSeedA and stateSeedB are the step counters for the instance reads; every write goes
     * through % 128, which keeps them in 0 to 127 as long as the sums stay non-negative.
     */
    private static int stateSeedA = 1;
    /**
     * keyMaskA and keyMaskD are XORed with a fixed long and narrowed to char, keeping the low 16
     * bits, before entering the mix. keyMaskB and keyMaskC are passed as they are to the
     * reflective step.
     */
    private static char keyMaskB = '\u7ec4';
    private static int stateSeedB;
    private static char keyMaskA = '\u4440';
    private static char keyMaskC = '\u148e';
    private static char keyMaskD = '\uaf5b';

    private final boolean flagOne = true;
    private final boolean flagTwo = true;

    /**
     * Hands the source to the inherited setSettings before any read can run.
     */
    public ConfigSettings(ConfigData source) {
        super();
        setSettings(source);
    }

    // Decodes an obfuscated string of the given length into out[0].
    private static void decodeString(String s, int length, Object[] out) {
        try {
            int step = counterA + 91;
            counterB = step % 128;
            int parity = step % 2;
            // Input is consumed two chars at a time, so s must have even length or reading pair[1]
            // runs past the end; a null s leaves chars null and chars.length throws
            // NullPointerException.
            char[] chars = (char[]) (s == null ? s : s.toCharArray());
            ByteCursor cursor = new ByteCursor();
            char[] buffer = new char[chars.length];
            cursor.position = 0;
            char[] pair = new char[2];
            while (cursor.position < chars.length) {
                pair[0] = chars[cursor.position];
                pair[1] = chars[cursor.position + 1];
                // The accumulator starts at 58224 and drops by 40503 after each round, giving
                // 17721 in round two, so every round mixes in a different amount; after 16 rounds
                // it is only at -589824, far from int overflow.
                int accumulator = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = pair[1];
                    // First half-round: pair[0] is combined with the accumulator, its left shift
                    // by 4 plus a masked key, and its right shift by 5. The reflective step then
                    // combines these with pair[1] and keyMaskB into the new pair[1].
                    int mixed = (pair[0] + accumulator) ^ ((pair[0] << 4) + (char) (keyMaskA ^ 0x77da463e79117018L));
                    int shifted = pair[0] >>> 5;
                    char key = keyMaskB;
                    try {
                        Object[] args = {(int) second, mixed, shifted, (int) key};
                        // The step method is looked up by a fixed key, and the class is loaded and
                        // the four-int method resolved only on a miss. Both half-rounds share this
                        // key, so the remaining 31 calls per pair reuse the cached Method.
                        Object method = ReflectionCache.methods.get(-1561272627);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) TextUtils.getOffsetBefore("", 0),
                                    41 - KeyEvent.keyCodeFromString(""),
                                    ViewConfiguration.getKeyRepeatTimeout() >> 16))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectionCache.methods.put(-1561272627, method);
                        }
                        pair[1] = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        // Reflection wraps exceptions thrown inside the invoked method; rethrowing
                        // the cause surfaces the original one, while a Throwable with no cause,
                        // such as a failed lookup, is rethrown as is.
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }

                    // The second half-round mirrors the first with the roles swapped. It mixes the
                    // freshly updated pair[1] and feeds in pair[0], keyMaskD and keyMaskC, so it
                    // has to run after the first half.
                    char first = pair[0];
                    int mixed2 = (pair[1] + accumulator) ^ ((pair[1] << 4) + (char) (keyMaskD ^ 0x77da463e79117018L));
                    int shifted2 = pair[1] >>> 5;
                    char key2 = keyMaskC;
                    try {
                        Object[] args = {(int) first, mixed2, shifted2, (int) key2};
                        Object method = ReflectionCache.methods.get(-1561272627);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) Drawable.resolveOpacity(0, 0),
                                    View.MeasureSpec.getMode(0) + 41, View.MeasureSpec.makeMeasureSpec(0, 0)))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectionCache.methods.put(-1561272627, method);
                        }
                        pair[0] = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    accumulator -= 40503;
                }

                // The two chars are written back only after all 16 rounds, at the same positions
                // they were read from.
                buffer[cursor.position] = pair[0];
                buffer[cursor.position + 1] = pair[1];
                // Advances the cursor to the next pair
                try {
                    // The while loop ends only if this call moves cursor.position forward.
                    Object[] args = {cursor, cursor};
                    Object method = ReflectionCache.methods.get(-423713681);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                                41 - (android.os.Process.myTid() >> 22), TextUtils.indexOf("", "", 0)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-423713681, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }

            // Keeps the first length chars of the decoded buffer; a length larger than the buffer
            // makes the String constructor throw.
            String rebuilt = new String(buffer, 0, length);
            int endStep = counterB + 79;
            counterA = endStep % 128;
            if (endStep % 2 == 0) {
                out[0] = rebuilt;
                return;
            }
            int trap = 78 / 0;
            out[0] = rebuilt;
        } catch (Throwable t) {
            // rethrow lets checked exceptions from the reflective steps leave this method without
            // a throws clause.
            throw rethrow(t);
        }
    }

    /**
     * Static body behind dispatch: params[0] must be a ConfigSettings, whose ConfigData is passed
     * to ConfigData.dispatch together with its identity hash. The result is returned as a List.
     */
    private static Object fetchList(Object[] params) {
        SettingsHolder receiver = (ConfigSettings) params[0];
        int step = stateSeedA + 41;
        stateSeedB = step % 128;
        int parity = step % 2;
        ConfigData data = receiver.getSettings();
        List result = (List) ConfigData.dispatch(new Object[]{data}, -1420025276, 1420025277, System.identityHashCode(data));
        int endStep = stateSeedA + 47;
        stateSeedB = endStep % 128;
        if (endStep % 2 == 0) {
            return result;
        }
        int fail = 17 / 0;
        return result;
    }

    /**
     * Ignores code, key and hash and always forwards args to fetchList, so args[0] must be a
     * ConfigSettings.
     */
    public static Object dispatch(Object[] args, int code, int key, int hash) {
        return fetchList(args);
    }

    /**
     * Reads a boolean from the JSON object under a key built by decodeString. The parity of
     * stateSeedA + 1 picks both the key length and the default: true on the even branch, false on
     * the odd one. With the initial stateSeedA of 1 the step is 2, so the even branch runs with
     * length 4, since MeasureSpec.getSize(0) is 0.
     */
    public final boolean readFlag() {
        int step = stateSeedA + 1;
        stateSeedB = step % 128;
        boolean result;
        if (step % 2 == 0) {
            JSONObject object = getJson();
            int length = View.MeasureSpec.getSize(0) + 4;
            Object[] out = new Object[1];
            decodeString("", length, out);
            // optBoolean returns the given default when the key is absent or its value cannot be
            // read as a boolean.
            result = object.optBoolean(((String) out[0]).intern(), true);
        } else {
            JSONObject object = getJson();
            int length = 5 % View.MeasureSpec.getSize(1);
            Object[] out = new Object[1];
            decodeString("", length, out);
            result = object.optBoolean(((String) out[0]).intern(), false);
        }
        return result;
    }

    /**
     * Same JSON read as readFlag, but both branches default to true and only the key length
     * differs. combineMeasuredStates(0, 0) is 0, giving 4 on the even branch, and
     * combineMeasuredStates(1, 0) is 1, so 5 >>> 1 gives 2 on the odd one.
     */
    public final boolean readFlagDefaultTrue() {
        int step = stateSeedA + 35;
        stateSeedB = step % 128;
        JSONObject object;
        Object target;
        if (step % 2 == 0) {
            object = getJson();
            int length = View.combineMeasuredStates(0, 0) + 4;
            Object[] out = new Object[1];
            decodeString("", length, out);
            target = out[0];
        } else {
            object = getJson();
            int length = 5 >>> View.combineMeasuredStates(1, 0);
            Object[] out = new Object[1];
            decodeString("", length, out);
            target = out[0];
        }
        boolean result = object.optBoolean(((String) target).intern(), true);
        int endStep = stateSeedA + 25;
        stateSeedB = endStep % 128;
        int parity = endStep % 2;
        return result;
    }

    /**
     * Returns the held settings' count(); the counter steps around it do not change the returned
     * value.
     */
    public final int getCount() {
        int step = stateSeedA + 61;
        stateSeedB = step % 128;
        int parity = step % 2;
        int count = getSettings().count();
        int endStep = stateSeedA + 71;
        stateSeedB = endStep % 128;
        if (endStep % 2 == 0) {
            return count;
        }
        int len = ((Object[]) null).length;
        return count;
    }

    /**
     * Routes through dispatch to fetchList with this as params[0]; the int codes are not read on
     * this path.
     */
    public final List<String> getEntries() {
        return (List) dispatch(new Object[]{this}, 1972969469, -1972969469, System.identityHashCode(this));
    }

    /**
     * Returns getSettings().names(). The branch depends on the parity of stateSeedA + 105, and
     * this method also writes stateSeedA from stateSeedB.
     */
    public final List<String> getNames() {
        int step = stateSeedA + 105;
        stateSeedB = step % 128;
        List<String> names;
        if (step % 2 != 0) {
            names = getSettings().names();
            int tmpLen = ((Object[]) null).length;
        } else {
            names = getSettings().names();
        }
        int endStep = stateSeedB + 95;
        stateSeedA = endStep % 128;
        int parity = endStep % 2;
        return names;
    }

    /**
     * Returns getSettings().size(); unlike the other reads, it steps from stateSeedB and writes
     * stateSeedA.
     */
    public final int getSize() {
        int step = stateSeedB + 81;
        stateSeedA = step % 128;
        int size;
        if (step % 2 != 0) {
            size = getSettings().size();
        } else {
            size = getSettings().size();
            int trap = 59 / 0;
        }
        return size;
    }

    /**
     * Throws t unchecked by casting it to a type parameter that erases to Throwable. The declared
     * RuntimeException return lets callers write throw rethrow(t) as the last statement of a catch
     * block.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E {
        throw (E) t;
    }
}
