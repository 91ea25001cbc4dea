package com.ironsource.adqualitysdk.sdk.data;

import org.json.JSONObject;

/**
 * Hears a web view's ad events, each with its configuration, the web view and the activity, and
 * for some the event's data.
 */
public interface WebEventListener {

    void handleOpen(JSONObject configData, Object webView, Object activity);

    void handleStart(JSONObject configData, Object webView, Object activity);

    void handleShowWithData(JSONObject configData, Object webView, Object data, Object activity);

    void handleStop(JSONObject configData, Object webView, Object activity);

    void handleUpdateWithData(JSONObject configData, Object webView, Object data, Object activity);

    void handleClose(JSONObject configData, Object webView, Object activity);

    void handleFinish(JSONObject configData, Object webView, Object activity);

    void handleHideWithData(JSONObject configData, Object webView, Object data, Object activity);
}
