/*
 * Forwards a web view's chrome events to two clients fixed at construction, keeping no other state
 * of its own. The SDK's client is called without a null check, so it must never be null, while the
 * previous one may be. Values returned by the SDK's client are dropped, and only the previous
 * client or the base class decides what the web view receives.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The chrome client that {@link WebViewWrapper} sets on a web view: each callback goes first to
 * the SDK's client, then to the client that the view had before, or, with none, to the base class.
 * Where a callback returns a value, that second answer is the one given. A callback that hands
 * over a result, callback or request to answer goes only to the previous client (or the base
 * class), so that it is answered once.
 */
public final class TrackingWebChromeClient extends WebChromeClient {
    /**
     * Null when the view had no client; the base class's default behavior is then used in its
     * place.
     */
    private final WebChromeClient previous;
    private final WebChromeClient sdkClient;

    /**
     * Both fields are final, so the pairing of clients is fixed for the wrapper's life; swapping
     * either needs a new wrapper.
     */
    public TrackingWebChromeClient(WebChromeClient previous, WebChromeClient sdkClient) {
        this.previous = previous;
        this.sdkClient = sdkClient;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The SDK's client runs before the previous one, so it has already seen the event even if
        // the previous client throws.
        sdkClient.onProgressChanged(view, newProgress);
        if (previous != null) {
            previous.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        sdkClient.onReceivedTitle(view, title);
        if (previous != null) {
            previous.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        sdkClient.onReceivedIcon(view, icon);
        if (previous != null) {
            previous.onReceivedIcon(view, icon);
        } else {
            super.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        sdkClient.onReceivedTouchIconUrl(view, url, precomposed);
        if (previous != null) {
            previous.onReceivedTouchIconUrl(view, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public void onHideCustomView() {
        sdkClient.onHideCustomView();
        if (previous != null) {
            previous.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    @Override
    public void onRequestFocus(WebView view) {
        sdkClient.onRequestFocus(view);
        if (previous != null) {
            previous.onRequestFocus(view);
        } else {
            super.onRequestFocus(view);
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        sdkClient.onCloseWindow(window);
        if (previous != null) {
            previous.onCloseWindow(window);
        } else {
            super.onCloseWindow(window);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        sdkClient.onGeolocationPermissionsHidePrompt();
        if (previous != null) {
            previous.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        // A canceled request needs no answer, so it can go to both clients, unlike
        // onPermissionRequest.
        sdkClient.onPermissionRequestCanceled(request);
        if (previous != null) {
            previous.onPermissionRequestCanceled(request);
        } else {
            super.onPermissionRequestCanceled(request);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The SDK's answer is ignored: if it returns true and the previous client false, false is
        // returned and the web view treats the message as not handled.
        sdkClient.onConsoleMessage(consoleMessage);
        return previous != null ? previous.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // The SDK's poster is built and discarded, so only the previous client's bitmap, or the
        // base class's null, is used.
        sdkClient.getDefaultVideoPoster();
        return previous != null ? previous.getDefaultVideoPoster() : super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        sdkClient.getVideoLoadingProgressView();
        return previous != null ? previous.getVideoLoadingProgressView() : super.getVideoLoadingProgressView();
    }

    /**
     * The callback has to be told once when the custom view is hidden, so the SDK's client is left
     * out.
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (previous != null) {
            previous.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Answering true commits the client to sending resultMsg with the new web view, which only
        // one client can do, so the SDK's client is not asked.
        return previous != null ? previous.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
                : super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The JsResult must be confirmed or canceled once; the base class returns false, leaving
        // the dialog to the web view.
        return previous != null ? previous.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return previous != null ? previous.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return previous != null ? previous.onJsPrompt(view, url, message, defaultValue, result)
                : super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return previous != null ? previous.onJsBeforeUnload(view, url, message, result) : super.onJsBeforeUnload(view, url, message, result);
    }

    /**
     * The Callback's answer has to come from one place, so the prompt goes only to the previous
     * client or the base class.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (previous != null) {
            previous.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Only one client may grant or deny the request, so it does not reach the SDK's client.
        if (previous != null) {
            previous.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        // The ValueCallback is given its history by a single client.
        if (previous != null) {
            previous.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true binds the client to call filePathCallback, so only the previous client or
        // the base class, which returns false, chooses.
        return previous != null ? previous.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
