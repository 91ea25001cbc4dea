package com.ironsource.adqualitysdk.sdk.data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The README's example: builds this script by hand and evaluates it with a map m.
 *
 * <pre>
 * m["n"] = 10;
 * for (; m["n"] >= 0; m["n"] = m["n"] - 3) if (m["n"] == 4) continue; else m["last"] = m["n"];
 * </pre>
 *
 * Run it with: mvn -B -q test -Dtest=ScriptExample
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptExample {

    @Test
    public void run() {
        Map<String, Object> m = new HashMap<>();
        Expression map = new ValueWrapper<Object>(m, null);
        Expression n = new JsonExpression(map, new KeyedString("n", null), null);

        BaseNode start = new DelegatingWrapper(
                new JsonValueWriter(map, new KeyedString("n", null), new ValueWrapper<>(10, null), null));
        BaseNode loop = new RepeatingChain(
                null,
                new ReflectiveStringDecoder(n, new ValueWrapper<>(0, null), null),
                new JsonValueWriter(map, new KeyedString("n", null),
                        new NumberSubtractor(n, new ValueWrapper<>(3, null), null), null),
                new ConditionalRule(
                        new ReflectiveStringCipher(n, new ValueWrapper<>(4, null), null),
                        new ContinueStatement(),
                        new DelegatingWrapper(new JsonValueWriter(map, new KeyedString("last", null), n, null))));

        Request request = new Request(Collections.<String, Function>emptyMap());
        ScriptContext context = new ScriptContext("example", "1", request, null, null);
        start.evaluate(request, context);
        loop.evaluate(request, context);
        System.out.println("n = " + m.get("n") + ", last = " + m.get("last"));
    }
}
