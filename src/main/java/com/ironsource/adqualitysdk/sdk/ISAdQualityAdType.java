package com.ironsource.adqualitysdk.sdk;

/**
 * The kinds of ad, by the number that the server gives them.
 */
public enum ISAdQualityAdType {
    UNKNOWN,
    INTERSTITIAL,
    REWARDED_VIDEO,
    BANNER,
    NATIVE;

    /**
     * The ad type of that number, or UNKNOWN for a number that names none.
     */
    public static ISAdQualityAdType fromInt(int value) {
        ISAdQualityAdType[] types = values();
        return value > 0 && value < types.length ? types[value] : UNKNOWN;
    }
}
