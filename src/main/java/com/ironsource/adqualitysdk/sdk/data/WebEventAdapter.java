/*
 * Bridges WebEventListener's untyped callbacks to typed hooks. Each handle method casts its web
 * view argument to WebView and its activity argument to Activity, then calls the matching on
 * method. Subclasses override only the hooks they need, because every hook does nothing by
 * default.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * An adapter implementing the {@link WebEventListener} interface, allowing selective overriding of web handling methods.
 * Subclasses can override specific methods to handle web-specific events.
 */
public class WebEventAdapter implements WebEventListener {
    /**
     * Does nothing by default, like every other hook here, so an event with no override is simply
     * ignored.
     */
    public void onOpen(JSONObject configData, WebView webView, Activity activity) {
    }

    public void onClose(JSONObject configData, WebView webView, Activity activity) {
    }

    public void onShowWithData(JSONObject configData, WebView webView, Object data, Activity activity) {
    }

    public void onHideWithData(JSONObject configData, WebView webView, Object data, Activity activity) {
    }

    public void onStart(JSONObject configData, WebView webView, Activity activity) {
    }

    public void onStop(JSONObject configData, WebView webView, Activity activity) {
    }

    public void onUpdateWithData(JSONObject configData, WebView webView, Object data, Activity activity) {
    }

    public void onFinish(JSONObject configData, WebView webView, Activity activity) {
    }

    /**
     * A null argument passes through the cast as null, while an object of another type raises
     * ClassCastException before the hook runs; the other handle methods behave the same way.
     */
    @Override
    public void handleOpen(JSONObject configData, Object webView, Object activity) {
        onOpen(configData, (WebView) webView, (Activity) activity);
    }

    @Override
    public void handleStart(JSONObject configData, Object webView, Object activity) {
        onStart(configData, (WebView) webView, (Activity) activity);
    }

    /**
     * The data argument is passed on uncast, unlike the web view and activity.
     */
    @Override
    public void handleShowWithData(JSONObject configData, Object webView, Object data, Object activity) {
        onShowWithData(configData, (WebView) webView, data, (Activity) activity);
    }

    @Override
    public void handleStop(JSONObject configData, Object webView, Object activity) {
        onStop(configData, (WebView) webView, (Activity) activity);
    }

    @Override
    public void handleUpdateWithData(JSONObject configData, Object webView, Object data, Object activity) {
        onUpdateWithData(configData, (WebView) webView, data, (Activity) activity);
    }

    @Override
    public void handleClose(JSONObject configData, Object webView, Object activity) {
        onClose(configData, (WebView) webView, (Activity) activity);
    }

    @Override
    public void handleFinish(JSONObject configData, Object webView, Object activity) {
        onFinish(configData, (WebView) webView, (Activity) activity);
    }

    @Override
    public void handleHideWithData(JSONObject configData, Object webView, Object data, Object activity) {
        onHideWithData(configData, (WebView) webView, data, (Activity) activity);
    }
}
