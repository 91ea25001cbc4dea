package com.ironsource.adqualitysdk.sdk.data;

/**
 * Decoder state: the index of the char being decoded and the value taken from the key.
 */
public final class KeyDecodeState {
    public int index;
    public char value;
}
