/*
 * Exposes n_2.a_2.b as a shared, stateless Function1 over Method; any other argument fails the
 * cast.
 */
package kotlin.reflect.jvm.internal;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

public class m_2 implements Function1 {
    public static final m_2 a = new m_2();

    @Override
    public Object invoke(Object p1) {
        return n_2.a_2.b((Method) p1);
    }

}
