/*
 * Captures a KClassImpl.a_2 value and a KClassImpl and passes them, data first, to
 * KClassImpl.a_2.t when invoke() runs; the constructor only stores them.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class s0_2 implements ComposableSlot {
    public final KClassImpl.a_2 a;
    public final KClassImpl b;

    public s0_2(KClassImpl.a_2 paramData, KClassImpl cls) {
        this.a = paramData;
        this.b = cls;
    }

    @Override
    public Object invoke() {
        return KClassImpl.a_2.t(this.a, this.b);
    }
}
