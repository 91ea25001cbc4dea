package com.ironsource.adqualitysdk.sdk;

/**
 * The kind of id that identifies the device.
 */
public enum ISAdQualityDeviceIdType {
    NONE,
    ADVERTISING_ID,
    APP_SET_ID
}
