/*
 * Holds one eagerly built instance, so every caller of getInstance shares its single StringFinder,
 * as JsonTextBridge.findStrings does.
 */
package com.ironsource.adqualitysdk.sdk.data;

/**
 * The SDK's shared services.
 */
public final class SdkServices {
    private static final SdkServices INSTANCE = new SdkServices();
    private final StringFinder stringFinder = new StringFinder();

    private SdkServices() {
    }

    public static SdkServices getInstance() {
        return INSTANCE;
    }

    public final StringFinder getStringFinder() {
        return stringFinder;
    }
}
