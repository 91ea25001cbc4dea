package com.ironsource.adqualitysdk.sdk.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * JSON helpers: copying and merging objects, and reading values out of JSON, by key at any depth
 * or by a path of keys and indexes. Values are read as their texts; text that is not JSON holds no
 * values.
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    /**
     * Returns a copy of args[0], a JSONObject, or null for null. The keys are not used.
     */
    public static Object dispatch(Object[] args, int key, int seed, int salt) {
        return merge((JSONObject) args[0], false);
    }

    /**
     * Returns a copy of json, or null for null; a deep copy copies the nested objects too.
     */
    public static JSONObject merge(JSONObject json, boolean deep) {
        return json == null ? null : merge(new JSONObject(), json, deep);
    }

    public static JSONObject merge(JSONObject target, JSONObject source) {
        return merge(target, source, false);
    }

    /**
     * Puts each of source's entries into target, over any that target has. A deep merge merges a
     * nested object into target's object under the same key, and puts copies of the others.
     */
    public static JSONObject merge(JSONObject target, JSONObject source, boolean deep) {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = source.opt(key);
            if (deep && value instanceof JSONObject) {
                Object existing = target.opt(key);
                if (existing instanceof JSONObject) {
                    merge((JSONObject) existing, (JSONObject) value, true);
                    continue;
                }
                value = merge((JSONObject) value, true);
            }
            try {
                target.put(key, value);
            } catch (JSONException e) {
                // A value read from a JSONObject is always valid JSON.
                throw new IllegalStateException(e);
            }
        }
        return target;
    }

    /**
     * Returns the texts of the array under key, or defaultValue when there is no array there.
     */
    public static List<String> readStringList(JSONObject json, String key, List<String> defaultValue) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return defaultValue;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /**
     * The value of every entry named key, at any depth, in document order.
     */
    public static List<String> listByKey(String json, String key) {
        List<String> found = new ArrayList<>();
        collect(parse(json), Collections.singleton(key), Integer.MAX_VALUE, found);
        return found;
    }

    /**
     * The elements of the array at the end of the path, or the one value there; none when the path
     * leads nowhere.
     */
    public static List<String> listByPath(String json, JSONArray path) {
        Object value = follow(parse(json), path);
        List<String> list = new ArrayList<>();
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                list.add(String.valueOf(array.opt(i)));
            }
        } else if (value != null) {
            list.add(String.valueOf(value));
        }
        return list;
    }

    /**
     * The value of the first entry named key, at any depth, trimmed of white space if asked, or
     * null.
     */
    public static String valueByKey(String json, String key, boolean trimmed) {
        List<String> found = new ArrayList<>();
        collect(parse(json), Collections.singleton(key), 1, found);
        return found.isEmpty() ? null : trim(found.get(0), trimmed);
    }

    /**
     * The value at the end of the path, trimmed of white space if asked, or null.
     */
    public static String valueByPath(String json, JSONArray path, boolean trimmed) {
        Object value = follow(parse(json), path);
        return value == null ? null : trim(String.valueOf(value), trimmed);
    }

    /**
     * The position in the JSON text of the first entry named key, or -1.
     */
    public static int indexOfKey(String json, String key) {
        Matcher matcher = Pattern.compile(Pattern.quote(JSONObject.quote(key)) + "\\s*:").matcher(json);
        return matcher.find() ? matcher.start() : -1;
    }

    /**
     * Adds to found, up to limit, the value of each entry whose name is in keys, at any depth, in
     * document order; node is a JSONObject, JSONArray, Map, Collection or JSON text.
     */
    static void collect(Object node, Collection<?> keys, int limit, List<String> found) {
        if (node instanceof String) {
            node = parse((String) node);
        } else {
            node = JSONObject.wrap(node);
        }
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            Iterator<String> names = object.keys();
            while (names.hasNext() && found.size() < limit) {
                String name = names.next();
                Object value = object.opt(name);
                if (keys.contains(name)) {
                    found.add(String.valueOf(value));
                } else if (value instanceof JSONObject || value instanceof JSONArray) {
                    collect(value, keys, limit, found);
                }
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length() && found.size() < limit; i++) {
                Object element = array.opt(i);
                if (element instanceof JSONObject || element instanceof JSONArray) {
                    collect(element, keys, limit, found);
                }
            }
        }
    }

    private static Object parse(String json) {
        try {
            return new JSONTokener(json).nextValue();
        } catch (JSONException e) {
            return null;
        }
    }

    private static Object follow(Object node, JSONArray path) {
        for (int i = 0; i < path.length() && node != null; i++) {
            Object step = path.opt(i);
            if (node instanceof JSONObject && step instanceof String) {
                node = ((JSONObject) node).opt((String) step);
            } else if (node instanceof JSONArray && step instanceof Number) {
                node = ((JSONArray) node).opt(((Number) step).intValue());
            } else {
                node = null;
            }
        }
        return node;
    }

    private static String trim(String value, boolean trimmed) {
        return trimmed ? value.trim() : value;
    }
}
