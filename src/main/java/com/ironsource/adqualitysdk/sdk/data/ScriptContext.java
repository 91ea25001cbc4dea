package com.ironsource.adqualitysdk.sdk.data;

/**
 * The context a script is evaluated in: its log tag and id, its built-in functions, the invoker of
 * any other function and the class loader that class names are looked up with.
 */
public class ScriptContext implements CallContext {
    private final String tag;
    private final String id;
    private final Request functions;
    private final FunctionInvoker functionInvoker;
    private final ClassLoaderHolder classLoader;

    public ScriptContext(String tag, String id, Request functions, FunctionInvoker functionInvoker,
            ClassLoaderHolder classLoader) {
        this.tag = tag;
        this.id = id;
        this.functions = functions;
        this.functionInvoker = functionInvoker;
        this.classLoader = classLoader;
    }

    public final String getTag() {
        return tag;
    }

    public final String getId() {
        return id;
    }

    public final Request getFunctions() {
        return functions;
    }

    public final FunctionInvoker getFunctionInvoker() {
        return functionInvoker;
    }

    public final ClassLoaderHolder getClassLoader() {
        return classLoader;
    }

    /**
     * Readies the context for a call to its invoker: the class loader's rules are built, so that
     * the call can look classes up.
     */
    public final void prepare() {
        classLoader.prepare();
    }
}
