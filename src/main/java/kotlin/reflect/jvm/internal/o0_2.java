/*
 * Captures a KClassImpl and a KClassImpl.a_2 value and passes them, class first, to
 * KClassImpl.a_2.p when invoke() runs; the constructor only stores them.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class o0_2 implements ComposableSlot {
    public final KClassImpl a;
    public final KClassImpl.a_2 b;

    public o0_2(KClassImpl kClassImpl, KClassImpl.a_2 paramData) {
        this.a = kClassImpl;
        this.b = paramData;
    }

    @Override
    public Object invoke() {
        return KClassImpl.a_2.p(this.a, this.b);
    }
}
