package com.ironsource.adqualitysdk.sdk.data;

/**
 * String helpers.
 */
public final class Strings {

    private Strings() {
    }

    /**
     * Joins two texts; a null one counts as empty.
     */
    public static String join(String first, String second) {
        return (first != null ? first : "") + (second != null ? second : "");
    }
}
