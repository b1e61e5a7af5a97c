/*
 * Stores one KClassImpl.a_2 value and defers KClassImpl.a_2.s on it until the no-argument invoke()
 * is called.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class r0_2 implements ComposableSlot {
    public final KClassImpl.a_2 a;

    public r0_2(KClassImpl.a_2 paramData) {
        this.a = paramData;
    }

    @Override
    public Object invoke() {
        return KClassImpl.a_2.s(this.a);
    }
}
