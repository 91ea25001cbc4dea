package com.ironsource.adqualitysdk.sdk.data;

import org.json.JSONObject;

import java.util.Collections;

/**
 * A piece of an event's information, named by its id.
 */
public final class ConfigNode {
    private final int id;

    private ConfigNode(int id) {
        this.id = id;
    }

    public static ConfigNode of(int id) {
        return new ConfigNode(id);
    }

    public final JSONObject toJson() {
        return new JSONObject(Collections.singletonMap(JsonKeys.ID, id));
    }
}
