package com.ironsource.adqualitysdk.sdk.data;

import java.util.List;

/**
 * The script's scheduling built-ins. Each takes the calling context, the script's arguments and
 * the request; the run methods hand an action to {@link Dispatcher}, and buildResult returns it.
 */
public interface SchedulingFunctions {

    /** Enqueues the action on the main thread. */
    Object runFirst(ScriptContext context, List<Object> args, Request request);

    /** Enqueues the action on the main thread after a delay. */
    Object runSecond(ScriptContext context, List<Object> args, Request request);

    /** Enqueues the action on the main thread through the dispatcher's key. */
    Object runThird(ScriptContext context, List<Object> args, Request request);

    /** Executes the action on the worker thread. */
    Object runFourth(ScriptContext context, List<Object> args, Request request);

    /** Cancels the action. */
    Object runFifth(ScriptContext context, List<Object> args, Request request);

    /** Executes the action on the worker thread after a delay. */
    Object runSixth(ScriptContext context, List<Object> args, Request request);

    /** Builds the action without scheduling it. */
    DeferredAction buildResult(ScriptContext context, List<Object> args, Request request);
}
