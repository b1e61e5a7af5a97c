/*
 * A stateless slot, shared as instance a, whose invoke() calls KClassImpl.a_2.o with no arguments.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class m0_2 implements ComposableSlot {
    public static final m0_2 a = new m0_2();

    @Override
    public Object invoke() {
        return KClassImpl.a_2.o();
    }
}
