package com.ironsource.adqualitysdk.sdk.data;

/**
 * Decoder state of the block decoders: the index of the block and its two halves. Its static
 * steps are pieces of the hidden decoder, which is not part of this build, so each one refuses
 * with {@link ReflectionCache#refusal()}.
 */
public final class BlockCipher {
    public int index;
    public int left;
    public int right;

    public static void schedule(int[] keys) {
        throw ReflectionCache.refusal();
    }

    public static void reverseKeys(int[] keys) {
        throw ReflectionCache.refusal();
    }

    public static void permuteKeys(int[] keys) {
        throw ReflectionCache.refusal();
    }

    public static int mix(int half) {
        throw ReflectionCache.refusal();
    }

    public static int transform(int half) {
        throw ReflectionCache.refusal();
    }

    public static int substitute(int half) {
        throw ReflectionCache.refusal();
    }

    public static int feistel(int half) {
        throw ReflectionCache.refusal();
    }

    public static int roundFunction(int half) {
        throw ReflectionCache.refusal();
    }
}
