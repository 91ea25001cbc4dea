package com.ironsource.adqualitysdk.sdk.data;

/**
 * Decoder state of the rotating decoder: the running index, the rotation offset and the char being mapped.
 */
public final class CharacterRunnable {
    public int runnerInt;
    public int offset;
    public char aux;
}
