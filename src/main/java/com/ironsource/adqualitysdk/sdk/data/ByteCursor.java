package com.ironsource.adqualitysdk.sdk.data;

/**
 * Two-step cursor of the pair decoders: the position of the pair being decoded.
 */
public final class ByteCursor {
    public int position;
}
