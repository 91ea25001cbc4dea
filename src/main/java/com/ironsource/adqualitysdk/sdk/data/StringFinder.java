package com.ironsource.adqualitysdk.sdk.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the values that a JSON value holds under given keys.
 */
public final class StringFinder {

    /**
     * The texts of up to limit entries whose names are in keys, at any depth, in document order;
     * json is a JSONObject, JSONArray, Map, List or JSON text.
     */
    public final List<String> findStrings(Object json, List keys, int limit) {
        List<String> found = new ArrayList<>();
        JsonHelper.collect(json, keys, limit, found);
        return found;
    }
}
