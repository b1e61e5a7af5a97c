/*
 * Captures a KPackageImpl and a KPackageImpl.a_2 value and passes them, package first, to
 * KPackageImpl.a_2.h when invoke() runs; the constructor only stores them.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class r1_2 implements ComposableSlot {
    public final KPackageImpl a;
    public final KPackageImpl.a_2 b;

    public r1_2(KPackageImpl pkg, KPackageImpl.a_2 paramData) {
        this.a = pkg;
        this.b = paramData;
    }

    @Override
    public Object invoke() {
        return KPackageImpl.a_2.h(this.a, this.b);
    }
}
