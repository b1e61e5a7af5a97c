/*
 * Captures an a0_2 instance so that a later invoke() can call a0_2.E with it.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class t_2 implements ComposableSlot {
    public final a0_2 a;

    public t_2(a0_2 instance) {
        this.a = instance;
    }

    @Override
    public Object invoke() {
        return a0_2.E(this.a);
    }
}
