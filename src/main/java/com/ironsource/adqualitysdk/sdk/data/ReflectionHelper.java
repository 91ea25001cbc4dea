package com.ironsource.adqualitysdk.sdk.data;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Reflection helpers for the scripts: building instances, finding methods that take given values,
 * and loading classes by name. A failure in a constructor is thrown as it is, unwrapped.
 */
public final class ReflectionHelper {

    private ReflectionHelper() {
    }

    /**
     * Builds an instance of args[0], a Class, with args[1], the argument List, through the public
     * constructor of parameter types args[2], a Class array. The keys are not used.
     */
    public static Object dispatch(Object[] args, int key, int seed, int salt) {
        Class<?> cls = (Class<?>) args[0];
        List<?> arguments = (List<?>) args[1];
        try {
            return newInstance(cls.getConstructor((Class<?>[]) args[2]), arguments);
        } catch (NoSuchMethodException e) {
            throw rethrow(e);
        }
    }

    /**
     * Builds an instance of cls through the first public constructor that takes the arguments.
     */
    public static Object construct(Class<?> cls, List<?> arguments) {
        for (Constructor<?> constructor : cls.getConstructors()) {
            if (accepts(constructor.getParameterTypes(), arguments)) {
                return newInstance(constructor, arguments);
            }
        }
        throw rethrow(new NoSuchMethodException(cls.getName() + arguments));
    }

    /**
     * Returns the first public method of that name that takes the values, on the class given or on
     * the class of the object given, or null.
     */
    public static Method findMethod(Object targetOrClass, String name, List<?> argValues) {
        Class<?> cls = targetOrClass instanceof Class ? (Class<?>) targetOrClass : targetOrClass.getClass();
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(name) && accepts(method.getParameterTypes(), argValues)) {
                return method;
            }
        }
        return null;
    }

    /**
     * Returns the class of that name, initialized if asked, or null when there is none.
     */
    public static Class loadClass(String name, boolean initialize) {
        try {
            return Class.forName(name, initialize, ReflectionHelper.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Object newInstance(Constructor<?> constructor, List<?> arguments) {
        try {
            return constructor.newInstance(arguments.toArray());
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw rethrow(e);
        }
    }

    /**
     * Whether each value fits its parameter type, a primitive one through its box; null fits any
     * reference type.
     */
    private static boolean accepts(Class<?>[] types, List<?> values) {
        if (types.length != values.size()) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Object value = values.get(i);
            if (value == null ? types[i].isPrimitive() : !box(types[i]).isInstance(value)) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == char.class) {
            return Character.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        return Short.class;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
