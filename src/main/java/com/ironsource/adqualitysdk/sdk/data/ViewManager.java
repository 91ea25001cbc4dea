package com.ironsource.adqualitysdk.sdk.data;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The script's view-event built-ins: each creates a listener that calls a script Function, and
 * registers it. The last two arguments of each are optional: whether the Function is called at
 * once (true, the default) or deferred through {@link Dispatcher}, and the list of arguments that
 * follow the event's values (empty by default).
 */
public final class ViewManager extends ArgumentReader {

    /**
     * Builds the list that a listener hands to its Function: the event's values, args[1], then the
     * configured arguments, args[0]. The keys are not used.
     */
    public static Object call(Object[] args, int key, int seed, int salt) {
        List<Object> list = new ArrayList<>(Arrays.asList((Object[]) args[1]));
        list.addAll((List<Object>) args[0]);
        return list;
    }

    /** [view, attach Function, detach Function, immediate, arguments]. */
    public final Object addAttachStateListener(ScriptContext context, List<Object> args, Request request) {
        AttachStateListener listener = new AttachStateListener(this, castArgAt(args, 1, Function.class),
                castArgAt(args, 2, Function.class), getListAt(args, 4), isImmediate(args, 3), request, context);
        castArgAt(args, 0, View.class).addOnAttachStateChangeListener(listener);
        return listener;
    }

    /** [view, Function, immediate, arguments]. */
    public final Object addLayoutChangeListener(ScriptContext context, List<Object> args, Request request) {
        LayoutChangeListener listener = new LayoutChangeListener(this, getListAt(args, 3), isImmediate(args, 2),
                castArgAt(args, 1, Function.class), request, context);
        castArgAt(args, 0, View.class).addOnLayoutChangeListener(listener);
        return listener;
    }

    /** [context, list of intent actions, Function, immediate, arguments]. */
    public final Object registerReceiver(ScriptContext context, List<Object> args, Request request) {
        IntentReceiver receiver = new IntentReceiver(this, isImmediate(args, 3), castArgAt(args, 2, Function.class),
                request, context, getListAt(args, 4));
        IntentFilter filter = new IntentFilter();
        for (Object action : castArgAt(args, 1, List.class)) {
            filter.addAction((String) action);
        }
        Context receiverContext = castArgAt(args, 0, Context.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            receiverContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            receiverContext.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    /** [view, Function, immediate, arguments]: the Function gets the observer and the view. */
    public final Object addClickListener(final ScriptContext context, List<Object> args, final Request request) {
        final Function function = castArgAt(args, 1, Function.class);
        final List<Object> arguments = getListAt(args, 3);
        ViewObserver.ViewCallback callback = new ViewObserver.ViewCallback() {
            public final void onClick(ViewObserver observer, View view) {
                function.apply(request, context, (List) call(new Object[]{arguments, new Object[]{observer, view}},
                        1760760866, -1760760862, (int) System.currentTimeMillis()));
            }
        };
        ViewObserver observer = new ViewObserver(isImmediate(args, 2) ? callback : new ClickForwarder(this, callback));
        castArgAt(args, 0, View.class).setOnTouchListener(observer);
        return observer;
    }

    private static boolean isImmediate(List<Object> args, int index) {
        return args.size() <= index || castArgAt(args, index, Boolean.class).booleanValue();
    }
}
