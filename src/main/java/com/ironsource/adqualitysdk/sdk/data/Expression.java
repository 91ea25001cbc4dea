package com.ironsource.adqualitysdk.sdk.data;

import android.text.TextUtils;

/**
 * An expression node. It keeps the source text it was read from, which may be null, for its logs.
 */
public abstract class Expression extends BaseNode {
    private final EncodedString source;

    public Expression(EncodedString source) {
        this.source = source;
    }

    /**
     * Evaluates this node; a node that gives no value yields a Variant of null.
     */
    public final Variant evaluateSafe(Request request, ScriptContext context) {
        Variant result = evaluate(request, context);
        return result != null ? result : new Variant(null);
    }

    /**
     * The source text of this node for logs, or an empty string when it has none.
     */
    public final String describe() {
        return source != null ? source.toString() : "";
    }

    /**
     * Joins the arguments' texts, comma separated.
     */
    static String getArgsString(Object[] arguments) {
        return TextUtils.join(", ", arguments);
    }

    static String join(Expression[] nodes) {
        return getArgsString(nodes);
    }
}
