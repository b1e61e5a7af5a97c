/*
 * Exposes c3_2.c as a shared, stateless Function1; a non-Class argument fails the cast.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function1;

public class b3_2 implements Function1 {
    public static final b3_2 a = new b3_2();

    @Override
    public Object invoke(Object p1) {
        return c3_2.c((Class) p1);
    }

}
