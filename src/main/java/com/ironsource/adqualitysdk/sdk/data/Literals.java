package com.ironsource.adqualitysdk.sdk.data;

/**
 * Helpers for the script's literal texts.
 */
public final class Literals {

    private Literals() {
    }

    /**
     * Drops one pair of matching surrounding quotes, single or double; other text is returned as it
     * is.
     */
    public static String unquote(String text) {
        if (text != null && text.length() >= 2) {
            char first = text.charAt(0);
            if ((first == '"' || first == '\'') && text.charAt(text.length() - 1) == first) {
                return text.substring(1, text.length() - 1);
            }
        }
        return text;
    }
}
