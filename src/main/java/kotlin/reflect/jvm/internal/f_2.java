/*
 * Exposes h_2.i as a shared, stateless Function1; a non-Class argument fails the cast.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function1;

public class f_2 implements Function1 {
    public static final f_2 a = new f_2();

    @Override
    public Object invoke(Object p1) {
        return h_2.i((Class) p1);
    }

}
