package com.ironsource.adqualitysdk.sdk.data;

/**
 * The plainest statement: it yields the value it was built with.
 */
public final class ConstantRule extends BaseNode {
    private final Object value;

    public ConstantRule(Object value) {
        this.value = value;
    }

    @Override
    public final Variant evaluate(Request request, ScriptContext context) {
        return new Variant(value);
    }
}
