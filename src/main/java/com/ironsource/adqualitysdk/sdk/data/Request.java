package com.ironsource.adqualitysdk.sdk.data;

import java.util.HashMap;
import java.util.Map;

/**
 * A table of functions by name: the script's own, or the context's built-in ones.
 */
public class Request {
    private final Map<String, Function> functions;

    public Request(Map<String, Function> functions) {
        this.functions = new HashMap<>(functions);
    }

    /**
     * Returns the function of that name, or null when there is none.
     */
    public final Function getFunction(String name) {
        return functions.get(name);
    }
}
