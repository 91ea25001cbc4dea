package com.ironsource.adqualitysdk.sdk.data;

/**
 * Decoder state of the running-sum decoders: the table offset, the current and previous chars and the count done.
 */
public final class CharCursor {
    public int offset;
    public char current;
    public char previous;
    public int count;
}
