package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client that {@link WebViewWrapper} sets on a web view: each callback goes first to the SDK's
 * client, then to the client that the view had before, which may be null. Where a callback returns
 * a value, the previous client's answer is the one given.
 */
public final class TrackingWebViewClient extends WebViewClient {
    private final WebViewClient previous;
    private final WebViewClient sdkClient;

    public TrackingWebViewClient(WebViewClient previous, WebViewClient sdkClient) {
        this.previous = previous;
        this.sdkClient = sdkClient;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        sdkClient.onPageStarted(view, url, favicon);
        if (previous != null) {
            previous.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        sdkClient.onPageFinished(view, url);
        if (previous != null) {
            previous.onPageFinished(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        sdkClient.onLoadResource(view, url);
        if (previous != null) {
            previous.onLoadResource(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        sdkClient.onReceivedError(view, request, error);
        if (previous != null) {
            previous.onReceivedError(view, request, error);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        sdkClient.shouldOverrideUrlLoading(view, request);
        return previous != null && previous.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        sdkClient.shouldInterceptRequest(view, request);
        return previous != null ? previous.shouldInterceptRequest(view, request) : null;
    }
}
