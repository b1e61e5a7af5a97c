/*
 * Stores one KClassImpl and defers KClassImpl.U on it until the no-argument invoke() is called.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class b0_2 implements ComposableSlot {
    public final KClassImpl a;

    public b0_2(KClassImpl kClassImpl) {
        this.a = kClassImpl;
    }

    @Override
    public Object invoke() {
        return KClassImpl.U(this.a);
    }
}
