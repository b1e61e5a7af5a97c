/*
 * Stores one KDeclarationContainerImpl and passes it to KDeclarationContainerImpl.b_2.a only when
 * invoke() runs; the constructor computes nothing.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class b1_2 implements ComposableSlot {
    public final KDeclarationContainerImpl a;

    public b1_2(KDeclarationContainerImpl reflectionInfo) {
        this.a = reflectionInfo;
    }

    @Override
    public Object invoke() {
        return KDeclarationContainerImpl.b_2.a(this.a);
    }
}
