/*
 * Stores one KClassImpl and defers KClassImpl.a_2.q on it until the no-argument invoke() is
 * called.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class p0_2 implements ComposableSlot {
    public final KClassImpl a;

    public p0_2(KClassImpl kClassImpl) {
        this.a = kClassImpl;
    }

    @Override
    public Object invoke() {
        return KClassImpl.a_2.q(this.a);
    }
}
