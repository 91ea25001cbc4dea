package com.ironsource.adqualitysdk.sdk.data;

/**
 * An equality comparison: the same reference (null and null included) is equal, two Strings are
 * matched by the subclass, and other values compare as {@link BaseStringDecoder} does.
 */
public abstract class BaseStringCipher extends BaseStringDecoder {

    BaseStringCipher(Expression left, Expression right, EncodedString encoded) {
        super(left, right, encoded);
    }

    abstract boolean isSameReference(Object a, Object b);

    abstract boolean matchesString(String a, String b);

    @Override
    final boolean compares(Object a, Object b) {
        if (isSameReference(a, b)) {
            return true;
        }
        if (a instanceof String && b instanceof String) {
            return matchesString((String) a, (String) b);
        }
        return super.compares(a, b);
    }
}
