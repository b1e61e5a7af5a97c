/*
 * Exposes h_2.f as a shared, stateless Function1; a non-Class argument fails the cast.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function1;

public class c_2 implements Function1 {
    public static final c_2 a = new c_2();

    @Override
    public Object invoke(Object p1) {
        return h_2.f((Class) p1);
    }

}
