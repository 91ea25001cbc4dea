package com.ironsource.adqualitysdk.sdk.data;

/**
 * Decoder state: the index of the char being decoded and the length to decode.
 */
public final class DecodeState {
    public int index;
    public int length;
}
