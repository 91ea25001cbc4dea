package com.ironsource.adqualitysdk.sdk.data;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The chrome client that {@link WebViewWrapper} sets on a web view: each callback goes first to
 * the SDK's client, then to the client that the view had before, which may be null. Where a
 * callback returns a value, the previous client's answer is the one given.
 */
public final class TrackingWebChromeClient extends WebChromeClient {
    private final WebChromeClient previous;
    private final WebChromeClient sdkClient;

    public TrackingWebChromeClient(WebChromeClient previous, WebChromeClient sdkClient) {
        this.previous = previous;
        this.sdkClient = sdkClient;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        sdkClient.onProgressChanged(view, newProgress);
        if (previous != null) {
            previous.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        sdkClient.onReceivedTitle(view, title);
        if (previous != null) {
            previous.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        sdkClient.onConsoleMessage(consoleMessage);
        return previous != null && previous.onConsoleMessage(consoleMessage);
    }
}
