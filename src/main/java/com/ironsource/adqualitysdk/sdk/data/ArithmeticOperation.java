package com.ironsource.adqualitysdk.sdk.data;

/**
 * A binary operation on numbers: both operands are evaluated, left first, and their numbers handed
 * to {@link #subtract}. An operand that is not a number gives a Variant of null.
 */
public abstract class ArithmeticOperation extends BinaryExpression {

    ArithmeticOperation(Expression left, Expression right, EncodedString encoded) {
        super(left, right, encoded);
    }

    public abstract Number subtract(Number a, Number b);

    /**
     * The operator's label.
     */
    public abstract String decodeString();

    @Override
    public final Variant evaluate(Request request, ScriptContext context) {
        Number a = getLeft().evaluate(request, context).asNumber();
        Number b = getRight().evaluate(request, context).asNumber();
        if (a == null || b == null) {
            return new Variant(null);
        }
        return new Variant(subtract(a, b));
    }
}
