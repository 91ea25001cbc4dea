package com.ironsource.adqualitysdk.sdk.data;

/**
 * Decoder state of the grid decoders: the pair being decoded, the grid row and column of each of its chars, and the index of the pair.
 */
public final class GridDecodeState {
    public char first;
    public char second;
    public int row1;
    public int col1;
    public int row2;
    public int col2;
    public int index;
}
