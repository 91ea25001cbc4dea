/*
 * Builds a fixed hierarchy and checks ViewBridge's lookups against it. The root holds an inner
 * FrameLayout (a TextView, then the first WebView) followed by a second WebView with id 42. The
 * activity's content view holds the root. ViewBridge methods take their inputs as one positional
 * list, starting with the activity or the view to search.
 */
package com.ironsource.adqualitysdk.sdk.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ViewBridgeTest {
    private Activity activity;
    private FrameLayout root;
    private WebView first;
    private WebView second;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        FrameLayout inner = new FrameLayout(activity);
        first = new WebView(activity);
        second = new WebView(activity);
        // Gives the second WebView a known id, so createWebView can be asked to select it by id.
        second.setId(42);
        inner.addView(new TextView(activity));
        inner.addView(first);
        root.addView(inner);
        root.addView(second);
        activity.setContentView(root);
        // Runs pending main-looper work so the content view is attached and laid out before any
        // lookup.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void getActivityViewReturnsTheContentView() {
        View view = ViewBridge.getActivityView(Arrays.asList((Object) activity));
        assertSame(activity.findViewById(android.R.id.content), view);
    }

    @Test
    public void createWebViewFindsTheWebViewByIdPrefixAndExclusions() {
        // With only the activity, the first WebView is returned even though it is nested one level
        // deeper, because its branch was added before the second one.
        assertSame(first, ViewBridge.createWebView(Arrays.asList((Object) activity)));
        assertSame(second, ViewBridge.createWebView(Arrays.asList((Object) activity, 42)));
        // An id of -1 gives the same result as giving no id. The prefix "android.webkit." matches
        // the WebView's class name.
        assertSame(first, ViewBridge.createWebView(Arrays.asList((Object) activity, -1, "android.webkit.")));
        // No WebView class name starts with "com.other.", so the lookup finds nothing.
        assertNull(ViewBridge.createWebView(Arrays.asList((Object) activity, -1, "com.other.")));
        // The fourth element lists class names to exclude. Excluding WebView's own name leaves no
        // candidate.
        assertNull(ViewBridge.createWebView(Arrays.asList((Object) activity, -1, null,
                Collections.singletonList(WebView.class.getName()))));
    }

    @Test
    public void findViewReturnsTheFirstViewOfTheClassUnderAView() {
        // The search reaches the first WebView through the nested inner layout. Searching under
        // that WebView finds no TextView, so null comes back.
        assertSame(first, ViewBridge.findView(Arrays.asList((Object) root, WebView.class, true)));
        assertNull(ViewBridge.findView(Arrays.asList((Object) first, TextView.class, true)));
    }

    @Test
    public void isViewShownTellsWhetherAnyOfTheViewIsOnScreen() {
        View box = new View(activity);
        // A 50 by 50 view at the root's top-left corner lies inside the visible area after layout.
        root.addView(box, new FrameLayout.LayoutParams(50, 50));
        ShadowLooper.idleMainLooper();
        assertTrue(ViewBridge.isViewShown(Arrays.asList((Object) box)));
        // Moving it 10000 pixels to the right puts every part of it off screen, so the check turns
        // false.
        box.setTranslationX(10000);
        assertFalse(ViewBridge.isViewShown(Arrays.asList((Object) box)));
    }
}
