/*
 * Exposes h_2.j as a shared, stateless Function1; a non-Class argument fails the cast.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function1;

public class g_2 implements Function1 {
    public static final g_2 a = new g_2();

    @Override
    public Object invoke(Object p1) {
        return h_2.j((Class) p1);
    }

}
