/*
 * Wraps a ViewObserver.ViewCallback so each click reaches it later: onClick packs the observer and
 * view into a DeferredAction and hands it to Dispatcher.dispatch, whose run calls the wrapped
 * callback.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.view.View;

final class ClickForwarder implements ViewObserver.ViewCallback {
    final ViewObserver.ViewCallback callback;
    private ViewManager viewManager;

    ClickForwarder(ViewManager viewManager, ViewObserver.ViewCallback callback) {
        this.viewManager = viewManager;
        this.callback = callback;
    }

    @Override
    public final void onClick(final ViewObserver observer, final View view) {
        Dispatcher.dispatch(new Object[]{new DeferredAction() {

            public final void run() {
                callback.onClick(observer, view);
            }

        }}, -580815478, 580815478, (int) System.currentTimeMillis());
    }
}
