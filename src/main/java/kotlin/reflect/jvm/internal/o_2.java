/*
 * Exposes n_2.b_2.b as a shared, stateless Function1; a non-Class argument fails the cast.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function1;

public class o_2 implements Function1 {
    public static final o_2 a = new o_2();

    @Override
    public Object invoke(Object p1) {
        return n_2.b_2.b((Class) p1);
    }

}
