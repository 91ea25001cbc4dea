/*
 * Builds small expression trees by hand and evaluates them to pin down the script interpreter's
 * rules. It covers literals and string escapes, list literals, and reading and writing members of
 * maps, lists, JSON objects, JSON arrays and plain arrays. It also covers subtraction and number
 * widening, comparisons, conditionals, loops with return and continue, and which values count as
 * true or as numbers. Every node is evaluated against the same Request and ScriptContext, and the
 * value inside the resulting Variant is compared.
 */
package com.ironsource.adqualitysdk.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InterpreterTest {
    /**
     * An empty function map: these trees call no named function.
     */
    private final Request request = new Request(Collections.<String, Function>emptyMap());
    private final ScriptContext context = new ScriptContext("test", "1", request, null, null);

    /**
     * Wraps a constant as an expression node with a null second argument.
     */
    private static Expression value(Object value) {
        return new ValueWrapper<>(value, null);
    }

    /**
     * Tests compare only the value inside the Variant, not its flags.
     */
    private Object eval(BaseNode node) {
        return node.evaluate(request, context).getValue();
    }

    @Test
    public void literalsYieldTheirValues() {
        assertEquals(7, eval(value(7)));
        // The text holds backslash escapes, so the node turns \n into a newline and \" into a
        // quote.
        assertEquals("a\nb\"", eval(new KeyedString("a\\nb\\\"", null)));
        assertNull(eval(SingletonStringDecoder.getInstance()));
    }

    @Test
    public void listLiteralYieldsItsChildrenInOrder() {
        NodeList list = new NodeList(Arrays.asList(value(1), new KeyedString("x", null)), null);
        assertEquals(Arrays.asList(1, "x"), eval(list));
        // Two separate lists with equal children hash alike, so hashing depends on content.
        assertEquals(new NodeList(Arrays.asList(value(1)), null).hashCode(),
                new NodeList(Arrays.asList(value(1)), null).hashCode());
    }

    @Test
    public void memberReadIndexesEachKindOfContainer() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("k", "v");
        assertEquals("v", eval(new JsonExpression(value(map), value("k"), null)));
        assertEquals("b", eval(new JsonExpression(value(Arrays.asList("a", "b")), value(1), null)));
        assertEquals(3, eval(new JsonExpression(value(new JSONObject().put("k", 3)), value("k"), null)));
        // A Long index works on a JSONArray as well as an Integer one.
        assertEquals("y", eval(new JsonExpression(value(new JSONArray().put("x").put("y")), value(1L), null)));
        assertEquals("q", eval(new JsonExpression(value(new String[]{"q"}), value(0), null)));
        // Index 5 on an empty JSONArray yields null instead of throwing.
        assertNull(eval(new JsonExpression(value(new JSONArray()), value(5), null)));
    }

    @Test
    public void assignmentWritesEachKindOfContainerAndYieldsTheValue() throws Exception {
        Map<String, Object> map = new HashMap<>();
        List<Object> list = new ArrayList<>(Arrays.asList("a", "b"));
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        Object[] plain = new Object[1];
        // The write both stores 1 and yields it as the expression's value.
        assertEquals(1, eval(new JsonValueWriter(value(map), value("k"), value(1), null)));
        // Replaces the element at index 1 rather than inserting, so the list keeps two elements.
        eval(new JsonValueWriter(value(list), value(1), value("c"), null));
        eval(new JsonValueWriter(value(object), value("k"), value(2), null));
        eval(new JsonValueWriter(value(array), value(0), value(3), null));
        eval(new JsonValueWriter(value(plain), value(0), value(4), null));
        assertEquals(1, map.get("k"));
        assertEquals(Arrays.asList("a", "c"), list);
        assertEquals(2, object.get("k"));
        assertEquals(3, array.get(0));
        assertEquals(4, plain[0]);
    }

    @Test
    public void subtractionKeepsTheWidestType() {
        // Integer minus Integer stays Integer (2), a Long operand makes 2L, and a Double operand
        // makes 2.5.
        assertEquals(2, eval(new NumberSubtractor(value(5), value(3), null)));
        assertEquals(2L, eval(new NumberSubtractor(value(5), value(3L), null)));
        assertEquals(2.5, eval(new NumberSubtractor(value(5L), value(2.5), null)));
    }

    @Test
    public void subtractionOfANonNumberYieldsNull() {
        // A null or string operand yields null rather than throwing; "1" is not read as a number.
        assertNull(eval(new NumberSubtractor(value(null), value(1), null)));
        assertNull(eval(new NumberSubtractor(value(1), value("1"), null)));
    }

    @Test
    public void comparisonsCompareNumbersAcrossTypesAndStrings() {
        // The test expects 1 against 1.5 to be true and 2L against 2 to be false, so Long and
        // Integer operands are compared by value.
        assertEquals(true, eval(new ScrambledStringHolder(value(1), value(1.5), null)));
        assertEquals(false, eval(new ScrambledStringHolder(value(2L), value(2), null)));
        // 2L against 2 gives true here, while the strings "a" against "b" give false.
        assertEquals(true, eval(new ReflectiveStringDecoder(value(2L), value(2), null)));
        assertEquals(false, eval(new ReflectiveStringDecoder(value("a"), value("b"), null)));
        // 4 equals 4.0 across types, and two distinct String objects are equal by content; "4" and
        // 4 differ because strings are not converted.
        assertEquals(true, eval(new ReflectiveStringCipher(value(4), value(4.0), null)));
        assertEquals(true, eval(new ReflectiveStringCipher(value("x"), value(new String("x")), null)));
        assertEquals(false, eval(new ReflectiveStringCipher(value("4"), value(4), null)));
    }

    @Test
    public void comparisonsWithNullOperands() {
        // Two nulls are equal, but null never equals 0, and a null operand makes an ordering
        // comparison false rather than throwing.
        assertEquals(true, eval(new ReflectiveStringCipher(value(null), value(null), null)));
        assertEquals(false, eval(new ReflectiveStringCipher(value(null), value(0), null)));
        assertEquals(false, eval(new ScrambledStringHolder(value(null), value(1), null)));
        assertEquals(false, eval(new ReflectiveStringDecoder(value(1), value(null), null)));
    }

    @Test
    public void ifRunsOneBranch() {
        BaseNode yes = new DelegatingWrapper(value("then"));
        BaseNode no = new DelegatingWrapper(value("else"));
        // 1 counts as true and "" as false; with no else branch a false condition yields false.
        assertEquals("then", eval(new ConditionalRule(value(1), yes, no)));
        assertEquals("else", eval(new ConditionalRule(value(""), yes, no)));
        assertEquals(false, eval(new ConditionalRule(value(0), yes, null)));
    }

    @Test
    public void loopRunsUntilItsConditionFails() {
        Map<String, Object> m = new HashMap<>();
        m.put("i", 0);
        Expression i = new JsonExpression(value(m), value("i"), null);
        // Subtracting -1 adds one, so i steps 0, 1, 2, 3 and the loop stops once the comparison
        // with 3 gives false.
        Expression next = new JsonValueWriter(value(m), value("i"),
                new NumberSubtractor(i, value(-1), null), null);
        Variant result = new RepeatingChain(null, new ScrambledStringHolder(i, value(3), null), next,
                new DelegatingWrapper(value("body"))).evaluate(request, context);
        // A loop that ends by its condition yields null.
        assertNull(result.getValue());
        assertEquals(3, m.get("i"));
    }

    @Test
    public void loopWhoseConditionIsFalseRunsNothing() {
        Map<String, Object> m = new HashMap<>();
        Expression write = new JsonValueWriter(value(m), value("ran"), value(true), null);
        new RepeatingChain(write, value(false), write, new DelegatingWrapper(write)).evaluate(request, context);
        assertEquals(Collections.singletonMap("ran", true), m);
    }

    @Test
    public void returnPassesItsValueOutOfTheLoop() {
        // The condition never turns false, so only the return node's value, flagged as enabled,
        // can end the loop and become its result.
        Variant result = new RepeatingChain(null, value(true), null,
                new EnabledRule(value("done"))).evaluate(request, context);
        assertTrue(result.isEnabled());
        assertEquals("done", result.getValue());
    }

    @Test
    public void continueGoesOnToTheNextStep() {
        Map<String, Object> m = new HashMap<>();
        m.put("i", 3);
        Expression i = new JsonExpression(value(m), value("i"), null);
        Expression step = new JsonValueWriter(value(m), value("i"), new NumberSubtractor(i, value(1), null), null);
        // The condition is i itself: 3, 2 and 1 count as true and 0 as false, and continue still
        // lets the step run each time.
        new RepeatingChain(null, i, step, new ContinueStatement()).evaluate(request, context);
        assertEquals(0, m.get("i"));
    }

    @Test
    public void truthRules() {
        // null, 0L, -0.0 and "" are false; the string "0", NaN and any other object are true.
        assertFalse(new Variant(null).matchesSelf());
        assertFalse(new Variant(0L).matchesSelf());
        assertFalse(new Variant(-0.0).matchesSelf());
        assertFalse(new Variant("").matchesSelf());
        assertTrue(new Variant("0").matchesSelf());
        assertTrue(new Variant(Double.NaN).matchesSelf());
        assertTrue(new Variant(new Object()).matchesSelf());
    }

    @Test
    public void onlyIntegerLongAndDoubleAreNumbers() {
        // Only Long, Integer and Double give a number; a Float and the string "1" give null.
        assertEquals(1L, new Variant(1L).asNumber());
        assertNull(new Variant(1.5f).asNumber());
        assertNull(new Variant("1").asNumber());
    }
}
