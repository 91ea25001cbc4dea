package com.ironsource.adqualitysdk.sdk.data;

import org.json.JSONObject;

/**
 * Takes the events that the SDK sends, by name with their data.
 */
public interface EventSink {

    void emit(String eventName, JSONObject data);
}
