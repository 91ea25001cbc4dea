package com.ironsource.adqualitysdk.sdk.data;

/**
 * One-step cursor of the string decoders: the position of the char being decoded.
 */
public final class Cursor {
    public int position;
}
