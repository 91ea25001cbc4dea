/*
 * Reorders input so that, in scan order, up to four characters whose bit at their own index in
 * seed equals targetBit fill slots 0 to 3, the rest fill slots from 4 on, and any overflow goes to
 * the front slots still free.
 */
package com.ironsource.adqualitysdk.sdk.data;

public final class BitPermuter {
    public int backIndex;
    public int frontIndex;

    public static char[] permuteByBits(long seed, char[] input, int targetBit) {
        int length = input.length;
        char[] output = new char[length];
        int tailPos = 4;
        int headPos = 0;
        for (int i = 0; i < input.length; i++) {
            if (((seed >>> i) & 1L) == targetBit && headPos < 4) {
                output[headPos++] = input[i];
            } else if (tailPos < length) {
                output[tailPos++] = input[i];
            } else {
                output[headPos++] = input[i];
            }
        }
        return output;
    }
}
