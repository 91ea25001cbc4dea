package com.ironsource.adqualitysdk.sdk.data;

import java.util.List;

/**
 * The script's scheduling built-ins. Each takes the calling context, the script's arguments and
 * the request; buildAction returns the action, and the others hand it to {@link Dispatcher}.
 */
public interface SchedulingFunctions {

    /** Enqueues the action on the main thread. */
    Object enqueue(ScriptContext context, List<Object> args, Request request);

    /** Enqueues the action on the main thread after a delay. */
    Object enqueueDelayed(ScriptContext context, List<Object> args, Request request);

    /** Enqueues the action on the main thread through the dispatcher's key. */
    Object post(ScriptContext context, List<Object> args, Request request);

    /** Executes the action on the worker thread. */
    Object execute(ScriptContext context, List<Object> args, Request request);

    /** Cancels the action. */
    Object cancel(ScriptContext context, List<Object> args, Request request);

    /** Executes the action on the worker thread after a delay. */
    Object executeDelayed(ScriptContext context, List<Object> args, Request request);

    /** Builds the action without scheduling it. */
    DeferredAction buildAction(ScriptContext context, List<Object> args, Request request);
}
