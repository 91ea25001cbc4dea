package com.ironsource.adqualitysdk.sdk.data;

import org.json.JSONObject;

/**
 * Hears the messages and errors that {@link AdLogger} logs.
 */
public interface LogListener {

    void onMessage(String tag, String message, String target, String json);

    void onError(String tag, String message, String target, String stackTrace, JSONObject data, boolean report);
}
