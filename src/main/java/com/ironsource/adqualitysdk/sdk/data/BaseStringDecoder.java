package com.ironsource.adqualitysdk.sdk.data;

/**
 * An ordering comparison: both operands are evaluated, left first, and compared, and the subclass
 * tells whether the comparison's sign matches. Two numbers compare by value, whatever their types;
 * two values of one Comparable type, such as two Strings, compare with compareTo. Anything else,
 * null included, has no order and yields false.
 */
public abstract class BaseStringDecoder extends BinaryExpression {

    BaseStringDecoder(Expression left, Expression right, EncodedString encoded) {
        super(left, right, encoded);
    }

    abstract boolean matchesCompareResult(int comparison);

    /**
     * The operator's label.
     */
    public abstract String getLabel();

    @Override
    public Variant evaluate(Request request, ScriptContext context) {
        Object a = getLeft().evaluate(request, context).getValue();
        Object b = getRight().evaluate(request, context).getValue();
        return new Variant(compares(a, b));
    }

    boolean compares(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return matchesCompareResult(compareNumbers((Number) a, (Number) b));
        }
        if (a instanceof Comparable && b != null && a.getClass() == b.getClass()) {
            return matchesCompareResult(((Comparable<Object>) a).compareTo(b));
        }
        return false;
    }

    private static int compareNumbers(Number a, Number b) {
        if (a instanceof Double || b instanceof Double) {
            return Double.compare(a.doubleValue(), b.doubleValue());
        }
        return Long.compare(a.longValue(), b.longValue());
    }
}
