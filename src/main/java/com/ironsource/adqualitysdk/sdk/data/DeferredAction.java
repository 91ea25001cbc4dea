package com.ironsource.adqualitysdk.sdk.data;

/**
 * An action that {@link Dispatcher} runs later.
 */
public abstract class DeferredAction implements Runnable {
}
