package com.ironsource.adqualitysdk.sdk.data;

import java.util.Map;

/**
 * Looks classes up by name for the scripts. A name may stand for another class name through the
 * holder's rules; the holder may provide a class itself; otherwise the class is loaded by name, and
 * when the check is enabled only names under {@link #decodeName()} are loaded.
 */
public abstract class ClassLoaderHolder {
    private final String label;
    private Map<String, DecodeRule> rules;

    public ClassLoaderHolder(String label) {
        this.label = label;
    }

    public abstract boolean isCheckEnabled();

    /**
     * The prefix that a name must start with to be loaded when the check is enabled.
     */
    public abstract String decodeName();

    /**
     * A class that the holder provides itself, or null.
     */
    abstract Class findClass(String token);

    /**
     * The class names that other names stand for.
     */
    abstract Map<String, DecodeRule> buildRules();

    /**
     * Builds the rules once.
     */
    final synchronized void prepare() {
        if (rules == null) {
            rules = buildRules();
        }
    }

    /**
     * Returns the class of that name, or null when there is none or the check refuses it.
     */
    public final Class<?> find(String name) {
        prepare();
        DecodeRule rule = rules.get(name);
        String className = rule != null ? rule.className : name;
        Class<?> type = findClass(className);
        if (type != null) {
            return type;
        }
        if (isCheckEnabled() && !className.startsWith(decodeName())) {
            return null;
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            AdQualityLogger.logError(label, className, e);
            return null;
        }
    }

    /**
     * The class name that a name stands for.
     */
    static final class DecodeRule {
        final String className;

        DecodeRule(String className) {
            this.className = className;
        }
    }
}
