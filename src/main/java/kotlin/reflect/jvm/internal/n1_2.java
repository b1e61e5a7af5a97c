/*
 * Stores one KPackageImpl and passes it to KPackageImpl.a_2.d only when invoke() runs; the
 * constructor computes nothing.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class n1_2 implements ComposableSlot {
    public final KPackageImpl a;

    public n1_2(KPackageImpl kPackageImpl) {
        this.a = kPackageImpl;
    }

    @Override
    public Object invoke() {
        return KPackageImpl.a_2.d(this.a);
    }
}
