package com.ironsource.adqualitysdk.sdk.data;

import java.util.List;

/**
 * The configuration's figures: a count, a size, and its lists of names and entries.
 */
public final class ConfigData {
    private final int count;
    private final List<String> names;
    private final int size;
    private final List<String> entries;

    public ConfigData(int count, List<String> names, int size, List<String> entries) {
        this.count = count;
        this.names = names;
        this.size = size;
        this.entries = entries;
    }

    public final int count() {
        return count;
    }

    public final List<String> names() {
        return names;
    }

    public final int size() {
        return size;
    }

    /**
     * Returns the entries of args[0], a ConfigData. The keys are not used.
     */
    public static Object dispatch(Object[] args, int key, int seed, int salt) {
        return ((ConfigData) args[0]).entries;
    }
}
