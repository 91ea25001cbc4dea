package com.ironsource.adqualitysdk.sdk.data;

/**
 * Decoder state of the shifting decoder: the index, the shift and the char being mapped.
 */
public final class CharDecodeState {
    public int index;
    public int shift;
    public char current;
}
