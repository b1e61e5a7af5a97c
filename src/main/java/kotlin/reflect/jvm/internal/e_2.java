/*
 * Exposes h_2.h as a shared, stateless Function1; a non-Class argument fails the cast.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function1;

public class e_2 implements Function1 {
    public static final e_2 a = new e_2();

    @Override
    public Object invoke(Object p1) {
        return h_2.h((Class) p1);
    }

}
