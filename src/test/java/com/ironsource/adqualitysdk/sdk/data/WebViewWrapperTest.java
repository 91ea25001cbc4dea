package com.ironsource.adqualitysdk.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewWrapperTest {
    private final List<String> calls = new ArrayList<>();

    private WebViewClient client(final String name) {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                calls.add(name + " " + url);
            }
        };
    }

    @Test
    public void bothWebViewClientsGetEachCallback() {
        WebView webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        webView.setWebViewClient(client("app"));
        WebViewWrapper wrapper = new WebViewWrapper(webView);
        assertFalse(wrapper.isClientAttached());
        wrapper.attachWebViewClient(client("sdk"));
        assertTrue(wrapper.isClientAttached());
        assertSame(webView, wrapper.getWebView());
        assertSame(wrapper.getListener(), shadowOf(webView).getWebViewClient());
        wrapper.getListener().onPageFinished(webView, "u");
        assertEquals(List.of("sdk u", "app u"), calls);
    }

    @Test
    public void bothChromeClientsGetEachCallback() {
        WebView webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        new WebViewWrapper(webView).attachWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                calls.add("sdk " + progress);
            }
        });
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 50);
        assertEquals(List.of("sdk 50"), calls);
    }

    @Test
    public void wrapperOfACollectedViewAttachesNothing() {
        WebViewWrapper wrapper = new WebViewWrapper(null);
        wrapper.attachWebViewClient(client("sdk"));
        assertFalse(wrapper.isClientAttached());
        assertNull(wrapper.getListener());
    }

    @Test
    public void adapterCastsEachEventsArguments() {
        final List<Object> seen = new ArrayList<>();
        WebEventListener listener = new WebEventAdapter() {
            @Override
            public void onShowWithData(JSONObject config, WebView webView, Object data, Activity activity) {
                seen.add(data);
                seen.add(webView);
            }
        };
        listener.handleShowWithData(new JSONObject(), null, "data", null);
        listener.handleOpen(new JSONObject(), null, null);
        assertEquals(java.util.Arrays.asList("data", null), seen);
        try {
            listener.handleShowWithData(new JSONObject(), "not a web view", "data", null);
        } catch (ClassCastException expected) {
            return;
        }
        throw new AssertionError("a web view of another type must be refused");
    }
}
