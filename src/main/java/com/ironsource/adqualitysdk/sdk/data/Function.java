package com.ironsource.adqualitysdk.sdk.data;

import java.util.List;

/**
 * A function that a script calls by name. The program that runs the script hands them in, through
 * {@link Request} and {@link ScriptContext#getFunctions()}.
 */
public interface Function {

    Variant apply(Request request, ScriptContext context, List<Object> args);

    /**
     * Names the function in logs.
     */
    String describe();
}
