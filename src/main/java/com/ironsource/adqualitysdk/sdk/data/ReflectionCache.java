package com.ironsource.adqualitysdk.sdk.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the hidden helper class that decodes the package's hidden strings. That class is not
 * part of this build and is not rebuilt here, so every lookup refuses: any path that needs a hidden
 * string ends in the exception thrown by {@link #loadClass(char, int, int)}.
 */
public final class ReflectionCache {
    /** The helper methods already looked up, by key. Nothing is ever put here, since the lookup refuses. */
    public static final Map<Integer, Object> methods = new HashMap<>();

    private ReflectionCache() {
    }

    /** Would load the hidden helper class; refuses, because that class is not part of this build. */
    public static Object loadClass(char key, int length, int offset) {
        throw refusal();
    }

    /** The one exception that every step of the hidden decoder ends in. */
    static RuntimeException refusal() {
        return new UnsupportedOperationException("The hidden string helper class is not part of this build");
    }
}
