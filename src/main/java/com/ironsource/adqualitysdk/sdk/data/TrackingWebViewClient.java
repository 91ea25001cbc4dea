/*
 * Sits between a web view and its clients so that the SDK's client observes page loads, resource
 * loads, errors, history and scale changes, while the client set before it keeps deciding what the
 * view does. Both delegates are fixed at construction and no state is kept between calls, so
 * callbacks need no particular order. Answers from the SDK client are computed and then dropped.
 * Only the previous client shapes navigation, request interception, key handling and render-crash
 * recovery, or WebViewClient's defaults when that client is null.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client that {@link WebViewWrapper} sets on a web view: each callback goes first to the SDK's
 * client, then to the client that the view had before, or, with none, to the base class. Where a
 * callback returns a value, that second answer is the one given. A callback that hands over a
 * handler or request to answer, or an unhandled key to dispatch, goes only to the previous client
 * (or the base class), so that it is answered once.
 */
public final class TrackingWebViewClient extends WebViewClient {
    /**
     * May be null when the view had no client; each callback then falls back to the WebViewClient
     * defaults through super.
     */
    private final WebViewClient previous;
    /**
     * Called without a null check in every observing callback, so it must be non-null; it never
     * receives handlers, Messages or requests that need an answer.
     */
    private final WebViewClient sdkClient;

    /**
     * Argument order matters: the first client keeps control and the second only observes, so
     * swapping them would hand the view's decisions to the SDK client.
     */
    public TrackingWebViewClient(WebViewClient previous, WebViewClient sdkClient) {
        this.previous = previous;
        this.sdkClient = sdkClient;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The SDK client runs first, so it sees the event before the previous client reacts; if it
        // throws, the previous client never gets the event.
        sdkClient.onPageStarted(view, url, favicon);
        if (previous != null) {
            previous.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        sdkClient.onPageFinished(view, url);
        if (previous != null) {
            previous.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        sdkClient.onLoadResource(view, url);
        if (previous != null) {
            previous.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        sdkClient.onPageCommitVisible(view, url);
        if (previous != null) {
            previous.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        sdkClient.onReceivedError(view, request, error);
        if (previous != null) {
            previous.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        sdkClient.onReceivedHttpError(view, request, errorResponse);
        if (previous != null) {
            previous.onReceivedHttpError(view, request, errorResponse);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        sdkClient.doUpdateVisitedHistory(view, url, isReload);
        if (previous != null) {
            previous.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        sdkClient.onScaleChanged(view, oldScale, newScale);
        if (previous != null) {
            previous.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        sdkClient.onReceivedLoginRequest(view, realm, account, args);
        if (previous != null) {
            previous.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The SDK client's verdict is ignored: if it returns true but there is no previous client,
        // super returns false and the view still loads the URL.
        sdkClient.shouldOverrideUrlLoading(view, request);
        return previous != null ? previous.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A response built by the SDK client is dropped; with no previous client super returns
        // null, so the view fetches the resource itself.
        sdkClient.shouldInterceptRequest(view, request);
        return previous != null ? previous.shouldInterceptRequest(view, request) : super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        sdkClient.shouldOverrideKeyEvent(view, event);
        return previous != null ? previous.shouldOverrideKeyEvent(view, event) : super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // The view acts on the previous client's or the base class's answer alone, so the SDK
        // client cannot mark the crash as handled.
        sdkClient.onRenderProcessGone(view, detail);
        return previous != null ? previous.onRenderProcessGone(view, detail) : super.onRenderProcessGone(view, detail);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (previous != null) {
            previous.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public void onUnhandledInputEvent(WebView view, InputEvent event) {
        // Input events other than keys follow the same rule as unhandled keys: the SDK client
        // never sees them, so it cannot dispatch them a second time.
        if (previous != null) {
            previous.onUnhandledInputEvent(view, event);
        } else {
            super.onUnhandledInputEvent(view, event);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Only one of dontResend and resend is meant to be sent, so the SDK client is kept from
        // sending a second one.
        if (previous != null) {
            previous.onFormResubmission(view, dontResend, resend);
        } else {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // With no previous client the base class cancels the load, so an SSL error stops the page
        // rather than letting it proceed.
        if (previous != null) {
            previous.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (previous != null) {
            // With no previous client the base class cancels the request, so no certificate is
            // offered.
            previous.onReceivedClientCertRequest(view, request);
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (previous != null) {
            // With no previous client the base class cancels the authentication request.
            previous.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        if (previous != null) {
            previous.onSafeBrowsingHit(view, request, threatType, callback);
        } else {
            super.onSafeBrowsingHit(view, request, threatType, callback);
        }
    }
}
