/*
 * Exercises ReflectionBridge helpers. Each helper takes all its inputs as one List<Object>, laid
 * out by position, so every call here wraps its arguments with Arrays.asList.
 */
package com.ironsource.adqualitysdk.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReflectionBridgeTest {

    @Test
    public void toCharConvertsANumber() {
        // The number 65 is turned into the char with that code, 'A'.
        assertEquals('A', ReflectionBridge.toChar(Arrays.asList((Object) 65)));
    }

    @Test
    public void callMethodBuildsAnInstanceWithOrWithoutParameterTypes() {
        // The list is [class, constructor arguments, optional parameter types]. With no types
        // given, the constructor is matched from the argument "ab". The next call names
        // CharSequence to pick StringBuilder(CharSequence). A list holding only the class uses the
        // no-argument constructor, which gives "".
        Object built = ReflectionBridge.callMethod(null,
                Arrays.asList((Object) StringBuilder.class, Arrays.asList("ab")));
        assertEquals("ab", built.toString());
        Object typed = ReflectionBridge.callMethod(null, Arrays.asList((Object) StringBuilder.class,
                Arrays.asList("cd"), Arrays.asList(CharSequence.class)));
        assertEquals("cd", typed.toString());
        assertEquals("", ReflectionBridge.callMethod(null, Arrays.asList((Object) StringBuilder.class)).toString());
    }

    @Test
    public void hasMethodMatchesTheNameAndTheArguments() {
        // The list is [target, method name, arguments]. An instance target finds charAt(int) for
        // 1. A Class target finds the static valueOf, with a boxed true matching a boolean
        // parameter.
        assertTrue(ReflectionBridge.hasMethod(Arrays.asList((Object) "text", "charAt", Arrays.asList(1))));
        assertTrue(ReflectionBridge.hasMethod(Arrays.asList((Object) String.class, "valueOf", Arrays.asList(true))));
        // A String argument does not fit charAt's int parameter, and an empty argument list does
        // not fit its single parameter, so both lookups fail.
        assertFalse(ReflectionBridge.hasMethod(Arrays.asList((Object) "text", "charAt", Arrays.asList("1"))));
        assertFalse(ReflectionBridge.hasMethod(Arrays.asList((Object) "text", "charAt", Collections.emptyList())));
    }

    @Test
    public void getArrayClassGivesTheArrayTypeOfAClass() {
        assertEquals(String[].class, ReflectionBridge.getArrayClass(Arrays.asList((Object) String.class)));
    }
}
