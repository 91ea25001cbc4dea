/*
 * Forwards broadcast intents to a script function. onReceive calls dispatchReceive directly when
 * immediate is set, or else inside a DeferredAction passed to Dispatcher.dispatch. Either way the
 * function gets the list that ViewManager.call builds from the stored args, this receiver, the
 * context and the intent.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class IntentReceiver extends BroadcastReceiver {
    final List args;
    final ScriptContext scriptContext;
    final Function function;
    private boolean immediate;
    final Request request;
    private ViewManager viewManager;

    IntentReceiver(ViewManager viewManager, boolean immediate, Function function, Request request, ScriptContext scriptContext, List list) {
        this.viewManager = viewManager;
        this.immediate = immediate;
        this.function = function;
        this.request = request;
        this.scriptContext = scriptContext;
        this.args = list;
    }

    /**
     * Nothing here catches exceptions, so a failure in ViewManager.call or in apply propagates to
     * onReceive, or to whatever runs the deferred action.
     */
    final void dispatchReceive(Function function, Request request, ScriptContext scriptContext, List<Object> list, Context context, Intent intent) {
        function.apply(request, scriptContext, (List) ViewManager.call(new Object[]{list, new Object[]{this, context, intent}}, 1760760866, -1760760862, (int) System.currentTimeMillis()));
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (this.immediate) {
            dispatchReceive(this.function, this.request, this.scriptContext, this.args, context, intent);
        } else {
            // The context and intent are captured by the deferred action and used after onReceive
            // has returned.
            Dispatcher.dispatch(new Object[]{new DeferredAction() {
                public final void run() {
                    dispatchReceive(function, request, scriptContext, args, context, intent);
                }
            }}, -580815478, 580815478, (int) System.currentTimeMillis());
        }
    }
}
