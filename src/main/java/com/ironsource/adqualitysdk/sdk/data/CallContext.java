package com.ironsource.adqualitysdk.sdk.data;

/**
 * The context that an {@link Invocable} is called in.
 */
public interface CallContext {
}
