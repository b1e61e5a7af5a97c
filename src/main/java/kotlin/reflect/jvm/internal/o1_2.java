/*
 * Stores one KPackageImpl.a_2 value and passes it to KPackageImpl.a_2.e only when invoke() runs;
 * the constructor computes nothing.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class o1_2 implements ComposableSlot {
    public final KPackageImpl.a_2 a;

    public o1_2(KPackageImpl.a_2 paramData) {
        this.a = paramData;
    }

    @Override
    public Object invoke() {
        return KPackageImpl.a_2.e(this.a);
    }
}
