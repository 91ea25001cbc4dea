/*
 * Adapts view operations to a positional List<Object> argument list, reading each argument with
 * castArgAt and passing the work to ViewFinder. It can create a WebView for an Activity, find the
 * first view of a class below a view, get an Activity's content view, and check whether a view is
 * visible on screen.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public final class ViewBridge extends ArgumentReader {
    private static int[] emptyIntArray;
    private static int counterA;
    private static int counterB;

    static {
        counterB = 1;
        initConstants();
        View.MeasureSpec.getSize(0);
        SystemClock.elapsedRealtime();
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getKeyRepeatTimeout();
        int step = counterA + 85;
        counterB = step % 128;
    }

    /**
     * Optional arguments nest: the id is read only when a second element exists, jsName only with
     * a third, and extras only with a fourth. A two-element list therefore gives the read id, a
     * null jsName and empty extras. The id defaults to -1 and is also passed as the last dispatch
     * argument.
     */
    public static WebView createWebView(List<Object> list) {
        Activity activity = castArgAt(list, 0, Activity.class);
        int id = -1;
        String jsName = null;
        List extras = new ArrayList<>();
        if (list.size() > 1) {
            id = castArgAt(list, 1, Integer.class).intValue();
            if (list.size() > 2) {
                int step = counterB + 121;
                counterA = step % 128;
                jsName = castArgAt(list, 2, String.class);
                if (list.size() > 3) {
                    int extrasStep = counterB + 81;
                    counterA = extrasStep % 128;
                    extras = castArgAt(list, 3, List.class);
                    int nextStep = counterA + 5;
                    counterB = nextStep % 128;
                }
            }
        }
        return (WebView) (View) ViewFinder.dispatch(new Object[]{activity, WebView.class, id, extras, jsName},
                682869684, -682869682, id);
    }

    /**
     * Passes a root view, a target class and the Boolean at index 2 to ViewFinder.findFirst. The
     * result is cast unchecked to E, so a mismatched class shows up as a ClassCastException where
     * the caller uses it.
     */
    public static <E extends View> E findView(List<Object> list) {
        int step = counterB + 7;
        counterA = step % 128;
        View view;
        Class type;
        if (step % 2 == 0) {
            view = castArgAt(list, 0, View.class);
            type = castArgAt(list, 1, Class.class);
        } else {
            view = castArgAt(list, 1, View.class);
            type = castArgAt(list, 0, Class.class);
        }
        return (E) ViewFinder.findFirst(view, type, castArgAt(list, 2, Boolean.class).booleanValue());
    }

    static void initConstants() {
        emptyIntArray = new int[]{};
    }

    /**
     * Returns ViewFinder.getContentView for the Activity at index 0.
     */
    public static View getActivityView(List<Object> list) {
        int step = counterA + 21;
        counterB = step % 128;
        View view = ViewFinder.getContentView(castArgAt(list, 0, Activity.class));
        int nextStep = counterA + 41;
        counterB = nextStep % 128;
        if (nextStep % 2 == 0) {
            int zero = 77 / 0;
        }
        return view;
    }

    /**
     * Returns what ViewFinder.isGlobalVisible reports for the view read from the list.
     */
    public static boolean isViewShown(List<Object> list) {
        int step = counterB + 59;
        counterA = step % 128;
        return ViewFinder.isGlobalVisible(castArgAt(list, step % 2 != 0 ? 1 : 0, View.class));
    }
}
