package com.ironsource.adqualitysdk.sdk.data;

/**
 * Generic expression that wraps a value of type {@code T}.
 * <p>
 * The wrapped value is returned as the node value during evaluation.
 */
public class ValueWrapper<T> extends Expression {

    private T value;

    public ValueWrapper(T value, EncodedString expression) {
        super(expression);
        this.value = value;
    }

    @Override
    public final Variant evaluate(Request ctx, ScriptContext context) {
        return new Variant(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ValueWrapper<?> that = (ValueWrapper<?>) o;

        return value != null ? value.equals(that.value) : that.value == null;

    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
