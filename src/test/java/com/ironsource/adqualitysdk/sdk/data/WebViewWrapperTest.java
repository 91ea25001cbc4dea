/*
 * Checks that WebViewWrapper installs its own tracking WebViewClient or WebChromeClient on a
 * WebView that already has the app's client. The expected call orders show that for the callbacks
 * shown, a callback both clients get runs in the SDK client first and then in the app's. A boolean
 * result comes from the app's client, and some callbacks reach only the app's client. The
 * factories log "name event" into calls and return a fixed answer. The app's clients answer true
 * and the SDK's answer false, so the returned value shows whose answer won.
 */
package com.ironsource.adqualitysdk.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.http.SslError;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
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

    /**
     * Builds a WebViewClient that logs page-commit, render-gone and SSL-error callbacks under the
     * given name. Render-gone returns the given answer.
     */
    private WebViewClient client(final String name, final boolean answer) {
        return new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                calls.add(name + " " + url);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                calls.add(name + " gone");
                return answer;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                calls.add(name + " ssl");
            }
        };
    }

    /**
     * Builds a WebChromeClient that logs title, alert and console callbacks under the given name.
     * Alert and console return the given answer.
     */
    private WebChromeClient chromeClient(final String name, final boolean answer) {
        return new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                calls.add(name + " " + title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                calls.add(name + " alert");
                return answer;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                calls.add(name + " console");
                return answer;
            }
        };
    }

    @Test
    public void webViewClientForwardsEachCallbackToTheAppsClient() {
        WebView webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        webView.setWebViewClient(client("app", true));
        WebViewWrapper wrapper = new WebViewWrapper(webView);
        // Nothing counts as attached until attachWebViewClient runs.
        assertFalse(wrapper.isClientAttached());
        wrapper.attachWebViewClient(client("sdk", false));
        assertTrue(wrapper.isClientAttached());
        assertSame(webView, wrapper.getWebView());
        WebViewClient tracking = wrapper.getListener();
        // The WebView's client is now the wrapper's tracking client, not the app's.
        assertSame(tracking, shadowOf(webView).getWebViewClient());
        tracking.onPageCommitVisible(webView, "u");
        // True is the app's answer, returned even though the SDK client said false.
        assertTrue(tracking.onRenderProcessGone(webView, null));
        // An SSL error reaches only the app's client. The expected list has no "sdk ssl" entry.
        tracking.onReceivedSslError(webView, null, null);
        assertEquals(List.of("sdk u", "app u", "sdk gone", "app gone", "app ssl"), calls);
    }

    @Test
    public void chromeClientForwardsEachCallbackToTheAppsClient() {
        WebView webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        webView.setWebChromeClient(chromeClient("app", true));
        new WebViewWrapper(webView).attachWebChromeClient(chromeClient("sdk", false));
        // The shadow exposes the chrome client the wrapper installed.
        WebChromeClient tracking = shadowOf(webView).getWebChromeClient();
        tracking.onReceivedTitle(webView, "t");
        // The console message goes to both clients, and the app's true is returned.
        assertTrue(tracking.onConsoleMessage(null));
        // The alert reaches only the app's client, whose true is returned.
        assertTrue(tracking.onJsAlert(webView, "u", "m", null));
        assertEquals(List.of("sdk t", "app t", "sdk console", "app console", "app alert"), calls);
    }

    @Test
    public void wrapperOfACollectedViewAttachesNothing() {
        // With a null WebView, attaching does nothing, and no tracking client exists to return.
        WebViewWrapper wrapper = new WebViewWrapper(null);
        wrapper.attachWebViewClient(client("sdk", false));
        assertFalse(wrapper.isClientAttached());
        assertNull(wrapper.getListener());
    }

    @Test
    public void adapterCastsEachEventsArguments() {
        final List<Object> seen = new ArrayList<>();
        // Only onShowWithData is overridden, so the other handle methods reach the adapter's own
        // event methods.
        WebEventListener listener = new WebEventAdapter() {
            @Override
            public void onShowWithData(JSONObject config, WebView webView, Object data, Activity activity) {
                seen.add(data);
                seen.add(webView);
            }
        };
        // The arguments are config, WebView, data and activity. A null WebView passes the cast, so
        // seen gets "data" and then null.
        listener.handleShowWithData(new JSONObject(), null, "data", null);
        // handleOpen reaches no override here, so seen still holds only two entries.
        listener.handleOpen(new JSONObject(), null, null);
        assertEquals(java.util.Arrays.asList("data", null), seen);
        try {
            // A String in the WebView slot must fail the cast with ClassCastException. Returning
            // from the catch ends the test as passed.
            listener.handleShowWithData(new JSONObject(), "not a web view", "data", null);
        } catch (ClassCastException expected) {
            return;
        }
        // Reached only if no exception was thrown.
        throw new AssertionError("a web view of another type must be refused");
    }
}
