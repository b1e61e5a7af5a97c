/*
 * Captures an x1_2 instance so that a later invoke() can call x1_2.k0 with it.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class v1_2 implements ComposableSlot {
    public final x1_2 a;

    public v1_2(x1_2 instance) {
        this.a = instance;
    }

    @Override
    public Object invoke() {
        return x1_2.k0(this.a);
    }
}
