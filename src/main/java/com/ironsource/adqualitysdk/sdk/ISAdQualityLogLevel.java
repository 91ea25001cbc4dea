package com.ironsource.adqualitysdk.sdk;

/**
 * The SDK's log levels, from the most to the least verbose.
 */
public enum ISAdQualityLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    ERROR;

    /**
     * Whether a message of the given level prints when this is the level set: it does when it is
     * at least as severe as this one.
     */
    public boolean shouldPrintLog(ISAdQualityLogLevel level) {
        return level.compareTo(this) >= 0;
    }
}
