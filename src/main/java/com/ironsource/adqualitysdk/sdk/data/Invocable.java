package com.ironsource.adqualitysdk.sdk.data;

import java.util.List;

/**
 * An object that scripts call commands on, by name.
 */
public interface Invocable {

    Object invoke(String name, List<Object> args, CallContext context);
}
