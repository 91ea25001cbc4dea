/*
 * Looks up and calls broadcast-receiver registration methods by reflection, using method and class
 * names that `decrypt` rebuilds at run time from encoded strings. `registerReceiver` and
 * `unregisterReceiver` call a named method on a caller-supplied object, while `getService` loads a
 * class through `getReceiverClass` and calls a static method on it with a `Context`. Every public
 * method passes a requested name length to `decrypt`, interns the decoded string and hands it to
 * `ReflectionHelper`. `decrypt` reads the four key fields, so `initKeys` has to run before it,
 * which the static initializer does.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReceiverUtils {
    /**
     * Counter advanced by each decoding round as `(decodeSeed + n) % 128`; `decodeState` receives
     * the result.
     */
    private static int decodeSeed;
    private static int decodeState = 1;
    /**
     * Key chars filled by `initKeys` and read by every `decrypt` round; the "first" pair updates
     * the second char of a block and the "second" pair updates the first char.
     */
    private static char firstRoundKey;
    private static char firstMixKey;
    /**
     * Counter pair advanced by the public methods with `% 128`, so stored values for non-negative
     * sums stay in 0..127.
     */
    private static int flowSeed;
    private static char secondRoundKey;
    private static char secondMixKey;
    private static int flowState;

    static {
        flowState = 1;
        // Keys must be set here, before any public method can reach `decrypt`.
        initKeys();
        AudioTrack.getMinVolume();
        int step = flowSeed + 61;
        flowState = step % 128;
        if ((step % 2 == 0 ? 0 : 1) == 0) {
            try {
                int unused = 18 / 0;
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    // Decodes an obfuscated string two chars at a time and stores the first `length` chars in result[0].
    private static void decrypt(String encoded, int length, Object[] result) {
        try {
            Object source;
            if (encoded != null) {
                int step = decodeSeed + 59;
                decodeState = step % 128;
                if (step % 2 == 0) {
                    source = encoded.toCharArray();
                    try {
                        int unused = 43 / 0;
                    } catch (Throwable error) {
                        throw error;
                    }
                } else {
                    source = encoded.toCharArray();
                }
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            // Shared cursor over both `input` and `output`; the outer loop ends only when
            // `position.position` reaches the input length, and only the reflective call on
            // `position` after each block changes it.
            ByteCursor position = new ByteCursor();
            char[] output = new char[input.length];
            position.position = 0;
            char[] pair = new char[2];
            while ((position.position < input.length ? 41 : 50) != 50) {
                pair[0] = input[position.position];
                pair[1] = input[position.position + 1];
                // Running round value that falls by 40503 after each of the 16 rounds, giving
                // 17721 after the first round and negative values later because it is an `int`.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable failure;
                    roundLoop: {
                        if ((round < 16 ? 1 : 0) != 0) {
                            int step = decodeSeed + 123;
                            decodeState = step % 128;
                            int parity = step % 2;
                            char second = pair[1];
                            // Since `+` binds tighter than `^`, this is `(pair[0] + sum) ^
                            // ((pair[0] << 4) + key)`, where the key is the low 16 bits of the
                            // char XORed with the long constant.
                            int mixed = pair[0] + sum ^ (pair[0] << 4) + (char) (firstMixKey ^ 0x77da463e79117018L);
                            int shifted = pair[0] >>> 5;
                            char roundKey = firstRoundKey;
                            char newSecond;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) roundKey;
                                args[2] = shifted;
                                args[1] = mixed;
                                args[0] = (int) second;
                                // The resolved `Method` is cached under this int key, so the class
                                // lookup below runs only on the first miss and later rounds reuse
                                // it.
                                Object cached = ReflectionCache.methods.get(-1561272627);
                                if (cached == null) {
                                    char loaderKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    cached = ((Class) ReflectionCache.loadClass(loaderKey,
                                            41 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                            Color.red(0))).getMethod("", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methods.put(-1561272627, cached);
                                }
                                // The reflective result must be a `Character`; it replaces the
                                // second char of the block before the first char is recomputed
                                // from it.
                                newSecond = (Character) ((Method) cached).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break roundLoop;
                            }
                            pair[1] = newSecond;
                            char first = pair[0];
                            // Same mixing as for the first half, but it uses the freshly updated
                            // second char and the second key pair, so the two halves of a round
                            // have to run in this order.
                            int mixedSecond = pair[1] + sum ^ (pair[1] << 4) + (char) (secondMixKey ^ 0x77da463e79117018L);
                            int shiftedSecond = pair[1] >>> 5;
                            char secondKey = secondRoundKey;
                            char newFirst;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) secondKey;
                                args[2] = shiftedSecond;
                                args[1] = mixedSecond;
                                args[0] = (int) first;
                                Object cached = ReflectionCache.methods.get(-1561272627);
                                if (cached == null) {
                                    cached = ((Class) ReflectionCache.loadClass((char) TextUtils.getOffsetAfter("", 0),
                                            41 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                            ViewConfiguration.getJumpTapTimeout() >> 16))
                                            .getMethod("", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methods.put(-1561272627, cached);
                                }
                                newFirst = (Character) ((Method) cached).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break roundLoop;
                            }
                            pair[0] = newFirst;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // After all 16 rounds the block is written to the same offsets it was read
                        // from, so the output keeps the input's length.
                        output[position.position] = pair[0];
                        output[position.position + 1] = pair[1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = position;
                            args[0] = position;
                            Object cached = ReflectionCache.methods.get(-423713681);
                            if (cached == null) {
                                cached = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0', 0) + 1),
                                        ExpandableListView.getPackedPositionType(0L) + 41,
                                        Gravity.getAbsoluteGravity(0, 0))).getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(-423713681, cached);
                            }
                            ((Method) cached).invoke(null, args);
                            break;
                        } catch (Throwable error) {
                            failure = error;
                        }
                    }
                    // Reflection reports a failure inside the invoked method as a wrapper with a
                    // cause, so the cause is thrown when present to surface the original error.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }
            // Only the first `length` decoded chars are kept; a `length` that is negative or
            // larger than the input length makes the `String` constructor throw.
            result[0] = new String(output, 0, length);
        } catch (Throwable undeclared) {
            // Passes any throwable on unchanged without declaring checked exceptions on `decrypt`.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Calls a method named by the decoded string on `receiverServiceClassInstance`, chosen by
     * `ReflectionHelper.findMethod` from the receiver and filter arguments.
     */
    public static void registerReceiver(Object receiverServiceClassInstance,
                                        BroadcastReceiver receiver,
                                        IntentFilter intentFilter) {
        int step = flowSeed + 47;
        flowState = step % 128;
        int parity = step % 2;
        try {
            // The key-repeat timeout shifted right by 16 is 0 for any timeout below 65536, which
            // gives a name length of 16.
            int nameLength = 16 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            Object[] decoded = new Object[1];
            decrypt("", nameLength,
                    decoded);
            ReflectionHelper.findMethod(receiverServiceClassInstance, ((String) decoded[0]).intern(),
                    Arrays.asList(new Object[] { receiver, intentFilter }))
                    .invoke(receiverServiceClassInstance, receiver, intentFilter);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
            // Access and invocation failures end the call silently, so callers cannot tell whether
            // the registration happened.
            return;
        }
        int nextStep = flowState + 69;
        flowSeed = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Works like `registerReceiver` but passes only the receiver; the name length is 18 plus the
     * sign (-1, 0 or 1) of the packed group position.
     */
    public static void unregisterReceiver(Object receiverServiceClassInstance, BroadcastReceiver receiver) {
        int step = flowState + 13;
        flowSeed = step % 128;
        int parity = step % 2;
        try {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int nameLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 18;
            Object[] decoded = new Object[1];
            decrypt("",
                    nameLength, decoded);
            ReflectionHelper.findMethod(receiverServiceClassInstance, ((String) decoded[0]).intern(),
                    Arrays.asList(new Object[] { receiver })).invoke(receiverServiceClassInstance, receiver);
        } catch (IllegalAccessException | InvocationTargetException ignored) {
            return;
        }
        int nextStep = flowState + 25;
        flowSeed = nextStep % 128;
        if ((nextStep % 2 != 0 ? 6 : 40) != 6) {
            return;
        }
        try {
            int unused = 61 / 0;
            return;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Loads a class named by the decoded string, and the parity of the counter step decides the
     * boolean flag passed to `ReflectionHelper.loadClass`.
     */
    public static Class getReceiverClass() {
        int step = flowState + 75;
        flowSeed = step % 128;
        Class receiverClass;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            // `makeMeasureSpec(0, 0)` is 0 here, so the name length is 60.
            int nameLength = 60 - View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] decoded = new Object[1];
            decrypt("",
                    nameLength, decoded);
            receiverClass = ReflectionHelper.loadClass(((String) decoded[0]).intern(), false);
        } else {
            // `makeMeasureSpec(1, 0)` is 1 here, so the length is 7 / 1 = 7.
            int nameLength = 7 / View.MeasureSpec.makeMeasureSpec(1, 0);
            Object[] decoded = new Object[1];
            decrypt("",
                    nameLength, decoded);
            receiverClass = ReflectionHelper.loadClass(((String) decoded[0]).intern(), true);
        }
        return receiverClass;
    }

    /**
     * Finds a method on the class from `getReceiverClass` that accepts the `Context`, and invokes
     * it with a null target, so that method has to be static.
     */
    public static Object getService(Context context) {
        int step = flowState + 111;
        flowSeed = step % 128;
        int branch = step % 2 != 0 ? 27 : 36;
        try {
            Object service;
            if (branch != 27) {
                Class receiverClass = getReceiverClass();
                // `getPackedPositionType(0L)` yields the group type 0, so the decoded name is 11
                // chars long.
                int nameLength = ExpandableListView.getPackedPositionType(0L) + 11;
                Object[] decoded = new Object[1];
                decrypt("", nameLength, decoded);
                service = ReflectionHelper.findMethod(receiverClass, ((String) decoded[0]).intern(),
                        Arrays.asList(new Object[] { context })).invoke(null, context);
            } else {
                Class receiverClass = getReceiverClass();
                int nameLength = 30 % ExpandableListView.getPackedPositionType(0L);
                Object[] decoded = new Object[1];
                decrypt("", nameLength, decoded);
                String methodName = ((String) decoded[0]).intern();
                Object[] lookupArgs = new Object[0];
                lookupArgs[1] = context;
                Method method = ReflectionHelper.findMethod(receiverClass, methodName, Arrays.asList(lookupArgs));
                Object[] invokeArgs = new Object[1];
                invokeArgs[1] = context;
                service = method.invoke(null, invokeArgs);
            }
            return service;
        } catch (IllegalAccessException | InvocationTargetException ignored) {
            // Reflection access and invocation failures produce null instead of an exception, so
            // callers must check the result.
            return null;
        }
    }

    /**
     * Package-visible; besides the static initializer, any call here resets the four keys to the
     * same values.
     */
    static void initKeys() {
        firstMixKey = '\udada';
        firstRoundKey = '\u14ec';
        secondRoundKey = '\u18ee';
        secondMixKey = '\udc6f';
    }

    /**
     * The unchecked cast to `T` is erased at run time, so the original throwable object is thrown;
     * the `RuntimeException` return type only lets callers write `throw sneakyThrow(...)`.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
