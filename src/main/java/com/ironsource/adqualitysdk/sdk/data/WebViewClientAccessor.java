package com.ironsource.adqualitysdk.sdk.data;

import android.webkit.WebView;

/**
 * Reads a web view's clients: with key 0 its WebViewClient, with key 2 its WebChromeClient; the key
 * is the sum of the first two numbers.
 */
public final class WebViewClientAccessor {

    private WebViewClientAccessor() {
    }

    public static Object invoke(Object[] args, int key, int seed, int salt) {
        WebView webView = (WebView) args[0];
        return key + seed == 2 ? webView.getWebChromeClient() : webView.getWebViewClient();
    }
}
