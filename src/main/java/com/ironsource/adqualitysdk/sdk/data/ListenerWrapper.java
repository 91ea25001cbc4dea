package com.ironsource.adqualitysdk.sdk.data;

/**
 * A listener that stands in for another one, its delegate, which may be null.
 */
public abstract class ListenerWrapper<T> {
    private final T delegate;

    public ListenerWrapper(T delegate) {
        this.delegate = delegate;
    }

    public final T getDelegate() {
        return delegate;
    }
}
