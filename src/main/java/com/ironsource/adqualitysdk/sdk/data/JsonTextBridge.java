/*
 * Turns script calls, whose arguments come as one positional List, into calls on the JSON lookup
 * helpers and the shared StringFinder. Each public method reads its arguments by index through
 * castArgAt, picks the helper's key or path form from the runtime type of the second argument, and
 * returns the helper's result unchanged.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONArray;

public final class JsonTextBridge extends ArgumentReader {
    private static int counterA = 1;
    private static byte[] keyBytes;
    private static int keyIntA;
    private static int keyIntB;
    private static int keyIntC;
    private static int counterB;

    static {
        initConstants();
        TextUtils.lastIndexOf("", '0', 0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        ViewConfiguration.getPressedStateDuration();
        android.os.Process.getElapsedCpuTime();
        ViewConfiguration.getTapTimeout();
        Color.alpha(0);
        View.resolveSizeAndState(0, 0, 0);
        TextUtils.indexOf("", "");
        ViewConfiguration.getGlobalActionKeyTimeout();
        KeyEvent.keyCodeFromString("");
        TextUtils.indexOf("", '0', 0, 0);
        android.os.Process.getGidForName("");
        KeyEvent.keyCodeFromString("");
        TextUtils.indexOf("", "", 0, 0);
        TextUtils.indexOf("", "", 0, 0);
        TextUtils.lastIndexOf("", '0');
        ExpandableListView.getPackedPositionType(0L);
        TextUtils.getOffsetAfter("", 0);
        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getTouchSlop();
        int step = counterA + 87;
        counterB = step % 128;
    }

    /**
     * Argument 0 is the JSON value of any type, 1 the key List and 2 the limit, which must be an
     * Integer since it is unboxed; for example (json, ["id"], 3) returns the texts of up to three
     * entries named id.
     */
    public static List<String> findStrings(List<Object> list) {
        int step = counterA + 51;
        counterB = step % 128;
        Object json = castArgAt(list, 0, Object.class);
        List keys = castArgAt(list, 1, List.class);
        int limit = castArgAt(list, 2, Integer.class).intValue();
        // Goes through the single StringFinder held by SdkServices, which builds a new list on
        // each call.
        List<String> found = SdkServices.getInstance().getStringFinder().findStrings(json, keys, limit);
        int nextStep = counterB + 125;
        counterA = nextStep % 128;
        if (nextStep % 2 != 0) {
            return found;
        }
        int zero = 18 / 0;
        return found;
    }

    public static List<String> parseList(List<Object> list) {
        String json = castArgAt(list, 0, String.class);
        // A String second argument is one key, as in (json, "name"); anything else is read as a
        // List of path steps, so the list needs at least two entries.
        if (list.get(1) instanceof String) {
            int step = counterA + 5;
            counterB = step % 128;
            return JsonHelper.listByKey(json, castArgAt(list, 1, String.class));
        }
        // The path List is wrapped in a JSONArray, so (json, ["a", "b"]) reaches listByPath as the
        // array ["a","b"].
        List<String> values = JsonHelper.listByPath(json, new JSONArray(castArgAt(list, 1, List.class)));
        int step = counterB + 25;
        counterA = step % 128;
        return values;
    }

    public static String findValue(List<Object> list) {
        int step = counterA + 119;
        counterB = step % 128;
        String json = castArgAt(list, 0, String.class);
        boolean isTrimmed;
        // The third argument is optional: with only two, isTrimmed stays true, so (json, "name")
        // acts as (json, "name", true).
        if (list.size() > 2) {
            int flagStep = counterB + 87;
            counterA = flagStep % 128;
            isTrimmed = castArgAt(list, 2, Boolean.class).booleanValue();
        } else {
            isTrimmed = true;
        }
        if (!(list.get(1) instanceof String)) {
            return JsonHelper.valueByPath(json, new JSONArray(castArgAt(list, 1, List.class)), isTrimmed);
        }
        String value = JsonHelper.valueByKey(json, castArgAt(list, 1, String.class), isTrimmed);
        int nextStep = counterB + 101;
        counterA = nextStep % 128;
        if (nextStep % 2 == 0) {
            int zero = 74 / 0;
        }
        return value;
    }

    public static int indexOfKey(List<Object> list) {
        int step = counterB + 1;
        counterA = step % 128;
        // Both arguments must be Strings: the JSON text and the key whose index is returned.
        int index = JsonHelper.indexOfKey(castArgAt(list, 0, String.class), castArgAt(list, 1, String.class));
        int nextStep = counterB + 125;
        counterA = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
        }
        return index;
    }

    static void initConstants() {
        keyIntA = -484686706;
        keyIntC = 225761483;
        keyBytes = new byte[]{};
        keyIntB = -1194586424;
    }
}
