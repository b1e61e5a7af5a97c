/*
 * Captures a KPackageImpl.a_2 value and a KPackageImpl and passes them, data first, to
 * KPackageImpl.a_2.f when invoke() runs; the constructor only stores them.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class p1_2 implements ComposableSlot {
    public final KPackageImpl.a_2 a;
    public final KPackageImpl b;

    public p1_2(KPackageImpl.a_2 paramData, KPackageImpl pkg) {
        this.a = paramData;
        this.b = pkg;
    }

    @Override
    public Object invoke() {
        return KPackageImpl.a_2.f(this.a, this.b);
    }
}
