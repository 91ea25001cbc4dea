package com.ironsource.adqualitysdk.sdk.data;

/**
 * Root of the script's nodes, expressions and statements alike.
 */
public abstract class BaseNode {

    /**
     * Evaluates this node with the script's functions and the evaluation context.
     */
    public abstract Variant evaluate(Request request, ScriptContext context);
}
