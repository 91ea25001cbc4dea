package com.ironsource.adqualitysdk.sdk.data;

/**
 * Decoder state: the index of the char being decoded.
 */
public final class Counter {
    public int index;
}
