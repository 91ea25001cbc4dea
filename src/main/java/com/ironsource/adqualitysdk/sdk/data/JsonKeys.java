/*
 * Gathers the names of the event JSON's entries as compile-time String constants, which the Java
 * compiler copies into each class that reads them, so a changed value only reaches classes rebuilt
 * against it.
 */
package com.ironsource.adqualitysdk.sdk.data;

/**
 * The names of the entries in the SDK's event JSON.
 */
public final class JsonKeys {
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String NAME = "name";
    public static final String VALUE = "value";
    public static final String TAG = "tag";
    public static final String DESCRIPTION = "description";
    public static final String JSON_DATA = "jsonData";
    public static final String DEVICE_INFO = "deviceInfo";
    public static final String SESSION_INFO = "sessionInfo";
    public static final String KEY = "key";
    public static final String USER = "user";
    public static final String FRAGMENT = "fragment";
    public static final String TITLE = "title";
    public static final String HOST = "host";
    public static final String PORT = "port";
    public static final String QUERY = "query";
    public static final String SCHEME = "scheme";
    public static final String PATH = "path";

    /**
     * Private, so the class serves only as a holder of constants and is never instantiated.
     */
    private JsonKeys() {
    }
}
