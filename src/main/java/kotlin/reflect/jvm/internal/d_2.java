/*
 * Exposes h_2.g as a shared, stateless Function1; a non-Class argument fails the cast.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function1;

public class d_2 implements Function1 {
    public static final d_2 a = new d_2();

    @Override
    public Object invoke(Object p1) {
        return h_2.g((Class) p1);
    }

}
