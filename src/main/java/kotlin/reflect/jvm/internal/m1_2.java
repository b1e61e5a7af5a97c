/*
 * Stores one KPackageImpl and defers KPackageImpl.S on it until the no-argument invoke() is
 * called.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class m1_2 implements ComposableSlot {
    public final KPackageImpl a;

    public m1_2(KPackageImpl kPackageImpl) {
        this.a = kPackageImpl;
    }

    @Override
    public Object invoke() {
        return KPackageImpl.S(this.a);
    }
}
