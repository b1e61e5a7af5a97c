/*
 * Holds a t0_2 type, a KClassImpl.a_2 value and a KClassImpl, and hands all three to
 * KClassImpl.a_2.n only when invoke() runs.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class l0_2 implements ComposableSlot {
    public final kotlin.reflect.jvm.internal.impl.types.t0_2 a;
    public final KClassImpl.a_2 b;
    public final KClassImpl c;

    public l0_2(kotlin.reflect.jvm.internal.impl.types.t0_2 type, KClassImpl.a_2 paramData, KClassImpl kClassImpl) {
        this.a = type;
        this.b = paramData;
        this.c = kClassImpl;
    }

    @Override
    public Object invoke() {
        // The arguments go in the order n declares them: type, then data, then class.
        return KClassImpl.a_2.n(this.a, this.b, this.c);
    }
}
