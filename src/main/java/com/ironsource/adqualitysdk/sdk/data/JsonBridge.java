/*
 * Static entry points that take their arguments as a List<Object> or a SettingsHolder and pass
 * them on. They read the arguments with the inherited castArgAt and hand them to JsonHelper.merge
 * or to the holder's getJson and setJson. A missing required element fails in list.get with
 * IndexOutOfBoundsException. An element of the wrong type fails with the ClassCastException built
 * by castArgAt. tickA and tickB are static counters advanced modulo 128 on each call, the same way
 * ArgumentReader uses its slots.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONObject;

public final class JsonBridge extends ArgumentReader {
    private static int tickA;
    private static int magicKey;
    private static int tickB = 1;

    static {
        // magicKey is assigned first. The platform calls after it discard their results, and then
        // the tick counters are advanced once.
        initMagicKey();
        KeyEvent.getModifierMetaStateMask();
        ExpandableListView.getPackedPositionForGroup(0);
        KeyEvent.normalizeMetaState(0);
        Gravity.getAbsoluteGravity(0, 0);
        AudioTrack.getMinVolume();
        TextUtils.lastIndexOf("", '0', 0);
        ViewConfiguration.getMaximumFlingVelocity();
        ViewConfiguration.getScrollBarSize();
        KeyEvent.normalizeMetaState(0);
        android.os.Process.getThreadPriority(0);
        android.os.Process.myTid();
        ViewConfiguration.getMinimumFlingVelocity();
        int previousTickA = tickA + 75;
        tickB = previousTickA % 128;
        int c = previousTickA % 2;
    }

    /**
     * Element 0 must be a JSONObject, or null, which passes through castArgAt. The boolean flag
     * starts as true and is replaced only when the list holds more than one element. The result of
     * JsonHelper.merge(jobject, flag) is returned.
     */
    public static JSONObject copyJson(List<Object> listObject) {
        int previousTickA = tickA + 109;
        tickB = previousTickA % 128;
        int c = previousTickA % 2;
        boolean flag = true;
        JSONObject jobject;
        readFlag: {
            if (c == 0) {
                jobject = castArgAt(listObject, 0, JSONObject.class);
                if (listObject.size() <= 1) {
                    break readFlag;
                }
            } else {
                jobject = castArgAt(listObject, 0, JSONObject.class);
                if ((listObject.size() > 1 ? 0 : 1) == 1) {
                    break readFlag;
                }
            }
            int nextTickA = tickA + 125;
            tickB = nextTickA % 128;
            flag = (Boolean) ((nextTickA % 2 == 0 ? 9 : 0) != 9
                    ? castArgAt(listObject, 1, Boolean.class)
                    : castArgAt(listObject, 0, Boolean.class));
        }
        JSONObject merged = JsonHelper.merge(jobject, flag);
        int lastTickA = tickA + 67;
        tickB = lastTickA % 128;
        int parity = lastTickA % 2;
        return merged;
    }

    /**
     * Element 0, a JSONObject or null, is stored in the holder through setJson, and the method
     * returns null.
     */
    public static Object setJson(SettingsHolder context, List<Object> listObject) {
        int previousTickB = tickB + 95;
        tickA = previousTickB % 128;
        int c = previousTickB % 2;
        context.setJson(castArgAt(listObject, 0, JSONObject.class));
        int nextTickA = tickA + 37;
        tickB = nextTickA % 128;
        if ((nextTickA % 2 == 0 ? 21 : 67) != 67) {
            try {
                ((Object) null).hashCode();
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * The holder's current JSON is read before the counter parity branch and then returned.
     */
    public static JSONObject getJsonFrom(SettingsHolder context) {
        int previousTickB = tickB + 105;
        tickA = previousTickB % 128;
        int flag = previousTickB % 2 != 0 ? 85 : 20;
        JSONObject json = context.getJson();
        if (flag == 85) {
            try {
                int quotient = 98 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return json;
    }

    static void initMagicKey() {
        magicKey = -1781883599;
    }

    /**
     * Elements 0 and 1 must each be a JSONObject or null. An optional Boolean at element 2
     * replaces the default flag of true only when the list has more than two elements. Whatever
     * JsonHelper.merge(obj, other, flag) returns is discarded, and the method always returns null.
     */
    public static Object mergeJson(List<Object> listObject) {
        int previousTickB = tickB + 41;
        tickA = previousTickB % 128;
        int c = previousTickB % 2;
        JSONObject obj = castArgAt(listObject, 0, JSONObject.class);
        boolean flag = true;
        JSONObject other = castArgAt(listObject, 1, JSONObject.class);
        // The comparison is written as a 0/1 flag, so this block runs only when the size is
        // greater than 2, for example a list [a, b, false].
        if ((listObject.size() <= 2 ? 1 : 0) != 1) {
            int nextTickA = tickA + 81;
            tickB = nextTickA % 128;
            int parity = nextTickA % 2;
            flag = castArgAt(listObject, 2, Boolean.class).booleanValue();
            int nextTickB = tickB + 63;
            tickA = nextTickB % 128;
            int lastParity = nextTickB % 2;
        }
        JsonHelper.merge(obj, other, flag);
        return null;
    }
}
