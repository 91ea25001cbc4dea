package com.ironsource.adqualitysdk.sdk.data;

import java.lang.reflect.Field;

/**
 * A value bound to where it is held, such as an object's field.
 */
public interface Bindable<T> {

    Field getField();

    T getValue();
}
