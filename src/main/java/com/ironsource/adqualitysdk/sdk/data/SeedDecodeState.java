package com.ironsource.adqualitysdk.sdk.data;

/**
 * Decoder state: the seed of the decode and the index of the char being decoded.
 */
public final class SeedDecodeState {
    public int seed;
    public int index;
}
