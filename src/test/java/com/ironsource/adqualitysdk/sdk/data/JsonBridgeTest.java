/*
 * Checks the JSON helpers that the scripts call with a single argument list. They cover deep and
 * shallow copying, merging one object into another, storing JSON on a SettingsHolder, and
 * searching JSON values or raw JSON text by key or by path. Most cases share one document with a
 * url key at three depths, an array of objects and a nested list. Key search, path search and the
 * depth limit can then be compared on the same data.
 */
package com.ironsource.adqualitysdk.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class JsonBridgeTest {
    /**
     * The url values are " x " under a, "y" in the first element of b, and "z" at the top; a.list
     * is [1,2] and b's second element holds id 3.
     */
    private static final String JSON =
            "{\"a\":{\"url\":\" x \",\"list\":[1,2]},\"b\":[{\"url\":\"y\"},{\"id\":3}],\"url\":\"z\"}";

    @Test
    public void copyIsDeepByDefaultAndShallowWhenAsked() throws Exception {
        JSONObject inner = new JSONObject().put("k", 1);
        JSONObject json = new JSONObject().put("inner", inner);
        // A second argument of false asks for a shallow copy; without it the copy is deep.
        JSONObject deep = JsonBridge.copyJson(Arrays.asList((Object) json));
        JSONObject shallow = JsonBridge.copyJson(Arrays.asList((Object) json, false));
        assertNotSame(json, deep);
        assertNotSame(inner, deep.get("inner"));
        assertEquals(1, deep.getJSONObject("inner").get("k"));
        assertSame(inner, shallow.get("inner"));
        // A null source gives null rather than an empty object.
        assertNull(JsonBridge.copyJson(Arrays.asList((Object) null)));
    }

    @Test
    public void mergePairPutsTheSourceOverTheTarget() throws Exception {
        JSONObject target = new JSONObject("{\"a\":1,\"o\":{\"x\":1}}");
        // By default nested objects merge key by key: a is overwritten with 2, and o gains y while
        // keeping x.
        JsonBridge.mergeJson(Arrays.asList((Object) target, new JSONObject("{\"a\":2,\"o\":{\"y\":2}}")));
        assertEquals("{\"a\":2,\"o\":{\"x\":1,\"y\":2}}", target.toString());
        // With false, a nested object replaces the target's whole, so o becomes just {"z":3}.
        JsonBridge.mergeJson(Arrays.asList((Object) target, new JSONObject("{\"o\":{\"z\":3}}"), false));
        assertEquals("{\"z\":3}", target.get("o").toString());
    }

    @Test
    public void holderKeepsTheJsonSetOnIt() throws Exception {
        SettingsHolder holder = new SettingsHolder();
        JSONObject json = new JSONObject();
        JsonBridge.setJson(holder, Arrays.asList((Object) json));
        assertSame(json, JsonBridge.getJsonFrom(holder));
    }

    @Test
    public void findStringsTakesTheKeysValuesAtAnyDepthUpToTheLimit() throws Exception {
        // With a limit of 2 the test expects the nested " x " and "y" but not the top-level "z".
        assertEquals(Arrays.asList(" x ", "y"),
                JsonTextBridge.findStrings(Arrays.asList((Object) new JSONObject(JSON), Arrays.asList("url"), 2)));
        // The string element "{url:w}" is not searched as JSON, and the number 3 comes back as the
        // string "3".
        assertEquals(Arrays.asList("y", "3"),
                JsonTextBridge.findStrings(Arrays.asList((Object) new JSONArray("[\"{url:w}\",{\"url\":\"y\"},{\"id\":3}]"),
                        Arrays.asList("url", "id"), 5)));
    }

    @Test
    public void listsByKeyOrByPath() {
        // A key search over text returns every match in text order, untrimmed.
        assertEquals(Arrays.asList(" x ", "y", "z"), JsonTextBridge.parseList(Arrays.asList((Object) JSON, "url")));
        // A path ending at an array returns its elements as strings.
        assertEquals(Arrays.asList("1", "2"),
                JsonTextBridge.parseList(Arrays.asList((Object) JSON, Arrays.asList("a", "list"))));
        // Index 0 applied to an object, or text that is not JSON, gives an empty list.
        assertEquals(Collections.emptyList(), JsonTextBridge.parseList(Arrays.asList((Object) JSON, Arrays.asList("a", 0))));
        assertEquals(Collections.emptyList(), JsonTextBridge.parseList(Arrays.asList((Object) "not json", "url")));
    }

    @Test
    public void valuesByKeyOrByPathTrimmedByDefault() {
        // The first match in text order is the nested " x ", trimmed by default; false keeps the
        // spaces.
        assertEquals("x", JsonTextBridge.findValue(Arrays.asList((Object) JSON, "url")));
        assertEquals(" x ", JsonTextBridge.findValue(Arrays.asList((Object) JSON, "url", false)));
        // A path can mix object keys and array indices.
        assertEquals("y", JsonTextBridge.findValue(Arrays.asList((Object) JSON, Arrays.asList("b", 0, "url"))));
        assertNull(JsonTextBridge.findValue(Arrays.asList((Object) JSON, "missing")));
    }

    @Test
    public void indexOfAKeyIsItsPositionInTheText() {
        // The result is the position of the quoted key in the text.
        assertEquals(JSON.indexOf("\"b\""), JsonTextBridge.indexOfKey(Arrays.asList((Object) JSON, "b")));
        // Here "b" appears only as a value, so the search gives -1.
        assertEquals(-1, JsonTextBridge.indexOfKey(Arrays.asList((Object) "{\"k\":\"b\"}", "b")));
    }
}
