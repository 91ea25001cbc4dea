/*
 * Holds a ConfigData and a JSONObject for subclasses; the JSON accessors synchronize on the
 * instance, while the settings accessors do not.
 */
package com.ironsource.adqualitysdk.sdk.data;

import org.json.JSONObject;

public class SettingsHolder {

    private ConfigData settings;
    private JSONObject json;

    public final ConfigData getSettings() {
        return settings;
    }

    public final synchronized JSONObject getJson() {
        return json;
    }


    public synchronized void setJson(JSONObject json) { (this).json = json;
    }

    public final void setSettings(ConfigData settings) {
        this.settings = settings;
    }
}
