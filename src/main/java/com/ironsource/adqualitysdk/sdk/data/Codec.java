package com.ironsource.adqualitysdk.sdk.data;

/**
 * The backslash escapes of the script's and the server's texts (\n, \t, \r, \b, \f, \", \', \\, \/
 * and \\uXXXX): each method gives the text with its escapes resolved; plain text comes back as it
 * is, and null stays null.
 */
public final class Codec {

    private Codec() {
    }

    /** The value of a string literal. */
    public static String encode(String literal) {
        return decode(literal);
    }

    /** A function name as it is looked up. */
    public static String transform(String name) {
        return decode(name);
    }

    public static String decode(String text) {
        if (text == null || text.indexOf('\\') < 0) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\\' || i + 1 == text.length()) {
                builder.append(c);
                continue;
            }
            char escaped = text.charAt(++i);
            switch (escaped) {
                case 'n': builder.append('\n'); break;
                case 't': builder.append('\t'); break;
                case 'r': builder.append('\r'); break;
                case 'b': builder.append('\b'); break;
                case 'f': builder.append('\f'); break;
                case 'u':
                    if (i + 4 < text.length()) {
                        builder.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16));
                        i += 4;
                        break;
                    }
                    builder.append('\\').append(escaped);
                    break;
                default: builder.append(escaped);
            }
        }
        return builder.toString();
    }
}
