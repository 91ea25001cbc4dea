package com.ironsource.adqualitysdk.sdk.data;

import java.util.List;

/**
 * Calls a function that neither the script nor the context defines; handed in by the program that
 * runs the script.
 */
public interface FunctionInvoker {

    Object invoke(ScriptContext context, String name, List<Object> args, Request request);
}
