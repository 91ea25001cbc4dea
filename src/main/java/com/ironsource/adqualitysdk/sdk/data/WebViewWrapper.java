/*
 * Wraps a WebView, held only by weak reference, so that its WebViewClient and WebChromeClient can
 * be replaced by tracking clients. Each tracking client is built around the client the view
 * already had, plus a listener from the caller. attachWebViewClient and attachWebChromeClient each
 * fetch the current client through WebViewClientAccessor, build the tracking client, keep a weak
 * reference to it and install it on the view. Each then records success in a flag, which
 * isClientAttached reads back for the view client. On failure, two log strings are decoded with
 * decodeString and passed to AdLogger. The static counters are rewritten modulo 128 by most
 * members.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public final class WebViewWrapper
{
    // counters driving the branches of decodeString
    private static int decodeFlowCounter;
    private static int decodeFlowState = 1;
    /**
     * Assigned only by initCipherKey, which the static block runs, so it holds its fixed value
     * before any decodeString call.
     */
    private static long cipherKey;
    // counters driving the branches of the other members
    private static int flowCounter;
    private static int flowState;
    /**
     * The wrapper holds the WebView and both tracking clients weakly, so it never keeps them
     * alive; each get() can return null after collection.
     */
    private WeakReference<TrackingWebChromeClient> jsListenerRef;
    /**
     * True only after setWebViewClient returned without throwing; a missing view or an exception
     * in attachWebViewClient resets it to false.
     */
    private boolean clientAttached;
    private boolean chromeClientAttached;
    private WeakReference<WebView> viewRef;
    private WeakReference<TrackingWebViewClient> listenerRef;

    static
    {
        flowState = 1;
        // Must run during class initialisation because decodeString XORs cipherKey into its
        // permutation key; with the field unset it would use zero instead.
        initCipherKey();
        ViewConfiguration.getMaximumFlingVelocity();
        int next = flowCounter + 103;
        flowState = next % 128;
        int parity = next % 2;
    }

    public WebViewWrapper(WebView webView)
    {
        // Only a weak reference is stored, so callers must expect getWebView to return null later.
        viewRef = new WeakReference<>(webView);
    }

    // decodes an encoded string and stores it in result[0]
    private static void decodeString(String encoded, int seed, Object[] result)
    {
        try
        {
            int next = decodeFlowState + 39;
            decodeFlowCounter = next % 128;
            Object source;
            if ((next % 2 != 0 ? 41 : 89) != 89)
            {
                try
                {
                    int trap = 83 / 0;
                }
                catch (Throwable t)
                {
                    throw t;
                }
                if (encoded == null)
                {
                    source = encoded;
                }
                else
                {
                    source = encoded.toCharArray();
                }
            }
            else if (encoded == null)
            {
                source = encoded;
            }
            else
            {
                source = encoded.toCharArray();
            }
            char[] chars = (char[]) source;
            BitPermuter cursor = new BitPermuter();
            // The input chars are first reordered by BitPermuter using a key derived from
            // cipherKey and the caller's seed, then rewritten in place from index 4 onward.
            char[] decoded = BitPermuter.permuteByBits(cipherKey ^ 0xd884b4dd843f4021L, chars, seed);
            cursor.backIndex = 4;
            // Nothing in the loop body changes backIndex except the second reflective call, which
            // receives the cursor; the loop ends only when that call moves backIndex past the
            // array end.
            while ((cursor.backIndex < decoded.length ? 56 : 78) != 78)
            {
                cursor.frontIndex = cursor.backIndex - 4;
                int position = cursor.backIndex;
                // The first four chars act as a repeating key: at index 6, for example, the char
                // is XORed with decoded[2], since 6 % 4 is 2.
                long mixed = decoded[cursor.backIndex] ^ decoded[cursor.backIndex % 4];
                long offset = cursor.frontIndex;
                long key = cipherKey;
                Throwable failure;
                invoke:
                {
                    char charValue;
                    try
                    {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = offset;
                        args[0] = mixed;
                        // Reflected methods are cached under a fixed integer id, so the class load
                        // and getMethod lookup happen only on the first pass.
                        Object method = ReflectionCache.methods.get(597238440);
                        if (method == null)
                        {
                            method = ((Class) ReflectionCache.loadClass((char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                                    41 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    ViewConfiguration.getFadingEdgeLength() >> 16))
                                    .getMethod("", long.class, long.class, long.class);
                            ReflectionCache.methods.put(597238440, method);
                        }
                        // The reflected call returns the replacement char for this position,
                        // computed from the mixed value, the offset backIndex - 4 and the key.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    }
                    catch (Throwable t)
                    {
                        failure = t;
                        break invoke;
                    }
                    decoded[position] = charValue;
                    try
                    {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = ReflectionCache.methods.get(-1753153923);
                        if (method == null)
                        {
                            method = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                                    40 - TextUtils.indexOf("", '0', 0), TextUtils.getCapsMode("", 0, 0)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(-1753153923, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    }
                    catch (Throwable t)
                    {
                        failure = t;
                    }
                }
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the underlying cause is rethrown when present, and
                // the wrapper itself otherwise.
                Throwable cause = failure.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw failure;
            }
            // The four key chars are dropped from the output; a decoded array shorter than four
            // gives a negative count, and the String constructor then throws.
            String text = new String(decoded, 4, decoded.length - 4);
            int after = decodeFlowCounter + 69;
            decodeFlowState = after % 128;
            if (after % 2 == 0)
            {
                try
                {
                    int trap = 75 / 0;
                    result[0] = text;
                    return;
                }
                catch (Throwable t)
                {
                    throw t;
                }
            }
            result[0] = text;
        }
        catch (Throwable thrown)
        {
            // Any throwable, checked or not, leaves decodeString unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // args[0] is the wrapper whose client state is read
    public static Object readClientAttached(Object[] args, int key, int check, int salt)
    {
        // key, check and salt are ignored, so the result depends only on the wrapper in args[0].
        return clientAttachedOf(args);
    }

    private void setJsListener(TrackingWebChromeClient webChromeClient)
    {
        jsListenerRef = new WeakReference<>(webChromeClient);
        int next = flowCounter + 49;
        flowState = next % 128;
        int parity = next % 2;
    }

    private static Object clientAttachedOf(Object[] args)
    {
        // args[0] must be a WebViewWrapper, or this cast throws ClassCastException.
        WebViewWrapper wrapper = (WebViewWrapper) args[0];
        int next = flowCounter + 125;
        flowState = next % 128;
        int marker = next % 2 == 0 ? 75 : 71;
        boolean attached = wrapper.clientAttached;
        if (marker != 71)
        {
            try
            {
                ((Object) null).hashCode();
            }
            catch (Throwable t)
            {
                throw t;
            }
        }
        // The field is returned boxed as a Boolean, which isClientAttached unboxes.
        return attached;
    }

    static void initCipherKey()
    {
        cipherKey = 4483442692868559810L;
    }

    private void setListener(TrackingWebViewClient webViewClient)
    {
        // A weak reference, so getListener can later return null even after a successful attach.
        listenerRef = new WeakReference<>(webViewClient);
        int next = flowCounter + 47;
        flowState = next % 128;
        if ((next % 2 == 0 ? 80 : 52) != 80)
        {
            return;
        }
        try
        {
            int length = ((Object[]) null).length;
            return;
        }
        catch (Throwable t)
        {
            throw t;
        }
    }

    public final WebView getWebView()
    {
        int next = flowState + 111;
        flowCounter = next % 128;
        WebView webview;
        if ((next % 2 != 0 ? 98 : 9) != 98)
        {
            // Returns null once the WebView has been collected.
            webview = viewRef.get();
        }
        else
        {
            webview = viewRef.get();
            try
            {
                int trap = 31 / 0;
            }
            catch (Throwable t)
            {
                throw t;
            }
        }
        int after = flowCounter + 3;
        flowState = after % 128;
        int parity = after % 2;
        return webview;
    }

    public final void attachWebViewClient(WebViewClient innerWebViewListener)
    {
        int next = flowCounter + 63;
        flowState = next % 128;
        int parity = next % 2;
        // With no live WebView, none of the steps below run and clientAttached ends false.
        WebView webView = getWebView();
        int zero = 0;
        if (webView != null)
        {
            try
            {
                // step 1: take the existing webViewClient
                WebViewClient existingWebViewClient = (WebViewClient) WebViewClientAccessor.invoke(new Object[] { webView },
                        289037007, -289037007, (int) System.currentTimeMillis());

                // step 2: create my own webViewClient with the existing as a base
                TrackingWebViewClient newWebViewClient = new TrackingWebViewClient(existingWebViewClient, innerWebViewListener);

                // step 3: save 'my webViewClient'
                setListener(newWebViewClient);

                // step 4: attach 'my webViewClient' to the webView
                webView.setWebViewClient(newWebViewClient);
                // Set only after every step above succeeded; an exception in any step skips it and
                // lands in the catch.
                clientAttached = true;
            }
            catch (Exception e)
            {
                // The seed here is 1, since '0' has no mirror character and getMirror returns '0'
                // (48), giving 49 - 48.
                int tagSeed = 49 - AndroidCharacter.getMirror('0');
                Object[] tag = new Object[1];
                decodeString("",
                        tagSeed, tag);
                String tagText = ((String) tag[0]).intern();
                int messageSeed = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1;
                Object[] message = new Object[1];
                decodeString("",
                        messageSeed, message);
                // Logs the decoded tag and message with the caught exception; the method then
                // returns without rethrowing.
                AdLogger.dispatch(new Object[]{tagText, ((String) message[0]).intern(), e, Boolean.valueOf(false)},
                        1705663422, -1705663422, (int) System.currentTimeMillis());
                clientAttached = false;
                return;
            }
            int after = flowState + 97;
            flowCounter = after % 128;
            if ((after % 2 == 0 ? 1 : zero) != 1)
            {
                try
                {
                    int length = ((Object[]) null).length;
                    return;
                }
                catch (Throwable t)
                {
                    throw t;
                }
            }
            return;
        }
        // Reached only when the WebView is gone.
        clientAttached = false;
    }

    public final void attachWebChromeClient(WebChromeClient jsListener)
    {
        int next = flowState + 33;
        flowCounter = next % 128;
        attach:
        {
            WebView webView;
            // Both branches fetch the WebView; a null view breaks to the shared failure path
            // below.
            if ((next % 2 != 0 ? 0 : 1) != 0)
            {
                webView = getWebView();
                if (webView == null)
                {
                    break attach;
                }
            }
            else
            {
                webView = getWebView();
                try
                {
                    int length = ((Object[]) null).length;
                }
                catch (Throwable t)
                {
                    throw t;
                }
                if (webView == null)
                {
                    break attach;
                }
            }
            try
            {
                // step 1: take the existing webChromeClient
                WebChromeClient existingWebChromeClient = (WebChromeClient) WebViewClientAccessor.invoke(new Object[] { webView },
                        1692316419, -1692316417, (int) System.currentTimeMillis());

                // step 2: create my own webChromeClient with the existing as a base
                TrackingWebChromeClient innerWebChromeClient = new TrackingWebChromeClient(existingWebChromeClient, jsListener);

                // step 3: save 'my webChromeClient'
                setJsListener(innerWebChromeClient);

                // step 4: attach 'my webChromeClient' to the webView
                webView.setWebChromeClient(innerWebChromeClient);
                // Success returns here directly, skipping the reset to false after the labelled
                // block.
                chromeClientAttached = true;
                return;
            }
            catch (Exception e)
            {
                // The tag seed is 1, since getMirror('0') is 48 and 48 - 47 = 1; the message seed
                // is also 1, as indexOf on an empty string gives -1, negated.
                int tagSeed = AndroidCharacter.getMirror('0') - 47;
                Object[] tag = new Object[1];
                decodeString("",
                        tagSeed, tag);
                String tagText = ((String) tag[0]).intern();
                int messageSeed = -TextUtils.indexOf("", '0');
                Object[] message = new Object[1];
                decodeString("",
                        messageSeed, message);
                AdLogger.dispatch(new Object[]{tagText, ((String) message[0]).intern(), e, Boolean.valueOf(false)},
                        1705663422, -1705663422, (int) System.currentTimeMillis());
            }
        }
        // Reached when the WebView is null or any attach step threw; it marks the chrome client as
        // not attached.
        chromeClientAttached = false;
        int after = flowState + 45;
        flowCounter = after % 128;
        if ((after % 2 != 0 ? 18 : 72) != 72)
        {
            try
            {
                int trap = 18 / 0;
                return;
            }
            catch (Throwable t)
            {
                throw t;
            }
        }
    }

    public final TrackingWebViewClient getListener()
    {
        int next = flowState + 45;
        flowCounter = next % 128;
        int parity = next % 2;
        // Null if attachWebViewClient never got as far as setListener.
        if ((listenerRef != null ? 6 : 15) != 15)
        {
            int after = flowCounter + 43;
            flowState = after % 128;
            if ((after % 2 == 0 ? 1 : 0) != 1)
            {
                return listenerRef.get();
            }
            TrackingWebViewClient listener = listenerRef.get();
            try
            {
                ((Object) null).hashCode();
                return listener;
            }
            catch (Throwable t)
            {
                throw t;
            }
        }
        return null;
    }

    public final boolean isClientAttached()
    {
        // Goes through readClientAttached, which ignores its int arguments, so the result is just
        // the clientAttached field for this wrapper.
        return (Boolean) readClientAttached(new Object[] { this }, 338537847, -338537847, System.identityHashCode(this));
    }

    /**
     * The cast to T is erased, so the throwable passes through unchanged and unchecked; the
     * RuntimeException return type lets callers write throw sneakyThrow(...), although the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
