/*
 * Captures an a0_2 instance so that a later invoke() can call a0_2.B with it.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class q_2 implements ComposableSlot {
    public final a0_2 a;

    public q_2(a0_2 instance) {
        this.a = instance;
    }

    @Override
    public Object invoke() {
        return a0_2.B(this.a);
    }
}
