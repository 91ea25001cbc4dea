package com.ironsource.adqualitysdk.sdk.data;

import java.util.List;

/**
 * The script's scheduling built-ins. Each takes the calling context, the script's arguments and
 * the request; the run methods hand an action to {@link Dispatcher}, and buildResult returns it.
 */
public interface SchedulingFunctions {

    /** Enqueues the action on the main thread. */
    Object runFirst(Context2 context, List<Object> args, Request request);

    /** Enqueues the action on the main thread after a delay. */
    Object runSecond(Context2 context, List<Object> args, Request request);

    /** Enqueues the action on the main thread through the dispatcher's key. */
    Object runThird(Context2 context, List<Object> args, Request request);

    /** Executes the action on the worker thread. */
    Object runFourth(Context2 context, List<Object> args, Request request);

    /** Cancels the action. */
    Object runFifth(Context2 context, List<Object> args, Request request);

    /** Executes the action on the worker thread after a delay. */
    Object runSixth(Context2 context, List<Object> args, Request request);

    /** Builds the action without scheduling it. */
    DeferredAction buildResult(Context2 context, List<Object> args, Request request);
}
